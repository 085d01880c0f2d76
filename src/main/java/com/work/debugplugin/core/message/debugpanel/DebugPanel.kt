/*
 * Builds a debug screen where a tester picks a numeric room type, fills in course, lesson and
 * related ids, and enters a live room through a router URL built from those fields. createView
 * inflates the layout and restores the last saved inputs from DataStorage. It then adds text
 * watchers, so each edit reruns optInputByRoomType, which shows only the inputs that type uses,
 * and reFreshRouter, which previews the URL. paramsValid is written only by the initializer and
 * buildRouterUrl, and tryEnterRoom reads it, so the URL must be rebuilt before the flag is
 * trusted. The toggle buttons cycle flags persisted in BooleanStorage and DataStorage and then
 * redraw their labels.
 */
package com.work.debugplugin.core.message.debugpanel

import android.app.Activity
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.livecommon.LiveApp
import com.work.debugplugin.DebugPlugin
import com.work.debugplugin.R
import com.work.debugplugin.base.BasePage
import com.work.debugplugin.util.SimpleTextWatcher
import com.syronix.common.datastorage.BooleanStorage
import com.syronix.common.datastorage.DataStorage
import com.syronix.page.util.ToastUtils

/**
 * The panel is its own click listener for every button and the login text, and onClick dispatches
 * on the clicked view's id.
 */
class DebugPanel(activity: Activity) : BasePage(activity), View.OnClickListener {

    /**
     * Each buildRouterUrl call resets this to true and clears it when a field the current room
     * type needs is blank. The initial true only reflects the inputs once a URL has been built.
     */
    private var paramsValid = true

    override fun onRelease() {
    }

    override fun createView() {
        // With a null parent the inflater attaches nothing, so rootView only appears once
        // something adds it to a container.
        rootView =
            LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_debug_layout,
                null) as ViewGroup
        rootView.findViewById<Button>(R.id.btEnterRoom).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btMultiProgressSwitch).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btRustSignalSwitch).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btDoublseCloudSwitch).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btEnterDebugPage).setOnClickListener(this)
        // Login state is read once here. If the user logs in later, the prompt stays visible until
        // createView runs again, while tryEnterRoom checks login afresh on each tap.
        if (!LiveApp.getInstance().isLogin()) {
            rootView.findViewById<TextView>(R.id.tvLogin).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tvLogin).setOnClickListener(this)
        } else {
            rootView.findViewById<TextView>(R.id.tvLogin).visibility = View.GONE
        }
        // Fields are restored before any watcher is attached, so these setText calls trigger no
        // refresh. The explicit calls at the end sync the UI once.
        rootView.findViewById<EditText>(R.id.etRoomType)
            .setText(DataStorage.getString("debugview_key_room_type"))
        rootView.findViewById<EditText>(R.id.etCourseId)
            .setText(DataStorage.getString("debugview_key_course_id"))
        rootView.findViewById<EditText>(R.id.etLessonId)
            .setText(DataStorage.getString("debugview_key_lesson_id"))
        rootView.findViewById<EditText>(R.id.etMixLiveStage)
            .setText(DataStorage.getString("debugview_key_live_stage"))
        rootView.findViewById<EditText>(R.id.etLiveRoomId)
            .setText(DataStorage.getString("debugview_key_live_room_id"))
        // etManualInput gets no watcher below, so edits to it reach the router preview only when
        // another watched field changes or Enter is pressed.
        rootView.findViewById<EditText>(R.id.etManualInput)
            .setText(DataStorage.getString("debugview_key_manual_router"))
        // The room type drives both which inputs are visible and the shape of the URL, so the
        // visibility switch runs before the preview is rebuilt.
        rootView.findViewById<EditText>(R.id.etRoomType)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    optInputByRoomType()
                    reFreshRouter()
                }
            })

        rootView.findViewById<EditText>(R.id.etCourseId)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    reFreshRouter()
                }
            })

        rootView.findViewById<EditText>(R.id.etLessonId)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    reFreshRouter()
                }
            })

        rootView.findViewById<EditText>(R.id.etMixLiveStage)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    reFreshRouter()
                }
            })

        rootView.findViewById<EditText>(R.id.etLiveRoomId)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    reFreshRouter()
                }
            })

        // Applies the restored room type to the layout and preview, and labels the three toggles
        // from their stored values.
        optInputByRoomType()
        reFreshRouter()
        reFreshMultiProgressLabel()
        reFreshDoubleCloudLabel()
        reFreshRustSignalLabel()

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btRustSignalSwitch -> {
                // Cycles 0 → 1 → 2 → 0 (unset, forced on, forced off). A stored value outside 0..2
                // matches no branch and is left as it is, so the label keeps showing the error
                // state.
                when (DataStorage.getInt("debugview_key_signal_rust")) {
                    0 -> {
                        DataStorage.putInt("debugview_key_signal_rust", 1)
                    }

                    1 -> {
                        DataStorage.putInt("debugview_key_signal_rust", 2)
                    }

                    2 -> {
                        DataStorage.putInt("debugview_key_signal_rust", 0)
                    }
                }
                reFreshRustSignalLabel()
            }

            R.id.btMultiProgressSwitch -> {
                // Flips the stored flag and treats a missing key as true, so the first tap with
                // nothing stored writes false.
                BooleanStorage.putBoolean("debugview_key_multi_progress",
                    !BooleanStorage.getBoolean("debugview_key_multi_progress", true))
                reFreshMultiProgressLabel()
            }

            R.id.tvLogin -> {
                // view cannot be null here, because a null view has no id and matches no branch of
                // the when.
                LiveApp.getInstance().login(view!!.context)
            }

            R.id.btDoublseCloudSwitch -> {
                // Same flip as the multi-process switch, with a missing key read as true, on its
                // own key.
                BooleanStorage.putBoolean("debugview_key_double_cloud",
                    !BooleanStorage.getBoolean("debugview_key_double_cloud", true))
                reFreshDoubleCloudLabel()
            }

            R.id.btEnterDebugPage -> {
                ARouter.getInstance().build("/app/live/debug").navigation(view!!.context)
            }

            R.id.btEnterRoom -> {
                // Rebuilding the preview first runs buildRouterUrl, so paramsValid matches the
                // current field contents before tryEnterRoom reads it.
                reFreshRouter()
                tryEnterRoom()
            }
        }
    }

    /**
     * Checks run in order: login, then an enter request from the plugin's live module, then
     * paramsValid. Each failure shows a toast and stops. Inputs are saved only when all checks
     * pass, and buildRouterUrl runs again to produce the URL passed to enterRoom.
     */
    private fun tryEnterRoom() {
        if (!LiveApp.getInstance().isLogin()) {
            ToastUtils.show("请先登录")
            return
        }
        val request = DebugPlugin.getInstance().liveModule().enterRequest()
        if (request == null) {
            ToastUtils.show("请初始化 ILiveEnterRequest ")
            return
        }
        if (paramsValid) {
            saveInputs()
            request.enterRoom(buildRouterUrl())
        } else {
            ToastUtils.show("参数不完整")
        }
    }

    /**
     * Persists every field, hidden ones included, under the same keys createView reads back, so
     * the next panel opens with the last entered values.
     */
    private fun saveInputs() {
        DataStorage.putString("debugview_key_room_type",
            rootView.findViewById<EditText>(R.id.etRoomType).text.toString())
        DataStorage.putString("debugview_key_course_id",
            rootView.findViewById<EditText>(R.id.etCourseId).text.toString())
        DataStorage.putString("debugview_key_lesson_id",
            rootView.findViewById<EditText>(R.id.etLessonId).text.toString())
        DataStorage.putString("debugview_key_live_stage",
            rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString())
        DataStorage.putString("debugview_key_live_room_id",
            rootView.findViewById<EditText>(R.id.etLiveRoomId).text.toString())
        DataStorage.putString("debugview_key_manual_router",
            rootView.findViewById<EditText>(R.id.etManualInput).text.toString())
    }

    private fun reFreshRouter() {
        // Goes through buildRouterUrl, so each preview refresh also recomputes paramsValid. When
        // inputs are missing, the label shows a prompt or a URL with placeholders.
        rootView.findViewById<TextView>(R.id.tvRouter).setText("router:" + buildRouterUrl())
    }

    /**
     *  根据教室类型切换各输入项的显示状态
     */
    private fun optInputByRoomType() {
        // A blank type returns early and leaves visibility as it was. Type 1 hides the room fields
        // and the preview and shows only the manual router input. The other supported types show
        // the room fields and the preview, plus at most one extra input each.
        val strRoomType = rootView.findViewById<EditText>(R.id.etRoomType).getText().toString()
        if (strRoomType.isBlank()) {
            return
        }
        when (strRoomType.toIntOrNull()) {
            1 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.GONE
            }

            2 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).setHint("liveStage")
                rootView.findViewById<EditText>(R.id.etLiveRoomId).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint)
                    .setText("PS:测试融合回放时,需要填写liveStage[1/2/3]，作为参数透传给后端\n1--课中、2--课前、3--课后")
            }

            // Types 3, 4 and 6 use only course and lesson ids, so every extra input and the hint
            // are hidden.
            3, 4, 6 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etLiveRoomId).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.GONE
            }

            5 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etLiveRoomId).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).visibility = View.VISIBLE
                // Type 5 reuses the etMixLiveStage field for fixuid and only changes its hint, so
                // saveInputs stores the fixuid under the live stage key.
                rootView.findViewById<EditText>(R.id.etMixLiveStage).setHint("fixuid")
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint)
                    .setText("PS:测试三分屏回放时,填fixuid，即查看其他学生的回放，不填就是当前用户的")
            }

            7 -> {
                rootView.findViewById<LinearLayout>(R.id.layoutRoom).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etManualInput).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etMixLiveStage).visibility = View.GONE
                rootView.findViewById<TextView>(R.id.tvRouter).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.tvLiveStageHint).visibility = View.GONE
                rootView.findViewById<EditText>(R.id.etLiveRoomId).visibility = View.VISIBLE
                rootView.findViewById<EditText>(R.id.etLiveRoomId).setHint("liveRoomId")
            }

            else -> {
                // Non-numeric text also lands here, because toIntOrNull gives null. Clearing the
                // field fires the room-type watcher again. That call returns early on the blank
                // text, and its reFreshRouter shows the enter-room-type prompt.
                rootView.findViewById<EditText>(R.id.etRoomType).setText("")
                ToastUtils.show("请输入支持的类型")
            }
        }
    }

    /**
     *  拼接进教室路由，参数缺失时将 paramsValid 置为 false
     */
    private fun buildRouterUrl(): String {
        // Reset first, so that a flag cleared by an earlier build does not stick once the inputs
        // are filled.
        paramsValid = true
        if (rootView.findViewById<EditText>(R.id.etRoomType).text.toString().isBlank()) {
            paramsValid = false
            return "请先输入教室类型"
        }
        rootView.findViewById<EditText>(R.id.etRoomType).toString()
        // Non-numeric text yields null and falls to the else branch.
        when (rootView.findViewById<EditText>(R.id.etRoomType).text.toString().toIntOrNull()) {
            1 -> {
                // Type 1 returns the manual text unchanged as the URL, without building or
                // encoding anything.
                if (rootView.findViewById<EditText>(R.id.etManualInput).text.toString().isBlank()) {
                    paramsValid = false
                    return "请先手动输入进教室路由"
                }
                return rootView.findViewById<EditText>(R.id.etManualInput).text.toString()
            }

            2 -> {
                // A blank id is replaced by a visible placeholder so the preview shows where input
                // is missing, and paramsValid is cleared to block entry. Values are inserted into
                // the query as typed. Example: courseId 12, blank lessonId and stage 1 give
                // ...courseId=12&lessonId={请输入}&liveStage=1, with paramsValid false.
                var courseId = rootView.findViewById<EditText>(R.id.etCourseId).getText().toString()
                if (courseId.isBlank()) {
                    paramsValid = false
                    courseId = "{请输入}"
                }

                var lessonId = rootView.findViewById<EditText>(R.id.etLessonId).getText().toString()
                if (lessonId.isBlank()) {
                    paramsValid = false
                    lessonId = "{请输入}"
                }
                var liveStage = "{请输入}"
                val sStage = rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString()
                if (sStage.isBlank()) {
                    paramsValid = false
                } else {
                    liveStage = sStage
                }
                return String.format(
                    "approuter://www.live-host.example/live/native/lbk/video?from=debug&courseId=%s&lessonId=%s&liveStage=%s",
                    courseId,
                    lessonId,
                    liveStage)
            }

            // Same id handling as type 2, without a stage parameter.
            3 -> {
                var courseId = rootView.findViewById<EditText>(R.id.etCourseId).getText().toString()
                if (courseId.isBlank()) {
                    paramsValid = false
                    courseId = "{请输入}"
                }

                var lessonId = rootView.findViewById<EditText>(R.id.etLessonId).getText().toString()
                if (lessonId.isBlank()) {
                    paramsValid = false
                    lessonId = "{请输入}"
                }
                return String.format(
                    "approuter://www.live-host.example/live/native/lbk/video?from=debug&courseId=%s&lessonId=%s",
                    courseId,
                    lessonId)
            }

            // Same inputs as type 3, on the room video route.
            4 -> {
                var courseId = rootView.findViewById<EditText>(R.id.etCourseId).getText().toString()
                if (courseId.isBlank()) {
                    paramsValid = false
                    courseId = "{请输入}"
                }

                var lessonId = rootView.findViewById<EditText>(R.id.etLessonId).getText().toString()
                if (lessonId.isBlank()) {
                    paramsValid = false
                    lessonId = "{请输入}"
                }
                return String.format(
                    "approuter://www.live-host.example/live/native/room/video?from=debug&courseId=%s&lessonId=%s",
                    courseId,
                    lessonId)
            }

            5 -> {
                var courseId = rootView.findViewById<EditText>(R.id.etCourseId).getText().toString()
                if (courseId.isBlank()) {
                    paramsValid = false
                    courseId = "{请输入}"
                }
                var lessonId = rootView.findViewById<EditText>(R.id.etLessonId).getText().toString()
                if (lessonId.isBlank()) {
                    paramsValid = false
                    lessonId = "{请输入}"
                }
                // fixuid is optional. A blank field leaves the Int 0, which %s formats as "0", and
                // it never clears paramsValid. Example: with the field blank the URL ends in
                // &fixuid=0.
                var fixuid: Any = 0
                if (!rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString().isBlank()) {
                    fixuid = rootView.findViewById<EditText>(R.id.etMixLiveStage).text.toString()
                }
                return String.format(
                    "approuter://www.live-host.example/live/native/playback?from=debug&courseId=%s&lessonId=%s&fixuid=%s",
                    courseId,
                    lessonId,
                    fixuid)
            }

            // Same inputs as type 3, on the mvp playback route.
            6 -> {
                var courseId = rootView.findViewById<EditText>(R.id.etCourseId).getText().toString()
                if (courseId.isBlank()) {
                    paramsValid = false
                    courseId = "{请输入}"
                }

                var lessonId = rootView.findViewById<EditText>(R.id.etLessonId).getText().toString()
                if (lessonId.isBlank()) {
                    paramsValid = false
                    lessonId = "{请输入}"
                }
                return String.format(
                    "approuter://www.live-host.example/live/native/mvp/playback?from=debug&courseId=%s&lessonId=%s",
                    courseId,
                    lessonId)
            }

            7 -> {
                var courseId = rootView.findViewById<EditText>(R.id.etCourseId).getText().toString()
                if (courseId.isBlank()) {
                    paramsValid = false
                    courseId = "{请输入}"
                }

                var lessonId = rootView.findViewById<EditText>(R.id.etLessonId).getText().toString()
                if (lessonId.isBlank()) {
                    paramsValid = false
                    lessonId = "{请输入}"
                }
                // Type 7 reads liveRoomId from its own field. If that field is blank, the
                // placeholder stays in the URL and paramsValid is cleared.
                var liveRoomId = "{请输入}"
                val sStage =
                    rootView.findViewById<EditText>(R.id.etLiveRoomId).text.toString()
                if (sStage.isBlank()) {
                    paramsValid = false
                } else {
                    liveRoomId = sStage
                }
                return String.format(
                    "approuter://www.live-host.example/live/native/ai/video?from=debug&courseId=%s&lessonId=%s&liveRoomId=%s",
                    courseId, lessonId, liveRoomId)
            }

            else -> {
                // Reached for non-numeric text and numeric types other than 1 to 7. It returns the
                // bare native route with no query, and paramsValid drops only if the course or
                // lesson id is blank.
                if (rootView.findViewById<EditText>(R.id.etCourseId).getText().toString().isBlank()) {
                    paramsValid = false
                }
                if (rootView.findViewById<EditText>(R.id.etLessonId).getText().toString().isBlank()) {
                    paramsValid = false
                }
                return "approuter://www.live-host.example/live/native"
            }
        }
    }

    private fun reFreshMultiProgressLabel() {
        // A missing key reads as true, the same default the switch uses when it flips the flag, so
        // the label and the stored state agree.
        if (BooleanStorage.getBoolean("debugview_key_multi_progress", true)) {
            rootView.findViewById<Button>(R.id.btMultiProgressSwitch).setText("使用多进程[是]")
        } else {
            rootView.findViewById<Button>(R.id.btMultiProgressSwitch).setText("使用多进程[否]")
        }
    }

    private fun reFreshDoubleCloudLabel() {
        if (BooleanStorage.getBoolean("debugview_key_double_cloud", true)) {
            rootView.findViewById<Button>(R.id.btDoublseCloudSwitch).setText("使用双云[是]")
        } else {
            rootView.findViewById<Button>(R.id.btDoublseCloudSwitch).setText("使用双云[否]")
        }
    }

    private fun reFreshRustSignalLabel() {
        // A stored value other than 0, 1 or 2 shows the error label, and the switch in onClick
        // leaves such a value unchanged.
        when (DataStorage.getInt("debugview_key_signal_rust")) {
            0 -> {
                rootView.findViewById<Button>(R.id.btRustSignalSwitch)
                    .setText("新Rust[未设置]")
            }

            1 -> {
                rootView.findViewById<Button>(R.id.btRustSignalSwitch).setText("新Rust[强开]")
            }

            2 -> {
                rootView.findViewById<Button>(R.id.btRustSignalSwitch).setText("新Rust[强关]")
            }

            else -> {
                rootView.findViewById<Button>(R.id.btRustSignalSwitch).setText("错误状态")
            }
        }
    }

    companion object {

    }

}
