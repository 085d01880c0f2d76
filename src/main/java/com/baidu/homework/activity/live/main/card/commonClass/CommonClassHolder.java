package com.baidu.homework.activity.live.main.card.commonClass;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.LessonCardTitleView;
import com.baidu.homework.activity.live.main.card.base.BaseCardHolder;
import com.baidu.homework.activity.live.main.card.widget.CardTeacherView;

/** The views of a course card (live_main_lesson_card_item). */
public class CommonClassHolder extends BaseCardHolder {
    public View mRootLayout;
    public View mContentLayout;
    public View mDivider;
    public LessonCardTitleView mTitleView;
    public TextView mOpenInfoText;
    public LinearLayout mDiscountContainer;
    public CardTeacherView mTeacherView;
    public LinearLayout mPriceLayout;
    public TextView mOriginPriceText;
    public TextView mActualPriceText;
    public TextView mStatusText;
    public TextView mChoosedNumText;
    public Chronometer mEndTimeText;
    public View mSmallClassInfo;
    public TextView mSmallClassAssistTv;
    public TextView mSmallClassLeftTv;
    public View mOldInfoLayout;
    public View mNewInfoLayout;
    public View mInfoPriceLayout;
    public TextView mInfoPricePreText;
    public TextView mInfoPriceMidText;
    public TextView mInfoPriceText;
    public TextView mInfoStatusText;
    public TextView mInfoStatusContentText;
    public Chronometer mInfoCountDownText;
}
