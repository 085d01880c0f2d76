/*
 * Reacts to banner scrolling inside ExpandFragment once at least two real items exist and the
 * fragment's adapter is not busy. It maps the target position to a real banner item. When that
 * item's background color or the scroll direction differs from what the presenter holds, it
 * records both and reloads the texture image and the back background color. It then cross-fades
 * the fragment's two top background views, and the child views at the current and adjacent
 * positions, by the scroll offset. Exceptions raised in this work are logged and not rethrown.
 */
package com.syronix.yike.expand.tab

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syronix.yike.expand.tab.model.BannerInfo
import com.syronix.yike.expand.tab.view.banner.ExpandBannerAdapter
import com.syronix.yike.expand.util.ColorUtils
import com.syronix.yike.expand.util.ExpandLogger
import com.dradenor.banner.Banner
import com.dradenor.banner.listener.OnPageChangingListener
import kotlin.math.max
import kotlin.math.min

class ExpandFragmentPageChangeListener(
    private val banner: Banner<BannerInfo.BannerItem, ExpandBannerAdapter>,
    private val fragment: ExpandFragment
) : OnPageChangingListener {
    override fun onPageScrolling(position: Int, targetPosition: Int, forward: Boolean, positionOffset: Float) {
        // Only logs the out-of-range target; processing continues below.
        if (targetPosition >= banner.adapter.realCount) {
            ExpandLogger.getLogger().e(
                "ExpandFragment",
                "onPageChangingListener exception::: position:${targetPosition}  count:${banner.adapter.realCount} itemCount:${banner.adapter.itemCount}"
            )
        }

        //2. 只剩一个元素，不需要处理
        if (banner.adapter.realCount < 2) {
            return
        }

        // Frames arriving while the adapter reports busy are ignored entirely.
        if (fragment.bannerAdapter.isBusy()) {
            return
        }

        try {
            val expandViewModel = fragment.expandViewModel
            // The view model turns the target position, direction and real count into an index
            // into the adapter's data.
            val realPosition = expandViewModel.getRealPosition(
                targetPosition, forward,
                fragment.bannerAdapter.realCount
            )
            val bannerItem = fragment.bannerAdapter.getData(realPosition)
            if (TextUtils.isEmpty(bannerItem?.backgroundColor)) {
                ExpandLogger.getLogger().e(
                    "ExpandFragment",
                    "color exception:" + bannerItem.backgroundColor
                )
                return
            }
            val presenter = fragment.presenter
            // Guarding on a change of color or direction keeps the Glide load and drawable
            // creation from running on every scroll frame.
            if (!TextUtils.equals(
                    presenter.getColor(),
                    bannerItem.backgroundColor
                )
                || forward != presenter.isForward()
            ) {
                presenter.setForward(forward)
                presenter.setColor(bannerItem.backgroundColor)
                fragment.textureBackImage?.let { view ->
                    Glide.with(fragment.hostActivity)
                        .load(bannerItem.textureUrl)
                        .apply(RequestOptions().placeholder(null as Drawable?))
                        .into(view)
                }

                fragment.topBgBackView?.let { view ->
                    view.background = ColorDrawable(
                        ColorUtils.parseColor(bannerItem.backgroundColor))
                }
            }

            // Forward with positionOffset 0.3 gives offset 0.7; backward uses positionOffset
            // directly, and the result is clamped to 0..1.
            var offset =
                max(0f, min(1f, 1 * (if (forward) 1 - positionOffset else positionOffset)))

            //使topBackground渐渐显示出来
            fragment.topBgView?.alpha = (1 - offset)
            fragment.topBgBackView?.alpha = (offset)

            // Forward at position 2 gives isBackward 3 and isForward 2, so with offset 0.7 the
            // view at 3 gets alpha 0.3 and the view at 2 gets 0.7.
            val isBackward = position + if (forward) 1 else 0
            val isForward = position + if (!forward) 1 else 0

            val backcGround: View? = fragment.findChildViewAt(isBackward)
            val mCurrentSelectGround: View? = fragment.findChildViewAt(isForward)
            backcGround?.alpha = (1 - offset)
            mCurrentSelectGround?.alpha = (offset)

            // Forward at rest gives offset 1, which would leave backcGround at alpha 0, so it is
            // restored to fully visible.
            if (positionOffset == 0f) {
                backcGround?.alpha = (1f)
            }
        } catch (ex: Exception) {
            ExpandLogger.getLogger().e(
                "ExpandFragment",
                "onPageChangingListener exception:" + ex.message
            )
        }
    }
}
