/*
 * Describes a function-area button and offers static helpers that bind it to views. filter drops
 * unusable entries from a list, and setText and setIcon fill or hide a label and an image.
 * getClickListener builds the tap handler, which logs an event and then opens the url or shows the
 * toast. Each helper wraps its view work in the optional callback's beforeDo and afterDo, and
 * skips both when the info is null.
 */
package com.syronix.yike.study.coursehome.model;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.UrlEncoder;
import com.baidu.homework.livecommon.helper.ClickHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.syronix.yike.study.coursehome.CourseHomeFragment;
import com.syronix.yike.study.stat.EventTracker;
import com.dradenor.yike.senior.model.EnterModel;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class SyFuncBtnInfo implements INoProguard, Checkable, Serializable {
    public Integer id;
    public Integer show;
    public String icon;
    public String text;
    public String url;
    public String toast;
    public Integer inMore;
    public List<String> syNloginfo;
    public SyLogInfoDTO syLogInfo;

    @Override
    public boolean available() {
        // A null show is treated as unavailable. Only the value 1 counts as
        // available.
        return show != null && show == 1;
    }

    /**
     * Text that begins with "<" is parsed as HTML and any other text is set as is. Empty text
     * hides the view.
     */
    public static void setText(SyFuncBtnInfo syFuncBtnInfo, TextView textView, EnterModel.ClickCallBack call) {
        if (syFuncBtnInfo == null) return;
        if (call != null) call.beforeDo();
        if (!TextUtils.isEmpty(syFuncBtnInfo.text)) {

            if (syFuncBtnInfo.text.startsWith("<")) {
                textView.setText(Html.fromHtml(syFuncBtnInfo.text));
            } else {
                textView.setText(syFuncBtnInfo.text);
            }

            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        if (call != null) call.afterDo();
    }

    /**
     * Removes null and unavailable entries; returns null when nothing is left.
     */
    public static List<SyFuncBtnInfo> filter(List<SyFuncBtnInfo> fs) {
        if (fs != null && fs.size() > 0) {
            // Entries are removed through the iterator, which edits the caller's list in place, so
            // that list must support remove. For example, [null, show=1, show=0] leaves only the
            // show=1 entry.
            for (Iterator<SyFuncBtnInfo> i = fs.iterator(); i.hasNext();) {
                SyFuncBtnInfo syFuncBtnInfo = i.next();
                if (syFuncBtnInfo == null || !syFuncBtnInfo.available()) {
                    i.remove();
                }
            }

        }

        if (fs != null && fs.size() > 0) {
            return fs;
        } else {
            return null;
        }
    }

    public static void setIcon(SyFuncBtnInfo info, RecyclingImageView icon, int w,int h, BitmapTransformers.Transformer options, ClickCallBack call){
        if (info == null) return;
        if (call != null) call.beforeDo();
        if(!TextUtils.isEmpty(info.icon)){
            icon.setVisibility(View.VISIBLE);
            // The icon address is URL-encoded before it is bound at the requested width, height
            // and transformer.
            icon.bind(UrlEncoder.encode(info.icon), w, h, options);
        }else {
            icon.setVisibility(View.GONE);
        }
        if (call != null) call.afterDo();
    }

    /**
     * Returns null for null info, so the caller must cope with having no listener to attach.
     */
    public static View.OnClickListener getClickListener(final Activity activity, final SyFuncBtnInfo info, final ClickCallBack call) {
        if (info == null) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click work runs inside the callback handed to ClickHelper.handleClick rather
                // than directly in onClick.
                ClickHelper.handleClick(new Callback() {
                    @Override
                    public void callback(Object param) {

                        if (call != null) call.beforeDo();
                        if (info.syLogInfo != null){
                            // Event parameters are name-value pairs, and both ids become strings
                            // by concatenation.
                            EventTracker.INSTANCE.track(info.syLogInfo.nodeName, new String[]{"subjectId", info.syLogInfo.subjectId + "","course_Id",info.syLogInfo.course_Id + ""});
                        }
                        // A url takes priority over a toast. The toast shows only when url is
                        // empty, and when both are empty only an error log line is written.
                        if (!UrlEncoder.isEmpty(info.url)) {
                            CourseHomeFragment.logger.e("funBtnClick", "功能区跳转");
                            OpenUrlHelper.open(activity, info.url);
                        } else {
                            if (!UrlEncoder.isEmpty(info.toast)) {
                                CharSequence msg;
                                // As in setText, a leading "<" marks the toast as HTML.
                                if(info.toast.startsWith("<")){
                                    msg = Html.fromHtml(info.toast);
                                }else{
                                    msg = info.toast;
                                }
                                ToastUtils.show(msg);
                            } else {
                                CourseHomeFragment.logger.e("funBtnClick", "功能区toast为空");
                            }
                        }
                        // afterDo runs after every branch, so each beforeDo on a tap is matched by
                        // an afterDo.
                        if (call != null) call.afterDo();
                    }
                });
            }
        };
    }

    /**
     * Hooks that run just before and just after a helper touches its view or handles a click.
     */
    public interface ClickCallBack{
        void beforeDo();
        void afterDo();
    }

    /**
     * A button counts as empty when it is null or has no text, whatever its show flag.
     */
    public static boolean isEmpty(SyFuncBtnInfo info) {
        return info == null || TextUtils.isEmpty(info.text);
    }

    /**
     * Tracking data for clicks. Only nodeName, subjectId and course_Id are read here.
     */
    public static class SyLogInfoDTO implements INoProguard, Serializable {
        public String nodeName;
        public long subjectId;
        public long course_Id;
        public String positiondeer;
    }

}
