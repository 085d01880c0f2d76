/*
 * Inflates the camera and microphone permission panel into this FrameLayout and turns clicks on
 * its camera, microphone, back and jump controls into calls on an IPermissionListener.
 * updateCamera and updateMic switch each button between a granted look, which also disables it,
 * and an enabled request look. The controls are looked up in onFinishInflate, so the click wiring
 * and both update methods depend on that call having run.
 */
package com.dradenor.yike.mvp.plugin.permission.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AITeachingPermissionCheckView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView mCameraImg;
    private ImageView mMicImg;
    private IPermissionListener permissionListener;
    private View mBack;
    private Button mCameraBt;
    private ImageView mJump;
    private Button mMicBt;
    public TextView cameraDesTv;

    /**
     * Receiver for the four panel controls; each method is called once per click, and only while a
     * listener is set.
     */
    public interface IPermissionListener {

        void onClickOpenMic();

        void onClickOpenCamera();

        void onClickClose();

        void onClickJump();
    }

    /**
     * Both constructors inflate the panel at once, so the child views exist before onFinishInflate
     * looks them up.
     */
    public AITeachingPermissionCheckView(Context context) {
        super(context);
        initView();
    }

    public AITeachingPermissionCheckView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout's views directly as children of this
     * FrameLayout.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_teaching_permission_check_layout, this);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        this.mCameraBt = (Button) findViewById(R.id.mvp_permission_bt_cream);
        this.mMicBt = (Button) findViewById(R.id.mvp_permission_bt_mic);
        this.mCameraImg = (ImageView) findViewById(R.id.mvp_permission_img_cream);
        this.mMicImg = (ImageView) findViewById(R.id.mvp_permission_img_mic);
        this.mBack = findViewById(R.id.mvp_permission_back_btn);
        this.cameraDesTv = (TextView) findViewById(R.id.cameraDesTv);
        this.mJump = (ImageView) findViewById(R.id.mvp_permission_jump_btn);
        // Each click listener reads permissionListener at click time, so a listener set later
        // still receives clicks, and clicks before one is set are dropped.
        this.mCameraBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, AITeachingPermissionCheckView.this, changeQuickRedirect, false, 47742, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AITeachingPermissionCheckView.this.permissionListener != null) {
                    AITeachingPermissionCheckView.this.permissionListener.onClickOpenCamera();
                }
            }
        });
        this.mMicBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, AITeachingPermissionCheckView.this, changeQuickRedirect, false, 47741, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AITeachingPermissionCheckView.this.permissionListener != null) {
                    AITeachingPermissionCheckView.this.permissionListener.onClickOpenMic();
                }
            }
        });
        this.mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, AITeachingPermissionCheckView.this, changeQuickRedirect, false, 47740, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AITeachingPermissionCheckView.this.permissionListener != null) {
                    AITeachingPermissionCheckView.this.permissionListener.onClickClose();
                }
            }
        });
        this.mJump.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, AITeachingPermissionCheckView.this, changeQuickRedirect, false, 47739, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AITeachingPermissionCheckView.this.permissionListener != null) {
                    AITeachingPermissionCheckView.this.permissionListener.onClickJump();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding of clicks.
     */
    public void setPermissionListener(IPermissionListener iPermissionListener) {
        this.permissionListener = iPermissionListener;
    }

    /**
     * Granted: the button shows the granted label, the closed background and the open microphone
     * image, and is disabled so it can't be pressed again. Not granted: the request label,
     * positive background and check image come back and the button is enabled. Example:
     * updateMic(true) followed by updateMic(false) makes the button clickable again.
     */
    public void updateMic(boolean granted) {
        if (PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47737, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (granted) {
            this.mMicBt.setText("已开启麦克风权限");
            this.mMicBt.setBackgroundResource(R.drawable.mvp_permission_bt_close);
            this.mMicImg.setImageResource(R.drawable.mvp_mic_img_open);
            // The text colour literal differs between the granted and request states; updateCamera
            // uses the same pair.
            this.mMicBt.setTextColor(-5329234);
            this.mMicBt.setEnabled(false);
            return;
        }
        this.mMicBt.setText("开启麦克风权限");
        this.mMicBt.setBackgroundResource(R.drawable.mvp_permission_positive_btn);
        this.mMicImg.setImageResource(R.drawable.mvp_permission_check_mic);
        this.mMicBt.setTextColor(-4108288);
        this.mMicBt.setEnabled(true);
    }

    /**
     * Mirrors updateMic for the camera button and image: granted disables the button with the
     * granted label and open camera image, while false restores the request label, positive
     * background and check image and re-enables it.
     */
    public void updateCamera(boolean granted) {
        if (PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47738, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (granted) {
            this.mCameraBt.setText("已开启摄像头权限");
            this.mCameraBt.setBackgroundResource(R.drawable.mvp_permission_bt_close);
            this.mCameraImg.setImageResource(R.drawable.mvp_camera_img_open);
            this.mCameraBt.setTextColor(-5329234);
            this.mCameraBt.setEnabled(false);
            return;
        }
        this.mCameraBt.setText("开启摄像头权限");
        this.mCameraBt.setBackgroundResource(R.drawable.mvp_permission_positive_btn);
        this.mCameraImg.setImageResource(R.drawable.mvp_permission_check_cream);
        this.mCameraBt.setTextColor(-4108288);
        this.mCameraBt.setEnabled(true);
    }
}
