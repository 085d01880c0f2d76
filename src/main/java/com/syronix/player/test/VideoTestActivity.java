/*
 * Manual test screen for the player. onCreate initializes the PlayerManager singleton, then
 * initViews creates one VideoPlayer over two render containers and wires buttons that start it
 * with different SourceRequest options, pause, resume, seek, stop, change speed and capture a
 * frame. Player callbacks and a 500 ms main-thread poll feed setState, setPlayTime and
 * setFirstFrameTime, and each of these rewrites the info text through updateInfo. Nearly every
 * method first asks PatchProxy whether a redirect handles the call, and skips its own body when it
 * does. onDestroy cancels the poll before it releases and nulls the player, and then releases the
 * manager.
 */
package com.syronix.player.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.toast.ToastUtil;
import com.syronix.player.R;
import com.syronix.player.core.PlayerListener;
import com.syronix.player.core.PlayerManager;
import com.syronix.player.core.VideoPlayer;
import com.syronix.player.core.config.PlayerConfig;
import com.syronix.player.core.config.SourceRequest;
import com.syronix.player.model.CaptureCallback;
import com.syronix.player.model.ScaleMode;
import com.syronix.player.model.SplitLayout;
import com.syronix.player.render.UnionPlayerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoTestActivity extends ZybBaseActivity {

    /**
     * Hook read by every PatchProxy call in this class. When it redirects a method, PatchProxy
     * reports isSupported and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Logger2 logger = new Logger2("IntroActivity", true);

    private EditText urlEdit;
    private EditText timeEdit;

    private VideoPlayer player;
    /**
     * Last state set by a player callback. It starts as NONE, which keeps progressRunnable from
     * querying the player, and nothing here sets it back to NONE once a callback has fired.
     */
    private PlaybackState state = PlaybackState.NONE;
    /**
     * Most recent position that progressRunnable read from getCurrentPosition.
     */
    private long playTime = 0;
    /**
     * Error code from the last onError, stored as text. It is null until the first error, and
     * string concatenation in updateInfo renders that as the word null.
     */
    private String errorInfo;

    /**
     * Value of player.getFirstFrameTime(), taken when the first video or audio arrives.
     */
    private long firstFrameTime = 0;
    /**
     * Bound to the main looper, so progressRunnable and the view updates it triggers run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // Polls the current play position every 500 ms while a playback state is set
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26279, new Class[0], Void.TYPE).isSupported) {
                // Skips the read until some state is set and while the player is not playing, so
                // paused or completed playback keeps showing the last position read.
                if (state != PlaybackState.NONE && player.isPlaying()) {
                    setPlayTime(player.getCurrentPosition());
                }
                // Reposts itself unconditionally, so polling continues after completion or stop.
                // Only removeCallbacksAndMessages in onDestroy ends it.
                handler.postDelayed(progressRunnable, 500);
            }
        }
    };

    private TextView infoView;

    public static Intent createIntent(Context context) {
        // This method is static, so the proxy gets a null target and true for the static flag. A
        // redirected call returns its own Intent instead of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26265, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, VideoTestActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26266, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_test_layout);

        // Initializes the manager here, ahead of initViews, which asks the same singleton to
        // create the player.
        PlayerConfig config = new PlayerConfig.Builder()
                .setAppName("airclass")
                .setDebug(true)
                .setUid("")
                .setVersionCode("1000")
                .build();
        PlayerManager.getInstance().init(config);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26267, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        urlEdit = (EditText) findViewById(R.id.et_video_test_url);
        timeEdit = (EditText) findViewById(R.id.et_video_test_time);
        // These are final locals because the listeners below capture them. pauseButton also
        // supplies the postDelayed that removes a capture preview.
        final View pauseButton = findViewById(R.id.bt_video_test_pause);
        final View resumeButton = findViewById(R.id.bt_video_test_resume);
        final View seekButton = findViewById(R.id.bt_video_test_seek);
        infoView = (TextView) findViewById(R.id.tv_video_test_info);

        // One player draws into two UnionPlayerView containers. Every listener below drives this
        // single instance.
        player = PlayerManager.getInstance().createPlayer(
                (UnionPlayerView) findViewById(R.id.fl_video_test_render1),
                (UnionPlayerView) findViewById(R.id.fl_video_test_render2)
        );
        // Callbacks map player events onto PlaybackState. The first frame or audio, seek
        // completion and buffer end give PLAYING, buffer start gives LOADING, and completion gives
        // COMPLETE. Time and signal updates are ignored.
        player.setPlayerListener(new PlayerListener() {
            @Override
            public void onTimeUpdate(long duration, boolean buffering) {
            }

            @Override
            public void onCompleted() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26294, new Class[0], Void.TYPE).isSupported) {
                    setState(PlaybackState.COMPLETE);
                }
            }

            @Override
            public void onSeekCompleted() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26295, new Class[0], Void.TYPE).isSupported) {
                    setState(PlaybackState.PLAYING);
                }
            }

            @Override
            public void onFirstVideoOrAudio() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26296, new Class[0], Void.TYPE).isSupported) {
                    // The first-frame time is stored before the state changes. Both setters
                    // refresh the text, so the info view is redrawn twice here.
                    setFirstFrameTime(player.getFirstFrameTime());
                    setState(PlaybackState.PLAYING);
                }
            }

            @Override
            public void onBufferStart() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26297, new Class[0], Void.TYPE).isSupported) {
                    setState(PlaybackState.LOADING);
                }
            }

            @Override
            public void onBufferEnd() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26298, new Class[0], Void.TYPE).isSupported) {
                    setState(PlaybackState.PLAYING);
                }
            }

            @Override
            public void onSignal(long time, long elapsedTime, int opCode) {
            }

            @Override
            public void onError(int what, String extra) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), extra}, this, changeQuickRedirect, false, 26299, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Keeps only the numeric code and drops extra. The playback state is left
                // unchanged.
                errorInfo = what + "";
                updateInfo();
            }
        });
        // The hardware and software start buttons differ only in setHardwareDecode. Each one
        // replaces the data source with the typed URL and starts at once, and does nothing when
        // the field is empty.
        findViewById(R.id.bt_video_test_start_hard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26300, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String string = urlEdit.getText().toString();
                    if (!TextUtils.isEmpty(string)) {
                        SourceRequest request = new SourceRequest.Builder(string)
                                .setHardwareDecode(true)
                                .build();
                        player.setDataSource(request);
                        player.start();
                    }
                }
            }
        });
        findViewById(R.id.bt_video_test_start_soft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26301, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String string = urlEdit.getText().toString();
                    if (!TextUtils.isEmpty(string)) {
                        SourceRequest request = new SourceRequest.Builder(string)
                                .setHardwareDecode(false)
                                .build();
                        player.setDataSource(request);
                        player.start();
                    }
                }
            }
        });
        findViewById(R.id.bt_video_test_start_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26302, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String string = urlEdit.getText().toString();
                    String time = timeEdit.getText().toString();
                    // Needs a non-empty URL and a digits-only time. The time becomes the preview
                    // time of a software-decoded preview source.
                    if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
                        SourceRequest request = new SourceRequest.Builder(string)
                                .setHardwareDecode(false)
                                .setPreview(true)
                                .setPreviewTime(Integer.parseInt(time))
                                .build();
                        // Sets the source without starting it. The plain start button below is
                        // what begins playback of the last source set.
                        player.setDataSource(request);
                        DialogBuilder.showToast("");
                    }
                }
            }
        });
        findViewById(R.id.bt_video_test_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26303, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String string = urlEdit.getText().toString();
                    // Calls start() on whatever source was set earlier. The URL is only checked
                    // for emptiness and is not built into a request.
                    if (!TextUtils.isEmpty(string)) {
                        player.start();
                    }
                }
            }
        });
        // The fit and fill buttons both decode in hardware and differ only in scale mode:
        // SCALE_TO_FIT here, SCALE_TO_CROPPING further down.
        findViewById(R.id.bt_video_test_start_fit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26304, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String string = urlEdit.getText().toString();
                    if (!TextUtils.isEmpty(string)) {
                        SourceRequest request = new SourceRequest.Builder(string)
                                .setScaleMode(ScaleMode.SCALE_TO_FIT)
                                .setHardwareDecode(true)
                                .build();
                        player.setDataSource(request);
                        player.start();
                    }
                }
            }
        });
        findViewById(R.id.bt_video_test_start_double).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26305, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String string = urlEdit.getText().toString();
                    if (!TextUtils.isEmpty(string)) {
                        // A split layout of two regions, each given by four integers, combined
                        // with fit scaling, hardware decoding and a 3000 timeout on the request.
                        SplitLayout splitLayout = new SplitLayout(true,
                                new SplitLayout.Region(8, 27, 1026, 576),
                                new SplitLayout.Region(1035, 72, 240, 240));

                        SourceRequest request = new SourceRequest.Builder(string)
                                .setHardwareDecode(true)
                                .setSplitLayout(splitLayout)
                                .setScaleMode(ScaleMode.SCALE_TO_FIT)
                                .setTimeout(3000L)
                                .build();
                        player.setDataSource(request);
                        player.start();
                    }
                }
            }
        });
        findViewById(R.id.bt_video_test_start_fill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26306, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String string = urlEdit.getText().toString();
                    if (!TextUtils.isEmpty(string)) {
                        SourceRequest request = new SourceRequest.Builder(string)
                                .setScaleMode(ScaleMode.SCALE_TO_CROPPING)
                                .setHardwareDecode(true)
                                .build();
                        player.setDataSource(request);
                        player.start();
                    }
                }
            }
        });
        findViewById(R.id.bt_video_test_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26280, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Stops the player without touching state, so the info text keeps the last
                    // state until another callback arrives.
                    player.stop();
                }
            }
        });
        findViewById(R.id.bt_video_test_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26281, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Builds the target directory under external storage and creates it with mkdir
                    // when it is missing. mkdir makes only the final directory level.
                    File captureDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "");
                    if (!captureDirectory.exists()) {
                        captureDirectory.mkdir();
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("");
                    // Names the file from dateFormat applied to the current time, with a .jpg
                    // suffix.
                    String captureName = dateFormat.format(new Date()) + ".jpg";
                    // capture receives the absolute output path. On success the callback gets a
                    // source and a destination path, and the preview image is decoded from the
                    // destination.
                    player.capture(new File(captureDirectory, captureName).getAbsolutePath(), new CaptureCallback() {
                        @Override
                        public void onSuccess(String srcPath, final String desPath) {
                            if (!PatchProxy.proxy(new Object[]{srcPath, desPath}, this, changeQuickRedirect, false, 26282, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                                // Shows the captured image as an overlay 250 dp wide, with its
                                // height taken from its bounds, centered in the activity's content
                                // frame.
                                final ImageView view = new ImageView(VideoTestActivity.this);
                                view.setScaleType(ImageView.ScaleType.FIT_XY);
                                view.setAdjustViewBounds(true);
                                Bitmap bitmap = BitmapFactory.decodeFile(desPath);
                                view.setImageBitmap(bitmap);
                                // Tapping the overlay passes it to ViewUtils.removeFromParent.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26284, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            ViewUtils.removeFromParent(view);
                                        }
                                    }
                                });
                                FrameLayout ffContent = (FrameLayout) findViewById(android.R.id.content);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER;
                                ffContent.addView(view, layoutParams);
                                // The overlay is also passed to removeFromParent after 5000 ms.
                                // The delay is posted through pauseButton, not handler, so
                                // removeCallbacksAndMessages in onDestroy does not cancel it.
                                pauseButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26285, new Class[0], Void.TYPE).isSupported) {
                                            ViewUtils.removeFromParent(view);
                                        }
                                    }
                                }, 5000);
                            }
                        }

                        @Override
                        public void onFailed(CaptureCallback.CaptureError error, String errorMsg) {
                            if (!PatchProxy.proxy(new Object[]{error, errorMsg}, this, changeQuickRedirect, false, 26283, new Class[]{CaptureCallback.CaptureError.class, String.class}, Void.TYPE).isSupported) {
                                // A failure only shows a toast with the message. The error type is
                                // not used.
                                ToastUtil.show("" + errorMsg);
                            }
                        }
                    });
                }
            }
        });
        // Pause and resume act on the player directly. The displayed state changes only when a
        // player callback fires.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26286, new Class[]{View.class}, Void.TYPE).isSupported) {
                    player.pause();
                }
            }
        });
        seekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26287, new Class[]{View.class}, Void.TYPE).isSupported) {
                    String text = timeEdit.getText().toString();
                    // Accepts only a non-empty digits-only string, parsed as an int for seekTo.
                    // Any other input shows a toast instead.
                    if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                        player.seekTo(Integer.parseInt(text));
                    } else {
                        DialogBuilder.showToast("输入合法时间");
                    }
                }
            }
        });
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26288, new Class[]{View.class}, Void.TYPE).isSupported) {
                    player.resume();
                }
            }
        });
        // The speed buttons set fixed rates of 0.75, 1, 1.25, 1.5 and 2.
        findViewById(R.id.bt_video_test_75).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26289, new Class[]{View.class}, Void.TYPE).isSupported) {
                    player.setSpeed(0.75f);
                }
            }
        });
        findViewById(R.id.bt_video_test_100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26290, new Class[]{View.class}, Void.TYPE).isSupported) {
                    player.setSpeed(1F);
                }
            }
        });
        findViewById(R.id.bt_video_test_125).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26291, new Class[]{View.class}, Void.TYPE).isSupported) {
                    player.setSpeed(1.25f);
                }
            }
        });
        findViewById(R.id.bt_video_test_150).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26292, new Class[]{View.class}, Void.TYPE).isSupported) {
                    player.setSpeed(1.5f);
                }
            }
        });
        findViewById(R.id.bt_video_test_200).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26293, new Class[]{View.class}, Void.TYPE).isSupported) {
                    player.setSpeed(2f);
                }
            }
        });
        // Starts the position poll after all listeners are set. It repeats from here until
        // onDestroy.
        handler.post(progressRunnable);
    }

    /**
     * onResume and onPause pass straight to the superclass. The player is not paused or resumed
     * with the activity lifecycle.
     */
    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26268, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26269, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }

    /**
     * Each setter stores one value and rewrites the info text. The view therefore always shows the
     * latest state, play time, first-frame time and error together.
     */
    private void setState(final PlaybackState state) {
        if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 26270, new Class[]{PlaybackState.class}, Void.TYPE).isSupported) {
            this.state = state;
            updateInfo();
        }
    }

    private void setPlayTime(final long playTime) {
        if (!PatchProxy.proxy(new Object[]{new Long(playTime)}, this, changeQuickRedirect, false, 26271, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            this.playTime = playTime;
            updateInfo();
        }
    }

    private void setFirstFrameTime(final long firstFrameTime) {
        if (!PatchProxy.proxy(new Object[]{new Long(firstFrameTime)}, this, changeQuickRedirect, false, 26272, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            this.firstFrameTime = firstFrameTime;
            updateInfo();
        }
    }

    private void updateInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26273, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Copies the fields into locals, then builds a multi-line text from the state label, play
        // time, first-frame time and error code.
        String name = state.text;
        long playTime = this.playTime;
        long firstFrameTime = this.firstFrameTime;
        String errorInfo = this.errorInfo;

        infoView.setText("" + name + "\n当前播放时间:" + playTime + "" + firstFrameTime + "\n错误信息时间:" + errorInfo
                + "\n");
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26274, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Pending polls are cancelled before player is nulled. Once a state is set,
            // progressRunnable calls player, so a poll running after this would dereference null.
            handler.removeCallbacksAndMessages(null);
            player.release();
            player = null;
            // The manager singleton is released after the player it created.
            PlayerManager.getInstance().release();
        }
    }

    /**
     * States shown in the info text. Each constant carries its display label in text, which
     * updateInfo reads.
     */
    public enum PlaybackState {
        NONE(""),
        LOADING(""),
        PLAYING(""),
        COMPLETE("");

        public static ChangeQuickRedirect changeQuickRedirect;
        String text;

        PlaybackState(String message) {
            text = message;
        }
    }
}
