/*
 * Configures the half-body group-student strip through configDiffConfigure. That method returns an
 * anonymous configurator with six slots, RTC meeting push mode, no dividers and
 * HalfHxLiveUserAvatarView avatars. The configurator also builds each slot view and attaches it to
 * the parent. The slot width is worked out on the first configLayoutGroupStudentItemView call and
 * cached in itemRealWidth, so later slots reuse that first measurement. Slot 0 is wrapped in an
 * owner container and widened by twice the padding. pullStreamPrimarySpeak does nothing.
 */
package com.dradenor.yike.mvp.students.others.half.hx.service;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.livecommon.baseroom.component.service.ServiceName;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.round.RCRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.player.stream.StreamMode;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.students.others.half.hx.component.HalfHxLiveUserAvatarView;
import com.dradenor.yike.mvp.students.others.hx.HxGroupStudentComponentDiffConfigure;
import com.dradenor.yike.mvp.students.others.hx.service.AbsHxGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.util.InClassSizeUtils;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;

/**
 * 半身分组学生
 */
@ServiceName(name = "半身小英小组")
public class HalfHxGroupStudentsComponentServiceImpl extends AbsHxGroupStudentsComponentServiceImpl {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HalfHxGroupStudentsComponentServiceImpl(ComponentContext componentContext, MvpVideoPlayerPresenter mPlayerPresenter, ViewGroup groupStudentsContainer, UserStatusManager userStatusManager, long classId, long groupId) {
        super(componentContext, mPlayerPresenter, groupStudentsContainer, userStatusManager, classId, groupId);
    }

    @Override
    public HxGroupStudentComponentDiffConfigure configDiffConfigure(final Context context) {
        // A Robust patch can replace the whole configurator.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 52439, new Class[]{Context.class}, HxGroupStudentComponentDiffConfigure.class);
        if (result.isSupported) {
            return (HxGroupStudentComponentDiffConfigure) result.result;
        }
        // A new configurator is made on each call, so its cached widths belong to that instance
        // only.
        return new HxGroupStudentComponentDiffConfigure() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // In pixels: the inset around slot 0's card and the gap before each slot from index 2
            // on.
            private int firstItemPadding = ScreenUtil.dp2px(5.0F);
            private int itemMargin = ScreenUtil.dp2px(4.0F);

            private int roomMainMargin = InClassSizeUtils.getDimen(R.dimen.mvp_inclass_user_item_margin);
            private int groupContainerW = 0;
            // Fallback container width: the live display area's width minus the room margin on
            // both sides.
            private int defaultGroupContainerW = InClassSizeUtils.getLiveDisplayArea().getWidth() - roomMainMargin * 2;
            // 0 means not yet computed; the same holds for groupContainerW.
            private int itemRealWidth = 0;

            @Override
            public int configGroupStudentsSize() {
                // Also the divisor for the per-slot width in calculateItemWidth.
                return 6;
            }

            @Override
            public StreamMode configPushStreamMode() {
                return StreamMode.RTC_MEETING;
            }

            @Override
            public View configGroupItemDivider(Context context, int index) {
                return null;
            }

            @Override
            public <AvatarView extends BaseVideoAvatarView> AvatarView configStudentAvatarView(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 52440, new Class[]{Context.class}, BaseVideoAvatarView.class);
                if (result.isSupported) {
                    return (AvatarView) result.result;
                }
                // The cast is unchecked. A caller that binds AvatarView to a type
                // HalfHxLiveUserAvatarView cannot satisfy gets a ClassCastException at its own
                // call site.
                return (AvatarView) new HalfHxLiveUserAvatarView(context);
            }

            /**
             * 计算每个item宽度
             */
            private int calculateItemWidth(ViewGroup parent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 52441, new Class[]{ViewGroup.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Once the width is cached, later changes in the container's size are not picked
                // up.
                if (itemRealWidth != 0) return itemRealWidth;

                if (groupContainerW == 0) {
                    // 可能会测量不出实际宽度，所以做一个保护
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    // A spec of 0 is MeasureSpec.UNSPECIFIED, so the parent reports the width it
                    // wants. layoutParams.width can be negative (MATCH_PARENT or WRAP_CONTENT),
                    // and max then keeps the measured width.
                    parent.measure(0, 0);
                    groupContainerW = Math.max(layoutParams.width, parent.getMeasuredWidth());
                    // The fallback is used only when both the params and the measurement give 0;
                    // any positive width, however small, is kept.
                    if (groupContainerW == 0) groupContainerW = Math.max(groupContainerW, defaultGroupContainerW);
                }
                // Six slots of width W fill the row exactly when 6W + 2·padding (slot 0's
                // widening) + 3dp (slot 1's left margin) + 4·itemMargin (slots 2–5) equals the
                // container. Example at density 2 with a 600 px container: 600 − 20 − 6 − 32 =
                // 542, and 542 / 6 = 90 by integer division.
                int realW = groupContainerW - firstItemPadding * 2 - ScreenUtil.dp2px(3.0F) - itemMargin * 4;
                return itemRealWidth = realW / configGroupStudentsSize();
            }

            @Override
            public View configLayoutGroupStudentItemView(ViewGroup parent, int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(index)}, this, changeQuickRedirect, false, 52442, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                // Called only for its side effect, so that itemRealWidth is set before the width
                // is assigned below.
                calculateItemWidth(parent);
                // Inflated with a null root, so the XML root's layout params are dropped. The
                // params are set below instead. The context used is the one passed to
                // configDiffConfigure.
                FrameLayout container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.hx_user_item_default_bg_layout, null, false);
                RCRelativeLayout rcLayout = (RCRelativeLayout) container.findViewById(R.id.rc_bg);
                rcLayout.setRadius(ScreenUtil.dp2px(4.0F));
                // Slot 0's card sits inside an owner wrapper, inset by firstItemPadding on every
                // side.
                if (index == 0) {
                    FrameLayout firstChildView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.half_hx_group_item_owner_container, null, false);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(firstItemPadding, firstItemPadding, firstItemPadding, firstItemPadding);
                    firstChildView.addView(container, layoutParams);
                    container = firstChildView;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                if (index != 0) {
                    layoutParams.width = itemRealWidth;
                    // Matches the top and bottom inset that the wrapper gives slot 0's card, so
                    // every card has the same height.
                    layoutParams.topMargin = firstItemPadding;
                    layoutParams.bottomMargin = firstItemPadding;
                    // Slot 1 uses 3 dp instead of itemMargin, which is the 3 dp term in the width
                    // formula.
                    if (1 == index) {
                        layoutParams.leftMargin = ScreenUtil.dp2px(3.0F);
                    } else {
                        layoutParams.leftMargin = itemMargin;
                    }
                } else {
                    // With the wrapper's side insets taken off, slot 0's card is itemRealWidth
                    // wide like the others.
                    layoutParams.width = itemRealWidth + firstItemPadding * 2;
                }
                // The view is attached to parent here and also returned.
                parent.addView(container, layoutParams);
                return container;
            }
        };
    }

    @Override
    public void pullStreamPrimarySpeak(String streamId) {
        // 此模式不会有主说话人
    }

}
