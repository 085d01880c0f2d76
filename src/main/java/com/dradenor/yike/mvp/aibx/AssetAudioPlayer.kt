package com.dradenor.yike.mvp.aibx

import android.content.Context
import android.media.MediaPlayer

/** Plays one sound of the app's assets at a time (the AI companion's effects). */
object AssetAudioPlayer {
    private var player: MediaPlayer? = null

    fun play(context: Context, assetName: String, onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        stop()
        try {
            val mp = MediaPlayer()
            player = mp
            context.assets.openFd(assetName).use { mp.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            mp.setOnCompletionListener { onComplete() }
            mp.prepare()
            mp.start()
        } catch (e: Exception) {
            stop()
            onError(e)
        }
    }

    /** The same for Java callers, with Kotlin function objects. */
    fun playJava(context: Context, assetName: String, onComplete: Function0<Unit>, onError: Function1<Throwable, Unit>) {
        play(context, assetName, { onComplete.invoke() }, { onError.invoke(it) })
    }

    fun stop() {
        player?.release()
        player = null
    }

    fun release() {
        stop()
    }
}
