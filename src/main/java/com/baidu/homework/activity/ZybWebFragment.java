/*
 * Hosts a hybrid web page in a fragment built on BaseLogHybridFrgment, supplying its layout, web
 * view, loading view, URL-load and page-status listeners, and HybridPageParams. Page-status
 * callbacks go to handlePageStarted and handlePageFinished, which show or hide the loading view
 * according to the page params' loadingMode. The fragment is subscribed to EventBus from onCreate
 * to onDestroy, so a login-status change reloads the page. Hide and show changes reach the page as
 * onPagePause and onPageActive events. onResume sets a status bar colour if none is set, records a
 * source route on the host activity and reports visibility to ZybTracker, which onPause reverses.
 */
package com.baidu.homework.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.base.BaseLogHybridFrgment;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.hybrids.HybridPageParams;
import com.baidu.homework.hybrids.loading.HybridLoadingView;
import com.baidu.homework.lib_hybrid_biz.R;
import com.syronix.common.web.WebView;
import com.syronix.page.delegate.PageStatusListenerDelegate;
import com.syronix.page.delegate.UrlLoadListenerDelegate;
import com.syronix.page.helper.BaseViewHelper;
import com.syronix.page.helper.LoadingView;
import com.syronix.page.helper.ViewHelper;
import com.syronix.page.model.PageParams;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.login.LoginStatusEvent;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.ble.tql.WebViewRegistSmartPenProvider;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZybWebFragment extends BaseLogHybridFrgment {
	private static String logTag = "ZybWebFragment";

	private boolean enabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This registration is balanced by unregister in onDestroy; without it the bus would keep
		// a reference to the destroyed fragment and keep delivering LoginStatusEvent to it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Runs on the main thread because it touches the web view; whatever the status value, the page
	 * is reloaded, and the status itself is only logged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginStatus(LoginStatusEvent event) {
		AppLog.info(logTag, "loginStatus loginStatus : " + event.getStatus());
		getHybridWebView().reloadPage();
	}

	@Override
	protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.initView(inflater, container, savedInstanceState);
		setInitFlag(false);
		// Comes after super.initView because the hybrid web view it registers the smart pen
		// provider against exists only once the base class has built the view.
		WebViewRegistSmartPenProvider.instance().regist(getHybridWebView(), getActivity());

		AppLog.debug(logTag, "initView done , createdWebView :" + getHybridWebView());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hybrid_layout;
	}

	@Override
	protected CacheHybridWebView getWebView() {
		// Looks the view up in rootView, so it works only after the layout from getLayoutId has
		// been inflated.
		return rootView.findViewById(R.id.hybrid_web);
	}

	@Override
	protected CacheHybridWebView.UrlLoadListener createUrlLoadListener2() {
		// Keeps the delegate's default start handling and adds only a log line with the web view
		// and URL.
		return new UrlLoadListenerDelegate() {
			@Override
			public void onStart(WebView webView, String url) {
				super.onStart(webView, url);
				AppLog.info(logTag, "UrlLoadListenerDelegate createUrlLoadListener() onStart webView : " + webView + " , url : " + url);
			}
		};
	}

	@Override
	protected ViewHelper createViewHelper() {
		return new BaseViewHelper() {
			@Override
			protected LoadingView createLoadingView() {
				// The loading overlay attaches to container_fl in the inflated layout;
				// handlePageStarted and handlePageFinished reach it through
				// getViewHelper().getLoadingView().
				return new HybridLoadingView((ViewGroup) rootView.findViewById(R.id.container_fl));
			}
		};
	}

	@Override
	protected PageStatusListenerDelegate createPageStatusListener() {
		// Each callback runs the delegate's default handling first; start and finish then go to
		// the overridable handlers, while errors are only logged and nothing here hides the
		// loading view on error.
		return new PageStatusListenerDelegate() {
			@Override
			public void onPageStarted(WebView webView, String url, Bitmap favicon) {
				super.onPageStarted(webView, url, favicon);
				AppLog.info(logTag, "createPageStatusListener onPageStarted webView : " + webView + " , url : " + url);
				handlePageStarted(webView, url, favicon);
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
				handlePageFinished(webView, url);
				AppLog.info(logTag, "createPageStatusListener onPageFinished webView : " + webView + " , url : " + url);
			}

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				AppLog.info(logTag, "createPageStatusListener onReceivedError webView : " + webView + " , errorCode : " + errorCode + " description : "
						+ description + " failingUrl: " + failingUrl);
			}
		};
	}

	/**
	 * Shows loading when loadingMode is "show", or when it is "auto" and the URL is not a
	 * -hycache.html page: "auto" with page.html shows it, "auto" with x-hycache.html does not, and
	 * any other mode does nothing. Assumes getPageParams() and its loadingMode are non-null.
	 */
	protected void handlePageStarted(WebView webView, String url, Bitmap favicon) {
		if (getPageParams().loadingMode.equals("show")) {
			getViewHelper().getLoadingView().showLoading();
		}
		if (getPageParams().loadingMode.equals("auto") && !url.contains("-hycache.html")) {
			getViewHelper().getLoadingView().showLoading();
		}
	}

	/**
	 * For "auto" on a non-cache URL, loading is hidden at once; in every other case, including
	 * "show" and "auto" on a -hycache.html URL, hiding is posted on rootView to run 5 * 1000 =
	 * 5000 ms later.
	 */
	protected void handlePageFinished(WebView webView, String url) {
		if (getPageParams().loadingMode.equals("auto") && !url.contains("-hycache.html")) {
			getViewHelper().getLoadingView().hideLoading();
		} else {
			rootView.postDelayed(new Runnable() {
						@Override
						public void run() {
							getViewHelper().getLoadingView().hideLoading();
						}

					}, 5 * 1000);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		AppLog.info(logTag, "onHiddenChanged() hidden: " + hidden);

		// Hiding sends onPagePause and showing sends onPageActive to the page, so its script hears
		// about visibility changes that do not go through onPause or onResume.
		if (hidden) {
			notifyPagePause();
		} else {
			notifyPageActive();
		}
	}

	@Override
	protected PageParams createPageParams() {
		return new HybridPageParams();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Fills in a colour only when the activity has none, so a colour set elsewhere is kept.
		if (!StatusBarUtils.hasStatusBarColor(getActivity())) {
			StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#88888888"));
		}

		PageParams params = getPageParams();
		// With no page params the method returns here, which also skips the tracker call below.
		if (params == null) { return; }

		if (!TextUtils.isEmpty(params.routeUrl) && params.routeUrl.startsWith("zyb:")) {
		    FragmentActivity activity = getActivity();
		    if(activity instanceof ZybBaseActivity) {
		        ((ZybBaseActivity) activity).putPageParam("source_router", params.routeUrl);
		    }
		} else if (!TextUtils.isEmpty(params.sourceRoute)) {
		    FragmentActivity activity = getActivity();
		    if(activity instanceof ZybBaseActivity) {
		        ((ZybBaseActivity) activity).putPageParam("source_router", params.sourceRoute);
		    }
		}

		// Reports the fragment as visible; onPause sends the same configuration with false.
		ZybTracker.INSTANCE.addTrackerOnFragmentVisible(new EventConfiguration()
				.setActivity(this.getActivity()).setFragment(this), true);
	}

	@Override
	public void onPause() {
		super.onPause();

		ZybTracker.INSTANCE.addTrackerOnFragmentVisible(new EventConfiguration()
				.setActivity(this.getActivity()).setFragment(this), false);
	}

	public void notifyPageActive() {
		// The null check lets this run, for example from onHiddenChanged, when no web view is
		// available.
		CacheHybridWebView cacheHybridWebView = getHybridWebView();
		if (cacheHybridWebView != null) {
			cacheHybridWebView.fireEvent("onPageActive", "");
		}
	}

	public void notifyPagePause() {
		CacheHybridWebView cacheHybridWebView = getHybridWebView();
		if (cacheHybridWebView != null) {
			cacheHybridWebView.fireEvent("onPagePause", "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		AppLog.info(logTag, "onDestroy()");

		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPostInit() {
		super.onPostInit();
	}

	@Override
	protected boolean isCacheEnabled() {
		return false;
	}
}
