package com.dradenor.course_ai.player.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The AI room player's shared state: the chosen speed, a clarity switch, and whether playback is paused. */
class AiPlayerViewModel : ViewModel() {
    val currentSpeed = MutableLiveData(1.0f)
    val isDefinitionChange = MutableLiveData(false)
    val isPauseChange = MutableLiveData(false)

    companion object {
        /** The room page's one model. */
        fun get(activity: FragmentActivity): AiPlayerViewModel =
            ViewModelProvider(activity)[AiPlayerViewModel::class.java]
    }
}
