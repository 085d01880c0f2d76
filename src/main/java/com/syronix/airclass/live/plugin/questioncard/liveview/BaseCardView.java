package com.syronix.airclass.live.plugin.questioncard.liveview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardContext;

/**
 * The base of a question card: show puts its layout on its root (at viewIndex, else on top) and
 * starts the answer time; a card folds and unfolds its panel (card_layout), closes itself once
 * its answer is in (finishSubmit), and opens its result page over the room (openUrl).
 */
public abstract class BaseCardView {
    /** The plugin-page id of a card's result page. */
    public static final int RESULT_PAGE_ID = 901;

    protected final CardContext cardData;
    protected View contentView;
    protected View cardPanel;
    protected String sourcePage = "live";
    protected String cardId;
    protected long startTime;
    protected long answerDuration;
    protected int viewIndex = -1;
    private boolean expanded = true;

    public BaseCardView(CardContext context) {
        this.cardData = context;
        this.cardId = String.valueOf(context.getQuestion().getProblemId());
    }

    public abstract int getLayoutId();

    public abstract ViewGroup findRootView();

    public abstract void bindViews();

    public void show() {
        ViewGroup root = findRootView();
        contentView = LayoutInflater.from(cardData.mActivity).inflate(getLayoutId(), root, false);
        cardPanel = contentView.findViewById(R.id.card_layout);
        bindViews();
        root.addView(contentView, viewIndex >= 0 && viewIndex <= root.getChildCount() ? viewIndex : root.getChildCount());
        startTime = System.currentTimeMillis();
    }

    /** Makes the card ready for another question: off its root, unfolded, no time spent. */
    public void reset() {
        remove();
        expanded = true;
        answerDuration = 0;
    }

    public void onClose() {
        remove();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The fold button's tap: the card turns to the other state. */
    public void refreshCard() {
        expanded = !expanded;
    }

    protected void finishSubmit() {
        onClose();
    }

    protected void openUrl(String url) {
        if (cardData.mActivity instanceof LiveBaseActivity) {
            cardData.mActivity.getH5PluginController().show(url, RESULT_PAGE_ID);
        }
    }

    private void remove() {
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
