package com.syronix.design.menu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.syronix.design.menu.model.MenuItem;

import java.util.List;

/**
 * The common menu's grid: a MoreMenuView that shows at most rowCount rows of items unless asked for
 * all, and closes with an animation (the panel slides up, the layer fades) that ends in its
 * DismissCallBack.
 */
public class CommonMenuView extends MoreMenuView {

    /** Closes the window once the close animation has run. */
    public interface DismissCallBack {
        void dismiss2();
    }

    /** The OK button's click. */
    public interface ButtonCallBack extends OkButtonCallBack {
    }

    private final int columns;
    private int rowCount;
    private boolean showAll;
    private DismissCallBack dismissCallBack;

    public CommonMenuView(Context context, int columns, boolean multiSelect, String title, int menuStyle,
                          View anchorView, int rowCount) {
        super(context, columns, multiSelect, title, menuStyle, anchorView);
        this.columns = Math.max(1, columns);
        this.rowCount = rowCount;
    }

    public void setButtonCallBack(ButtonCallBack buttonCallBack) {
        setOkButtonCallBack(buttonCallBack);
    }

    public void setICallBack(DismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    /** Shows the items, the first rowCount rows of them unless showAll (or rowCount is 0 or less). */
    public void addItems(List<? extends MenuItem> items, int rowCount, boolean showAll) {
        this.rowCount = rowCount;
        this.showAll = showAll;
        addItems(items);
    }

    @Override
    public void addItems(List<? extends MenuItem> items) {
        int max = rowCount * columns;
        if (items != null && !showAll && rowCount > 0 && items.size() > max) {
            items = items.subList(0, max);
        }
        super.addItems(items);
    }

    /** The close animation; with dismiss, its end hands the close on to the DismissCallBack. */
    public Animator createCloseAnimation(final boolean dismiss) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(panel, "translationY", 0f, -panel.getHeight()),
                ObjectAnimator.ofFloat(getLayerLayout(), "alpha", 1f, 0f));
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismiss && dismissCallBack != null) {
                    dismissCallBack.dismiss2();
                }
            }
        });
        return set;
    }
}
