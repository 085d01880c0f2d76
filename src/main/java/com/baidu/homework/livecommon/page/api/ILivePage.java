package com.baidu.homework.livecommon.page.api;

/** Marks a page of the live lesson flow. */
public interface ILivePage {
}
