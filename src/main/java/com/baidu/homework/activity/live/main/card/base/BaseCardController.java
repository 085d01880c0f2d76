package com.baidu.homework.activity.live.main.card.base;

import android.view.View;

/** Draws the cards of one type: finds a card's views and binds a card's data to them. */
public abstract class BaseCardController {
    public int mType;

    public abstract BaseCardHolder createViewHolder(View view);

    public abstract void doBindView(int position, int count, BaseCardHolder holder, BaseCardData data);
}
