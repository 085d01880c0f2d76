package com.syronix.design.base;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

/** A titled page that tells whether its views are built. */
public class CompatTitleFragment extends Fragment {
    /** Set once the page has built its views. */
    public boolean inited = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inited = true;
    }
}
