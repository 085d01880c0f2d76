/*
 * Feeds a staggered grid from one flat list in which cardType picks each entry's view: course
 * cards, text and image section headers, ad items, and empty and error placeholders. Every load
 * path (setData, addData, insertData, setImpData) runs raw data through dealListData, which drops
 * some lessons, derives each course's section and inserts a header the first time a section
 * appears. The header flags and the set of live course ids persist across calls, so headers are
 * not repeated and paged data is filtered against the live block. Entries in the live section are
 * kept at the front, and several methods refuse to replace the list while any such entry exists.
 */
package com.dradenor.yike.home.gtc.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.syronix.airclass.sale.R;
import com.syronix.arc.gate.Arc;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.yike.home.gtc.MainGTCDot;
import com.dradenor.yike.home.gtc.bean.MainGTCAdxAdExchange;
import com.dradenor.yike.home.gtc.bean.MainGTCCourseInfo;
import com.dradenor.yike.home.gtc.bean.MyCourseV3info;
import com.dradenor.yike.home.gtc.util.MainGTCAdxUtils;
import com.dradenor.yike.home.gtc.widget.view.MainGTCCardView;
import com.dradenor.yike.home.gtc.widget.view.MainGTCEmptyView;
import com.dradenor.yike.home.gtc.widget.view.MainGTCErrorView;
import com.dradenor.yike.home.gtc.widget.view.MainGTCImpressView;
import com.dradenor.yike.home.gtc.widget.view.MainGTCTitleImg;
import com.dradenor.yike.home.gtc.widget.view.MainGTCTitleTxt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主页 GTC Adapter,创建 holder
 */
public class MainGTCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MainGTCAdapter";
    /**
     * Adapter-owned list that getItemViewType, onBindViewHolder and getItemCount all read, so
     * every change to it is followed by a notify call.
     */
    private List<MainGTCCourseInfo> mCourseList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * 正在上课缓存(用于去除进行中的冲突数据)
     */
    private Set<String> courseIdSet = new HashSet<>();
    /**
     * 各分组标题是否已插入
     */
    private volatile boolean isOnTheAirInserted;
    /**
     * Each flag stays true until a reset method clears it, which is what lets addData append pages
     * without repeating a section header.
     */
    private volatile boolean isInProgressInserted;
    private volatile boolean isFinishedInserted;
    private volatile boolean isImpInserted;
    private List<MainGTCCourseInfo> mImpDataList = new ArrayList<>();

    /**
     * When true, the in-progress and finished headers are never inserted, so those courses follow
     * the previous section without a header.
     */
    private boolean isLiterary;

    private BitmapTransformers.Transformer mTransformer = new BitmapTransformers.Identity();

    public MainGTCAdapter(Context context, boolean isLiterary) {
        this.mContext = context;
        this.isLiterary = isLiterary;
        mLayoutInflater = LayoutInflater.from(context);
        // One LayoutParams instance, created here, is set on every card view in bindCardView.
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 数据清洗去除不合理的进行中课程
     */
    private List<MainGTCCourseInfo> dealListData(List<MainGTCCourseInfo> courseList) {
        // Builds the display list in input order and sets sectionType and cardType on the input
        // objects themselves. Example with all flags false and isLiterary false: [A live, B status
        // 2, C status 3] becomes [live header, A, in-progress header, B, finished header, C]; with
        // isLiterary true it becomes [live header, A, B, C].
        List<MainGTCCourseInfo> todayList = new ArrayList<>();
        for (MainGTCCourseInfo obj : courseList) {
            if (obj == null) {
                continue;
            } else if (obj.lessonInfo != null && ("1".equals(obj.lessonInfo.t007Tag) || "3".equals(obj.lessonInfo.playType) ||
                    "5".equals(obj.lessonInfo.playType) || "6".equals(obj.lessonInfo.playType))) {
                // Lessons matching any of these tag or play-type values are dropped before any
                // section or header is created for them.
                continue;
            } else if (!"on_the_air".equals(obj.sectionType) && obj.courseStatusInfo != null) {
                // The status only replaces the section for courses not already in the live
                // section: 2 maps to in-progress and 3 to finished, and any other value keeps the
                // incoming sectionType.
                if (2 == obj.courseStatusInfo.frontCourseStatus) {
                    obj.sectionType = "in_progress";
                } else if (3 == obj.courseStatusInfo.frontCourseStatus) {
                    obj.sectionType = "finished";
                }
            }
            // sectionType must be non-null here, since equals is called on it.
            if (obj.sectionType.equals("on_the_air")) {
                //添加到字典，用于后续清理进行中冲突数据
                courseIdSet.add(obj.courseId);
                if (!isOnTheAirInserted) {
                    MainGTCCourseInfo todayTitle = new MainGTCCourseInfo();
                    todayTitle.cardType = 0;
                    todayTitle.sectionType = "on_the_air";
                    todayTitle.sectionTitle = "正在直播";
                    todayList.add(todayTitle);
                    isOnTheAirInserted = true;
                }
            } else if (obj.sectionType.equals("in_progress")) {
                //去除包含在正在直播中的数据
                if (courseIdSet.contains(obj.courseInfo.courseId)) {
                    // Drops an in-progress course whose nested courseInfo.courseId is in the live
                    // set filled in the branch above, on this call or an earlier one.
                    continue;
                }
                if (!isInProgressInserted && !isLiterary) {
                    MainGTCCourseInfo todayTitle = new MainGTCCourseInfo();
                    todayTitle.cardType = 0;
                    todayTitle.sectionType = "in_progress";
                    todayTitle.sectionTitle = "进行中";
                    todayList.add(todayTitle);
                    isInProgressInserted = true;
                }
            } else if (obj.sectionType.equals("finished")) {
                if (!isFinishedInserted && !isLiterary) {
                    MainGTCCourseInfo todayTitle = new MainGTCCourseInfo();
                    todayTitle.cardType = 0;
                    todayTitle.sectionType = "in_progress";
                    todayTitle.sectionTitle = "已完结";
                    todayList.add(todayTitle);
                    isFinishedInserted = true;
                }
            } else if (obj instanceof MainGTCAdxAdExchange.ListItem) {
                //生成广告头
                if (!isImpInserted) {
                    // Ad header uses cardType 2, which onCreateViewHolder builds as a full-span
                    // image title.
                    MainGTCAdxAdExchange.ListItem impTitle = new MainGTCAdxAdExchange.ListItem();
                    impTitle.cardType = 2;
                    impTitle.sectionType = "impress";
                    todayList.add(impTitle);
                    isImpInserted = true;
                }
                // Ad items are retagged so insertData can find and remove them by section, and
                // cardType 3 routes them to ImpressViewHolder.
                obj.sectionType = "impress";
                obj.cardType = 3;
            }
            // Headers are added before the first item of their section, so each header lands
            // directly above that item.
            todayList.add(obj);
        }
        return todayList;
    }

    /**
     * Replaces every non-live entry with the processed list, keeping the live block at the front.
     */
    public void setData(List<MainGTCCourseInfo> list) {
        // With no live header recorded the whole list is cleared; otherwise the live entries
        // survive the loop below and their header flag stays true, so no second live header is
        // added.
        if (!isOnTheAirInserted) {
            mCourseList.clear();
            isOnTheAirInserted = false;
        }
        // Iterates backwards so removals do not shift indexes not yet visited.
        for (int i = mCourseList.size() - 1; i >= 0; i--) {
            if (!mCourseList.get(i).sectionType.equals("on_the_air")) {
                mCourseList.remove(i);
            }
        }
        // Only the non-live flags are reset, because their headers were removed along with their
        // entries.
        isInProgressInserted = false;
        isFinishedInserted = false;
        isImpInserted = false;
        mCourseList.addAll(dealListData(list));
        notifyDataSetChanged();
    }

    /**
     * Appends a page; the header flags are left as they are, so a section that already has a
     * header continues without another one.
     */
    public void addData(List<MainGTCCourseInfo> list) {
        int start = mCourseList.size();
        List<MainGTCCourseInfo> dealtList = dealListData(list);
        mCourseList.addAll(dealtList);
        // Only the new range, from the old size, is reported, so existing rows are not rebound.
        notifyItemRangeInserted(start, dealtList.size());
    }

    /**
     * 插入正在直播(替换的情况)
     */
    public void insertData(List<MainGTCCourseInfo> courseList) {
        // Cleared first so only the new live courses filter entries, both in dealListData and in
        // the removal loop below.
        courseIdSet.clear();
        if (courseList == null) {
            Arc.writeLogWithEvent("hall", 2, TAG, "insertData 插入数据为空", "", "", "");
            return;
        }
        Arc.writeLogWithEvent("hall", 2, TAG, "insertData 插入数据 courseList.size()=" + courseList.size(), "", "", "");
        // If the list holds an ad, empty or error entry and the new live list is empty, the method
        // returns with nothing changed.
        for (int i = mCourseList.size() - 1; i >= 0; i--) {
            MainGTCCourseInfo dataInfo = mCourseList.get(i);
            if ("impress".equals(dataInfo.sectionType) || 5 == dataInfo.cardType
                    || 4 == dataInfo.cardType) {
                if (courseList.size() == 0) {
                    return;
                }
            }
        }
        // Removes the old live block, ads and the empty and error placeholders, so the new live
        // data replaces them rather than adding to them.
        for (int i = mCourseList.size() - 1; i >= 0; i--) {
            MainGTCCourseInfo dataInfo = mCourseList.get(i);
            if ("on_the_air".equals(dataInfo.sectionType) || "impress".equals(dataInfo.sectionType)
                    || 4 == dataInfo.cardType || 5 == dataInfo.cardType) {
                //每次都要清除重新添加,错误页和Empty会先remove
                mCourseList.remove(i);
            }
        }
        // Resetting these two lets dealListData insert fresh live and ad headers; the in-progress
        // and finished flags stay set because their entries remain.
        isOnTheAirInserted = false;
        isImpInserted = false;
        List courseListTmp = dealListData(courseList);
        // Drops remaining entries whose courseId now appears in the live set, so a course is not
        // shown both live and in a later section.
        for (int i = mCourseList.size() - 1; i >= 0; i--) {
            MainGTCCourseInfo dataInfo = mCourseList.get(i);
            if (dataInfo != null && courseIdSet.contains(dataInfo.courseId)) {
                mCourseList.remove(i);
            }
        }
        Arc.writeLogWithEvent("hall", 2, TAG, "insertData todayList=" + courseListTmp.size(), "", "", "");
        // The processed live block goes in at index 0, ahead of everything left in the list.
        mCourseList.addAll(0, courseListTmp);
        notifyDataSetChanged();
    }

    public void setImpData(List<? extends MainGTCCourseInfo> data) {
        // Does nothing while any live entry is present, so ad data never replaces live courses.
        for (int i = mCourseList.size() - 1; i >= 0; i--) {
            MainGTCCourseInfo dataInfo = mCourseList.get(i);
            if ("on_the_air".equals(dataInfo.sectionType)) {
                return;
            }
        }
        // Rebuilds from scratch: the list is cleared and all four header flags are reset before
        // processing.
        mCourseList.clear();
        isOnTheAirInserted = false;
        isInProgressInserted = false;
        isFinishedInserted = false;
        isImpInserted = false;
        mCourseList.addAll(dealListData((List<MainGTCCourseInfo>) data));
        notifyDataSetChanged();
    }

    public boolean setEmptyView() {
        // Refuses, returning false, while any live entry exists; true means the list now holds
        // only the empty placeholder.
        for (int i = mCourseList.size() - 1; i >= 0; i--) {
            MainGTCCourseInfo dataInfo = mCourseList.get(i);
            if ("on_the_air".equals(dataInfo.sectionType)) {
                return false;
            }
        }
        Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_VIEW_HIT,
                new String[]{MainGTCDot.GTC_VIEW_HIT_TYPE, String.valueOf(1)});
        // The list is replaced by a single cardType 4 entry, which onCreateViewHolder builds as a
        // full-span, parent-height empty view.
        mCourseList.clear();
        isOnTheAirInserted = false;
        isInProgressInserted = false;
        isFinishedInserted = false;
        isImpInserted = false;
        MainGTCCourseInfo info = new MainGTCCourseInfo();
        info.cardType = 4;
        mCourseList.add(info);
        notifyDataSetChanged();
        return true;
    }

    public void setErrorView() {
        // All four flags are reset even though live entries are kept, so a later setData clears
        // those live entries too, since the live flag is false.
        isOnTheAirInserted = false;
        isInProgressInserted = false;
        isFinishedInserted = false;
        isImpInserted = false;
        for (int i = mCourseList.size() - 1; i >= 0; i--) {
            if (!mCourseList.get(i).sectionType.equals("on_the_air")) {
                mCourseList.remove(i);
            }
        }
        // The error entry is appended after any kept live entries; bindErrorView sizes it by
        // whether it is the only entry.
        MainGTCCourseInfo info = new MainGTCCourseInfo();
        info.cardType = 5;
        mCourseList.add(info);
        notifyDataSetChanged();
    }

    /**
     * Reports whether an ad header has been inserted since the last reset of the flags.
     */
    public boolean isOnlyImpData() {
        return isImpInserted;
    }

    /**
     * Returns the adapter's own list, not a copy, so any change a caller makes skips the notify
     * calls.
     */
    public List<MainGTCCourseInfo> getData() {
        return mCourseList;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the entry's cardType from getItemViewType; headers and the empty view get
        // full-span params so they cross all grid columns.
        ItemHolder vh = null;
        switch (viewType) {
            case 0: {
                MainGTCTitleTxt title = new MainGTCTitleTxt(parent.getContext());
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                vh = new TitleTxtViewHolder(title);//设置标题占多行
                vh.itemView.setLayoutParams(layoutParams);
                break;
            }
            case 1:
                vh = new ItemHolder(new MainGTCCardView(parent.getContext()));
                // Each new card view asks for focus when its holder is created.
                vh.itemView.requestFocus();
                break;
            case 2:
                MainGTCTitleImg hf = new MainGTCTitleImg(parent.getContext());
                StaggeredGridLayoutManager.LayoutParams h2Params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                h2Params.setFullSpan(true);
                vh = new ItemHolder(hf);//设置标题占多行
                vh.itemView.setLayoutParams(h2Params);
                break;
            case 4: {
                MainGTCEmptyView empty = new MainGTCEmptyView(parent.getContext());
                StaggeredGridLayoutManager.LayoutParams h3Params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                h3Params.setFullSpan(true);//设置Empty占多行
                vh = new ItemHolder(empty);
                vh.itemView.setLayoutParams(h3Params);
                break;
            }
            case 5: {
                MainGTCErrorView errorView = new MainGTCErrorView(parent.getContext());
                // Error view layout params are set at bind time in bindErrorView, because its size
                // depends on the list size then.
                vh = new ItemHolder(errorView);
                break;
            }
            case 3: {
                MainGTCImpressView impressView = new MainGTCImpressView(parent.getContext());
                // Ad views get their height in ImpressViewHolder.setData at bind time, from the
                // screen width.
                vh = new ImpressViewHolder(impressView);
                break;
            }
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder created above is an ItemHolder or a subclass, so this check passes for all
        // of them.
        if (holder instanceof ItemHolder) {
            MainGTCCourseInfo courseInfo = mCourseList.get(position);
            // The casts rely on onCreateViewHolder having built the holder subclass for the same
            // cardType: TitleTxtViewHolder for 0 and ImpressViewHolder for 3.
            switch (courseInfo.cardType) {
                case 0:
                    bindTitleView((TitleTxtViewHolder) holder, courseInfo);
                    break;
                case 1:
                    bindCardView(position, holder.itemView, courseInfo);
                    break;
                case 3:
                    bindImpressView((ImpressViewHolder) holder, courseInfo);
                    break;
                case 5:
                    bindErrorView(holder.itemView);
                    break;
                // Image headers and the empty view carry no per-item data, so there is nothing to
                // bind.
                case 2:
                case 4:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mCourseList.size();
    }

    @Override
    public int getItemViewType(int position) {
        MainGTCCourseInfo courseInfo = mCourseList.get(position);
        // A null entry is reported as a course card type.
        return courseInfo == null ? 1 : courseInfo.cardType;
    }

    public class TitleTxtViewHolder extends ItemHolder {
        TextView tvTitle;

        public TitleTxtViewHolder(View itemView) {
            super(itemView);
            // Expects the view built by MainGTCTitleTxt to contain this id.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_main_course_subpage_listitem_title);
        }

        public void setTitle(String title) {
            tvTitle.setText(title);
        }
    }


    private void bindTitleView(TitleTxtViewHolder holder, MainGTCCourseInfo courseInfo) {
        holder.setTitle(courseInfo.sectionTitle);
    }

    private void bindCardView(int position, View inflate, MainGTCCourseInfo courseInfo) {
        if (inflate instanceof MainGTCCardView) {
            // Card views receive the shared layout params and their adapter position along with
            // the data.
            inflate.setLayoutParams(mLayoutParams);
            ((MainGTCCardView) inflate).setData(position, courseInfo);
        }
    }

    private void bindImpressView(ImpressViewHolder holder, MainGTCCourseInfo courseInfo) {
        // Only ad list items are bound; other entries of cardType 3 leave the view unchanged.
        if (courseInfo instanceof MainGTCAdxAdExchange.ListItem) {
            holder.setData(courseInfo);
        }
    }

    private void bindErrorView(View itemView) {
        StaggeredGridLayoutManager.LayoutParams lp;
        // A lone error entry fills the parent; below live entries it is 300dp high with a 50dp top
        // margin.
        if (mCourseList != null && mCourseList.size() == 1) {
            lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(300f));
            lp.topMargin = DimenUtil.dp2px(50f);
        }
        lp.setFullSpan(true);
        itemView.setLayoutParams(lp);
    }

    public class ImpressViewHolder extends ItemHolder {

        RecyclingImageView impressView;

        public ImpressViewHolder(View itemView) {
            super(itemView);
            impressView = (RecyclingImageView) itemView.findViewById(R.id.iv_main_course_subpage_listitem_imp);
        }

        public void setData(final MainGTCCourseInfo itemData) {
            final MainGTCAdxAdExchange.ListItem impItemData = (MainGTCAdxAdExchange.ListItem) itemData;
            // The ping is sent on every bind, so each time the row is rebound while scrolling it
            // is sent again.
            MainGTCAdxUtils.sendPing(impItemData.rdposturl);
            //根据屏幕状态适配判断分栏
            if (DimenUtil.isLargeScreen(AppContext.getContext())) {
                //分栏
                int h = (int) (((DimenUtil.getScreenWidth() - DimenUtil.dp2px(80f)) / 2f) * 1f * 172f / 328f);
                // Two-column case: height is half of the screen width less 80dp, scaled by
                // 172/328. Example: width 1080px and 80dp = 240px gives 420 * 172 / 328 = 220px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                itemView.setLayoutParams(layoutParams);
            } else {
                // Single-column case uses the full width: 1080 * 172 / 328 = 566px after
                // truncation.
                int h = (int) ((DimenUtil.getScreenWidth()) * 1f * 172f / 328f);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                itemView.setLayoutParams(layoutParams);
            }

            // The same drawable is given for both fallback arguments.
            impressView.bind(impItemData.img, R.drawable.ic_main_gtc_card_impress_bg, R.drawable.ic_main_gtc_card_impress_bg, (BitmapTransformers.Transformer) null);
            impressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Statistics.INSTANCE.onNlogStatEvent(MainGTCDot.GTC_CELL_HIT,
                            new String[]{MainGTCDot.GTC_CELL_HIT_CLICK_TYPE, String.valueOf(3)});
                    //点击上报
                    MainGTCAdxUtils.sendPing(((MainGTCAdxAdExchange.ListItem) itemData).thirdclickurl);
                    // A click records a stat, sends the item's click ping, then opens the ad URL
                    // through the router.
                    OpenUrlHelper.openUrl(LiveUrlConfig.getCurrentContext(), impItemData.adurl);
                }
            });
        }
    }

    /**
     * 用新数据替换指定位置的课程
     */
    public void notifyItemData(int position, MyCourseV3info onTheAir) {

        // Only the first course in the list is used; a null wrapper, list or first entry leaves
        // the adapter unchanged.
        if (onTheAir != null && onTheAir.courseList != null && !onTheAir.courseList.isEmpty() && onTheAir.courseList.get(0) != null) {
            MainGTCCourseInfo course = onTheAir.courseList.get(0);
            if (course == null || course.courseInfo == null || TextUtils.isEmpty(course.courseInfo.courseId.toString())) {
                return;
            }
            // The course replaces the entry in place without going through dealListData, so it
            // keeps the sectionType and cardType it arrived with, and it is also passed as the
            // change payload.
            mCourseList.set(position, course);
            notifyItemChanged(position, course);
        }
    }
}
