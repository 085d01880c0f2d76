package com.baidu.homework.livecommon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.syronix.common.logger.cache.LogFileManager;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/** The log page of the repair tools: sends the log files the app holds (and the arc log) to the server for support. */
public class RepairToolsActivity extends Activity {
    private int sent;

    public static Intent createIntent(Context context) {
        return new Intent(context, RepairToolsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.syronix.arc.gate.Arc.uploadLogs();
        File[] logs = LogFileManager.getLogDirectory(this).listFiles();
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        int count = logs == null ? 0 : logs.length;
        text.setText("日志文件：" + count + " 个");
        setContentView(text);
        for (int i = 0; i < count; i++) {
            final File log = logs[i];
            InputBase upload = new InputBase() {
                {
                    __aClass = Object.class;
                    __url = "/live/log/upload";
                    __method = METHOD_POST;
                }

                @Override
                public Map<String, Object> getParams() {
                    return Collections.singletonMap("name", log.getName());
                }
            };
            RequestSender.postFile(this, upload, "file", log, new RequestSender.ResponseListener<Object>() {
                @Override
                public void onResponse(Object response) {
                    text.setText("已上传日志：" + ++sent + " / " + count + " 个");
                }
            }, new RequestSender.ErrorListener() {
                @Override
                public void onErrorResponse(ApiResponse error) {
                    text.setText("日志上传失败：" + log.getName());
                }
            });
        }
    }
}
