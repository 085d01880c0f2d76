/*
 * Lets the page pause the current Cocos download by calling pause on CocosDownloader.INSTANCE, the
 * same object the download action registers its listener on.
 */
package com.syronix.appfactory.cocos.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.appfactory.cocos.download.CocosDownloader;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosPauseDownload")
public class CocosDownloadPauseAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        // The JSON argument is ignored and no reply is sent.
        CocosDownloader.INSTANCE.pause();
    }
}
