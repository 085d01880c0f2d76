/*
 * Builds the ordered list of user-page menu entries and hands it to a CatalogCallback.
 * fetchUserInfo fires two independent requests: raccoon catalog data, kept in the raccoon field,
 * and, for a logged-in user only, live user info, stored in LoginController. Each successful
 * response calls buildMenu, so the menu can be built twice in either order, each time from
 * whatever raccoon and stored info exist then. buildMenu refills one reused section list and
 * flushes it with appendItems. RedDotHelper shows or clears the mall red dot by comparing the
 * mall's activeId with the last clicked id in PreferenceStore.
 */
package com.baidu.homework.user;

import android.content.Context;
import android.util.Log;

import com.baidu.homework.ListItem;
import com.baidu.homework.activity.UserFragment;
import com.baidu.homework.catalog.CatalogCallback;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.TextUtil;
import com.syronix.yike.study.stat.EventTracker;
import com.baidu.homework.livecommon.log.LiveLog;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.stat.StatEvents;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.api.player.PlayerControl;
import com.syronix.EFs.api.storage.PreferenceStore;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.yayaxiezi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户页 Menu 生成工具类
 */

public class UserMenuBuilder {
    /**
     * Stays null until a response with a non-null raccoon arrives; it is kept across builds so a
     * later buildMenu, triggered by the live info response, still shows the raccoon entry.
     */
    private Usercataloginfo.Raccoon raccoon;
    /**
     * Receives every result of this class: the raccoon data, the homepage URL, the medal image and
     * the finished item list.
     */
    private CatalogCallback callback;

    public UserMenuBuilder(CatalogCallback callback) {
        this.callback = callback;
    }

    /**
     * Both requests are asynchronous and nothing here waits for the other, so a raccoon-only build
     * may be followed by a full build or the reverse.
     */
    public void fetchUserInfo(Context context) {
        // 请求raccoon数据
        RequestSender.request(context,
                Usercataloginfo.Input.buildInput(),
                new RequestSender.ResponseListener<Usercataloginfo>() {
                    @Override
                    public void onResponse(Usercataloginfo result) {
                        Log.e("raccoonData","请求成功:"+result);
                        // A null result or null raccoon leaves the field unchanged and triggers no
                        // build from this request.
                        if(result!=null&&result.raccoon!=null){
                            raccoon = result.raccoon;
                            callback.onCatalogLoaded(raccoon);
                            int isShow = raccoon.isShow;
                            buildMenu(context);
                        }
                    }
                },
                new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        Log.e("raccoonData","请求失败: "+error.toString());
                    }
                }
        );

        // 请求直播信息接口
        if (ServiceProvider.getService(LoginController.class).isLogin()) {
            // Login is checked once, at fetch time; a logged-out user gets no live info request,
            // and the menu is built only from the raccoon response.
            RequestSender.request(context,
                    LiveUserInfo.Input.buildInput(),
                    new LiveUserInfoSuccessListener() {
                        @Override
                        public void onResponse(LiveUserInfo info) {
                            super.onResponse(info);
                            if (info != null) {
                                try {
                                    // The homepage URL reaches the callback before the info is
                                    // stored, so it is delivered even if storing or building
                                    // throws, since the catch only prints the trace.
                                    callback.onFailure(info.userHomepageUrl);
                                    // The info must be stored before buildMenu, because buildMenu
                                    // reads it back from LoginController.
                                    ServiceProvider.getService(LoginController.class).setUserInfo(info);
                                    buildMenu(context);
                                    
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }, new RequestSender.ErrorListener() {
                        @Override
                        public void onErrorResponse(ApiResponse error) {

                        }
                    });
        }
    }

    // 判断跳转链接是否有效
    private boolean isValidLink(String url) {
        return !TextUtil.isEmpty(url)
                && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("zyb://"));
    }

    // 构建 Menu
    public void buildMenu(Context context) {
        // These defaults apply when no user is logged in: no coupon hint, no live-only entries and
        // no order hint.
        int coupon = 0;
        LiveUserInfo.ScoreShop scoreShop = null;
        LiveUserInfo.ExerciseNote exercise = null;
        String orderDesc = "";
        LiveUserInfo.Zbpet zbpet = null;
        LiveUserInfo.Supervision supervision = null;
        LiveUserInfo.CdKey cdKey = null;
        LiveUserInfo.ShoppingMall shopping = null;
        // Assumes a logged-in user already has stored info, since its fields are read without a
        // null check.
        if (ServiceProvider.getService(LoginController.class).isLogin()) {
            LiveUserInfo userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
            coupon = userInfo.coupon;
            scoreShop = userInfo.scoreShop;
            exercise = userInfo.exerciseNote;
            orderDesc = userInfo.orderDesc;
            zbpet = userInfo.zbpet;
            supervision = userInfo.supervision;
            cdKey = userInfo.cdKey;
            // The medal image is reported only for a logged-in user and only when a callback is
            // set.
            if (callback != null)
                callback.onWarning(userInfo.medalImg);
        }
        ArrayList<ListItem> items = new ArrayList<>();
        List<ListItem> sec = new ArrayList<>();

        // Shopping is read from the stored info whether or not the user is logged in, guarded only
        // by the null check below.
        LiveUserInfo userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
        if (userInfo != null) {
            shopping = userInfo.shopping;
        }
        if (shopping != null && shopping.isShow == 1) {
            ListItem item = ListItem.create(R.drawable.user_item_ic_shopping_mall, shopping.title);
            // shouldShowRedDot is reached only after shopping was found non-null, so its own
            // getUserInfo() call has data; the text is "1" only when the red-dot rule and
            // isShowPoint == 1 both hold, otherwise empty.
            item.unreadSizeDot = RedDotHelper.shouldShowRedDot() && shopping.isShowPoint ==1 ?"1":"";
            item.subTitle = shopping.subTitle;
            item.imageUrl = shopping.icon;
            sec.add(item);
            // 曝光统计
            StatisticsLogger.logEvent(StatEvents.MALL_SHOW.id, "from", UserFragment.FROM_PAGE);
            // The red-dot exposure event depends only on shouldShowRedDot, not on isShowPoint, so
            // it can be logged for an item whose dot text is empty.
            if (RedDotHelper.shouldShowRedDot()) {
                StatisticsLogger.logEvent(StatEvents.MALL_RED_DOT_SHOW.id, "from", UserFragment.FROM_PAGE);
            }
        }
        // Reads the raccoon field, so this entry is absent from any build that runs before the
        // raccoon request has succeeded.
        if(this.raccoon!=null&&raccoon.isShow==1){
            ListItem item = ListItem.create(R.drawable.user_raccoon_entrance_icon,
                    context.getString(R.string.homework_user_raccon));
            if(!TextUtil.isEmpty(raccoon.tips)){
                item.unreadDot = raccoon.tips;

            }
            sec.add(item);
            StatisticsLogger.logEvent("RACOON_ENGLISH_SHOWED","from", UserFragment.FROM_PAGE);

        }
        if (scoreShop != null && scoreShop.isShow == 1) {
            // A valid coinScoreUrl switches the title to the fixed literal; otherwise the string
            // resource is used.
            ListItem item = ListItem.create(R.drawable.live_my_study_score_icon,
                    isValidLink(scoreShop.coinScoreUrl) ? "帮帮币&学分兑换" : context.getString(R.string.homework_user_credit));

            boolean isSCOREShopClicked = LivePreferenceUtils.getBoolean(LiveCommonPreference.SCORESHOP_CLICKED);
            item.showActivityIcon = !isSCOREShopClicked && ServiceProvider.getService(LoginController.class).getUserInfo() != null && isValidLink(ServiceProvider.getService(LoginController.class).getUserInfo().scoreShop.coinScoreUrl);

            if (!TextUtil.isEmpty(scoreShop.tipMessage)) {
                item.unreadDot = scoreShop.tipMessage;
            }
            sec.add(item);
        }
        if (zbpet != null && zbpet.isShow == 1) {
            sec.add(ListItem.create(R.drawable.user_zbpet_icon, zbpet.desc));
        }
        // appendItems clears sec after copying, so the same list is refilled for each section; an
        // empty first section adds nothing, not even a divider.
        appendItems(items, sec);

        // The order, coupon-and-money, course and settings sections each hold at least one fixed
        // entry, so each of them always appears with its divider.
        ListItem orderItem = ListItem.create(R.drawable.user_pay_orderlist_icon, context.getString(R.string.homework_user_item_order));
        if (!TextUtil.isEmpty(orderDesc))
            orderItem.unreadDot = orderDesc;
        sec.add(orderItem);
        appendItems(items, sec);


        // A nonzero PlayerControl position turns on the coupon entry's new icon; zero leaves it
        // off.
        boolean isTestAB = ServiceProvider.getService(PlayerControl.class).getPosition()!=0;
        ListItem couponItem = ListItem.create(R.drawable.user_coupon_icon, context.getString(R.string.homework_user_item_coupon));
        couponItem.showNewIcon=isTestAB;
        // For example, a coupon count of 3 gives "3张可用", while 0 or a negative count gives an
        // empty hint.
        couponItem.unreadDot = coupon > 0 ? coupon + "张可用" : "";
        sec.add(couponItem);
        if (cdKey != null && cdKey.isShow == 1) {
            // This tracking event fires on every build that shows the redeem entry, so two builds
            // log it twice.
            EventTracker.track("YK_N83_7_1", "", "", "", "N83", new String[]{});
            sec.add(ListItem.create(R.drawable.user_redeem_code, context.getString(R.string.homework_user_redeem_code)));
        }
        sec.add(ListItem.create(R.drawable.user_money, context.getString(R.string.homework_user_money)));
        appendItems(items, sec);

        //课程
        sec.add(ListItem.create(R.drawable.user_my_lesson, context.getString(R.string.homework_local_video)));
        if (exercise != null && exercise.isShow == 1) {
            sec.add(ListItem.create(R.drawable.user_exercise_icon, context.getString(R.string.homework_user_item_exercise)));
        }
        sec.add(ListItem.create(R.drawable.user_follow_teacher_icon, context.getString(R.string.homework_user_item_teachers)));
        sec.add(ListItem.create(R.drawable.user_answer, context.getString(R.string.homework_user_item_help)));
        if (supervision != null && supervision.isShow == 1) {
            sec.add(ListItem.create(R.drawable.user_parent_control, supervision.supervisionName));
        }
        appendItems(items, sec);

        //设置版块
        sec.add(ListItem.create(R.drawable.user_setting_icon, context.getString(R.string.homework_user_item_setting)));
        appendItems(items, sec);


        // Each call delivers a freshly built list, so when both responses succeed the callback
        // receives two lists in arrival order.
        callback.onItemsLoaded(items);
    }


    // 将一个 Section 的 items 追加到主列表，自动添加分隔线
    private void appendItems(List<ListItem> result, List<ListItem> sub) {
        // Every section goes through here with a divider, and the order section is never empty, so
        // the built list always starts with a divider.
        appendItemsMaybeDivider(result, sub, true);
    }

    private void appendItemsMaybeDivider(List<ListItem> result, List<ListItem> sub, boolean addDivider) {
        // Null or empty sections are skipped entirely, so no stray divider appears.
        if (sub == null || sub.isEmpty()) return;
        if (addDivider)
            result.add(ListItem.createDivider());
        result.addAll(sub);
        // Clearing after addAll empties the caller's section list for reuse, while result keeps
        // the references it already copied.
        sub.clear();
    }


    /**
     * Shows the dot when the mall flags a red point and its activeId differs from the last clicked
     * id; for example, activeId 42 with stored "41" gives true, and after a click stores "42" it
     * gives false until activeId changes.
     */
    public static class RedDotHelper {
        public static boolean shouldShowRedDot() {
            // Requires stored user info, because getUserInfo() is dereferenced without a null
            // check.
            LiveUserInfo.ShoppingMall mall = ServiceProvider.getService(LoginController.class).getUserInfo().shopping;
            String clickedActiveId = ServiceProvider.getService(PreferenceStore.class).getClickedMallActiveId();
            // activeId is compared in its String.valueOf form, the same form reportShoppingClick
            // stores.
            if (mall != null && mall.isShowRedPoint() && !String.valueOf(mall.activeId).equals(clickedActiveId)) {
                return true;
            }
            return false;
        }

        public static void reportShoppingClick() {
            StatisticsLogger.logEvent(StatEvents.MALL_CLICK.id, "from", UserFragment.FROM_PAGE);
            // The red-dot check must run before the clicked id is saved below; otherwise every
            // click would be logged as one without a shown dot.
            if (shouldShowRedDot()) {
                StatisticsLogger.logEvent(StatEvents.MALL_RED_DOT_CLICK.id, "from", UserFragment.FROM_PAGE);
                LiveLog.log("MMMM  红标展示点击");
            } else {
                LiveLog.log("MMMM  红标未展示点击");
            }

            LiveUserInfo.ShoppingMall mall = ServiceProvider.getService(LoginController.class).getUserInfo().shopping;
            if(mall!=null){
                ServiceProvider.getService(PreferenceStore.class).setClickedMallActiveId(String.valueOf(mall.activeId));
            }
        }
    }
}
