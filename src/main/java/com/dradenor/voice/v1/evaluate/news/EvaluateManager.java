package com.dradenor.voice.v1.evaluate.news;

import com.baidu.homework.voice.api.EvaluateEngine;
import com.dradenor.voice.util.InitWatcher;
import com.dradenor.voice.util.VoiceState;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;

import java.util.List;

/** Makes evaluation engines: each hands the fed audio to the request's first evaluator. */
public final class EvaluateManager {
    private static final EvaluateManager INSTANCE = new EvaluateManager();

    private EvaluateManager() {
    }

    public static EvaluateManager getInstance() {
        return INSTANCE;
    }

    public EvaluateEngine createEvaluateEngine(RequestConfig config) throws Exception {
        InitWatcher watcher = new InitWatcher();
        EvaluatorFactory factory = new EvaluatorFactory();
        factory.setInitWatcher(watcher);
        List<Evaluator> list = factory.preCreateEvaluatorList(config);
        if (list.isEmpty()) {
            throw new IllegalArgumentException(watcher.getLastErrorMsg("no available evaluator for current config!"));
        }
        return new Engine(list.get(0));
    }

    private static final class Engine implements EvaluateEngine {
        private final Evaluator evaluator;
        private boolean running;

        Engine(Evaluator evaluator) {
            this.evaluator = evaluator;
        }

        @Override
        public void start() {
            running = true;
            VoiceState.getInstance().setState(VoiceState.KEY_STATUS, Constant.STATUS_START);
            evaluator.start();
        }

        @Override
        public void feed(int initStatus, byte[] realBuffer, int amp) {
            if (running && initStatus == Constant.STATUS_OK && realBuffer != null) {
                evaluator.feed(realBuffer, realBuffer.length);
            }
        }

        @Override
        public void stop() {
            if (running) {
                running = false;
                VoiceState.getInstance().setState(VoiceState.KEY_STATUS, Constant.STATUS_STOP);
                evaluator.stop();
            }
        }

        @Override
        public void cancel() {
            running = false;
            VoiceState.getInstance().setState(VoiceState.KEY_STATUS, Constant.STATUS_CANCEL);
            evaluator.cancel();
        }

        @Override
        public void destroy() {
            cancel();
            VoiceState.getInstance().setState(VoiceState.KEY_STATUS, Constant.STATUS_DESTROY);
        }
    }
}
