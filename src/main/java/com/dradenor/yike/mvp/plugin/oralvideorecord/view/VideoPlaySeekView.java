/*
 * Hosts a PlayBackSeekbar inflated from a layout and relays its progress to one OnChangeListener.
 * Two sources feed it: the bar's own IMzProgressListener and the standard SeekBar callback for
 * user changes. Both record the value in mEndProgress and report it through onChangeProgress.
 * Touch tracking brackets a drag: start sets the dragging flag and the focused thumb, stop clears
 * both, and the start and end callbacks receive the last recorded progress.
 */
package com.dradenor.yike.mvp.plugin.oralvideorecord.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.playback.plugin.bar.widget.PlayBackSeekbar;

/**
 * 播放器 seekbar
 */
public class VideoPlaySeekView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private PlayBackSeekbar mSeekBar;
    private boolean mIsDragging;
    /**
     * The last progress from either callback; onStartChange and onEndChange both pass this value.
     */
    private int mEndProgress;

    private OnChangeListener mChangeListener;


    public VideoPlaySeekView(Context context) {
        this(context, null);
    }

    public VideoPlaySeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlaySeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.mvp_oral_videorecord_player_seek_view_layout, this);

    }


    public void setOnSeekListener(OnChangeListener listener) {
        this.mChangeListener = listener;
    }

    public boolean isDragging() {
        return mIsDragging;
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // The bar is looked up only here, so mSeekBar is null until this runs. setProgress, setMax
        // and getMax check for that, getSeekBar returns null, and setSeekStatus needs the bar
        // present.
        mSeekBar = findViewById(R.id.sb_playback_seek_bar);
        mSeekBar.setOnMzProgressChanged(new PlayBackSeekbar.IMzProgressListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMzProgressChanged(int progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 47671, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                mEndProgress = progress;
                if (mChangeListener != null) {
                    mChangeListener.onChangeProgress(mEndProgress);
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47672, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Changes made in code, such as through setProgress, stop here, so they never
                // reach onChangeProgress through this callback.
                if (!fromUser) {
                    return;
                }
                mEndProgress = progress;
                if (mChangeListener != null) {
                    mChangeListener.onChangeProgress(mEndProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 47673, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIsDragging = true;
                setSeekStatus(true);
                if (mChangeListener != null) {
                    // Passes the last recorded value rather than the bar's current position, so it
                    // can come from an earlier change.
                    mChangeListener.onStartChange(mEndProgress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 47674, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIsDragging = false;
                setSeekStatus(false);
                if (mChangeListener != null) {
                    mChangeListener.onEndChange(mEndProgress);
                }
            }
        });
    }


    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 47666, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(progress);
        }
    }

    public void setMax(int max) {
        if (PatchProxy.proxy(new Object[]{max}, this, changeQuickRedirect, false, 47667, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mSeekBar != null) {
            mSeekBar.setMax(max);
        }
    }

    public int getMax() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47668, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mSeekBar != null) {
            return mSeekBar.getMax();
        }
        // With no bar found yet, the maximum reads as 0.
        return 0;
    }

    public void setSeekStatus(boolean isFocous) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFocous ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47669, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The focused thumb shows while dragging and the normal one otherwise; the tracking
        // callbacks switch between them.
        if (isFocous) {
            setSeekThumbDrawable(getResources().getDrawable(R.drawable.live_playback_seek_thumb_icon_fouce));
        } else {
            setSeekThumbDrawable(getResources().getDrawable(R.drawable.live_playback_seek_thumb_icon));
        }
    }

    private void setSeekThumbDrawable(Drawable thumbDrawable) {
        if (PatchProxy.proxy(new Object[]{thumbDrawable}, this, changeQuickRedirect, false, 47670, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        // This compares references: setThumb is skipped only when this same Drawable object is
        // already the thumb.
        if (mSeekBar.getThumb() != thumbDrawable) {
            mSeekBar.setThumb(thumbDrawable);
        }
    }


    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    /**
     * During a drag the order is onStartChange, then onChangeProgress for each user change, then
     * onEndChange. onChangeProgress can also arrive outside a drag from the bar's own progress
     * listener.
     */
    public interface OnChangeListener {

        void onStartChange(int progress);

        void onChangeProgress(int progress);

        void onEndChange(int endProgress);
    }
}
