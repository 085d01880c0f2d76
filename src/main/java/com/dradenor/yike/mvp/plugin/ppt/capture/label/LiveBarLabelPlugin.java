/*
 * Drives the lesson-marking flow: showLessonLabel plays a capture animation over the slide view
 * and, 100 ms later, opens a side popup with a shrunken thumbnail and three label choices.
 * Choosing "important" or "unknown" uploads the thumbnail through PhotoUploader and then posts the
 * picture id, label type, media time and lesson type as a one-item JSON array to the add-sign
 * request, while the third choice opens a text-entry popup instead. The instance keeps per-capture
 * state (activity, lesson and course ids, media time, thumbnail, chosen tag) set by
 * showLessonLabel and read later by the click and upload callbacks, so showLessonLabel must run
 * before any of them. Static deleteSign overloads remove existing signs by id behind a waiting
 * dialog.
 */
package com.dradenor.yike.mvp.plugin.ppt.capture.label;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LessonAddVdeoSign;
import com.baidu.homework.common.net.model.v1.LessonAlterVideoSign;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.ImageUtils;
import com.baidu.homework.livecommon.baseroom.component.service.locator.ServiceLocator;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.livecommon.model.LiveLessonVideoSign;
import com.baidu.homework.livecommon.net.SwitchRequestHelper;
import com.baidu.homework.livecommon.photo.PhotoUploader;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.google.gson.Gson;
import com.syronix.dialogs.WaitingDialog;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.group.util.ToastUtil;
import com.dradenor.yike.mvp.plugin.ppt.capture.service.ContainerCaptureComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.ppt.capture.service.ICaptureComponentService;
import com.dradenor.yike.mvp.plugin.ppt.capture.view.CaptureShowView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 功    能：整堂课流程画面截图标记操作
 */
public class LiveBarLabelPlugin implements CaptureShowView.OnShowFinishListener {
    /**
     * Lesson-type values compared against the isLiveType argument of takeLessonLable to pick the
     * statistics event.
     */
    public static int IS_LIVE_TYPE = 1;
    public static int IS_PLAYBACK_TYPE = 0;

    public static final long DELAY_DISMINSS_MILLS = 4000; //自动消失时间

    /**
     * Tag values set on the three choice layouts; the chosen one is kept in mLabelTagType and sent
     * as the sign's titletype.
     */
    public static final int NOLABEL_TAG = 0;
    public static final int IMPORT_BTN_TAG = 1;
    public static final int UNKNOW_BTN_TAG = 2;
    public static final int UNDEFIN_BTN_TAG = 3;

    /**
     * Reset to NOLABEL_TAG by each showLessonLabel, so a capture never inherits the previous
     * choice.
     */
    private int mLabelTagType = NOLABEL_TAG;      //点击按钮标志

    private Activity mActivity;
    private SoftHideKeyBoardUtils keyBoardUtils;

    private PopupWindow labelWindow;
    private Bitmap thumbnailBitmap;
    private LinearLayout importLayout;
    private LinearLayout unknowLayout;
    private LinearLayout undefineLayout;       //界面初始化控件

    private String mFrom;

    private long currentMideaTime;
    private long mLesssonId;
    private long mCourseId;
    private int lessonType;

    private LiveBarSendPopupWindow sendPopupWindow;
    /**
     * Root of the label popup; also the anchor for the text-entry popup, so showEditPopupWindow
     * needs getLabelView to have run first.
     */
    private View view;
    /**
     * Zero until takeLessonLable runs, so the first isTakeLabel check always passes.
     */
    private long lastTakeLabelTime;                 //上一次标记时间
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Minimum gap between marks, in milliseconds, checked by isTakeLabel.
     */
    private long lableIntervalTime = 8 * 1000;
    private String unDefineText;

    private ResultCallback<String> mChooseCallback;

    /**
     * Checks the throttle without updating it; only takeLessonLable records the time. Example:
     * last mark at t, check at t + 5000 gives 5000 <= 8000, so a toast is shown and false
     * returned; at t + 9000 it returns true.
     */
    public boolean isTakeLabel() {
        boolean mCanUsing = true;
        if (System.currentTimeMillis() - lastTakeLabelTime <= lableIntervalTime) {
            ErrorLogger.log("LiveLessonLabelHelper.takeLessonLable 标记频繁");
            ToastUtil2.show(R.string.live_lesson_label_frequency_limit);
            mCanUsing = false;
        }
        return mCanUsing;
    }

    /**
     * 点击标记按钮
     */
    public void takeLessonLable(long mLesssonId, View mCourseConst, int mIsLiveType) {
        takeLessonLable(mLesssonId, mCourseConst, mIsLiveType, "default");
    }

    /**
     * Records the click time that isTakeLabel measures against and logs a live or replay click
     * event; from is kept and sent later with the uploaded sign.
     */
    public void takeLessonLable(long lesssonId, View view, int isLiveType, String from) {
        mFrom = from;
        lastTakeLabelTime = System.currentTimeMillis();
        if (isLiveType == IS_LIVE_TYPE) {
            StatisticsLogger.log("LIVE_MARK_CLICKED",
                    new String[]{"lesson_id", "" + lesssonId});
        } else {
            StatisticsLogger.log("LIVE_REPLAY_MARK_CLICKED",
                    new String[]{"lesson_id", "" + lesssonId});
        }
    }

    /**
     * 标记画面，截图
     */
    public void showLessonLabel(final Bitmap bitmap, final Activity activity,
                                final ViewGroup pptView, long currentMideaTime,
                                final long lesssonId, long courseId, int lessonType) {
        // Nothing is shown for a missing bitmap, view or a finishing activity, and the earlier
        // capture state is left as it was.
        if (activity == null || bitmap == null || pptView == null || activity.isFinishing()) {
            return;
        }
        // These fields are read later, after the user picks a label, by the upload and
        // JSON-building steps.
        this.mActivity = activity;
        this.currentMideaTime = currentMideaTime;
        this.mLesssonId = lesssonId;
        this.mCourseId = courseId;
        this.lessonType = lessonType;
        mLabelTagType = NOLABEL_TAG;

        // This plugin is the finish listener, so finish() resets the capture service once the
        // animation ends.
        CaptureShowView captureShowView = new CaptureShowView();
        captureShowView.setOnShowFinishListener(this);
        captureShowView.show(pptView, bitmap, false);

        // Posted on the main looper 100 ms after the animation starts; release() cancels it if the
        // plugin is torn down first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLabelPopupWindow(bitmap, activity, pptView);
            }
        }, 100);
    }

    public void setCloseCallback(ResultCallback closeCallback, ResultCallback<String> chooseCallback) {
        mChooseCallback = chooseCallback;
    }

    /**
     * 截图后：压缩截图，显示标记类型
     */
    private void showLabelPopupWindow(Bitmap bitmap, Activity activity,
                                      ViewGroup pptView) {
        // A bitmap already recycled elsewhere cannot be compressed, so no popup is shown.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }

        // Encodes at quality 100 and decodes again bounded by 800 by 800; the result stays in
        // thumbnailBitmap for uploadLabel.
        thumbnailBitmap = ImageUtils.decodeSampledBitmap(ImageUtils.compressBitmap(bitmap, 100), 800, 800);
        ErrorLogger.log("LiveLessonLabelHelper.showLabelPopupWindow thumbnailBitmap w : " + thumbnailBitmap.getWidth() + "" + thumbnailBitmap.getHeight());
        View view = getLabelView(activity, thumbnailBitmap);
        // Closes any label popup still open before the field is replaced, so at most one is
        // showing.
        dismiss();
        // 212 dp wide and full height, placed at the top-right of the slide view's parent.
        labelWindow = new PopupWindow(ScreenUtil.dp2px(212.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        labelWindow.setContentView(view);
        // A background drawable is set together with outside-touchable so a tap outside the popup
        // can close it.
        labelWindow.setBackgroundDrawable(new BitmapDrawable());
        labelWindow.setOutsideTouchable(true);
        labelWindow.setTouchable(true);
        labelWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        try {
            labelWindow.showAtLocation((View) pptView.getParent(), Gravity.TOP | Gravity.RIGHT, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's bitmap is recycled once the thumbnail exists, so the caller must not draw
        // it again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 标记选择界面初始化
     */
    private View getLabelView(Context context, Bitmap bitmap) {
        view = LayoutInflater.from(context).inflate(
                com.baidu.homework_livecommon.R.layout.live_lesson_mix_label_layout, null);
        importLayout = view.findViewById(com.baidu.homework_livecommon.R.id.ll_live_live_lesson_label_important);
        unknowLayout = view.findViewById(com.baidu.homework_livecommon.R.id.ll_live_live_lesson_label_unknow);
        undefineLayout = view.findViewById(com.baidu.homework_livecommon.R.id.ll_live_live_lesson_label_undefine);

        // Tags are boxed integers; onButtonClickListener unboxes them to decide the action.
        importLayout.setTag(IMPORT_BTN_TAG);
        importLayout.setOnClickListener(onButtonClickListener);
        unknowLayout.setTag(UNKNOW_BTN_TAG);
        unknowLayout.setOnClickListener(onButtonClickListener);
        undefineLayout.setTag(UNDEFIN_BTN_TAG);
        undefineLayout.setOnClickListener(onButtonClickListener);
        return view;
    }

    /**
     * 按钮点击回调
     */
    private View.OnClickListener onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs the action first, then records the tag, closes the popup and logs the matching
            // statistics event.
            int tag = (int) v.getTag();
            switch (tag) {
                case IMPORT_BTN_TAG:
                case UNKNOW_BTN_TAG:
                    uploadLabel();
                    break;
                // The custom label needs text first, so the label popup is closed and the
                // text-entry popup is opened instead of uploading.
                case UNDEFIN_BTN_TAG:
                    dismiss();
                    showEditPopupWindow();
                    break;
                default:
                    break;
            }

            mLabelTagType = tag;
            dismiss();
            ErrorLogger.log("LiveLessonLabelHelper.onButtonClickListener mLabelTagType " + mLabelTagType);

            // Stays empty for a tag not matched below.
            String id = "";
            switch (tag) {
                case IMPORT_BTN_TAG:
                    id = EventType.LABEL_IMPORTANT.value;
                    break;
                case UNKNOW_BTN_TAG:
                    id = EventType.LABEL_UNKNOW.value;
                    break;
                case UNDEFIN_BTN_TAG:
                    id = EventType.LABEL_UNDEFINE.value;
                    break;
                default:
                    break;
            }
            StatisticsLogger.log(id, new String[]{"lessonID", "" +
                    mLesssonId, "courseID", "" + mCourseId});
        }
    };

    /**
     * 输入窗口初始化
     */
    void showEditPopupWindow() {
        // Created once and reused for later captures; the popup receives this plugin through
        // setPresenter.
        if (sendPopupWindow == null) {
            sendPopupWindow = new LiveBarSendPopupWindow(mActivity);
            sendPopupWindow.setPresenter(this);
        }
        if (mActivity != null) {
            // Removes the no-limits layout flag from the activity window before the text-entry
            // popup is shown.
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        keyBoardUtils = new SoftHideKeyBoardUtils(mActivity, sendPopupWindow);

        sendPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closes the text-entry popup if it is open; release() does not do this.
     */
    public void dismissEditPopupWindow() {
        if (sendPopupWindow != null && sendPopupWindow.isShowing()) {
            sendPopupWindow.dismiss();
        }
    }

    /**
     * finish截图时回调
     */
    @Override
    public void finish() {
        // Only the container implementation of the capture service is reset; any other
        // implementation, or none, is left alone.
        ICaptureComponentService captureService = ServiceLocator.getInstance().getService(ICaptureComponentService.class);
        if (captureService != null && captureService instanceof ContainerCaptureComponentServiceImpl) {
            ((ContainerCaptureComponentServiceImpl) captureService).resetCapture();
        }
    }

    /**
     * Closes only the label popup; used before replacing it and after every choice.
     */
    public void dismiss() {
        if (labelWindow != null && labelWindow.isShowing()) {
            labelWindow.dismiss();
        }
    }

    /**
     * Sets the title that parseResultToJSONSTRING uses for the custom label type.
     */
    public void setUndefineText(String undefineText) {
        this.unDefineText = undefineText;
    }

    /**
     * 上传标注内容
     */
    public void uploadLabel() {
        // The thumbnail is cleared after each upload attempt, so a second upload for the same
        // capture returns here until showLessonLabel builds a new one.
        if (thumbnailBitmap == null) return;
        final PhotoUploader photoUploader = new PhotoUploader();
        byte[] arr = ImageUtils.compressBitmap(thumbnailBitmap, 100);

        ErrorLogger.log("LiveLessonLabelHelper.uploadLabel ");

        // Without a network a toast is shown and nothing is sent; the thumbnail is kept for
        // another try.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil2.show(com.baidu.homework_livecommon.R.string.live_playbak_lable_nonetwork);
            return;
        }

        photoUploader.upload(mActivity, arr, new ResultCallback<Picture>() {
            @Override
            public void callback(Picture picture) {
                // The thumbnail is freed as soon as the photo upload answers, whether or not a
                // picture came back.
                if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
                    thumbnailBitmap.recycle();
                    thumbnailBitmap = null;
                }
                // A null picture ends the flow with no sign request and no message.
                if (picture != null) {
                    String pictures = parseResultToJSONSTRING(picture);
                    final long lesssonId = mLesssonId;
                    SwitchRequestHelper.request(mActivity,
                            LessonAddVdeoSign.Input.buildInput(lesssonId, pictures, mFrom),
                            new RequestSender.ResponseListener<LessonAddVdeoSign>() {
                                @Override
                                public void onResponse(LessonAddVdeoSign lessonAddVdeoSign) {
                                    ToastUtil.showToast(mActivity.getString(com.baidu.homework_livecommon.R.string.live_lesson_label_success));
                                    ErrorLogger.log("LiveLessonLabelHelper.uploadLabel netsuccess ");
                                }
                            }, new RequestSender.ErrorListener() {
                                @Override
                                public void onErrorResponse(ApiResponse response) {
                                    // For these two error codes the server's own message is shown;
                                    // any other error shows a generic network message.
                                    if (response.getError().getCode() == 52901 || response.getError().getCode() == 52902) {
                                        ToastUtil2.show(response.getError().getMessage());
                                    } else {
                                        ToastUtil2.show(R.string.live_lesson_lable_neterror);
                                    }
                                    ErrorLogger.log("LiveLessonLabelHelper.uploadLabel netError " + response.getError().getMessage());
                                }
                            });
                }
            }
        });
    }

    /**
     * 生成标记内容的 JSON 字符串
     */
    private String parseResultToJSONSTRING(Picture picture) {
        // Builds one sign item from the current tag and capture state and serializes only the
        // items list, so the request gets a JSON array with a single object.
        Gson parsor = new Gson();
        final LiveLessonVideoSign lessionVideoSign = new LiveLessonVideoSign();
        LiveLessonVideoSign.LiveLessonVideoSignItem signItem = new LiveLessonVideoSign.LiveLessonVideoSignItem();
        signItem.titletype = mLabelTagType;

        // Stays empty on every path, so chooseCallback always receives an empty string.
        String lastText = "";
        if (IMPORT_BTN_TAG == mLabelTagType) {
            signItem.title = mActivity.getString(com.baidu.homework_livecommon.R.string.live_lesson_label_important);
            lastText = "";
        } else if (UNKNOW_BTN_TAG == mLabelTagType) {
            signItem.title = mActivity.getString(com.baidu.homework_livecommon.R.string.live_lesson_label_unkonwn);
            lastText = "";
        } else if (UNDEFIN_BTN_TAG == mLabelTagType) {
            // Uses the text last set through setUndefineText, which may be null if none was set.
            signItem.title = unDefineText;
        } else {
            lastText = "";
            signItem.title = "";
        }
        if (mChooseCallback != null) {
            mChooseCallback.callback(lastText);
        }

        // Picture id and size come from the upload result; signtime is the media position at
        // capture and signtype the lesson type given to showLessonLabel.
        signItem.pictures.pid = picture.pid;
        signItem.pictures.width = picture.width;
        signItem.pictures.height = picture.height;
        signItem.signtime = currentMideaTime;
        signItem.signtype = lessonType;

        lessionVideoSign.items.add(signItem);
        return parsor.toJson(lessionVideoSign.items);
    }

    /**
     * 删除标记，针对一个
     */
    public static void deleteSign(final Activity activity, long lessionId, long id, ResultCallback callback) {
        // Wraps one id in a list; for id 42 the request carries the array string [42].
        ArrayList<Long> longs = new ArrayList<>();
        longs.add(id);
        deleteSign(activity, lessionId, longs, callback, "default");
    }

    /**
     * 删除标记，含 list
     */
    public static void deleteSign(final Activity activity, long lessionId, ArrayList<Long> ids, ResultCallback callback) {
        deleteSign(activity, lessionId, ids, callback, "default");
    }

    /**
     * Ids are serialized as a JSON array string for the request; a waiting dialog blocks the
     * screen until either listener closes it.
     */
    public static void deleteSign(final Activity activity, long lessionId, ArrayList<Long> ids, final ResultCallback callback, String from) {
        LessonAlterVideoSign.Input input = LessonAlterVideoSign.Input.buildInput(lessionId, new JSONArray(ids).toString(), from);

        final WaitingDialog waitingDialog = WaitingDialog.show(activity, activity.getString(com.baidu.homework_livecommon.R.string.common_loading_text), true);

        SwitchRequestHelper.request(activity, input,
                new RequestSender.ResponseListener<LessonAlterVideoSign>() {
                    @Override
                    public void onResponse(LessonAlterVideoSign lessonAddVdeoSign) {
                        waitingDialog.dismiss();
                        ToastUtil2.show("标记删除成功");
                        // Called only on success, with null; on error the caller gets only a
                        // toast.
                        if (callback != null) {
                            callback.callback(null);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse response) {
                        waitingDialog.dismiss();
                        ToastUtil2.show(com.baidu.homework_livecommon.R.string.live_sign_no_net_toast);
                    }
                });
    }

    /**
     * Drops the pending delayed popup and closes the label popup; the text-entry popup and
     * thumbnail are left untouched.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (labelWindow != null) {
            labelWindow.dismiss();
            ErrorLogger.log("LiveLessonLabelHelper.dimissRunnable dismiss");
        }

    }

}
