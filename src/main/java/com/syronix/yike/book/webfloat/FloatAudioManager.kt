/*
 * Manages one app-wide floating window, tagged "fe_audio", that hosts a web page and reports every
 * outcome to the caller as a numeric code and message through FeCallBack. open checks the URL and
 * gets overlay permission through requestOverlayPermission. createFloatWindow then builds the
 * window with EasyFloat, whose layout callback runs setupContent to create the web view and place
 * it in a ShadowLayout container. The web view and a weak reference to that container live in
 * object fields shared by show, communicate, adjustFloatCorners and dismissWindow, and
 * dismissWindow clears them again. close, setHidden and communicate each require the window to
 * exist first.
 */
package com.syronix.yike.book.webfloat

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.baidu.homework.activity.live.web.LiveWebConfig
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.dialog.DialogEvents
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.livecommon.LiveApp
import com.baidu.homework.livecommon.util.ScreenUtil
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.HybridActionManager
import com.syronix.airclass.sale.R
import com.syronix.export.WebViewHelper
import com.syronix.hybrid.util.WebViewPoolUtil
import com.syronix.widget.CacheHybridWebView
import com.syronix.yike.book.webfloat.shadow.ShadowLayout
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

object FloatAudioManager {

    /**
     * Passed to every PatchProxy.proxy call in this object; an isSupported result makes the method
     * return, or return patchRedirect.result, instead of running its own body.
     */
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Filled lazily by getContainerLayout and reset by dismissWindow, so a view from a dismissed
     * window is looked up again rather than kept.
     */
    private var containerRef: WeakReference<ShadowLayout>? = null
    /**
     * Set by setupContent, used by show and communicate, and destroyed and nulled by
     * dismissWindow.
     */
    private var webView: CacheHybridWebView? = null
    /**
     * Saved once creation succeeds; show uses it to widen a web view that was added with width
     * zero because isShow was false.
     */
    private var floatWidth = 0

    /**
     * Calls the listener with true at once when overlay permission is already held. Otherwise it
     * shows a dialog whose left button reports false, while the right button asks the system
     * through PermissionUtils and forwards that result.
     */
    private fun requestOverlayPermission(activity: Activity, listener: OnPermissionResult) {
        if (PatchProxy.proxy(arrayOf(activity, listener), this, changeQuickRedirect, false, 27787,
                arrayOf(
                    Activity::class.java,
                    OnPermissionResult::class.java
                ), Void.TYPE).isSupported) {
            return
        }
        if (PermissionUtils.checkPermission(activity)) {
            listener.permissionResult(true)
        } else {
            // While ClickGuard.isBlocked() is true the listener is never called, so open sends no
            // callback code at all.
            if (ClickGuard.isBlocked()) return
            DialogEvents().messageDialog(activity)
                .title("提示")
                .message("使用浮窗功能，需要您授权悬浮窗权限。")
                .leftButton("取消")
                .rightButton("去开启")
                .clickListener(object : DialogEvents.DialogClickListener {
                    override fun OnLeftButtonClick() {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27798,
                                arrayOf(), Void.TYPE).isSupported) {
                            return
                        }
                        listener.permissionResult(false)
                    }

                    override fun OnRightButtonClick() {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27799,
                                arrayOf(), Void.TYPE).isSupported) {
                            return
                        }
                        PermissionUtils.requestPermission(activity, object : OnPermissionResult {
                            override fun permissionResult(granted: Boolean) {
                                if (PatchProxy.proxy(arrayOf(granted), this, changeQuickRedirect, false, 27800,
                                        arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                                    return
                                }
                                listener.permissionResult(granted)
                            }
                        })
                    }
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show()

        }
    }

    /**
     * Answers 404 when no window with the tag exists and 429 when one does; it never creates or
     * changes anything.
     */
    fun checkExist(callback: FeCallBack) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 27782,
                arrayOf(FeCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        if (EasyFloat.getFloatView("fe_audio") == null) {
            callback.callBackCode(404, "check:not exist")
        } else {
            callback.callBackCode(429, "exist")
        }
    }

    /**
     * A null or blank url ends with code 400 before any permission request. Otherwise the result
     * is 502 on denial, or whatever createFloatWindow reports, and it may arrive late, after the
     * dialog and the system settings screen.
     */
    fun open(
        activity: Activity,
        isShow: Boolean,
        url: String?,
        width: Int,
        height: Int,
        locationX: Int,
        locationY: Int,
        cornerRadius: Float,
        draggable: Boolean,
        callback: FeCallBack
    ) {
        if (PatchProxy.proxy(arrayOf(
                activity, isShow, url, width, height, locationX, locationY, cornerRadius, draggable,
                callback
            ),
                this, changeQuickRedirect, false, 27783,
                arrayOf(
                    Activity::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    FeCallBack::class.java
                ), Void.TYPE).isSupported) {
            return
        }
        if (url.isNullOrBlank()) {
            callback.callBackCode(400, "url empty")
            return
        }
        requestOverlayPermission(activity, object : OnPermissionResult {
            override fun permissionResult(granted: Boolean) {
                if (PatchProxy.proxy(arrayOf(granted), this, changeQuickRedirect, false, 27809,
                        arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                    return
                }
                if (granted) {
                    createFloatWindow(
                        activity, isShow, url, width, height, locationX, locationY, cornerRadius, draggable, callback
                    )
                } else {
                    callback.callBackCode(502, "permission deny")
                }
            }
        })
    }

    /**
     * Answers 404 without touching any state when no window exists; otherwise it tears everything
     * down and answers 200.
     */
    fun close(callback: FeCallBack) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 27784,
                arrayOf(FeCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        if (EasyFloat.getFloatView("fe_audio") == null) {
            callback.callBackCode(404, "close:not exist")
            return
        }
        dismissWindow()
        callback.callBackCode(200, "close success")
    }

    /**
     * Used by close and by the page's own "exit" action, and checks nothing first. The web view
     * and container calls are null-safe, so a second call only dismisses the tag again.
     */
    private fun dismissWindow() {
        EasyFloat.dismiss("fe_audio")
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.destroy()
        // After this, later webView?. calls do nothing, and the next setupContent builds a fresh
        // view.
        webView = null
        containerRef?.get()?.removeAllViews()
        // Cleared so getContainerLayout looks the container up again for the next window.
        containerRef = null
    }

    /**
     * hidden true hides the window and false shows it; both paths answer 200, and 404 is sent when
     * the window is absent.
     */
    fun setHidden(hidden: Boolean, callback: FeCallBack) {
        if (PatchProxy.proxy(arrayOf(hidden, callback), this, changeQuickRedirect, false, 27785,
                arrayOf(java.lang.Boolean.TYPE, FeCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        Log.e("float_audio", "hiddenFloatingWindow action hidden:" + hidden)
        if (EasyFloat.getFloatView("fe_audio") == null) {
            callback.callBackCode(404, "hidden:${hidden} not exist")
        } else {
            if (hidden) {
                hide(callback)
            } else {
                show(callback)
            }
        }
    }

    /**
     * Runs script in the page by loading it as a javascript: URL, so "play()" becomes
     * "javascript:play()". It answers 404 with no window, 400 for a null or blank script, and
     * otherwise 200 as soon as the load starts, not after the script has run.
     */
    fun communicate(script: String?, callback: FeCallBack) {
        if (PatchProxy.proxy(arrayOf(script, callback), this, changeQuickRedirect, false, 27786,
                arrayOf(String::class.java, FeCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        if (EasyFloat.getFloatView("fe_audio") == null) {
            callback.callBackCode(404, "bridge:not exist")
        } else {
            if (script.isNullOrBlank()) {
                callback.callBackCode(400, "param error")
            } else {
                webView?.loadUrl("javascript:" + script)
                callback.callBackCode(200, "communicate success")
            }
        }
    }

    /**
     * A second creation while the window exists answers 429 and keeps the existing window. The
     * window is built on the application context and shown only while the app is in the
     * foreground. After a drag it snaps to a horizontal side, and it has no show animation.
     */
    private fun createFloatWindow(
        activity: Activity,
        isShow: Boolean,
        url: String?,
        width: Int,
        height: Int,
        locationX: Int,
        locationY: Int,
        cornerRadius: Float,
        draggable: Boolean,
        callback: FeCallBack
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    activity, isShow, url, width, height, locationX, locationY, cornerRadius, draggable,
                    callback
                ),
                this, changeQuickRedirect, false, 27788,
                arrayOf(
                    Activity::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    FeCallBack::class.java
                ), Void.TYPE).isSupported) {
            return
        }
        if (EasyFloat.getFloatView("fe_audio") != null) {
            callback.callBackCode(429, "has exist")
            return
        }

        Log.e("float_audio", "创建悬浮窗 参数[isShow:$isShow width:$width height:$height locationX:$locationX locationY:$locationY draggable:$draggable]")
        EasyFloat.with(LiveApp.getApplication())
            .setTag("fe_audio")
            .setShowPattern(ShowPattern.FOREGROUND)
            .setDragEnable(draggable)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setLocation(locationX, locationY)
            .setAnimator(null)
            .setLayout(R.layout.web_audio_float_dialog) {
                setupContent(activity, url, isShow, width, height, it)
            }
            .registerCallback {
                // On success, width is saved for show and the corners are set for the starting
                // position. The message says whether the page was created visible or hidden at
                // zero width.
                createResult { isSuccess, msg, view ->
                    if (isSuccess) {
                        floatWidth = width
                        adjustFloatCorners(view, width, cornerRadius)
                        callback.callBackCode(
                            200, "create success ${if (isShow) "and show success" else "and hide success"}"
                        )
                    } else {
                        callback.callBackCode(500, "create fail")
                    }
                }
                // Corners are recomputed during a drag and again at its end, because the edge the
                // window touches can change.
                drag { view, _ ->
                    adjustFloatCorners(view, width, cornerRadius)
                }
                dragEnd { view ->
                    adjustFloatCorners(view, width, cornerRadius)
                }

            }
            .show()
    }

    /**
     * The web view is given width 0 when isShow is false, so the window exists but shows no page
     * until show widens it to floatWidth.
     */
    private fun setupContent(
        activity: Activity,
        url: String?,
        isShow: Boolean,
        width: Int,
        height: Int,
        view: View
    ) {
        if (PatchProxy.proxy(
                arrayOf(activity, url, isShow, width, height, view), null, changeQuickRedirect, true, 27795,
                arrayOf(
                    Activity::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    View::class.java
                ), Void.TYPE).isSupported) {
            return
        }
        // Built on the application context, so the view's context is not the activity that opened
        // the window.
        webView = createWebView(activity.applicationContext)
        // Every call from the page goes through handleBridgeAction.
        webView?.addActionListener { action, params, returnCallback ->
            handleBridgeAction(action, params, returnCallback)
        }
        // open has already rejected a blank url, so orEmpty only satisfies the nullable type.
        webView?.loadUrl(url.orEmpty())

        getContainerLayout()?.addView(
            webView, RelativeLayout.LayoutParams(if (isShow) width else 0, height)
        )
    }

    /**
     * The action "exit" closes the window from inside the page without any FeCallBack code. Other
     * names are looked up in HybridActionManager, and unknown names are dropped with no reply to
     * the page. Actions run against the app's current activity, not the one that opened the
     * window.
     */
    private fun handleBridgeAction(action: String, params: JSONObject, callBack: HybridWebView.ReturnCallback) {
        if (PatchProxy.proxy(arrayOf(action, params, callBack), null, changeQuickRedirect, true, 27794,
                arrayOf(String::class.java, JSONObject::class.java, HybridWebView.ReturnCallback::class.java),
                Void.TYPE).isSupported) {
            return
        }
        if (TextUtils.equals(action, "exit")) {
            dismissWindow()
            return
        }
        val webAction: WebAction? = HybridActionManager.getInstance().getWebAction(null, action)
        if (webAction == null) {
            return
        }
        // Actions that need an activity result are registered on the web view before they run. If
        // onAction throws JSONException, the registration is removed so the action is not left
        // waiting.
        if (webAction.isNeedOnActiviyResult) {
            webView?.addActivityResultAction(webAction)
        }
        try {
            webAction.onAction(LiveApp.getCurrentActivity(), params, callBack)
        } catch (e: JSONException) {
            e.printStackTrace()
            webView?.allActivityResultActions()?.remove(webAction)
        }
    }

    // Rounds only the corners that face away from the screen edge the window sits against.
    private fun adjustFloatCorners(view: View?, width: Int, radius: Float) {
        if (PatchProxy.proxy(arrayOf(view, width, radius), this, changeQuickRedirect, false, 27789,
                arrayOf(
                    View::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType
                ), Void.TYPE).isSupported) {
            return
        }
        // If view is null the array stays at zero, so the window is treated as touching the left
        // edge.
        val locations = IntArray(2)
        view?.getLocationOnScreen(locations)
        // The left edge means x below 5, and the right edge means x beyond screen width minus
        // window width minus 5. With a screen 1080 wide and a width of 300, x 3 takes this branch,
        // x 780 takes the next one (its limit is 775), and x 400 rounds all four corners.
        if (locations[0] < 5) {
            getContainerLayout()?.setSpecialCorner(
                0, ScreenUtil.dp2px(radius), 0, ScreenUtil.dp2px(radius)
            )
        } else if (locations[0] > ScreenUtil.getScreenWidth() - width - 5) {
            getContainerLayout()?.setSpecialCorner(
                ScreenUtil.dp2px(radius), 0, ScreenUtil.dp2px(radius), 0
            )
        } else {
            getContainerLayout()?.setSpecialCorner(
                ScreenUtil.dp2px(radius), ScreenUtil.dp2px(radius), ScreenUtil.dp2px(radius), ScreenUtil.dp2px(radius)
            )
        }
        // postInvalidate requests a redraw so the new corners appear, and it may be called from
        // any thread.
        getContainerLayout()?.postInvalidate()

    }

    /**
     * Finds the ShadowLayout with id float_web_container in the floating view and holds it weakly.
     * When the window is absent the reference wraps null, so null is returned and the next call
     * searches again.
     */
    private fun getContainerLayout(): ShadowLayout? {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 27790,
            arrayOf(), ShadowLayout::class.java
        )
        if (patchRedirect.isSupported) {
            return patchRedirect.result as ShadowLayout
        }

        if (containerRef?.get() == null) {
            containerRef = WeakReference<ShadowLayout>(
                EasyFloat
                    .getFloatView("fe_audio")
                    ?.findViewById<ShadowLayout>(R.id.float_web_container)
            )
        }
        return containerRef?.get()
    }

    /**
     * A web view added with width 0 is widened to floatWidth before the window is shown, so a
     * window created hidden shows its page the first time it is shown.
     */
    private fun show(callback: FeCallBack) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 27791,
                arrayOf(FeCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        val viewParams = webView?.layoutParams
        if (viewParams?.width == 0) {
            val params = viewParams as FrameLayout.LayoutParams
            params.width = floatWidth
            webView?.setLayoutParams(viewParams)
        }
        EasyFloat.show("fe_audio")
        callback.callBackCode(200, "show success")
    }

    /**
     * Only hides the window; unlike close, it leaves the web view and its page loaded.
     */
    private fun hide(callback: FeCallBack) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 27792,
                arrayOf(FeCallBack::class.java), Void.TYPE).isSupported) {
            return
        }
        EasyFloat.hide("fe_audio")
        callback.callBackCode(200, "hide success")
    }

    /**
     * Takes a view from WebViewPoolUtil when one is available. Only a newly built view gets a
     * container name, a creation time, the WebViewHelper setup for type 1, and media playback
     * without a user gesture, which lets audio start without a tap.
     */
    private fun createWebView(context: Context): CacheHybridWebView? {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(context), this, changeQuickRedirect, false, 27793,
            arrayOf(Context::class.java), CacheHybridWebView::class.java
        )
        if (patchRedirect.isSupported) {
            return patchRedirect.result as CacheHybridWebView
        }
        val config = LiveWebConfig()
        config.webViewType = 1
        var view = WebViewPoolUtil.getInstance().getWebView(context, false)
        if (view == null) {
            view = CacheHybridWebView(context, false)
            view.setContainerName(this.javaClass.name)
            // A transparent background, so the rounded container shows around the page.
            view.setBackgroundColor(Color.TRANSPARENT)
            view.setContainerCreateTime(SystemClock.elapsedRealtime())
            WebViewHelper.setup(view, config.webViewType)
            view.settings.setMediaPlaybackRequiresUserGesture(false)
        }
        return view
    }

}
