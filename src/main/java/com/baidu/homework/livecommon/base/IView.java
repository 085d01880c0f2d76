package com.baidu.homework.livecommon.base;

/** A view registered with its activity (LiveBaseActivity.addView). */
public interface IView {
}
