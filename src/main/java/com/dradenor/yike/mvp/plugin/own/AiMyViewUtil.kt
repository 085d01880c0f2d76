package com.dradenor.yike.mvp.plugin.own

/** The own avatar's state kept for the room: whether the user tapped it to ask for the camera. */
object AiMyViewUtil {
    @JvmField
    var hasClickPermissionCameraPeople = false
}
