/*
 * A wall of student answers for a live-class container: lifecycle events come in through
 * onLifeCycleChange, and UPDATE events carry a SignalMessage whose "Answer_on_wall" payload names
 * an action. Starting the wall inflates a list layout into rootView and shows up to six answers
 * for the requested page. Later signals page through that list, open or close an enlarged view of
 * one answer over the list, or rotate a picture answer. Every step reads the uid-keyed mAnswerData
 * map and the shared view fields, so LOAD (which creates rootView) must come before any start.
 * "Answer_on_wall_start" must come before selections, paging or rotation can show anything.
 */
package com.dradenor.yike.mvp.plugin.onwall.answer;

import kotlin.collections.CollectionsKt;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.signal.SignalMessage;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.widget.RoundRecyclingImageView;
import com.baidu.homework.livecommon.widget.SizeChangeFrameLayout;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.yike.mvp.container.base.AbsLifeCycleContainerView;
import com.dradenor.yike.mvp.container.base.ContainerStatus;
import com.dradenor.yike.mvp.container.base.LifeOperate;
import com.dradenor.yike.mvp.container.base.data.ContainerInfo;
import com.dradenor.yike.mvp.container.util.SignalTraceCollectorAssistant;
import com.dradenor.yike.mvp.plugin.onwall.AnswerOnWallData;
import com.dradenor.yike.mvp.plugin.onwall.AnswerOnWallItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The container holds the outer FrameLayout, the inflated list layout, the enlarged-answer layout
 * and the rotation state. Handlers are called only from onLifeCycleChange and work on these
 * fields.
 */
public final class NaAnswerOnWallView extends AbsLifeCycleContainerView {

    /**
     * PatchProxy reads this static field. Every guarded method first asks PatchProxy.proxy and
     * returns at once when the result isSupported, which skips the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The container marks itself ACTIVE as soon as it is built, before any lifecycle event
     * arrives.
     */
    public NaAnswerOnWallView(@NonNull ContainerInfo containerInfo) {
        super(containerInfo);
        updateContainerStatus(ContainerStatus.ACTIVE);
    }

    /** 父View */
    @Nullable
    private FrameLayout rootView;

    public final FrameLayout getRootView() {
        return rootView;
    }

    public final void setRootView(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    /** 内容View */
    @Nullable
    private View contentView;

    public final View getContentView() {
        return contentView;
    }

    public final void setContentView(View view) {
        this.contentView = view;
    }

    /** selectedView */
    @Nullable
    private View selectedView;

    public final View getSelectedView() {
        return selectedView;
    }

    public final void setSelectedView(View view) {
        this.selectedView = view;
    }

    /** adapter */
    @Nullable
    private AnswerOnWallAdapter mAdapter;

    public final AnswerOnWallAdapter getMAdapter() {
        return mAdapter;
    }

    public final void setMAdapter(AnswerOnWallAdapter answerOnWallAdapter) {
        this.mAdapter = answerOnWallAdapter;
    }


    /** 答案列表 */
    @Nullable
    private RecyclerView recyclerView;

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * This layout comes from the list layout in initView and is the parent of both the Native hint
     * and the enlarged-answer view, so these are drawn inside the list area.
     */
    @Nullable
    private SizeChangeFrameLayout recycler_view_root;

    public final SizeChangeFrameLayout getRecycler_view_root() {
        return recycler_view_root;
    }

    public final void setRecycler_view_root(SizeChangeFrameLayout frameLayout) {
        this.recycler_view_root = frameLayout;
    }

    /** 上墙答案，以学生 uid 为键 */
    @NonNull
    private LinkedHashMap<Long, AnswerOnWallItem> mAnswerData = new LinkedHashMap<>();

    /**
     * The map is insertion-ordered, so the order of values() is the order that the paging slices
     * in onWallStart and pageChange use.
     */
    public final LinkedHashMap<Long, AnswerOnWallItem> getMAnswerData() {
        return mAnswerData;
    }

    public final void setMAnswerData(@NonNull LinkedHashMap<Long, AnswerOnWallItem> linkedHashMap) {
        if(PatchProxy.proxy(new Object[]{linkedHashMap},this, changeQuickRedirect,false,47440,new java.lang.Class[]{java.util.LinkedHashMap.class},Void.TYPE).isSupported) return;
        this.mAnswerData = linkedHashMap;
    }

    /**
     * 初始化Native主观卡
     */
    private void initView() {
        if(PatchProxy.proxy(new Object[]{},this, changeQuickRedirect,false,47441,new java.lang.Class[]{},Void.TYPE).isSupported) return;
        // Each start inflates a new list layout, so the views found below belong to that layout
        // alone and replace any earlier ones.
        View inflate = View.inflate(containerInfo.activityContext, com.dradenor.lib_teaching_mvp_ui.R.layout.mvp_answer_onwall_root_layout, null);
        recyclerView = (RecyclerView) inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.answer_rv);
        recycler_view_root = inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.recycler_view_root);
        // 显示 Native 标识
        if(DataStorage.isEnabled("native_on_wall") || LiveApp.isNativeEnabled()) {
            TextView nativeHintView = new TextView(containerInfo.activityContext);
            nativeHintView.setText("Native拍照主观卡答案上墙");
            nativeHintView.setTextColor(containerInfo.activityContext.getResources().getColor(com.dradenor.lib_teaching_mvp_ui.R.color.mvp_group_item_text_self_text));
            // WRAP_CONTENT with BOTTOM gravity pins the hint text to the bottom edge of the list
            // frame.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            nativeHintView.setLayoutParams(params);
            recycler_view_root.addView(nativeHintView);
        }
        // contentView is set only after the hint is added, and onWallStart later attaches it to
        // rootView.
        contentView = inflate;
    }

    /**
     * 开始上墙时，创建Adapter，设置数据
     * "Answer_on_wall_start"
     *
     * @param answerData
     * @param page
     */
    private void onWallStart(@NonNull LinkedHashMap<Long, AnswerOnWallItem> answerData, int page, SignalMessage signal) {
        // If rootView is still null (no LOAD yet) or initView has not run, this logs and leaves
        // the data, the adapter and the signal trace untouched.
        if(PatchProxy.proxy(new Object[]{answerData,Integer.valueOf(page),signal},this, changeQuickRedirect,false,47442,new java.lang.Class[]{java.util.LinkedHashMap.class,Integer.TYPE,SignalMessage.class},Void.TYPE).isSupported) return;if (rootView == null || contentView == null || recyclerView == null) {
            log("NaAnswerOnWallView onWallStart rootView = "+rootView+" contentView = "+contentView+" , recyclerView = "+recyclerView+"");
        } else {
            // The incoming map replaces the stored one, so later selection, paging and rotation
            // look up uids in this set.
            mAnswerData = answerData;
            mAdapter = new AnswerOnWallAdapter(containerInfo.activityContext);
            if (rootView != null) {
                // Clearing rootView drops the previous list layout along with any enlarged view
                // inside it, so selectedView is nulled and the next selection inflates a new one.
                rootView.removeAllViews();
                selectedView = null;
                rootView.addView(contentView);
            }
            if (recyclerView != null) {
                recyclerView.setAdapter(mAdapter);
                // A 10dp gap is converted to pixels for the grid decoration.
                final int space = (int) DensityUtil.dpToPx(10);
                recyclerView.addItemDecoration(new AnswerOnWallAdapter.SixItemDecoration(space));
            }

            // 每页 6 个答案
            List<AnswerOnWallItem> mList = CollectionsKt.toList(answerData.values());
            // Pages are 1-based with six items each. For page 1 and 4 answers: start 0, end 5.
            // Since 3 <= 5, end becomes the size 4, so subList(0, 4) holds all four. For page 2
            // and 10 answers: start 6, end 11, then 10, giving items 6 to 9.
            int start = (page - 1) * 6;
            int end = page * 6 - 1;
            // end becomes an exclusive bound, clipped to the list size when the page is not full.
            end = mList.size() - 1 <= end ? mList.size() : end + 1;
            mAdapter.setAnswerData(mList.subList(start, end));

            // The signal is traced as consumed only after the adapter has its page.
            SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(signal);
        }
    }

    /** 主观图布局 */
    @Nullable
    private RoundRecyclingImageView big_avatar_iv;
    @Nullable
    private TextView student_name;
    @Nullable
    private TextView content_tv;
    @Nullable
    private ImageView answer_img;
    @Nullable
    private FrameLayout image_fl;

    public final RoundRecyclingImageView getBig_avatar_iv() {
        return big_avatar_iv;
    }

    public final void setBig_avatar_iv(RoundRecyclingImageView roundRecyclingImageView) {
        this.big_avatar_iv = roundRecyclingImageView;
    }

    public final TextView getStudent_name() {
        return student_name;
    }

    public final void setStudent_name(TextView textView) {
        this.student_name = textView;
    }

    public final TextView getContent_tv() {
        return content_tv;
    }

    public final void setContent_tv(TextView textView) {
        this.content_tv = textView;
    }

    public final ImageView getAnswer_img() {
        return answer_img;
    }

    public final void setAnswer_img(ImageView imageView) {
        this.answer_img = imageView;
    }

    public final FrameLayout getImage_fl() {
        return image_fl;
    }

    public final void setImage_fl(FrameLayout frameLayout) {
        this.image_fl = frameLayout;
    }

    /** 当前大图 */
    @Nullable
    private Bitmap currentBitmap;

    public final Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public final void setCurrentBitmap(Bitmap bitmap) {
        this.currentBitmap = bitmap;
    }

    /**
     * 选中操作
     * "Answer_selected"
     *
     * @param studentUid
     */
    private void onWallSelected(long studentUid, SignalMessage signal) {
        // currentRotate is reset to 0 because a newly loaded bitmap is unrotated, and rorateBitmap
        // applies the difference from currentRotate.
        if(PatchProxy.proxy(new Object[]{Long.valueOf(studentUid),signal},this, changeQuickRedirect,false,47443,new java.lang.Class[]{java.lang.Long.TYPE,SignalMessage.class},Void.TYPE).isSupported) return;currentRotate = 0f;
        // The enlarged layout is inflated once and reused for later selections until unselected or
        // onWallStart clears selectedView.
        if (selectedView == null) {
            // 首次初始化
            log("NaAnswerOnWallView onWallSelected 初始化 selectedView");
            View inflate = View.inflate(containerInfo.activityContext, com.dradenor.lib_teaching_mvp_ui.R.layout.mvp_answer_onwall_item_big_layout, null);
            final RoundRecyclingImageView avatarIv = inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.avatar_iv);
            big_avatar_iv = avatarIv;
            final TextView studentName = inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.student_name);
            student_name = studentName;
            final TextView contentTv = inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.content_tv);
            content_tv = contentTv;
            final ImageView answerImg = inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.answer_img);
            answer_img = answerImg;
            final FrameLayout imageFl = inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.image_fl);
            image_fl = imageFl;

            // 显示 Native 标识
            if(DataStorage.isEnabled("native_on_wall") || LiveApp.isNativeEnabled()) {
                // The enlarged layout gets its own hint, constrained to the parent's left and
                // bottom edges.
                final ConstraintLayout bigLayout = inflate.findViewById(com.dradenor.lib_teaching_mvp_ui.R.id.big_root_layout);
                TextView nativeHintView = new TextView(containerInfo.activityContext);
                nativeHintView.setText("Native拍照主观卡放大上墙");
                nativeHintView.setTextColor(containerInfo.activityContext.getResources().getColor(com.dradenor.lib_teaching_mvp_ui.R.color.mvp_group_item_text_self_text));
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                nativeHintView.setLayoutParams(params);
                bigLayout.addView(nativeHintView);
            }
            selectedView = inflate;
            // The enlarged view goes inside the list frame, not into rootView, so removing it
            // leaves the list in place.
            if (recycler_view_root != null) {
                recycler_view_root.addView(inflate);
            }
        }
        // The view may be built even when the uid is unknown. In that case it stays with its old
        // content, and the signal is not traced.
        final AnswerOnWallItem item = mAnswerData.get(studentUid);
        if (item == null) {
            return;
        }

        // 绑定数据
        if (big_avatar_iv != null) {
            // The same default avatar drawable is passed for both fallback arguments.
            big_avatar_iv.bind(item.getAvatar(), com.dradenor.lib_teaching_mvp_ui.R.drawable.uxc_img_default_avatar, com.dradenor.lib_teaching_mvp_ui.R.drawable.uxc_img_default_avatar);
        }
        if (student_name != null) {
            student_name.setText(item.getStudentName());
        }
        // 图片答案
        if (item.isPicture() == 1) {
            // The callback reads item.getRotate() when the bitmap arrives, not when the load is
            // requested. A rotation stored on the item in the meantime by imageRotate is therefore
            // applied to the delivered image.
            ImageLoader.with(answer_img).asBitmap().load(item.getAnswer()).into(new SimpleTarget<Bitmap>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if(PatchProxy.proxy(new Object[]{resource,transition},this, changeQuickRedirect,false,47451,new java.lang.Class[]{android.graphics.Bitmap.class,Transition.class},Void.TYPE).isSupported) return;
                    rorateBitmap(item.getRotate(), resource);
                }
            });
            // A picture answer shows the image frame and hides the text view. The text branch does
            // the reverse, so a reused enlarged view never shows both.
            if (image_fl != null) {
                image_fl.setVisibility(View.VISIBLE);
            }

            if (content_tv != null) {
                content_tv.setVisibility(View.GONE);
            }
        }
        // 文本答案
        else {
            if (content_tv != null) {
                content_tv.setText(item.getAnswer());
                content_tv.setVisibility(View.VISIBLE);
            }
            if (image_fl != null) {
                image_fl.setVisibility(View.GONE);
            }
        }

        // signal is null when imageRotate calls this to build the view, and then there is nothing
        // to trace.
        if(signal != null){
            SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(signal);
        }
    }

    /**
     * 翻页
     * "Answer_page_change"
     *
     * @param pageCurrent
     */
    private void pageChange(int pageCurrent, SignalMessage signal) {
        // This uses the same page arithmetic as onWallStart but reads the stored mAnswerData.
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(pageCurrent),signal},this, changeQuickRedirect,false,47444,new java.lang.Class[]{java.lang.Integer.TYPE,SignalMessage.class},Void.TYPE).isSupported) return;int start = (pageCurrent - 1) * 6;
        int end = pageCurrent * 6 - 1;
        int i = mAnswerData.size();
        // A page whose first index is past the data is ignored. For 3 answers and page 2, start is
        // 6 >= 3, so nothing changes and nothing is traced.
        if (start >= i) {
            return;
        }
        // This gives an exclusive end. For 10 answers and page 1: end 5 < 9, so it becomes 6, and
        // the page holds indices 0 to 5. For page 2: 11 is not < 9, so end is 10.
        end = end < i - 1 ? end + 1 : i;

        List<AnswerOnWallItem> mList = CollectionsKt.toList(mAnswerData.values());
        mList = mList.subList(start, end);
        if (mAdapter != null) {
            mAdapter.setAnswerData(mList);
        }

        // The signal is traced only when an adapter exists, that is, after a wall start.
        if(mAdapter != null){
            SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(signal);
        }
    }

    /**
     * 关闭选中
     * "Answer_unselected"
     */
    private void unselected(SignalMessage signal) {
        // This detaches the enlarged view from its parent. Nulling it makes the next selection
        // inflate a fresh layout.
        if(PatchProxy.proxy(new Object[]{signal},this, changeQuickRedirect,false,47445,new java.lang.Class[]{SignalMessage.class},Void.TYPE).isSupported) return;ViewUtils.removeView(selectedView);
        selectedView = null;
        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(signal);
    }

    /** 旋转角度 */
    private float currentRotate;

    public final float getCurrentRotate() {
        return currentRotate;
    }

    public final void setCurrentRotate(float rotate) {
        this.currentRotate = rotate;
    }

    /**
     * 图片旋转
     * "Answer_selected_rotate"
     *
     * @param studentUid
     * @param rotate
     */
    private void imageRotate(long studentUid, String rotate, SignalMessage signal) {
        // With no enlarged view open, the answer is selected first with no signal. This resets
        // currentRotate to 0 and starts loading its image.
        if(PatchProxy.proxy(new Object[]{Long.valueOf(studentUid),rotate,signal},this, changeQuickRedirect,false,47446,new java.lang.Class[]{java.lang.Long.TYPE,java.lang.String.class,SignalMessage.class},Void.TYPE).isSupported) return;if (selectedView == null) {
            onWallSelected(studentUid, null);
        }

        // The bitmap shown now is taken from the ImageView. It is already rotated by
        // currentRotate, which is why rorateBitmap rotates only by the difference.
        final Drawable drawable = answer_img != null ? answer_img.getDrawable() : null;
        final BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        final Bitmap bitmap = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
        log((("NaAnswerOnWallView onWallSelected bitmap width " + (bitmap != null ? Integer.valueOf(bitmap.getWidth()) : null)) + " , height = " + (bitmap != null ? Integer.valueOf(bitmap.getHeight()) : null)) + " ");
        // 旋转大图
        if (bitmap != null) {
            // This rotation, and tracing the signal, happen only when the ImageView holds a
            // BitmapDrawable. Otherwise only the stored rotation below is updated.
            rorateBitmap(rotate, bitmap);
            SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(signal);
        }

        // 修改数据源
        final AnswerOnWallItem item = mAnswerData.get(studentUid);
        if (item != null) {
            // The angle is stored on the item so a later load or reselection uses it.
            item.setRotate(rotate);
        }

        // adapter 旋转更新
        if (mAdapter != null) {
            // The loop walks the adapter's current page with a running index, in the manner of
            // Kotlin's forEachIndexed. It refreshes only the first row whose uid matches. Uids not
            // on the current page change no row.
            int index = 0;
            for (Object item1 : mAdapter.getData()) {
                int currentIndex = index + 1;
                // A negative index here means the int counter wrapped, and Kotlin's helper throws
                // for that case.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                AnswerOnWallItem data = (AnswerOnWallItem) item1;
                if (data.getStudentUid() == studentUid) {
                    data.setRotate(rotate);
                    // notifyItemChanged uses the position within the adapter's page, not within
                    // mAnswerData.
                    mAdapter.notifyItemChanged(index);
                    return;
                }
                index = currentIndex;
            }
        }


    }

    /**
     * 释放
     */
    @Override
    public void release() {
        // The views are dropped and the answer map is emptied, so any later selection finds no
        // items.
        if(PatchProxy.proxy(new Object[]{},this, changeQuickRedirect,false,47447,new java.lang.Class[]{},Void.TYPE).isSupported) return;rootView = null;
        contentView = null;
        selectedView = null;
        mAnswerData.clear();
    }

    /**
     * 生命周期
     *
     * @param operate
     * @param extra
     */
    @Override
    public void onLifeCycleChange(@NonNull LifeOperate operate, @Nullable JSONObject extra) {
        if(PatchProxy.proxy(new Object[]{operate,extra},this, changeQuickRedirect,false,47448,new java.lang.Class[]{com.dradenor.yike.mvp.container.base.LifeOperate.class,org.json.JSONObject.class},Void.TYPE).isSupported) return;
        switch (operate) {
            case LOAD:
                // rootView is created only once, so repeated LOADs hand the same frame to the
                // listener.
                if (rootView == null) rootView = new FrameLayout(containerInfo.activityContext);
                if (containerInfo.statusListener != null) {
                    containerInfo.statusListener.onViewCreated(rootView);
                }
                break;
            case UPDATE:
                AnswerOnWallData answerOnWallData = null;
                // The SignalMessage itself is stored in extra under "Answer_on_wall", and the
                // payload is stored inside it under the same key. Both lookups must match their
                // types, or the update is dropped.
                final Object opt = extra != null ? extra.opt("Answer_on_wall") : null;
                final SignalMessage signal = opt instanceof SignalMessage ? (SignalMessage) opt : null;
                Object data = signal != null ? signal.get("Answer_on_wall", null) : null;
                if (data instanceof AnswerOnWallData) {
                    answerOnWallData = (AnswerOnWallData) data;
                }
                log("onLifeCycleChange UPDATE answerOnWallData = " + answerOnWallData);
                if (answerOnWallData == null) {
                    return;
                }
                String action = answerOnWallData.getAction();
                if (action != null) {
                    // Actions that are not listed here are ignored without a log.
                    switch (action) {
                        // 翻页
                        case "Answer_page_change":
                            pageChange(answerOnWallData.getAnswer_current_page(), signal);
                            break;
                        // 主动取消
                        case "Answer_unselected":
                            unselected(signal);
                            break;
                        // 旋转大图
                        case "Answer_selected_rotate":
                            imageRotate(answerOnWallData.getStudentUid(), answerOnWallData.getRotate(), signal);
                            break;
                        // 开始上墙 -- 初始化
                        case "Answer_on_wall_start":
                            // An empty or missing map skips both initView and onWallStart. The
                            // previous wall stays as it was, and the signal is not traced.
                            final Map answerMap = answerOnWallData.getAnswerMap();
                            boolean isEmpty = answerMap == null || answerMap.isEmpty();
                            if (!isEmpty) {
                                // initView must run first because onWallStart needs contentView
                                // and recyclerView to exist.
                                initView();
                                LinkedHashMap<Long, AnswerOnWallItem> answerMap1 = answerOnWallData.getAnswerMap();
                                onWallStart(answerMap1,
                                        answerOnWallData.getAnswer_current_page(), signal);
                            }
                            break;
                        // 选中
                        case "Answer_selected":
                            onWallSelected(answerOnWallData.getStudentUid(), signal);
                            break;
                    }
                }
                break;
            case DESTROY:
                // The listener is told before release clears the views.
                if (containerInfo.statusListener != null) {
                    containerInfo.statusListener.onDestroyed();
                }
                release();
                break;
            default:
                log("onLifeCycleChange operate = " + operate.getOperate());
                break;
        }
    }

    /**
     * 旋转大图
     *
     * @param rotate
     * @param bitmap
     */
    private void rorateBitmap(String rotate, Bitmap bitmap) {
        // The last three characters of rotate are dropped and the rest is parsed as a float, so
        // shorter strings or non-numeric prefixes throw. The parsed value is an absolute angle.
        if(PatchProxy.proxy(new Object[]{rotate,bitmap},this, changeQuickRedirect,false,47449,new java.lang.Class[]{java.lang.String.class,android.graphics.Bitmap.class},Void.TYPE).isSupported) return;final float f = Float.parseFloat(rotate.subSequence(0, rotate.length() - 3).toString());
        // Only the change from the last applied angle is rotated. If the image currently shows 90
        // and 180 arrives, the bitmap turns by 90 and currentRotate becomes 180.
        float rotateAngle = f - currentRotate;
        currentRotate = f;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotateAngle);
        // A new bitmap is created with filtering on, and the source bitmap is left as it was.
        final Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (answer_img != null) {
            answer_img.setImageBitmap(rotateBitmap);
        }
    }

    /**
     * Normal commands are ignored by this container.
     */
    @Override
    public void runNormalCommand(String string, String string1) {
    }
}
