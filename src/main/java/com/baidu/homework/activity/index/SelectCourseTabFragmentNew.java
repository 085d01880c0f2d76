/*
 * Hosts a cached hybrid web page as the course tab, and keeps its visibility tracking, login state
 * and no-network handling in step with the fragment lifecycle. onResume and onHiddenChanged(false)
 * both run handleFragmentVisible. That method shows an error view when there is no network and no
 * cached user-center URL, notifies or reloads the page, records the source router, reports
 * visibility and refreshes the live user info. The flags grayLevelChecked and errorViewShown, the
 * cached URL preference and statusView are shared by these paths, the refresh button listener and
 * the loading provider's showMainView.
 */
package com.baidu.homework.activity.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.web.provider.LiveLoadingProvider;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.GrayLevel;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.ui.list.core.StateViewSwitcher;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.event.LiveEventLogger;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.StateViewController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.work.debugplugin.DebugPlugin;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.page.fragment.BaseCacheHybridFragment;
import com.syronix.page.model.HybridInfo;
import com.syronix.page.provider.DefaultProviderFactory;
import com.syronix.page.provider.LoadingProvider;
import com.syronix.page.provider.ProviderFactory;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.ai.R;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;

import java.lang.ref.WeakReference;

public class SelectCourseTabFragmentNew extends BaseCacheHybridFragment implements LiveNavigator.Listener {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each method first asks PatchProxy; when the result reports isSupported, a patch has
		// handled the call and the body below is skipped.
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
				false, 870, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}

		super.onCreate(savedInstanceState);
		// Registration is needed for loginStatusChanged to receive events and is undone in
		// onDestroy.
		EventBusClient.register(this);
	}

	@Override
	public ProviderFactory createProviderFactory() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 871,
				new Class[]{}, ProviderFactory.class);
		if (result.isSupported) {
			return (ProviderFactory) result.result;
		}

		// The loading provider is bound to this fragment's rootView and refreshListener, so its
		// refresh action goes through RefreshClickListener.
		return new DefaultProviderFactory() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public LoadingProvider createLoadingProvider() {
				PatchProxyResult loadingResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 892,
						new Class[0], LoadingProvider.class);
				if (loadingResult.isSupported) {
					return (LoadingProvider) loadingResult.result;
				}

				return new LiveLoadingProvider(
						SelectCourseTabFragmentNew.this.getActivity(), SelectCourseTabFragmentNew.this.rootView,
						SelectCourseTabFragmentNew.this.refreshListener)
				{
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override public void showMainView() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
								false, 893, new Class[0], Void.TYPE).isSupported) {
							return;
						}

						// errorViewShown is only set where statusView is created, so statusView is
						// non-null here. Once the network is back, the no-network view is swapped
						// for the main view.
						if (NetworkUtils.isNetworkConnected() && SelectCourseTabFragmentNew.this.errorViewShown) {
							SelectCourseTabFragmentNew.this.statusView.showView(StateViewSwitcher.ViewType.MAIN_VIEW);
						}

						super.showMainView();
					}
				};
			}
		};
	}

	@Override
	public CacheHybridWebView createWebView() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 872, new Class[]{}, CacheHybridWebView.class);
		if (result.isSupported) {
			return (CacheHybridWebView) result.result;
		}

		CacheHybridWebView cacheHybridWebView = new CacheHybridWebView(getContext(),getHybridInfo().webViewOption);
		// The layout from getLayoutId must contain webview_root_layout, or the cast and addView
		// fail.
		FrameLayout webviewRootLayout = (FrameLayout) rootView
				.findViewById(R.id.webview_root_layout);
		webviewRootLayout.addView(cacheHybridWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return cacheHybridWebView;
	}

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
				changeQuickRedirect, false, 873,
				new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
				Void.TYPE).isSupported) {
			return;
		}

		setTitleBarVisible(false);

		rootView.setBackgroundColor(getResources().getColor(R.color.white));
		// Padding equal to the status bar height keeps the page from drawing under the status bar.
		ViewUtils.setPaddingTop(rootView, DisplayUtils.getStatusBarHeight(AppContext.getContext()));

		// The page is loaded immediately. Setting grayLevelChecked afterwards makes
		// needsGrayLevelCheck false from then on, so later visible events notify the page instead
		// of checking again.
		loadHybridPage();

		DebugPlugin.getInstance().setWebView(getWebView());
		grayLevelChecked = true;
	}

	@Override
	public boolean shouldAutoLoad() {
		// In this class, loading happens only through loadHybridPage, which is called from
		// initView, checkGrayLevel and the refresh path.
		return false;
	}

	@Override
	public int getLayoutId() {
		return com.dradenor.yayaxiezi.R.layout.user_center_webview_layout_new;
	}

	@Override
	public void onDone() {

	}

	private Bundle buildHybridBundle() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 874, new Class[]{}, Bundle.class);
		if (result.isSupported) {
			return (Bundle) result.result;
		}

		// The bundle carries one HybridInfo under the key "hybridInfo". It is rebuilt on every
		// call, so each load starts from the fixed URL.
		Bundle hybridBundle = new Bundle();
		String hybridUrl = "https://sell.app.example/p/6831546492156528360?groupId=0&enforceWK=1";
		HybridInfo hybridInfo = HybridInfo.fromUrl(hybridUrl);
		// On large screens the page is asked to use large-screen layout; otherwise largeScreenMode
		// keeps whatever fromUrl set.
		if(ScreenUtil.isLargeScreen(AppContext.getContext())){
			hybridInfo.largeScreenMode = 1;
		}
		hybridBundle.putSerializable("hybridInfo", hybridInfo);
		return hybridBundle;
	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 875, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		super.onPause();
		// Pairs with the visible event sent from handleFragmentVisible in onResume, so each
		// resume/pause cycle reports a show and a hide.
		trackFragmentHidden();
	}

	/**
	 * 上报fragment隐藏
	 */
	private void trackFragmentHidden() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 876, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		ZybTracker.INSTANCE.addTrackerOnFragmentVisible(new EventConfiguration()
				.setActivity(getActivity()).setFragment(this), false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// The boolean is passed to PatchProxy boxed as a byte: 1 for hidden, 0 for shown.
		if (PatchProxy.proxy(new Object[]{(byte) (hidden ? 1 : 0)}, this, changeQuickRedirect,
				false, 877, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}

		super.onHiddenChanged(hidden);
		if (!hidden) {
			handleFragmentVisible();
		} else {
			// fragment隐藏时上报隐藏事件
			trackFragmentHidden();
		}
	}

	/**
	 * 处理fragment可见时的逻辑
	 */
	private void handleFragmentVisible() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 878, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		// Runs before any page call, so going offline without a cached URL shows the error view
		// even when the page is then left alone.
		showErrorViewIfNeeded();

		if (needsGrayLevelCheck()) {
			checkGrayLevel();
		} else if (LiveApp.getInstance().isLogin() && getWebView() != null) {
			// Tells an already loaded page that the app became active. It is skipped when logged
			// out or before a web view exists.
			getWebView().callNativeCallback(
					"{\"action_type\":\"appDidBecomeActive\",\"data\":{}}");
		}

		HybridInfo hybridInfo = getHybridInfo();
		if (hybridInfo == null) {
			return;
		}
		//处理统计来源
		if(!TextUtils.isEmpty(hybridInfo.routerUrl)&&hybridInfo.routerUrl.startsWith("zyb:")){
			FragmentActivity activity = getActivity();
			if(activity instanceof ZybBaseActivity){
				((ZybBaseActivity)activity).put("source_router",hybridInfo.routerUrl);
			}
		}else if(!TextUtils.isEmpty(hybridInfo.sourceRouter)){
			FragmentActivity activity = getActivity();
			if(activity instanceof ZybBaseActivity){
				((ZybBaseActivity)activity).put("source_router",hybridInfo.sourceRouter);
			}
		}
		// 上报fragment显现
		ZybTracker.INSTANCE.addTrackerOnFragmentVisible(new EventConfiguration()
				.setActivity(getActivity()).setFragment(this), true);
		// The user info request is skipped for logged-out users, so LoginController keeps its
		// previous info.
		if(LiveApp.getInstance().isLogin()){
			fetchLiveUserInfo();
		}

	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 879,
				new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		super.onResume();
		// Showing the tab through onHiddenChanged(false) and resuming both land here, so this can
		// run more than once per appearance.
		handleFragmentVisible();
	}

	/**
	 * 重新加载当前页面
	 */
	private void reloadPage() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 880,
				new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		// Nothing is reloaded before the web view exists; the login state does not change what is
		// done.
		if (this.getWebView() == null) {
			return;
		}

		if (LiveApp.getInstance().isLogin()) {
			this.getWebView().reload();
		} else {
			this.getWebView().reload();
		}
	}

	/**
	 * 登录状态改变时刷新页面
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginStatusChanged(LoginStatusEvent event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 881,
				new Class[]{LoginStatusEvent.class}, Void.TYPE).isSupported) {
			return;
		}

		// Runs on the main thread, as the annotation requests, since it touches the web view.
		reloadPage();
	}

	/**
	 * 获取直播用户信息
	 */
	private void fetchLiveUserInfo() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 883, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		LiveUserInfo.Input input = LiveUserInfo.Input.buildInput();
		// A failed request is dropped silently, and the stored user info stays unchanged.
		RequestSender.send(getActivity(), input,
				new LiveUserInfoSuccessListener() {
					public static ChangeQuickRedirect changeQuickRedirect;
					@Override
					public void onResponse(LiveUserInfo response) {
						if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 894, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
							return;
						}

						super.onResponse(response);
						// A null response leaves the LoginController user info as it was.
						if (response != null) {
							LoginController loginController = ServiceProvider.getService(LoginController.class);
							loginController.setUserInfo(response);
						}
					}
				}, new RequestSender.ErrorListener() {
					public static ChangeQuickRedirect changeQuickRedirect;
					@Override
					public void onErrorResponse(ApiResponse error) {
						//ignore
					}
				});
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 884,
				new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		super.onDestroy();
		EventBusClient.unregister(this);
	}

	/**
	 * Once true, this stops the gray-level branch in handleFragmentVisible; it is set by initView
	 * and by checkGrayLevel.
	 */
	private boolean grayLevelChecked = false;
	/**
	 * Stops showErrorViewIfNeeded from building a second error view; nothing in this class clears
	 * it.
	 */
	private boolean errorViewShown = false;
	/**
	 * Created with the fragment, so it already exists when createProviderFactory passes it to the
	 * loading provider.
	 */
	private RefreshClickListener refreshListener = new RefreshClickListener(this);

	/**
	 * 判断是否需要进行灰度等级检查
	 * @return 是否需要检查灰度等级
	 */
	private boolean needsGrayLevelCheck() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 885,
				new Class[]{}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		// For example, with grayLevelChecked false but no network, this returns false and no
		// request is sent until the network is connected.
		return !grayLevelChecked && NetworkUtils.isNetworkConnected();
	}

	/**
	 * 检查灰度等级并加载页面
	 */
	private void checkGrayLevel() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 886,
				new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		// A non-empty cached user-center URL means the config was fetched before, so the page
		// loads at once. Otherwise GrayLevel is requested first, and its response fills both
		// preferences.
		if (!TextUtils.isEmpty(LivePreferenceUtils.getString(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL))) {
			loadHybridPage();
		} else {
			RequestSender.send(AppContext.getContext(),
					GrayLevel.Input.buildInput(),
					new RequestSender.ResponseListener<GrayLevel>() {
						public static ChangeQuickRedirect changeQuickRedirect;
						@Override
						public void onResponse(GrayLevel response) {
							if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 896, new Class[]{GrayLevel.class}, Void.TYPE).isSupported) {
								return;
							}

							LivePreferenceUtils.put(LiveCommonPreference.KEY_GRAYPLEVEL, response);
							LivePreferenceUtils.put(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL, response.userCenter.h5url);
							// The response can arrive after the fragment has been detached;
							// loading then would use a missing activity and rootView.
							if (isAdded()) {
								loadHybridPage();
							}
						}
					}, null);
		}
		// This is set before the response arrives, so later visible events do not send a second
		// request even if this one fails; the refresh button can still call checkGrayLevel again.
		grayLevelChecked = true;
	}

	/**
	 * 加载混合页面
	 */
	private void loadHybridPage() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 887, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		loadPage(buildHybridBundle());
	}

	/**
	 * Static, and holds the fragment through a WeakReference, so a loading provider or state view
	 * that keeps this listener does not keep the fragment alive.
	 */
	public static class RefreshClickListener implements View.OnClickListener {
		public static ChangeQuickRedirect changeQuickRedirect;
		private WeakReference<SelectCourseTabFragmentNew> fragmentRef;

		public RefreshClickListener(SelectCourseTabFragmentNew activity) {
			super();
			fragmentRef = new WeakReference<>(activity);
		}

		@Override
		public void onClick(View view) {
			if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 898, new Class[]{View.class}, Void.TYPE).isSupported) {
				return;
			}

			// The log event fires only for the error view's refresh button; the page is still
			// refreshed for any other view that uses this listener.
			if (view.getId() == R.id.btn_refresh) {
				LiveEventLogger.onEvent("YK_N383_2_2", "");
			}

			SelectCourseTabFragmentNew fragment = fragmentRef.get();
			if (fragment != null) {
				// Same test as checkGrayLevel: with a cached URL the current page is reloaded,
				// otherwise the gray-level config is fetched and the page loaded.
				if (!TextUtils.isEmpty(LivePreferenceUtils.getString(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL))) {
					fragment.reloadPage();
				} else {
					fragment.checkGrayLevel();
				}
			}
		}
	}

	/**
	 * 无网络且没有灰度配置时显示错误页
	 */
	public void showErrorViewIfNeeded() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 888, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}

		// All three must hold: offline, no error view yet, and no cached user-center URL. With a
		// cached URL the page is left to load from cache even when offline.
		if (!NetworkUtils.isNetworkConnected() && !errorViewShown &&
				TextUtils.isEmpty(LivePreferenceUtils.getString(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL))) {
			errorViewShown = true;
			View errorView = View.inflate(getActivity(), R.layout.live_container_new_error_view, null);
			Button refreshButton = errorView.findViewById(R.id.btn_refresh);
			// statusView is created only here, which is why showMainView checks errorViewShown
			// before using it.
			statusView = new StateViewController(getActivity(), rootView, errorView, refreshButton, refreshListener, LiveApp.getConfig());
			statusView.showView(StateViewSwitcher.ViewType.NO_NETWORK_VIEW);
		}
	}

	private StateViewSwitcher statusView;
}
