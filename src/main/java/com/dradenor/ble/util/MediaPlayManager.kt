/*
 * Wraps one MediaPlayer in a lazily created singleton that plays a file or raw resource a set
 * number of times and reports the end to a single listener. start() records the count, listener
 * and tag, requests transient audio focus, then either creates the player or resets the existing
 * one and prepares it asynchronously. Each onCompletion lowers the count and, while plays remain,
 * posts a delayed replay through the handler. The isPlay flag gates the replay, onPrepared and
 * focus regain, so a stop or pause in between suppresses them. Activity lifecycle callbacks track
 * whether the top activity is visible: when it stops, the player is released and focus abandoned,
 * and start() refuses to play while in the background.
 */
package com.dradenor.ble.util

import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import com.baidu.homework.base.BaseApplication as InitApplication
import com.baidu.homework.common.utils.UriUtils
import com.syronix.suyang.AppLog
import com.dradenor.ble.listener.AbsActivityLifecycleCallbacks
import java.io.File
import java.io.IOException

/**
 * Implements the lifecycle, completion and prepared callbacks itself, so the same object is
 * registered with the application and with each MediaPlayer it builds.
 */
class MediaPlayManager private constructor() : AbsActivityLifecycleCallbacks(), MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private val TAG = MediaPlayManager::class.java.getSimpleName()

    private var mPlayListener: OnMediaPlayListener? = null

    /**
     * Remaining plays, including the current one; a count of 3 gives one play plus two replays,
     * and zero or a negative count ends after the first completion.
     */
    private var mPlayCount = 0

    /**
     * Tag handed back in onCompletion; cleared after a finished run and in release().
     */
    var originRes: String = ""

    companion object {
        private var mInstance: MediaPlayManager? = null
        val instance: MediaPlayManager
            get() {
                // Created on first access without synchronization; the init block then registers
                // the lifecycle callbacks.
                if (null == mInstance) {
                    mInstance = MediaPlayManager()
                }
                return mInstance!!
            }

        /**
         * Pause in milliseconds between one completion and the next replay.
         */
        const val RE_PLAY_DELAY_TIME = 1500L
        const val TYPE_RE_PLAY = 1
        const val VOLUME_DEFAULT = 1.0F
    }

    init {
        AppLog.logger.i(TAG,"init  registerActivityLifecycleCallbacks")
        InitApplication.getApplication().registerActivityLifecycleCallbacks(this)
    }

    /**
     * Starts true so playback works before any onActivityStarted has been seen.
     */
    private var isForeground: Boolean = true

    /**
     * The no-argument Handler binds to the looper of the thread that first reads instance, so
     * replays run on that thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            msg?.let {
                when(msg.what) {
                    TYPE_RE_PLAY ->{
                        //重复播放，如果在播放中触发，否则return，即本次不播放
                        if(isPlay){
                            rePlay()
                        }
                    }
                }
            }
        }
    }

    private var mPlayer: MediaPlayer? = null

    interface OnMediaPlayListener {
        fun onPlayError(throwable: Throwable)
        //type : 1 失去音频焦点被停止，0 : 播放完成
        fun onCompletion(type: Int, originRes: String?)
    }

    /**
     * Tracks intent rather than player state: true from start() or play() until pause, stop,
     * release, an error or the last completion.
     */
    private var isPlay = false

    fun isPlay(): Boolean {
        return isPlay
    }

    private var isLooping: Boolean = false

    fun isLooping(): Boolean {
        return isLooping
    }

    override fun onCompletion(player: MediaPlayer?) {
        // With playCount 2, the first completion leaves 1 and queues a replay 1500 ms later; the
        // second leaves 0 and reports type 0.
        mPlayCount--
        if (mPlayCount > 0) {
            if (isPlay) {
                // Removing first keeps at most one replay pending.
                mHandler.removeMessages(TYPE_RE_PLAY)
                mHandler.sendEmptyMessageDelayed(TYPE_RE_PLAY, RE_PLAY_DELAY_TIME)
            }
        } else {
            isPlay = false
            mPlayListener?.onCompletion(0, originRes)
            originRes = ""
        }
    }

    var volume = VOLUME_DEFAULT
        set(value) {
            // 设置MediaPlayer的音量0-1.0之间
            mPlayer?.let {
                try{
                  field = value
                  it.setVolume(value, value)
                }catch (e: java.lang.Exception){
                }
            }
        }

    /**
     * Called by the player after prepareAsync and directly by initPlayer; it starts only while
     * isPlay is still true, so a stop() during preparation keeps the prepared player silent.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (isPlay && mp != null) {
            mp.start()
        }
    }


    override fun onActivityStarted(activity: Activity) {
        // activity visible
        if(activity == InitApplication.getTopActivity()){
            AppLog.logger.i(TAG,"onActivityStarted activity: $activity , isForeground = true")
            isForeground = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // activity invisible
        if(activity == InitApplication.getTopActivity()){
            AppLog.logger.i(TAG,"onActivityStopped activity: $activity , release player , isForeground = false")
            // Leaving the foreground releases the player entirely, so the next start() builds a
            // new one through initPlayer.
            isForeground = false
            //app to bg -> release mediaPlayer
            release()
        }
    }
    /**
     * 初始化文件播放器
     *
     * @param file 文件媒体
     */
    private fun initPlayer(file: File) {
        try {
            if (null == mPlayer) {
                mPlayer = MediaPlayer.create(InitApplication.getApplication(), UriUtils.fromFile(file))
                mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mPlayer?.setScreenOnWhilePlaying(false)
                mPlayer?.setOnPreparedListener(this)
                mPlayer?.setOnCompletionListener(this)
                // Looping and volume are applied after mPlayer is assigned, because the volume
                // setter ignores a null player.
                setLooping(isLooping)
                volume = VOLUME_DEFAULT
                // create() returns an already prepared player, so start it here.
                onPrepared(mPlayer)
            }
        } catch (e: Exception) {
            isPlay = false
            mPlayListener?.onPlayError(e)
        } catch (e: Error) {
            // Errors thrown from media code are caught as well, and both branches clear isPlay
            // before reporting.
            isPlay = false
            mPlayListener?.onPlayError(e)
        }

    }

    /**
     * 初始化资源播放器
     *
     * @param res 资源id
     */
    private fun initPlayer(res: Int) {
        try {
            if (null == mPlayer) {
                // Same setup as the file variant, but for a raw resource id.
                mPlayer = MediaPlayer.create(InitApplication.getApplication(), res)
                mPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mPlayer?.setScreenOnWhilePlaying(false)
                mPlayer?.setOnPreparedListener(this)
                mPlayer?.setOnCompletionListener(this)
                setLooping(isLooping)
                volume = VOLUME_DEFAULT
                onPrepared(mPlayer)
            }
        } catch (e: Exception) {
            isPlay = false
            mPlayListener?.onPlayError(e)
        } catch (e: Error) {
            isPlay = false
            mPlayListener?.onPlayError(e)
        }

    }

    fun start(file: File, playCount: Int = 1, originRes: String = "", listener: OnMediaPlayListener? = null) {
        if(!isForeground){
            AppLog.logger.i(TAG,"start play 在后台不播放， file: $file")
            return
        }
        // Focus is requested first; the count, listener and tag then overwrite those from any
        // earlier call.
        pauseOtherAudio()
        mPlayCount = playCount
        mPlayListener = listener
        this.originRes = originRes
        try {
            if (null == mPlayer) {
                isPlay = true
                initPlayer(file)
            } else {
                // stop() clears isPlay and pending replays, so it must run before isPlay is set
                // again.
                stop()
                isPlay = true
                try {
                    // reset() returns the player to the idle state, the only state in which
                    // setDataSource is accepted.
                    mPlayer?.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mPlayer?.setDataSource(file.absolutePath)
                // Playback then begins in onPrepared once preparation finishes.
                mPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isPlay = false
            mPlayListener?.onPlayError(e)
        }
    }

    fun start(res:Int){
        // Plays the resource once with no listener.
        start(res,1,"",null)
    }

    fun start(res: Int, playCount: Int = 1, originRes: String = "", listener: OnMediaPlayListener? = null) {
        if(!isForeground){
            AppLog.logger.i(TAG,"start play 在后台不播放， resID: $res , playCount: $playCount")
            return
        }
        pauseOtherAudio()
        mPlayCount = playCount
        mPlayListener = listener
        this.originRes = originRes
        var afd: AssetFileDescriptor? = null
        try {
            if (null == mPlayer) {
                isPlay = true
                initPlayer(res)
            } else {
                stop()
                isPlay = true
                try {
                    mPlayer!!.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLog.logger.d(TAG,"start exception resID : " + res)
                }

                // The descriptor only has to stay open during setDataSource, so the finally block
                // closes it once prepareAsync has been queued.
                afd = InitApplication.getApplication().resources.openRawResourceFd(res)
                mPlayer?.setDataSource(afd!!.getFileDescriptor(), afd!!.getStartOffset(), afd!!.getLength());
                mPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isPlay = false
            mPlayListener?.onPlayError(e)
        } finally {
            try {
                afd?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resumes from the current position and cancels any queued replay; isPlay is set even when no
     * player exists.
     */
    fun play() {
        mHandler.removeMessages(TYPE_RE_PLAY)
        if (mPlayer != null && !mPlayer!!.isPlaying) {
            mPlayer?.start()
        }
        isPlay = true
    }

    private fun rePlay() {
        try {
            // Rewinds to the start and plays again; exceptions from a player in an unusable state
            // are dropped.
            mPlayer?.seekTo(0)
            play()
        }catch (e: Exception){
        }

    }

    fun pause() {
        try {
            mHandler.removeMessages(TYPE_RE_PLAY)
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.pause()
            }
            isPlay = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Unlike after a pause, a stopped player must be prepared again; start() does this through
     * reset and prepareAsync.
     */
    fun stop() {
        try {
            mHandler.removeMessages(TYPE_RE_PLAY)
            if (mPlayer != null && mPlayer!!.isPlaying) {
                mPlayer?.stop()
            }
            isPlay = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setPlayCount(playCount: Int) {
        // Changes the remaining count of the run in progress, which is read at the next
        // completion.
        mPlayCount = playCount
    }

    /**
     * The tag and play flag are cleared even when no player exists.
     */
    fun release() {
        if (mPlayer != null) {
            stop()
            mPlayer?.release()
            mPlayer = null
            resumeOtherAudio()
        }
        originRes = ""
        isPlay = false
    }

    private fun setLooping(value: Boolean) {
        // Stores the flag so that a newly created player gets the same looping setting.
        isLooping = value
        mPlayer?.isLooping = value
    }

    private var mAudioManager: AudioManager? = null

    private fun initAudioManager() {
        // Cached until resumeOtherAudio clears it; the next focus request then fetches the service
        // again.
        if (mAudioManager == null) {
            mAudioManager = InitApplication.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
    }

    // 暂停其他后台播放的音乐
    fun pauseOtherAudio() {
        initAudioManager()
        mAudioManager?.let {
            try {
                // Transient gain asks other audio to pause briefly rather than stop for good.
                it.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }catch (e:Exception){
            }
        }
    }

    // 注销时恢复其他后台播放的音乐
    private fun resumeOtherAudio() {
        mAudioManager?.let {
            it.abandonAudioFocus(mAudioFocusChangeListener)
            // With the reference cleared, volumeUp and volumeDown do nothing until a later call
            // initializes it again.
            mAudioManager = null
        }
    }

    // 监听函数
    private val mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS -> {
                // Any loss, including one that allows ducking, stops playback and reports type 1;
                // because stop() clears isPlay, a later gain does not resume.
                stop()
                //pause type:1
                mPlayListener?.onCompletion(1, originRes)
            }
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_REQUEST_GRANTED, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> {
                if (isPlay) {
                    instance.play()
                }
            }
        }
    }

    /**
     * 获取当前音量
     */

    fun getAudioVolume(): Int {
        initAudioManager()
        mAudioManager?.let {
            try {
                return it.getStreamVolume(AudioManager.STREAM_MUSIC)
            }catch (e:Exception){
            }
        }
        // Returned when the service or the query is unavailable.
        return 0
    }

    /**
     * 获取最大音量
     */
    fun getAudioMaxVolume(): Int {
        initAudioManager()
        mAudioManager?.let {
            try {
                return it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            }catch (e:Exception){
            }
        }
        // Returned when the maximum cannot be read.
        return 15
    }

    fun volumeUp() {
        try{
            // Steps the music stream one unit and shows the system volume UI, using only the
            // cached manager.
            mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        }catch (e: Exception){
        }
    }

    fun volumeDown() {
        try{
            mAudioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        }catch (e: Exception){
        }
    }
}
