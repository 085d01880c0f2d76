package com.baidu.homework.livecommon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syronix.common.logger.cache.LogFileManager;

import java.io.File;

/** The log page of the repair tools: the log files the app holds for support. */
public class RepairToolsActivity extends Activity {
    public static Intent createIntent(Context context) {
        return new Intent(context, RepairToolsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] logs = LogFileManager.getLogDirectory(this).listFiles();
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("日志文件：" + (logs == null ? 0 : logs.length) + " 个");
        setContentView(text);
    }
}
