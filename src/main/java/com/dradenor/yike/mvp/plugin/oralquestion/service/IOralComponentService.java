/*
 * Declares the oral-question component service: an oral tips prompt, a permission dialog and its
 * dismissal, and a two-button dialog, each taking the texts to show and a callback for the user's
 * response.
 */
package com.dradenor.yike.mvp.plugin.oralquestion.service;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.dradenor.yike.mvp.plugin.plugin.dialog.OnDialogBtnClickListener;

public interface IOralComponentService extends IComponentService {
    /**
     * 显示 口述题 弹窗
     */
    void showOralTips(String title, String content, HybridWebView.ReturnCallback returnCallback);
    void showPermissionDialog(String title, String content, ResultCallback callback);
    /**
     * confirmText and cancelText are passed through with the listener; OralComponentServiceImpl
     * forwards all of them to OralPlugin.showMvpDialog unchanged.
     */
    void showMvpDialog(String title, String content,String confirmText,String cancelText,
                       OnDialogBtnClickListener onDialogBtnClickListener);
    void disMissPermissionDialog();
}
