package com.baidu.homework.hybrids.constraint;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.AppContext;

/** Goes back to the index on one of its tabs. */
public class CommonJumpUtils {
    private static final CommonJumpUtils INSTANCE = new CommonJumpUtils();

    public static CommonJumpUtils getInstance() {
        return INSTANCE;
    }

    public void jumpToTab(int tab) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("INPUT_TAB_INDEX", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
