/*
 * Shows a full-width dialog that explains joint login, shows the given phone number and lays out a
 * grid of app names with icons. The constructor inflates the layout, wires the title bar close
 * button, the confirm button and the dialog's close listener, shows the dialog and then requests
 * NewUserBrandAppList. Every close path calls DismissCallback.dismiss first and then dismisses the
 * DialogManager. A non-empty response fills the grid through showItems, and a network error fills
 * it with a built-in default list. A null or empty response leaves the grid empty.
 */
package com.baidu.homework.activity.user.newpassport.util

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.user.newpassport.widget.MaxLineGridLayoutManager
import com.baidu.homework.common.net.NetCallbacks
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.img.ImageLoader
import com.baidu.homework.common.net.model.v1.NewUserBrandAppList
import com.baidu.homework.common.net.model.v1.NewUserBrandAppList.DataItem
import com.syronix.airclass.usercenter.R
import com.syronix.design.dialog.DialogManager
import com.syronix.design.title.CommonTitleBar
import java.lang.ref.WeakReference

class LoginUnionTipsDialog(
    private val activity: Activity,
    private val phoneNum: String,
    call: DismissCallback
) {
    /**
     * Notified on every close path, before the DialogManager itself is dismissed.
     */
    interface DismissCallback {
        fun dismiss()
    }

    private val activityRef = WeakReference(activity)
    /**
     * Declared nullable but always assigned in init, so the later safe calls on it always reach
     * the DialogManager.
     */
    private val dialog: DialogManager?
    private lateinit var recyclerView: RecyclerView
    private var adapter: MyAdapter? = null

    init {
        dialog = DialogManager()
        val view = View.inflate(activityRef.get(), R.layout.login_union_tips_dialog_layout, null)
        //标题
        view.findViewById<CommonTitleBar>(R.id.login_union_title_bar)!!.apply {
            getLeftButton().visibility = View.GONE
            getTitleTextView().text = "示例学堂账号【联合登录】功能说明"
            // Removes any maximum width on the title text, so the long title is not held to a
            // width cap.
            getTitleTextView().maxWidth = Int.MAX_VALUE
            getRightButton().setOnClickListener { onCloseClick(call, this@LoginUnionTipsDialog, it) }
        }
        // 手机号
        view.findViewById<TextView>(R.id.login_union_tips_phone)!!.apply {
            text = phoneNum
        }
        // login btn
        view.findViewById<TextView>(R.id.login_union_btn)!!.apply {
            setOnClickListener {
                onConfirmClick(call, this@LoginUnionTipsDialog, it)
            }
        }
        // Must be assigned before the request below, because both network callbacks reach
        // showItems, which reads this lateinit field.
        recyclerView = view.findViewById(R.id.lv_view)!!
        // Because cancelable and canceledOnTouchOutside are false, the back key and outside taps
        // do not close it. Only the buttons or the close listener do.
        dialog?.let {
            it.viewDialog(activityRef.get())
                .view(view)
                .closeListener { dismissAndClose(call, it) }
                .padding(0, 0, 0, 0)
                .margin(0,0, 0, 0)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .fullWidth(true)
                .show()
        }
        val input = NewUserBrandAppList.Input.buildInput()
        NetCallbacks.request(activityRef.get(),
            input,
            object : NetCallbacks.ResponseListener<NewUserBrandAppList>() {
                override fun onResponse(response: NewUserBrandAppList) {
                    // Null or empty data leaves the grid unfilled, unlike the error path, which
                    // falls back to the default items.
                    if (response.data != null && response.data.size > 0) {
                        updateItems(this@LoginUnionTipsDialog, response.data)
                    }
                }
            },
            object : NetCallbacks.ErrorListener() {
                override fun onErrorResponse(error: NetError) {
                    // On any network error, the grid shows the bundled list from
                    // createDefaultItems instead of staying blank.
                    updateItems(this@LoginUnionTipsDialog, getDataItems(this@LoginUnionTipsDialog))
                }
            }
        )
    }

    private fun showItems(list: List<DataItem>) {
        // A new layout manager and adapter are created on each call, so a later call replaces the
        // whole list instead of adding to it.
        recyclerView.layoutManager = MaxLineGridLayoutManager(activityRef.get(), 4, 4)
        adapter = MyAdapter(list)
        recyclerView.adapter = adapter
    }

    /**
     * 返回默认的内容列表
     */
    private fun createDefaultItems(): List<DataItem> {
        // Reached only from the error path. Each entry pairs a display name with a bundled
        // drawable id.
        return listOf(
            DataItem("示例学堂", R.drawable.zyb_app_icon),
            DataItem("示例学堂直播课", R.drawable.zbk_app_icon),
            DataItem("示例学堂口算", R.drawable.kousuan_app_icon),
            DataItem("鸭鸭启蒙", R.drawable.yaya_app_icon),
            DataItem("喵喵机", R.drawable.miaomiaoji_app_icon),
            DataItem("喵喵错题", R.drawable.cuoti_app_icon),
            DataItem("示例学堂家长版", R.drawable.zyb_jzb_app_icon),
        )
    }

    /**
     * Binds each DataItem to one grid cell holding a text label and an icon.
     */
    inner class MyAdapter(items : List<DataItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items: List<DataItem> = items

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val iconView = v.findViewById<RecyclingImageView>(R.id.zyb_image)!!
            private val textView = v.findViewById<TextView>(R.id.zyb_text)!!

            fun getIconView() = iconView
            fun getTextView() = textView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemHolder(parent, viewType)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because createItemHolder is the only source of holders here and it
            // always returns a VH.
            bindItem(holder as VH, position)
        }

        fun bindItem(vh: VH, position: Int) {
            // The name is set even when the icon load below is skipped.
            vh.getTextView().text = items[position].name
            val activity = (getActivityRef().get())
            // 页面已不可用时不加载图标
            if (activity != null && !ActivityUtil.isInvalid(activity)) {
                // For example, an item with a null or empty iconUrl loads its resId drawable,
                // while one with a non-empty iconUrl loads from that URL.
                ImageLoader.with(activity).load(
                    if (TextUtils.isEmpty(items[position].iconUrl)) items[position].resId else items[position].iconUrl
                ).applyDefaultOptions().into(vh.getIconView())
            }
        }

        fun createItemHolder(parent: ViewGroup, viewType: Int): VH {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself.
            val itemView = inflater.inflate(R.layout.itemview_login_union_tips, parent, false)
            return VH(itemView)
        }
    }

    /**
     * These helpers take the dialog instance as a parameter, which lets them reach its private
     * members from the companion.
     */
    companion object {
        private fun onCloseClick(call: DismissCallback, dialog: LoginUnionTipsDialog, view: View) {
            call.dismiss()
            dialog.dialog?.dismiss()
        }

        private fun onConfirmClick(call: DismissCallback, dialog: LoginUnionTipsDialog, view: View) {
            call.dismiss()
            dialog.dialog?.dismiss()
        }

        private fun updateItems(dialog: LoginUnionTipsDialog, items: List<DataItem>) {
            dialog.showItems(items)
        }

        private fun getDataItems(dialog: LoginUnionTipsDialog): List<DataItem> {
            return dialog.createDefaultItems()
        }

        private fun dismissAndClose(call: DismissCallback, dialog: DialogManager) {
            call.dismiss()
            dialog.dismiss()
        }
    }

    /**
     * Gives the inner adapter the weak Activity reference it needs when loading icons.
     */
    fun getActivityRef() = activityRef
}
