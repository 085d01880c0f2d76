package com.dradenor.voice.v1.evaluate.news;

import android.text.TextUtils;

import com.dradenor.voice.util.InitWatcher;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;
import com.dradenor.voice.v1.evaluate.upload.HttpAudioRecogUploader;
import com.dradenor.voice.v1.evaluate.upload.HttpUploader;
import com.dradenor.voice.v1.evaluate.upload.WsUploader;
import com.dradenor.voice.v2.evaluate.HttpAudioRecogUploaderV2;
import com.dradenor.voice.v2.evaluate.HttpUploaderV2;
import com.dradenor.voice.v2.evaluate.WsUploaderV2;

import java.util.ArrayList;
import java.util.List;

/** Makes the evaluators a request can use; the watcher, when set, hears why none could be made. */
public class EvaluatorFactory {
    private InitWatcher initWatcher;

    public void setInitWatcher(InitWatcher initWatcher) {
        this.initWatcher = initWatcher;
    }

    public List<Evaluator> preCreateEvaluatorList(RequestConfig config) {
        List<Evaluator> list = new ArrayList<>();
        boolean recognize = Constant.RECOGNIZE_TYPE_ENGINE.equals(config.engineType);
        if (!recognize && !Constant.EVALUATE_TYPE_ENGINE.equals(config.engineType)) {
            error("unknown engine type: " + config.engineType);
            return list;
        }
        if (!recognize && TextUtils.isEmpty(config.text)) {
            error("evaluate text is empty!");
            return list;
        }
        if (config.version != 1 && config.version != 2) {
            error("unknown version: " + config.version);
            return list;
        }
        boolean v2 = config.version == 2;
        if (config.webSocket) {
            list.add(v2 ? new WsUploaderV2(config) : new WsUploader(config));
        } else if (recognize) {
            list.add(v2 ? new HttpAudioRecogUploaderV2(config) : new HttpAudioRecogUploader(config));
        } else {
            list.add(v2 ? new HttpUploaderV2(config) : new HttpUploader(config));
        }
        return list;
    }

    private void error(String msg) {
        if (initWatcher != null) {
            initWatcher.appendErrMsg(msg);
        }
    }
}
