/*
 * Records which stretches of playback were watched, as a list of start/end segments that another
 * object can read and prune. Position reports, seeks, drags, pause and resume close the open
 * segment with recordSegment and open a fresh one with startNewSegment. While a duration is known,
 * a Handler message every two minutes does both at the current position, so long viewing is split
 * into pieces. The timer, request and lifecycle tracking exist only between init and release;
 * release may first add closing segments, then tears these down and clears the list.
 */
package com.syronix.airclass.live.progresstrack;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.progresstrack.model.ProgressSegment;
import com.syronix.airclass.live.progresstrack.log.ProgressLogger;
import com.syronix.airclass.live.progresstrack.request.ProgressRequest;
import com.syronix.airclass.live.progresstrack.lifecycle.ActivityLifecycleTracker;
import com.syronix.airclass.live.progresstrack.lifecycle.ProgressPlaybackListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProgressTracker implements ProgressCallback, ProgressNodeHolder, ProgressPlaybackListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 刷新问题，准点刷新
    private static int refreshIntervalMs = 2 * 60 * 1000;
    // 上传接口
    private ProgressRequest request;
    // 监听刷新时间
    private Handler handler;
    /**
     * Set only by markFinished and never cleared, so once it is true every later seek restarts at
     * the current position instead of the target.
     */
    private boolean finished = false;

    private int dragStartPosition;
    // 总时长
    private int duration;
    private int currentPosition;

    // 片段，全量的
    private List<ProgressSegment> segments;
    //  当前片段
    private ProgressSegment currentSegment;
    // 最近一次存入列表的片段
    private ProgressSegment recordedSegment;
    /**
     * Set by the first position report and cleared by release; release adds its closing segments
     * only while it is true.
     */
    private boolean initialized;
    private ActivityLifecycleTracker lifecycleTracker;

    /**
     * Created here so that position reports arriving before init still have a segment to set a
     * start on.
     */
    public ProgressTracker() {
        initialized = false;
        currentSegment = new ProgressSegment();
        segments = new ArrayList<>();
    }

    @Override
    public void init(final Context context, String infoModelStr, long courseID, long lessonID, long liveRoomID) {
        if (PatchProxy.proxy(new Object[]{context, infoModelStr, courseID, lessonID, liveRoomID}, this, changeQuickRedirect, false, 20368, new Class[]{Context.class, String.class, long.class, long.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressLogger.log("_ProgressMonitor", "courseId= " + courseID + " , lessonId= " + lessonID + " , liveRoomId= " + liveRoomID);
        // Handler() binds to the calling thread's Looper, so init must run on a thread that has
        // one.
        handler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20386, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handleMessage(msg);
                // When ActivityUtil.isDestroyed reports true, the message is dropped without
                // rescheduling, which stops the periodic timer.
                if (ActivityUtil.isDestroyed(context)) {
                    ProgressLogger.log("_ProgressMonitor", "activity destroy");
                    return;
                }
                if (msg.what == 1) {
                    ProgressLogger.log("_ProgressMonitor", "woo haa .. " + liveRoomID);
                    int currentPosition;
                    // Until a duration is known, nothing is recorded; the timer is only re-armed.
                    if (duration != 0) {
                        currentPosition = ProgressTracker.this.currentPosition;
                        recordSegment(currentPosition);
                        startNewSegment(currentPosition);
                    } else {
                        scheduleRefresh(refreshIntervalMs);
                    }
                }
            }
        };
        // Opens the first segment at 0 and starts the two-minute timer.
        startNewSegment(0);

        request = new ProgressRequest();
        request.init(courseID, lessonID, liveRoomID, this);

        lifecycleTracker = new ActivityLifecycleTracker(context, this, request);
        // Registered on the application, so release must unregister it or the registration keeps
        // it alive past this tracker.
        LiveApp.getInstance().registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    private void scheduleRefresh(long timeMs) {
        if (PatchProxy.proxy(new Object[]{timeMs}, this, changeQuickRedirect, false, 20369, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before init and after release the handler is null, so segment changes arm no timer.
        if (handler == null) {
            return;
        }
        removeRefreshMessage();
        handler.sendEmptyMessageDelayed(1, timeMs);
    }

    private void removeRefreshMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void onPositionChanged(int currentPosition, int tickCount) {
        if (PatchProxy.proxy(new Object[]{currentPosition, tickCount}, this, changeQuickRedirect, false, 20371, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.currentPosition = currentPosition;
        // The tick count is taken as the duration on every report.
        setDuration(tickCount);
        if (!initialized) {
            // On the first report only, a position of 1 on a segment still starting at 0 keeps the
            // start at 0, while a position of 35 moves the start to 35.
            currentSegment.setStart(currentSegment.start == 0 && currentPosition == 1 ? 0 : currentPosition);
            initialized = true;
        }
    }

    @Override
    public void onDragStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dragStartPosition = currentPosition;
        ProgressLogger.log("range", "拖动开始 " + dragStartPosition);
        // Closes the open segment; onDragEnd opens the next one at the drop position.
        recordSegment(dragStartPosition);
    }

    @Override
    public void onDragEnd(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 20373, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressLogger.log("range", "拖动结束 " + position + " > " + (position / 60.0) + " , duration: " + duration + " , " + (duration / 60.0));
        this.currentPosition = position;
        startNewSegment(position);
    }

    @Override
    public void markFinished() {
        finished = true;
    }

    @Override
    public void onSeek(int from, int fromIndex, String tip) {
        if (PatchProxy.proxy(new Object[]{from, fromIndex, tip}, this, changeQuickRedirect, false, 20375, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (from < 0) {
            from = currentPosition;
        }
        ProgressLogger.log("range", "跳转打点" + ", from= " + from + " , to= " + fromIndex + " , tag= " + tip);
        recordSegment(from);
        // After markFinished the target is ignored, and recording resumes where playback last was.
        if (finished) {
            ProgressLogger.log("range", "数字人课堂播放完成");
            startNewSegment(currentPosition);
        } else {
            // A target at or past the end wraps to 0, e.g. 1800 with duration 1800; while the
            // duration is still 0, every target becomes 0.
            if (fromIndex >= duration) {
                fromIndex = 0;
            }
            currentPosition = fromIndex;
            startNewSegment(fromIndex);
        }
    }

    @Override
    public void setPlaybackRate(float playbackRate) {

    }

    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resume opens a segment at the last position and pause only closes one, so nothing is
        // recorded between the two.
        startNewSegment(currentPosition);
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recordSegment(currentPosition);
    }

    private void startNewSegment(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 20378, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new object is needed because recordSegment compares it by identity with
        // recordedSegment, so reusing the old one would make it look already stored.
        currentSegment = new ProgressSegment();
        currentSegment.setStart(index);
        scheduleRefresh(refreshIntervalMs);
    }

    private void recordSegment(int endIndex) {
        if (PatchProxy.proxy(new Object[]{endIndex}, this, changeQuickRedirect, false, 20379, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A segment already stored stays as it is until startNewSegment opens another.
        if (currentSegment == recordedSegment) {
            return;
        }
        currentSegment.setEnd(endIndex);
        // Only lengths from 0 to 600 position units are kept. A rejected segment is not marked as
        // stored, so a later call can close it again with a new end: start 100 closed at 50 is
        // dropped, then closed at 160 it is kept.
        if (currentSegment.end - currentSegment.start >= 0 && currentSegment.end - currentSegment.start <= 600) {
            try {
                if (!segments.isEmpty()) {
                    ProgressSegment lastSeg = segments.get(segments.size() - 1);
                    // Only the last entry is compared. A segment that was already stored is not
                    // closed again (see above), so only equal neighbours are dropped here.
                    if (lastSeg.start == currentSegment.start && lastSeg.end == currentSegment.end) {
                        ProgressLogger.log("_ProgressMonitor", "连续重复性时间段，丢弃" + ", [" + currentSegment.start + " , " + currentSegment.end + "]");
                    } else {
                        segments.add(currentSegment);
                        recordedSegment = currentSegment;
                        ProgressLogger.log("_ProgressMonitor", "添加节点" + " [" + currentSegment.start + " , " + currentSegment.end + "]");
                    }
                } else {
                    segments.add(currentSegment);
                    recordedSegment = currentSegment;
                    ProgressLogger.log("_ProgressMonitor", "添加节点" + " [" + currentSegment.start + " , " + currentSegment.end + "]");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ProgressLogger.log("_ProgressMonitor", "该点时间段异常，丢弃" + ", [" + currentSegment.start + " , " + currentSegment.end + "]");
        }
        // Runs whether or not the segment was kept, so the timer stays off until startNewSegment.
        removeRefreshMessage();
        logSegments();
    }

    @Override
    public List<ProgressSegment> getSegments() {
        // The live list is returned, not a copy, so removals and later additions show through to
        // the caller.
        return segments;
    }

    @Override
    public void removeSegments(List<ProgressSegment> segmentsForRemoval) {
        if (PatchProxy.proxy(new Object[]{segmentsForRemoval}, this, changeQuickRedirect, false, 20380, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (segments == null || segments.isEmpty() || segmentsForRemoval == null || segmentsForRemoval.isEmpty()) {
                return;
            }
            // Working on a copy leaves the caller's list untouched, and removing each match from
            // it means one entry removes at most one segment, as judged by equals.
            List<ProgressSegment> toRemove = new ArrayList<>(segmentsForRemoval);
            Iterator<ProgressSegment> iterator = segments.iterator();
            while (iterator.hasNext()) {
                ProgressSegment segment = iterator.next();
                if (toRemove.contains(segment)) {
                    iterator.remove();
                    toRemove.remove(segment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release(Context context, String action) {
        if (PatchProxy.proxy(new Object[]{context, action}, this, changeQuickRedirect, false, 20381, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closes the open segment, then opens and closes an empty one at the same position, e.g.
        // [120, 300] followed by [300, 300]; the empty one passes the 0..600 check unless it
        // equals the last entry.
        if (initialized && duration != 0) {
            recordSegment(currentPosition);
            startNewSegment(currentPosition);
            recordSegment(currentPosition);
            String tip = "跳转打点";
            ProgressLogger.log("range", tip + ", from= " + currentPosition + " , to= " + currentPosition + " , tag= " + "release补点位");
        }
        initialized = false;
        if (request != null) {
            request.release();
            request = null;
        }
        // startNewSegment above re-armed the timer, so it is cancelled here along with any other
        // pending message.
        removeRefreshMessage();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (lifecycleTracker != null) {
            LiveApp.getInstance().unregisterActivityLifecycleCallbacks(lifecycleTracker);
            lifecycleTracker = null;
        }
        // The list is emptied last, after the closing segments were added.
        try {
            segments.clear();
        } catch (Exception e) {
        }
    }

    private void logSegments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only segments whose isValid returns true appear, each followed by " , ".
        String text = "";
        try {
            Iterator iterator = segments.iterator();
            while (iterator.hasNext()) {
                ProgressSegment segment = (ProgressSegment) iterator.next();
                if (segment.isValid()) {
                    text = text + segment.toString();
                    text = text + " , ";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressLogger.log("range", text);
    }
}
