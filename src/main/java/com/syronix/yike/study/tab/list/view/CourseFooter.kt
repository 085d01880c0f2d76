/*
 * Builds a load-more footer view for a SmartRefreshLayout list: an arrow, a progress indicator and
 * a title line. The init block inflates the layout and sets sizes, drawables, colors and six texts
 * from ClassicsFooter attributes. The refresh layout then drives the view through onStateChanged,
 * which changes the title and the arrow for each state, and through setNoMoreData, which fixes the
 * "nothing" text in place and hides the arrow. The mNoMoreData flag is the state these two share:
 * while it is true, onStateChanged returns without changing anything. Each override first passes
 * its arguments to PatchProxy.proxy, and when the result is isSupported it returns that result and
 * skips its own body.
 */
package com.syronix.yike.study.tab.list.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.syronix.airclass.sale.R

/**
 * The arrow, progress and title views, mSpinnerStyle, mFinishDuration and the drawables are fields
 * inherited from ClassicsAbstract, and the init block fills them in.
 */
class CourseFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsAbstract<ClassicsFooter?>(context, attrs, 0), RefreshFooter {
    /**
     * Per-state titles chosen in init: the attribute value if set, otherwise the companion
     * override, otherwise a string resource.
     */
    var mTextPulling: String? = null
    var mTextRelease: String? = null
    var mTextLoading: String? = null
    var mTextRefreshing: String? = null
    var mTextFailed: String? = null
    var mTextNothing: String? = null
    /**
     * Set only by setNoMoreData; while it is true, onStateChanged leaves the title and arrow
     * alone.
     */
    var mNoMoreData = false

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // Boolean arguments go into the argument array as bytes, 1 or 0, and the parallel class
        // array gives the primitive signature for the proxied call.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(layout, (if (success) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            28170,
            arrayOf<Class<*>?>(RefreshLayout::class.java, Boolean::class.javaPrimitiveType),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // super.onFinish still runs for its effect on the base view, and then this method returns
        // 0 on both branches.
        super.onFinish(layout, success)
        return if (mNoMoreData) 0
        else {
            0
        }
    }

    /**
     * 只有在 spinner 样式为 SpinnerStyle.FixedBehind 时才应用颜色
     */
    override fun setPrimaryColors(vararg colors: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(colors),
                this,
                changeQuickRedirect,
                false,
                28171,
                arrayOf<Class<*>?>(IntArray::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The check compares identity against the shared FixedBehind instance, so colors from any
        // other spinner style are dropped.
        if (mSpinnerStyle === com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(*colors)
        }
    }

    /**
     * @param noMoreData 表示有没有更多数据了
     * @return 始终返回 true
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>((if (noMoreData) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            28172,
            arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only a real change touches the views. Calling it again with the same value does not
        // reset a title that onStateChanged has set. For example, true shows mTextNothing and
        // hides the arrow, and a later false brings back mTextPulling and the arrow.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            val arrow = mArrowView
            if (noMoreData) {
                mTitleText.text = mTextNothing
                arrow.visibility = GONE
            } else {
                mTitleText.text = mTextPulling
                arrow.visibility = VISIBLE
            }
        }
        return true
    }

    /**
     * 状态改变事件
     *
     * @param refreshLayout layout
     * @param oldState      更改之前的状态
     * @param newState      更改后的状态
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(refreshLayout, oldState, newState),
                this,
                changeQuickRedirect,
                false,
                28173,
                arrayOf<Class<*>?>(RefreshLayout::class.java, RefreshState::class.java, RefreshState::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val arrow = mArrowView
        // With no more data, every state is ignored, so the "nothing" title set by setNoMoreData
        // stays in place until setNoMoreData(false).
        if (mNoMoreData) return
        when (newState) {
            // None is the only state that makes the arrow visible again after Loading or
            // Refreshing hid it.
            RefreshState.None -> {
                arrow.visibility = VISIBLE
                mTitleText.text = mTextPulling
                // The arrow rotates to 180 degrees while pulling and back to 0 in ReleaseToLoad,
                // so it flips when the drag passes the release point.
                arrow.animate().rotation(180f)
            }
            RefreshState.PullUpToLoad -> {
                mTitleText.text = mTextPulling
                arrow.animate().rotation(180f)
            }
            // Both loading states hide the arrow and show the loading text. The arrow keeps its
            // last rotation until a later state animates it.
            RefreshState.Loading, RefreshState.LoadReleased -> {
                arrow.visibility = GONE
                mTitleText.text = mTextLoading
            }
            RefreshState.ReleaseToLoad -> {
                mTitleText.text = mTextRelease
                arrow.animate().rotation(0f)
            }
            RefreshState.Refreshing -> {
                mTitleText.text = mTextRefreshing
                arrow.visibility = GONE
            }
            else -> {
            }
        }
    }

    /**
     * The text fields here are private and are never assigned in this class, so they stay null and
     * init falls back to the string resources.
     */
    companion object {
        private var REFRESH_FOOTER_PULLING: String? = null
        private var REFRESH_FOOTER_RELEASE: String? = null
        private var REFRESH_FOOTER_LOADING: String? = null
        private var REFRESH_FOOTER_REFRESHING: String? = null
        private var REFRESH_FOOTER_NOTHING: String? = null
        private var REFRESH_FOOTER_FAILED: String? = null
        private var REFRESH_FOOTER_FINISH: String? = null
        /**
         * Static, so one shared value is passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Inflates straight into this RelativeLayout, so the lookups below find the children by
        // ID.
        inflate(context, R.layout.item_course_load_more_footer, this)
        mArrowView = findViewById(R.id.srl_classics_arrow)
        mProgressView = findViewById(R.id.srl_classics_progress)
        mTitleText = findViewById(R.id.srl_classics_title)
        // The TypedArray is read through the whole block and must be recycled only after the last
        // read below.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CourseFooter)
        val lpArrow = (mArrowView!!.layoutParams as RelativeLayout.LayoutParams)
        val lpProgress = (mProgressView.layoutParams as RelativeLayout.LayoutParams)
        lpProgress.rightMargin = ta.getDimensionPixelSize(
            R.styleable.ClassicsFooter_srlDrawableMarginRight,
            com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(4f)
        )
        // The arrow shares the progress view's right margin, which falls back to 4dp when
        // the attribute is absent.
        lpArrow.rightMargin = lpProgress.rightMargin
        // getLayoutDimension returns the current layout size when the attribute is absent, so
        // unset attributes keep the XML sizes.
        lpArrow.width = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableArrowSize,
            lpArrow.width
        )
        lpArrow.height = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableArrowSize,
            lpArrow.height
        )
        lpProgress.width = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableProgressSize,
            lpProgress.width
        )
        lpProgress.height = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableProgressSize,
            lpProgress.height
        )
        // The general srlDrawableSize is read after the specific arrow and progress sizes, so it
        // wins when both are set. For example, an arrow size of 20dp with a drawable size of 24dp
        // gives a 24dp arrow.
        lpArrow.width = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableSize,
            lpArrow.width
        )
        lpArrow.height = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableSize,
            lpArrow.height
        )
        lpProgress.width = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableSize,
            lpProgress.width
        )
        lpProgress.height = ta.getLayoutDimension(
            R.styleable.ClassicsFooter_srlDrawableSize,
            lpProgress.height
        )
        // If the attribute is absent, the finish duration keeps the value set by the base class.
        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration)
        // The attribute is used as an index into SpinnerStyle.values, defaulting to the current style. An
        // index outside that array throws.
        mSpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[ta.getInt(
            R.styleable.ClassicsFooter_srlClassicsSpinnerStyle,
            mSpinnerStyle.ordinal
        )]
        // A drawable from the attributes comes first. The default ArrowDrawable is created only
        // when the inflated layout has no image of its own.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            mArrowView!!.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow))
        } else if (mArrowView!!.drawable == null) {
            mArrowDrawable = com.scwang.smart.refresh.classics.ArrowDrawable()
            mArrowDrawable.setColor(-0x99999a)
            mArrowView!!.setImageDrawable(mArrowDrawable)
        }
        // Same rule for the progress view: the attribute first, then a default ProgressDrawable
        // only when the view has no drawable yet.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress))
        } else if (mProgressView.drawable == null) {
            mProgressDrawable = com.scwang.smart.drawable.ProgressDrawable()
            mProgressDrawable.setColor(-0x99999a)
            mProgressView.setImageDrawable(mProgressDrawable)
        }
        // The 16dp default takes effect only if hasValue is true but the value cannot be read as a
        // dimension. When the attribute is absent, the layout's own text size stays.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            // COMPLEX_UNIT_PX matches the pixel size returned by
            // getDimensionPixelSize.
            mTitleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(
                    R.styleable.ClassicsFooter_srlTextSizeTitle,
                    com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(16f)
                ).toFloat()
            )
        }
        // super is used so the base class applies its own color handling. Neither color is set
        // when its attribute is missing.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0))
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0))
        }
        // Each text follows the same order: the attribute string, then the companion value, then
        // the matching srl_footer resource.
        mTextPulling =
            if (ta.hasValue(R.styleable.ClassicsFooter_srlTextPulling)) {
                ta.getString(R.styleable.ClassicsFooter_srlTextPulling)
            } else REFRESH_FOOTER_PULLING ?: context.getString(R.string.srl_footer_pulling)
        mTextRelease =
            if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRelease)) {
                ta.getString(R.styleable.ClassicsFooter_srlTextRelease)
            } else REFRESH_FOOTER_RELEASE ?: context.getString(R.string.srl_footer_release)
        mTextLoading =
            if (ta.hasValue(R.styleable.ClassicsFooter_srlTextLoading)) {
                ta.getString(R.styleable.ClassicsFooter_srlTextLoading)
            } else REFRESH_FOOTER_LOADING ?: context.getString(R.string.srl_footer_loading)
        mTextRefreshing =
            if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRefreshing)) {
                ta.getString(R.styleable.ClassicsFooter_srlTextRefreshing)
            } else REFRESH_FOOTER_REFRESHING ?: context.getString(R.string.srl_footer_refreshing)
        mTextFailed =
            if (ta.hasValue(R.styleable.ClassicsFooter_srlTextFailed)) {
                ta.getString(R.styleable.ClassicsFooter_srlTextFailed)
            } else REFRESH_FOOTER_FAILED ?: context.getString(R.string.srl_footer_failed)
        mTextNothing =
            if (ta.hasValue(R.styleable.ClassicsFooter_srlTextNothing)) {
                ta.getString(R.styleable.ClassicsFooter_srlTextNothing)
            } else REFRESH_FOOTER_NOTHING ?: context.getString(R.string.srl_footer_nothing)
        // Recycles the TypedArray after the last attribute read and before the views are given
        // their first state.
        ta.recycle()
        mProgressView.animate().interpolator = null
        // In the layout editor preview, the footer shows the loading text with the arrow hidden.
        // At runtime it starts with the pulling text and the progress view hidden.
        mTitleText.text = if (isInEditMode) mTextLoading else mTextPulling
        if (isInEditMode) {
            mArrowView!!.visibility = GONE
        } else {
            mProgressView.visibility = GONE
        }
    }
}
