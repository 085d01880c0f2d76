package com.syronix.yike.expand.tab;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.ui.list.core.SwitchViewUtil;
import com.dradenor.banner.Banner;
import com.syronix.airclass.expand.R;
import com.syronix.yike.expand.tab.model.BannerInfo;
import com.syronix.yike.expand.tab.view.WorkListAdapter;
import com.syronix.yike.expand.tab.view.banner.ExpandBannerAdapter;
import com.syronix.yike.expand.tab.view.state.PageState;
import com.syronix.yike.expand.util.ColorUtils;

/**
 * The expand tab: a banner whose colour tints the header as it pages, and the students' work list.
 * The page loads both from ExpandViewModel; a failed page loads again on a tap.
 */
public class ExpandFragment extends Fragment {
    private ExpandViewModel expandViewModel;
    private final ExpandPresenter presenter = new ExpandPresenter();
    private ExpandBannerAdapter bannerAdapter;
    private Banner<BannerInfo.BannerItem, ExpandBannerAdapter> banner;
    private WorkListAdapter workListAdapter;
    private View topBgView;
    private View topBgBackView;
    private ImageView textureBackImage;
    private SwitchViewUtil stateView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expand, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        topBgView = view.findViewById(R.id.viewTopBg);
        topBgBackView = view.findViewById(R.id.viewTopBgBack);
        textureBackImage = view.findViewById(R.id.ivTextureBack);
        banner = view.findViewById(R.id.expandBanner);
        bannerAdapter = new ExpandFragmentBannerAdapterFactory().invoke();
        banner.setAdapter(bannerAdapter);
        banner.addOnPageChangingListener(new ExpandFragmentPageChangeListener(banner, this));
        RecyclerView workList = view.findViewById(R.id.rvWorkList);
        workList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        workListAdapter = new WorkListAdapter();
        workList.setAdapter(workListAdapter);
        stateView = new SwitchViewUtil(getContext(), view.findViewById(R.id.expandContent),
                v -> expandViewModel.request(ExpandViewModel.RequestType.FAIL_ALL));

        expandViewModel = new ViewModelProvider(this).get(ExpandViewModel.class);
        expandViewModel.getState().observe(getViewLifecycleOwner(), this::showState);
        expandViewModel.getBanner().observe(getViewLifecycleOwner(), this::showBanner);
        expandViewModel.getWorkList().observe(getViewLifecycleOwner(), workListAdapter::updateList);
        expandViewModel.request(ExpandViewModel.RequestType.ALL);
    }

    private void showState(PageState state) {
        if (state == PageState.Loading.INSTANCE) {
            stateView.showView(SwitchViewUtil.ViewType.LOADING_VIEW);
        } else if (state == PageState.NoNetwork.INSTANCE) {
            stateView.showView(SwitchViewUtil.ViewType.NO_NETWORK_VIEW);
        } else if (state == PageState.Error.INSTANCE) {
            stateView.showView(SwitchViewUtil.ViewType.ERROR_VIEW);
        } else {
            stateView.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
        }
    }

    private void showBanner(BannerInfo info) {
        boolean has = info != null && info.bannerList != null && !info.bannerList.isEmpty();
        banner.setVisibility(has ? View.VISIBLE : View.GONE);
        bannerAdapter.setDatas(has ? info.bannerList : new java.util.ArrayList<>());
        if (has) {
            // The header starts in the first page's colour.
            presenter.setColor(info.bannerList.get(0).backgroundColor);
            topBgView.setBackground(new ColorDrawable(ColorUtils.parseColor(presenter.getColor())));
        }
    }

    /** The banner's page view at a real position, or null when it is not laid out. */
    public View findChildViewAt(int position) {
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.LayoutManager lm = pages.getLayoutManager();
        return lm == null ? null : lm.findViewByPosition(bannerAdapter.isInfinite() ? position + 1 : position);
    }

    public ExpandViewModel getExpandViewModel() {
        return expandViewModel;
    }

    public ExpandBannerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    public ExpandPresenter getPresenter() {
        return presenter;
    }

    public View getTopBgView() {
        return topBgView;
    }

    public View getTopBgBackView() {
        return topBgBackView;
    }

    public ImageView getTextureBackImage() {
        return textureBackImage;
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
