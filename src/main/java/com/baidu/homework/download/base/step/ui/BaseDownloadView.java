/*
 * Base for the download-flow screens. It holds the activity, the target container and a
 * DownloadBlockCode, and it inflates the layout named by getLayoutId as soon as it is constructed.
 * attachView later swaps that inflated view into the container. Subclasses extend inflateView by
 * calling super first and then reading getContentView, and getCurrentTime formats server time for
 * them.
 */
package com.baidu.homework.download.base.step.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 抽象BaseDownloadView(基于统一View封装)
 *
 * @param downloadCode 详见 {@link com.baidu.homework.download.base.block.DownloadBlockCode}
 */
public abstract class BaseDownloadView implements LayoutProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final com.baidu.homework.download.base.block.DownloadBlockCode downloadCode;
    private final ViewGroup container;
    /**
     * Assigned only by inflateView; it stays null if an overriding inflateView skips the super
     * call.
     */
    private ViewGroup contentView;
    private final LiveBaseActivity activity;

    public BaseDownloadView(LiveBaseActivity activity,
                            ViewGroup container,
                            com.baidu.homework.download.base.block.DownloadBlockCode downloadCode) {
        // All three fields are assigned before inflateView runs below, because it reads the
        // activity. A subclass override also runs at that point, before the subclass's own field
        // initializers.
        this.activity = activity;
        this.container = container;
        this.downloadCode = downloadCode;
        // 创建时即加载布局
        inflateView();
    }

    /**
     * downloadCode 默认为 BLOCK_0
     */
    public BaseDownloadView(LiveBaseActivity activity,
                            ViewGroup container) {
        this(activity, container, com.baidu.homework.download.base.block.DownloadBlockCode.BLOCK_0);
    }

    //region properties
    public final com.baidu.homework.download.base.block.DownloadBlockCode getDownloadCode() {
        return downloadCode;
    }

    public final LiveBaseActivity getActivity() {
        return activity;
    }

    public final ViewGroup getContentView() {
        return contentView;
    }
    //endregion

    //region lifecycle
    /**
     * 加载布局到 contentView
     */
    public void inflateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9989, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflated with a null parent, so the root's XML layout attributes are dropped, and
        // addView in attachView gives it the container's default params.
        contentView = (ViewGroup) LayoutInflater.from(activity).inflate(getLayoutId(), null);
    }

    public final void attachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9990, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing without an inflated view or a container.
        if (contentView == null || container == null) {
            return;
        }
        // Clearing first leaves the content view as the container's only child. Re-attaching to
        // the same container works because removeAllViews detaches it, but if the view sits in a
        // different parent, addView throws.
        container.removeAllViews();
        container.addView(contentView);
    }

    public final com.baidu.homework.download.base.block.DownloadBlockCode getDownloadCodeValue() {
        return downloadCode;
    }
    //endregion

    //region utils
    /**
     * 按服务端时间格式化当前时间
     */
    public final String getCurrentTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9992, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses TimeUtils server time rather than the device clock. A new formatter is made per
        // call, with pattern yyyy-MM-dd HH:mm:ss and the device's default time zone.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(TimeUtils.getServerTimeMillis()));
        return format;
    }
    //endregion
}
