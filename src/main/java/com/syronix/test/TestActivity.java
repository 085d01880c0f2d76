/*
 * Shows two hybrid fragments side by side in one layout, each loading a UrlBuilder url that
 * differs only in its query flags. Both replacements go into a single transaction.
 */
package com.syronix.test;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.syronix.page.fragment.BaseHybridFragment;
import com.syronix.url.UrlBuilder;
import com.syronix.plugin.R;

public class TestActivity extends ZybBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_hybrid_activity);
        setupFragments();
    }

    private void setupFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseHybridFragment fragment1 = BaseHybridFragment.newInstance(UrlBuilder.build("http://www.app.example?hideNav=1&hideStatus=1&"));
        transaction.replace(R.id.frameLayout_test, fragment1);
        BaseHybridFragment fragment2 = BaseHybridFragment.newInstance(UrlBuilder.build("http://www.app.example?hideNav=0&"));
        // Committing once after both replace calls applies the two fragments together. Allowing
        // state loss avoids an exception if the activity state was already saved.
        transaction.replace(R.id.frameLayout_test2, fragment2).commitAllowingStateLoss();
    }
}
