// Stand-in for EasyFloat (com.lzf.easyfloat, not served): floating windows added to the
// WindowManager as application overlays, one per tag, with dragging, edge snapping and
// foreground-only display. Only the members the app calls.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class EasyFloat private constructor() {

    /** Callbacks of one window: its creation, and drags. */
    class FloatCallbacks {
        internal var created: ((Boolean, String?, View?) -> Unit)? = null
        internal var dragged: ((View, MotionEvent) -> Unit)? = null
        internal var dragEnded: ((View) -> Unit)? = null

        inner class Builder {
            fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
                created = action
            }

            fun drag(action: (view: View, event: MotionEvent) -> Unit) {
                dragged = action
            }

            fun dragEnd(action: (view: View) -> Unit) {
                dragEnded = action
            }
        }
    }

    class Builder internal constructor(private val context: Context) {
        private var tag: String? = null
        private var showPattern: ShowPattern? = null
        private var dragEnable = true
        private var sidePattern: SidePattern? = null
        private var x = 0
        private var y = 0
        private var layoutId = 0
        private var invokeView: ((View) -> Unit)? = null
        private val callbacks = FloatCallbacks()

        fun setTag(tag: String?) = apply { this.tag = tag }
        fun setShowPattern(pattern: ShowPattern) = apply { showPattern = pattern }
        fun setDragEnable(enable: Boolean) = apply { dragEnable = enable }
        fun setSidePattern(pattern: SidePattern) = apply { sidePattern = pattern }
        fun setLocation(x: Int, y: Int) = apply { this.x = x; this.y = y }

        /** Window animations are not played; null keeps it so. */
        fun setAnimator(animator: Any?) = this

        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks.Builder().builder()
        }

        fun show() {
            val key = tag ?: DEFAULT_TAG
            if (windows.containsKey(key)) {
                callbacks.created?.invoke(false, "Tag exception: $key is already shown", null)
                return
            }
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT
            )
            params.gravity = Gravity.TOP or Gravity.START
            params.x = x
            params.y = y
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The window is known under its tag while its content is set up, so the content can find it.
            val window: FloatWindow
            try {
                window = FloatWindow(wm, LayoutInflater.from(context).inflate(layoutId, null, false), params, showPattern)
                windows[key] = window
                invokeView?.invoke(window.view)
                wm.addView(window.view, params)
            } catch (e: Exception) {
                windows.remove(key)
                callbacks.created?.invoke(false, e.message, null)
                return
            }
            val view = window.view
            if (dragEnable) {
                window.enableDrag(sidePattern, callbacks)
            }
            if (showPattern == ShowPattern.FOREGROUND) {
                watchForeground(context)
            }
            callbacks.created?.invoke(true, null, view)
        }
    }

    internal class FloatWindow(val wm: WindowManager, val view: View, val params: WindowManager.LayoutParams, val pattern: ShowPattern?) {
        var hidden = false

        fun update() {
            view.visibility = if (hidden || (pattern == ShowPattern.FOREGROUND && startedActivities == 0)) View.GONE else View.VISIBLE
        }

        fun enableDrag(side: SidePattern?, callbacks: FloatCallbacks) {
            var lastX = 0f
            var lastY = 0f
            var moved = false
            view.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX; lastY = event.rawY; moved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        params.x += (event.rawX - lastX).toInt()
                        params.y += (event.rawY - lastY).toInt()
                        lastX = event.rawX; lastY = event.rawY; moved = true
                        wm.updateViewLayout(view, params)
                        callbacks.dragged?.invoke(v, event)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (moved) {
                        if (side == SidePattern.RESULT_HORIZONTAL) {
                            val screen = v.resources.displayMetrics.widthPixels
                            params.x = if (params.x + v.width / 2 < screen / 2) 0 else screen - v.width
                            wm.updateViewLayout(view, params)
                        }
                        callbacks.dragEnded?.invoke(v)
                    }
                }
                moved
            }
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"
        private val windows = LinkedHashMap<String, FloatWindow>()
        private var startedActivities = 0
        private var watching = false

        @JvmStatic
        fun with(context: Context): Builder = Builder(context.applicationContext ?: context)

        @JvmStatic
        fun getFloatView(tag: String? = null): View? = windows[tag ?: DEFAULT_TAG]?.view

        /** Removes the window of the tag; with no tag, every window. */
        @JvmStatic
        fun dismiss(tag: String? = null) {
            val keys = if (tag == null) windows.keys.toList() else listOf(tag)
            for (key in keys) {
                val window = windows.remove(key) ?: continue
                window.wm.removeViewImmediate(window.view)
            }
        }

        @JvmStatic
        fun show(tag: String? = null) {
            windows[tag ?: DEFAULT_TAG]?.let { it.hidden = false; it.update() }
        }

        @JvmStatic
        fun hide(tag: String? = null) {
            windows[tag ?: DEFAULT_TAG]?.let { it.hidden = true; it.update() }
        }

        private fun watchForeground(context: Context) {
            val app = context.applicationContext as? Application ?: return
            if (watching) return
            watching = true
            startedActivities = 1
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityStarted(a: Activity) {
                    startedActivities++
                    windows.values.forEach { it.update() }
                }

                override fun onActivityStopped(a: Activity) {
                    startedActivities = maxOf(0, startedActivities - 1)
                    windows.values.forEach { it.update() }
                }

                override fun onActivityCreated(a: Activity, b: Bundle?) {}
                override fun onActivityResumed(a: Activity) {}
                override fun onActivityPaused(a: Activity) {}
                override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
                override fun onActivityDestroyed(a: Activity) {}
            })
        }
    }
}
