/*
 * Shows a login prompt in place of a tab's web page. Its button opens the login page through
 * ZybWebActivity with a fixed app route.
 */
package com.syronix.kid.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syronix.kid.common.base.TitleFragment;
import com.syronix.appfactory.activity.web.ZybWebActivity;
import com.dradenor.yayaxiezi.R;

public class NoLoginFragment extends TitleFragment {
    View loginButton;

    public static NoLoginFragment newInstance() {
        NoLoginFragment fragment = new NoLoginFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_goto_login_layout;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleVisible(false);
        loginButton = rootView.findViewById(R.id.goto_login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new activity. The prompt itself stays until
                // DynamicTabFragment.switchContent replaces it, for example after a preference
                // change.
                final String loginUri = "zyb://kid-main-app/page/login";
                Intent loginIntent = ZybWebActivity.createIntent(getActivity(), loginUri);
                getActivity().startActivity(loginIntent);
            }
        });
    }
}
