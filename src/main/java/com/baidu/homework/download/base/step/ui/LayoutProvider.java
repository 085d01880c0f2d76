/*
 * Supplies the layout resource id that BaseDownloadView inflates on construction.
 */
package com.baidu.homework.download.base.step.ui;

public interface LayoutProvider {
    int getLayoutId();
}
