/*
 * Holds one bottom tab's content as a child fragment, which is either a web page built from the
 * tab's route or a login prompt. initView reads the TabModel passed by the activity, resolves its
 * route to a URL, and picks the prompt only when the tab requires login and the user is logged
 * out. switchContent rebuilds both fragments and puts one of them in the content area. The
 * activity's show and hide notifications are forwarded to the web page and reported to the tracker
 * as visibility changes, as are onResume and onPause.
 */
package com.syronix.kid.index;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syronix.kid.common.base.TitleFragment;
import com.syronix.appfactory.activity.user.passport.PassportManager;
import com.syronix.appfactory.activity.web.WebParams;
import com.syronix.suyang.common.bean.TabModel;
import com.syronix.router.RouterManager;
import com.dradenor.doraemon.core.DoraemonTracker;
import com.dradenor.doraemon.core.model.PageInfo;
import com.dradenor.yayaxiezi.R;

public class DynamicTabFragment extends TitleFragment {

    FragmentManager fragmentManager;

    FragmentTransaction transaction;

    TabModel tabModel;

    String routeUrl;

    ZybWebFragment webFragment;
    NoLoginFragment noLoginFragment;

    /**
     * Lets the first onResume report visibility even before the fragment counts as visible.
     */
    boolean firstResumeFlag = true;

    Bundle arguments;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleVisible(false);

        arguments = getArguments();
        tabModel = (TabModel) arguments.getSerializable("tabmodel");
        routeUrl = RouterManager.instance().queryRouteBy(tabModel.route);
        initFragments();

        boolean needLogin = false;
        if (tabModel.needLoginValidate == 1) {
            needLogin = !PassportManager.getInstance().isLoggedIn();
        }
        switchContent(needLogin);


    }

    void initFragments() {
        WebParams webArgs = new WebParams();
        webArgs.url = routeUrl;
        // needDragRefresh is a string flag that enables pull-to-refresh only when it equals "1";
        // needHideNavBar is an int flag.
        webArgs.enablePullRefresh = TextUtils.equals(tabModel.needDragRefresh, "1");
        webArgs.hideNav = tabModel.needHideNavBar == 1;
        webArgs.loadingMode = "show";
        webFragment = ZybWebFragment.newInstance(webArgs, tabModel);
        noLoginFragment = NoLoginFragment.newInstance();
    }

    /**
     * Builds fresh fragment instances on every call before replacing, so each switch loads the web
     * page from routeUrl again instead of reusing the previous one. commitAllowingStateLoss lets
     * the swap go through even after the host's state has been saved.
     */
    public void switchContent(boolean needLogin) {
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        initFragments();
        if (needLogin) {
            transaction.replace(R.id.tab_root_layout, noLoginFragment);
        } else {
            transaction.replace(R.id.tab_root_layout, webFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_tab_fragment_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports only on the first resume or while visible, so hidden tabs stay silent when the
        // activity resumes.
        if (firstResumeFlag || isVisible()) {
            firstResumeFlag = false;
            ((DynamicIndexActivity) getActivity()).addPageParam("source_router", tabModel.route);
            DoraemonTracker.Companion.onPageVisibilityChanged(new PageInfo().setActivity(getActivity()).setFragment(this), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            DoraemonTracker.Companion.onPageVisibilityChanged(new PageInfo().setActivity(getActivity()).setFragment(this), false);
        }
    }

    /**
     * Called by the activity on a tab switch. Unlike onResume, it reports visibility
     * unconditionally, and it also refreshes the activity's source_router page parameter.
     */
    public void notifyTabShown() {
        if (webFragment != null) {
            webFragment.notifyPageActive();
        }
        if (tabModel != null) {
            ((DynamicIndexActivity)this.getActivity()).addPageParam("source_router", tabModel.route);
        }

        DoraemonTracker.Companion.onPageVisibilityChanged(new PageInfo().setActivity(getActivity()).setFragment(this), true);
    }

    public void notifyTabHidden() {
        if (webFragment != null) {
            webFragment.notifyPagePause();
        }
        DoraemonTracker.Companion.onPageVisibilityChanged(new PageInfo().setActivity(getActivity()).setFragment(this), false);
    }

    public ZybWebFragment getWebFragment() {
        return webFragment;
    }
}
