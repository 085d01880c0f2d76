/*
 * Callback contract through which MixPkPlugin reports each user going on or off the PK stage.
 */
package com.dradenor.yike.mvp.mix.service.pk.audio;

import com.dradenor.yike.mvp.plugin.plugin.base.BaseRequester;

public interface MixPkRequester extends BaseRequester {

    void OnStudentStageOn(long uid, boolean isAudioType);

    void OnStudentStageOff(long uid, boolean isAudioType);
}
