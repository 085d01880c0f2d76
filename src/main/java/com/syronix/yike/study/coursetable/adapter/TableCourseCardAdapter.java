/*
 * Shows lesson cards in a list: every row inflates the same calendar lesson layout, and convert
 * hands each row's lesson item to a CourseCardDelegate, which does the actual binding. The
 * delegate is built once in the constructor as an anonymous subclass whose startAnimation override
 * picks how a card's indicator animates. It uses a looping Lottie animation for
 * LottieAnimationView and a frame-by-frame background drawable for any other ImageView.
 * setLessonList swaps the whole data list and redraws every row.
 */
package com.syronix.yike.study.coursetable.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursetable.TableContract;
import com.syronix.yike.study.coursetable.delegate.CourseCardDelegate;
import com.syronix.yike.study.coursetable.model.DateLessonList;
import com.dradenor.yike.lesson.common.adapter.BaseRecycleAdaper;
import com.dradenor.yike.lesson.common.adapter.RecycViewHolder;

import java.util.List;

/**
 * 通用课程卡片
 */
public class TableCourseCardAdapter extends BaseRecycleAdaper {
    /**
     * Shared by every method here: each one first asks PatchProxy.proxy, and when the result
     * reports the call as supported the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per adapter and reused for every row, so any state it keeps is shared across
     * all bound cards.
     */
    public CourseCardDelegate cardDelegate;

    public TableCourseCardAdapter(Context context, TableContract.ITablePresenter presenter) {
        cardDelegate = new CourseCardDelegate(context, 1){

            @Override
            public void startAnimation(ImageView imageView) {
                if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 27739, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Lottie views get the looping study_c_showing raw animation, while plain
                // ImageViews fall back to an animation drawable set as their background.
                if (imageView instanceof LottieAnimationView) {
                    playLottieAnimation((LottieAnimationView) imageView, true, R.raw.study_c_showing);
                } else {
                    imageView.setBackgroundResource(R.drawable.live_senior_table_course_anim);
                    // getBackground returns the drawable just set by setBackgroundResource, and
                    // the cast relies on that resource being an animation list.
                    AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                    // AnimationDrawable.start has no effect while the animation is already
                    // running, so stopping it first makes start restart from the first frame.
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    animationDrawable.start();
                }
                // Reached by both branches, so the indicator becomes visible only after its
                // animation has been started.
                imageView.setVisibility(View.VISIBLE);
            }
        
        };
    }

    @Override
    public void convert(RecycViewHolder holder, Object item, int position) {
        if (PatchProxy.proxy(new Object[]{holder, item, new Integer(position),}, this, changeQuickRedirect, false, 27736, new Class[]{RecycViewHolder.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast means every item in the data list must be a SyLessonListItem, or this throws
        // ClassCastException; the row position is passed on as the delegate's type argument.
        bindLessonItem(holder, (DateLessonList.DateLessonListItem.SyLessonListItem) item, position);
    }

    @Override
    public int getLayoutId(int position) {
        // Ignores position: all rows share one layout, so the adapter never mixes view types.
        return R.layout.live_calendar_lesson_item_layout;
    }
    
    public void setLessonList(List<DateLessonList.DateLessonListItem.SyLessonListItem> itemList) {
        if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 27732, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the data wholesale and refreshes all rows; there is no item-level diffing, so
        // every visible card is rebound.
        super.setmDatas(itemList);
        notifyDataSetChanged();
    }

    public void bindLessonItem(RecycViewHolder holder, DateLessonList.DateLessonListItem.SyLessonListItem playBackDirItem, int type) {
        if (PatchProxy.proxy(new Object[]{holder, playBackDirItem, new Integer(type),}, this, changeQuickRedirect, false, 27733, new Class[]{RecycViewHolder.class, DateLessonList.DateLessonListItem.SyLessonListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cardDelegate.bindItem(holder, playBackDirItem, type);
    }

    private void playLottieAnimation(LottieAnimationView animationView, boolean isLooping, int rawRes) {
        if (PatchProxy.proxy(new Object[]{animationView, new Byte(isLooping ? (byte) 1 : (byte) 0), new Integer(rawRes),}, this, changeQuickRedirect, false, 27734, new Class[]{LottieAnimationView.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is skipped silently rather than failing.
        if (animationView == null) {
            return;
        }
        // Pausing, dropping listeners and clearing the view animation keeps a recycled view from
        // carrying over the previous card's running animation or callbacks.
        if (animationView.isAnimating()) {
            animationView.pauseAnimation();
        }
        animationView.removeAllAnimatorListeners();
        animationView.clearAnimation();
        // Looping is set before the new raw resource is loaded and played, so the setting applies
        // from the first frame.
        animationView.loop(isLooping);
        animationView.setAnimation(rawRes);
        animationView.playAnimation();
    }
}
