/*
 * Binds course data to one lesson card row. createViewHolder looks up the card's child views once
 * and stores them in a CommonClassHolder. doBindView then fills those views from a
 * CommonClassData, working top to bottom: divider and margins, title, opening text, discounts and
 * teachers, then a registration countdown. After that come a price block chosen by the computed
 * lesson status, a click handler that logs and opens the course detail URL, the small-class
 * assistant row, and an optional live status panel with its own countdown. Each countdown compares
 * a server time in seconds with the current clock; at zero it stops and posts event 11 on the
 * event bus.
 */
package com.baidu.homework.activity.live.main.card.commonClass;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardTitleView;
import com.baidu.homework.activity.live.base.LessonCardDataUtils;
import com.baidu.homework.activity.live.base.LessonCardUtils;
import com.baidu.homework.activity.live.main.card.base.BaseCardData;
import com.baidu.homework.activity.live.main.card.base.BaseCardController;
import com.baidu.homework.activity.live.main.card.base.BaseCardHolder;
import com.baidu.homework.activity.live.main.card.widget.CardTeacherView;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.livecommon.event.LiveEventUtils;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

/**
 * Each of the two methods and each listener first offers its call to the Robust PatchProxy. If the
 * returned result reports isSupported, the method returns the patched result at once and skips its
 * own body.
 */
public class CommonClassController extends BaseCardController {
    /**
     * Chooses the click behaviour in doBindView: 1 and 3 log with the plain logpath, 2 adds built
     * log params to the logpath, and any other value opens the URL without logging.
     */
    private int type;
    int mSubjectId = 0;
    public int mFilter = 0;
    private final boolean isAll;
    /**
     * logpath, lastfrom and prefrom are source-tracking strings. They are passed to the teacher
     * view and appended to the detail URL on click, alongside the item's own fr and lastfrom.
     */
    private String logpath;
    private String lastfrom;
    private String prefrom;
    /**
     * Static hook that PatchProxy.proxy receives on every proxied call in this class, including
     * the calls inside the anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for resources, for the assistant string and for opening URLs. The same context is kept
     * for every card this controller binds.
     */
    private Context mContext;
    /**
     * Layout resource whose view IDs createViewHolder looks up; a view inflated from any other
     * layout would not contain those IDs.
     */
    public static final int LAYOUT_ID = R.layout.live_main_lesson_card_item;

    /**
     * Stores the source-tracking strings, filter values and click type for use in every later
     * bind. It also sets the inherited mType to 1 before anything else is assigned.
     */
    public CommonClassController(Context context, String prefrom, String lastfrom, String logpath, int subjectId, int filter, boolean isAll, int type) {
        mType = 1;
        mContext = context;
        this.logpath = logpath;
        this.lastfrom = lastfrom;
        this.prefrom = prefrom;
        this.mSubjectId = subjectId;
        this.mFilter = filter;
        this.isAll = isAll;
        this.type = type;
    }

    /**
     * Looks up each child view once per inflated card, so doBindView can reuse the references
     * instead of searching the tree on every bind. The old and new info layouts are both captured,
     * because doBindView toggles between them.
     */
    public CommonClassHolder createViewHolder(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1702, new Class[]{View.class}, CommonClassHolder.class);
        if (result.isSupported) {
            return (CommonClassHolder) result.result;
        }
        CommonClassHolder holder = new CommonClassHolder();
        holder.mRootLayout = view.findViewById(R.id.rl_lesson_card_root_layout);
        holder.mContentLayout = view.findViewById(R.id.ll_lesson_card_content_layout);
        holder.mDivider = view.findViewById(R.id.line_lesson_card_divider);
        holder.mTitleView = (LessonCardTitleView) view.findViewById(R.id.ltv_lesson_card_title_view);
        holder.mOpenInfoText = (TextView) view.findViewById(R.id.tv_lesson_card_open_info);
        holder.mDiscountContainer = (LinearLayout) view.findViewById(R.id.ll_lesson_card_discount_layout);
        holder.mTeacherView = (CardTeacherView) view.findViewById(R.id.ltv_lesson_card_teacher_view);
        holder.mPriceLayout = (LinearLayout) view.findViewById(R.id.ll_lesson_card_price_layout);
        holder.mOriginPriceText = (TextView) view.findViewById(R.id.tv_lesson_card_original_price);
        holder.mActualPriceText = (TextView) view.findViewById(R.id.tv_lesson_card_actual_price);
        holder.mStatusText = (TextView) view.findViewById(R.id.tv_lesson_card_status);
        holder.mChoosedNumText = (TextView) view.findViewById(R.id.tv_lesson_card_choose_num);
        holder.mEndTimeText = (Chronometer) view.findViewById(R.id.tv_lesson_card_end_time);

        holder.mSmallClassInfo = view.findViewById(R.id.ll_common_lesson_card_small_class);
        holder.mSmallClassAssistTv = (TextView) view.findViewById(R.id.tv_common_lesson_card_small_class_assistant);
        holder.mSmallClassLeftTv = (TextView) view.findViewById(R.id.tv_common_lesson_card_small_class_left);

        holder.mOldInfoLayout = view.findViewById(R.id.ll_lesson_info_content_old);
        holder.mNewInfoLayout = view.findViewById(R.id.ll_lesson_info_content_new);
        holder.mInfoPriceLayout = view.findViewById(R.id.ll_lesson_info_price_layout);
        holder.mInfoPricePreText = (TextView) view.findViewById(R.id.tv_lesson_info_price_pre);
        holder.mInfoPriceMidText = (TextView) view.findViewById(R.id.tv_lesson_info_price_mid);
        holder.mInfoPriceText = (TextView) view.findViewById(R.id.tv_lesson_info_price);
        holder.mInfoStatusText = (TextView) view.findViewById(R.id.tv_lesson_info_status);
        holder.mInfoStatusContentText = (TextView) view.findViewById(R.id.tv_lesson_info_status_content);
        holder.mInfoCountDownText = (Chronometer) view.findViewById(R.id.tv_lesson_info_count_down);
        return holder;
    }

    @Override
    public void doBindView(int position, int count, BaseCardHolder holder, BaseCardData data) {
        // The boxed position and count are passed with Integer.TYPE entries, so that a patch sees
        // the primitive int signature.
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count), holder, data}, this, changeQuickRedirect, false, 1703, new Class[]{Integer.TYPE, Integer.TYPE, BaseCardHolder.class, BaseCardData.class}, Void.TYPE).isSupported) {
            return;
        }
        final CommonClassHolder viewHolder = (CommonClassHolder) holder;
        final CommonClassData item = (CommonClassData) data;
        // Only the last row drops its divider. For example, with count 5, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == count - 1) {
            viewHolder.mDivider.setVisibility(View.GONE);
        } else {
            viewHolder.mDivider.setVisibility(View.VISIBLE);
        }
        // Both vertical margins are set to 24dp on every bind, so the spacing does not depend on
        // earlier layout changes to this view.
        RelativeLayout.LayoutParams contentLP = (RelativeLayout.LayoutParams) viewHolder.mContentLayout.getLayoutParams();
        contentLP.topMargin = ScreenUtil.dp2px(24.0F);
        contentLP.bottomMargin = ScreenUtil.dp2px(24.0F);
        viewHolder.mContentLayout.setLayoutParams(contentLP);
        /* 标题 */

        viewHolder.mTitleView.updateForCardNew(item.tagName, item.isHighquality, item.subjectOne, item.courseName);

        // 开课信息文字颜色
        if (item.onlineTime.startsWith("")) {
            viewHolder.mOpenInfoText.setTextColor(mContext.getResources().getColor(R.color.live_common_item_orange));
        } else {
            viewHolder.mOpenInfoText.setTextColor(mContext.getResources().getColor(R.color.live_common_gray_3));
        }
        viewHolder.mOpenInfoText.setText(item.onlineTime);

        /* 补贴信息 */
        LessonCardUtils.showDiscountViews(mContext, viewHolder.mDiscountContainer, LessonCardDataUtils.toDiscountList(item.discount));
        /* 老师信息 */
        viewHolder.mTeacherView.setLogpath(logpath, lastfrom, prefrom, item.fr);
        viewHolder.mTeacherView.updateView(LessonCardDataUtils.toTeacherList(item.teacherInfoList));

        /* 底部状态信息 */
        int lessonStatusType = LessonCardUtils.getLessonStatus(item.isStop, item.isReg, item.registerStop, item.ifFull);
        LessonCardUtils.setStatusText(viewHolder.mStatusText, lessonStatusType);
        // Resets the price layout, the original price and the chosen count to hidden, and the
        // timer to visible. Every bind therefore starts from the same state, and the branches
        // below only turn on what they need.
        viewHolder.mPriceLayout.setVisibility(View.GONE);
        viewHolder.mOriginPriceText.setVisibility(View.GONE);
        viewHolder.mChoosedNumText.setVisibility(View.GONE);
        viewHolder.mEndTimeText.setVisibility(View.VISIBLE);

        // 报名入口信息
        if (item.registerStatus == 0) {
            // 未报名
            viewHolder.mChoosedNumText.setVisibility(View.GONE);
            // Times are seconds, so the clock's milliseconds are divided by 1000. For example, a
            // registerStartTime 7200 seconds ahead gives 7200, which is under 86400, so the
            // chronometer starts ticking.
            long openWindowCountDown = item.registerStartTime - TimeUtils.getCurrentTimeMillis() / 1000;
            // Once the start time has passed, the timer is hidden and the chosen-count text takes
            // its place.
            if (openWindowCountDown < 0) {
                // 开售时间小于0, 不展示倒计时
                viewHolder.mEndTimeText.setVisibility(View.GONE);
                // 已选人数
                LessonCardUtils.setChoosedNumText(viewHolder.mChoosedNumText, item.studentCntDesc, item.courseType);
            } else {
                viewHolder.mEndTimeText.setText(String.format("", LessonCardUtils.formatCountDown(openWindowCountDown)));
                // The live ticker runs only within the last 24 hours (86400 seconds). A longer
                // wait keeps the one-time text and stops any earlier run.
                if (openWindowCountDown < 3600 * 24) {
                    viewHolder.mEndTimeText.start();
                    // Each tick recomputes the remaining seconds from the clock rather than
                    // counting ticks, so the text stays correct even if ticks are delayed.
                    viewHolder.mEndTimeText.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            if (PatchProxy.proxy(new Object[]{chronometer}, this, changeQuickRedirect, false, 1705, new Class[]{Chronometer.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            long openCountDown = item.registerStartTime - TimeUtils.getCurrentTimeMillis() / 1000;
                            // At or below zero the ticker stops and posts event 11 on the bus;
                            // otherwise it refreshes the text with the new remaining time.
                            if (openCountDown <= 0) {
                                viewHolder.mEndTimeText.stop();
                                EventBusUtil.EventBusClient.post(11);
                            } else {
                                viewHolder.mEndTimeText.setText(String.format("", LessonCardUtils.formatCountDown(openCountDown)));
                            }
                        }
                    });
                } else {
                    viewHolder.mEndTimeText.stop();
                }
            }
        } else {
            // 已报名
            // 已选人数
            LessonCardUtils.setChoosedNumText(viewHolder.mChoosedNumText, item.studentCntDesc, item.courseType);
            // In the registered case the chosen count is always set, and the timer instead
            // measures the time left until registerStopTime.
            long countDown = item.registerStopTime - TimeUtils.getCurrentTimeMillis() / 1000;
            // A stopViewTime of 0 turns the timer off whatever time remains. A stop time already
            // in the past also hides it.
            if (item.stopViewTime == 0 || countDown < 0) {
                viewHolder.mEndTimeText.setVisibility(View.GONE);
            } else {
                viewHolder.mEndTimeText.setText(String.format("", LessonCardUtils.formatCountDown(countDown)));
                // Uses the same 86400-second rule as the unregistered branch. For example, 90000
                // seconds left shows static text and stops the chronometer.
                if (countDown < 3600 * 24) {
                    viewHolder.mEndTimeText.start();
                    viewHolder.mEndTimeText.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            if (PatchProxy.proxy(new Object[]{chronometer}, this, changeQuickRedirect, false, 1706, new Class[]{Chronometer.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The tick recomputes from registerStopTime, so the ticker keeps
                            // tracking the stop time rather than a count taken at bind.
                            long countDown = item.registerStopTime - TimeUtils.getCurrentTimeMillis() / 1000;
                            if (countDown <= 0) {
                                viewHolder.mEndTimeText.stop();
                                EventBusUtil.EventBusClient.post(11);
                            } else {
                                viewHolder.mEndTimeText.setText(String.format("", LessonCardUtils.formatCountDown(countDown)));
                            }
                        }
                    });
                } else {
                    viewHolder.mEndTimeText.stop();
                }
            }
        }

        // 显示实时更新的不同状态价格信息
        if (lessonStatusType == 4) {
            String realPrice = "" + LiveHelper.formatPrice(item.price);
            SpannableString priceBuilder = new SpannableString(realPrice);
            // 首字符缩小, 其余加粗
            priceBuilder.setSpan(new RelativeSizeSpan(0.5f), 0, 1, 0);
            priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, priceBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.mPriceLayout.setVisibility(View.VISIBLE);
            viewHolder.mActualPriceText.setText(priceBuilder);
            // The struck-through original price appears only when it differs from the actual
            // price; otherwise the reset above keeps it hidden.
            if (item.originPrice != item.price) {
                viewHolder.mOriginPriceText.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, which is why anti-aliasing is set again
                // alongside the strike-through.
                viewHolder.mOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.mOriginPriceText.setText(String.format("", LiveHelper.formatPrice(item.originPrice)));
            }
        } else if (lessonStatusType == 0 ||
                lessonStatusType == 1 ||
                lessonStatusType == 2 ||
                lessonStatusType == 3) {
            viewHolder.mChoosedNumText.setVisibility(View.GONE);
            viewHolder.mEndTimeText.setVisibility(View.GONE);
        }

        // A new click listener replaces the previous one on each bind. It captures this bind's
        // item, so the click always acts on the data currently shown.
        viewHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1707, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (type == 1) {
                    // Types 1 and 3 log with the same arguments; type 2 differs only in appending
                    // buildLogParams to the logpath.
                    LiveEventUtils.sendClickLog("", item.fr, item.lastfrom, "", logpath, new String[]{});
                    // With an empty detail URL the click still logs for types 1 to 3 but opens
                    // nothing.
                    if (!TextUtils.isEmpty(item.courseDetailUrl)) {
                        // The URL gets the controller's prefrom and logpath, but the item's own fr
                        // and lastfrom rather than the controller's lastfrom.
                        String url = LiveEventUtils.appendFromParams(item.courseDetailUrl,
                                prefrom,
                                item.fr,
                                "",
                                item.lastfrom,
                                logpath);
                        LiveHelper.openUrl(mContext, url);
                    }
                } else if (type == 2) {
                    LiveEventUtils.sendClickLog("", item.fr, item.lastfrom, "", logpath + LiveEventUtils.buildLogParams(new String[]{}), new String[]{});
                    if (!TextUtils.isEmpty(item.courseDetailUrl)) {
                        String url = LiveEventUtils.appendFromParams(item.courseDetailUrl,
                                prefrom,
                                item.fr,
                                "",
                                item.lastfrom,
                                logpath);
                        LiveHelper.openUrl(mContext, url);
                    }
                } else if (type == 3) {
                    LiveEventUtils.sendClickLog("", item.fr, item.lastfrom, "", logpath, new String[]{});
                    if (!TextUtils.isEmpty(item.courseDetailUrl)) {
                        String url = LiveEventUtils.appendFromParams(item.courseDetailUrl,
                                prefrom,
                                item.fr,
                                "",
                                item.lastfrom,
                                logpath);
                        LiveHelper.openUrl(mContext, url);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.courseDetailUrl)) {
                        String url = LiveEventUtils.appendFromParams(item.courseDetailUrl,
                                prefrom,
                                item.fr,
                                "",
                                item.lastfrom,
                                logpath);
                        LiveHelper.openUrl(mContext, url);
                    }
                }
            }
        });


        // 小班课堂内容
        if (item.assistantInfo.isShow == 1) {
            viewHolder.mSmallClassInfo.setVisibility(View.VISIBLE);
            viewHolder.mSmallClassAssistTv.setText(mContext.getString(R.string.live_base_common_lesson_card_assistant_text,
                    item.assistantInfo.assistantName));
            viewHolder.mSmallClassLeftTv.setText(Html.fromHtml(item.assistantInfo.assistantLeftCntDesc));
        } else {
            viewHolder.mSmallClassInfo.setVisibility(View.GONE);
        }

        // 显示实时数据信息
        final CommonClassData.StatusInfo statusInfo = item.statusInfo;
        if (statusInfo.isShow == 1) {
            viewHolder.mNewInfoLayout.setVisibility(View.VISIBLE);
            viewHolder.mOldInfoLayout.setVisibility(View.GONE);
            // The price bar hides only when all three fields are empty. Otherwise each of pretext,
            // midtext and price is shown or hidden on its own.
            if (TextUtils.isEmpty(statusInfo.pretext) && TextUtils.isEmpty(statusInfo.midtext) && TextUtils.isEmpty(statusInfo.price)) {
                // 全部为空的情况下隐藏价格条
                viewHolder.mInfoPriceLayout.setVisibility(View.GONE);
            } else {
                viewHolder.mInfoPriceLayout.setVisibility(View.VISIBLE);
                // pretext
                if (!TextUtils.isEmpty(statusInfo.pretext)) {
                    viewHolder.mInfoPricePreText.setVisibility(View.VISIBLE);
                    viewHolder.mInfoPricePreText.setText(Html.fromHtml(statusInfo.pretext));
                } else {
                    viewHolder.mInfoPricePreText.setVisibility(View.GONE);
                }
                // midtext
                if (!TextUtils.isEmpty(statusInfo.midtext)) {
                    viewHolder.mInfoPriceMidText.setVisibility(View.VISIBLE);
                    viewHolder.mInfoPriceMidText.setText(Html.fromHtml(statusInfo.midtext));
                } else {
                    viewHolder.mInfoPriceMidText.setVisibility(View.GONE);
                }
                // 价格
                if (!TextUtils.isEmpty(statusInfo.price)) {
                    viewHolder.mInfoPriceText.setVisibility(View.VISIBLE);
                    String price = "" + statusInfo.price;
                    SpannableString priceBuilder = new SpannableString(price);
                    // 首字符缩小, 其余加粗
                    priceBuilder.setSpan(new RelativeSizeSpan(0.5f), 0, 1, 0);
                    priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, priceBuilder.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    viewHolder.mInfoPriceText.setText(priceBuilder);
                } else {
                    viewHolder.mInfoPriceText.setVisibility(View.GONE);
                }
            }
            // status
            if (!TextUtils.isEmpty(statusInfo.status)) {
                viewHolder.mInfoStatusText.setVisibility(View.VISIBLE);
                viewHolder.mInfoStatusText.setText(Html.fromHtml(statusInfo.status));
            } else {
                viewHolder.mInfoStatusText.setVisibility(View.GONE);
            }
            // statuscontent
            if (!TextUtils.isEmpty(statusInfo.statusContent)) {
                viewHolder.mInfoStatusContentText.setVisibility(View.VISIBLE);
                viewHolder.mInfoStatusContentText.setText(Html.fromHtml(statusInfo.statusContent));
            } else {
                viewHolder.mInfoStatusContentText.setVisibility(View.GONE);
            }
            // 倒计时
            long countDown = statusInfo.countDowntime - TimeUtils.getCurrentTimeMillis() / 1000;
            if (TextUtils.isEmpty(statusInfo.timeContent) || countDown <= 0) {
                viewHolder.mInfoCountDownText.setVisibility(View.GONE);
            } else {
                viewHolder.mInfoCountDownText.setVisibility(View.VISIBLE);
                viewHolder.mInfoCountDownText.start();
                viewHolder.mInfoCountDownText.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        if (PatchProxy.proxy(new Object[]{chronometer}, this, changeQuickRedirect, false, 1708, new Class[]{Chronometer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Each tick builds the text from timeContent and the newly formatted
                        // remaining time and renders it as HTML. At zero it stops and posts event
                        // 11, like the other timers.
                        long openCountDown = statusInfo.countDowntime - TimeUtils.getCurrentTimeMillis() / 1000;
                        if (openCountDown <= 0) {
                            viewHolder.mInfoCountDownText.stop();
                            EventBusUtil.EventBusClient.post(11);
                        } else {
                            String resultTime = statusInfo.timeContent.replace("", LessonCardUtils.formatCountDown(openCountDown));
                            viewHolder.mInfoCountDownText.setText(Html.fromHtml(resultTime));
                        }
                    }
                });
            }
        } else {
            // Without the status panel, the old info layout shows the status, price and timer
            // views set up earlier in this method.
            viewHolder.mNewInfoLayout.setVisibility(View.GONE);
            viewHolder.mOldInfoLayout.setVisibility(View.VISIBLE);
        }

    }

}
