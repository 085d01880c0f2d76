/*
 * Implements the record service interface by handing each createRecorder call to a new
 * RecorderFactory. The cloud, global and request configs are passed through unchanged. init is
 * empty, so createRecorder needs no earlier setup call. As elsewhere, PatchProxy first checks for
 * a hot patch in changeQuickRedirect and returns that patch's recorder when it handles the call.
 */
package com.dradenor.voice.impl;

import android.content.Context;

import com.baidu.homework.voice.api.IVoiceRecordService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.v1.evaluate.news.RecorderFactory;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.cloud.CloudConfig;

public class VoiceRecordServiceImpl implements IVoiceRecordService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void init(Context context) {

    }

    @Override
    public IAudioRecorder createRecorder(CloudConfig cloudConfig, GlobalConfig globalConfig, RequestConfig requestConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cloudConfig, globalConfig, requestConfig}, this, changeQuickRedirect, false, 36761, new Class[]{CloudConfig.class, GlobalConfig.class, RequestConfig.class}, IAudioRecorder.class);
        if (proxy.isSupported) {
            return (IAudioRecorder) proxy.result;
        }
        // No factory is kept between calls, so each recorder comes from a fresh factory.
        return new RecorderFactory().createRecorder(cloudConfig, globalConfig, requestConfig);
    }
}
