package com.baidu.homework.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.homework.ListItem;
import com.baidu.homework.UserCenterAdapter;
import com.baidu.homework.catalog.CatalogCallback;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;
import com.baidu.homework.landpage.LandPageRoute;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.user.UserMenuBuilder;
import com.dradenor.yayaxiezi.R;

import java.util.ArrayList;

/**
 * The "me" page: the user's header (name, or the way to log in) over the menu rows that
 * UserMenuBuilder builds; the settings row opens the settings page, each other row the page that
 * the user info gives it.
 */
public class UserFragment extends Fragment implements CatalogCallback {
    /** The page name sent with the menu's statistics. */
    public static final String FROM_PAGE = "user_center";

    private UserCenterAdapter adapter;
    private UserMenuBuilder menuBuilder;
    private TextView nameText;
    private int messageCount;
    /** The user's home page, opened by a tap on the avatar of the profile page. */
    private String homepageUrl;
    private String raccoonUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.user_fragment, container, false);
        nameText = (TextView) root.findViewById(R.id.user_name);
        root.findViewById(R.id.user_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick();
            }
        });
        ListView list = (ListView) root.findViewById(R.id.user_menu_list);
        adapter = new UserCenterAdapter(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuClick(adapter.getListItem(position));
            }
        });
        menuBuilder = new UserMenuBuilder(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Shows the current user and builds the menu again (the index calls it after a login). */
    public void refresh() {
        if (nameText == null) {
            return;
        }
        LiveUserInfo userInfo = showName();
        menuBuilder.buildMenu(getContext());
        if (userInfo != null) {
            menuBuilder.fetchUserInfo(getContext());
        }
    }

    private LiveUserInfo showName() {
        LiveUserInfo userInfo = LoginManager.getInstance().isLogin() ? LoginManager.getInstance().getUserInfo() : null;
        nameText.setText(userInfo != null ? userInfo.uname : nameText.getContext().getString(R.string.user_center_login_hint));
        return userInfo;
    }

    /** The count of unread messages, as the index hands it on. */
    public void setMessageCount(int count) {
        messageCount = count;
    }

    private void onHeaderClick() {
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().startLogin(getActivity(), false, false);
        } else {
            String route = LandPageRoute.LIVE_NATIVE_MYPROFILE.getSchemePath();
            LandPageRouter.open(getActivity(), TextUtils.isEmpty(homepageUrl) ? route
                    : Uri.parse(route).buildUpon().appendQueryParameter("jumpUrl", homepageUrl).toString());
        }
    }

    private void onMenuClick(ListItem item) {
        if (item.isDivider) {
            return;
        }
        if (getString(R.string.homework_user_item_setting).equals(item.title)) {
            startActivity(UserMoreSettingActivity.createIntent(getContext()));
        } else if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().startLogin(getActivity(), false, false);
        } else {
            LandPageRouter.open(getActivity(), pageOf(item.iconRes, LoginManager.getInstance().getUserInfo()));
        }
    }

    /** The page that the user info gives the row with this icon. */
    private String pageOf(int icon, LiveUserInfo u) {
        if (icon == R.drawable.user_item_ic_shopping_mall) {
            UserMenuBuilder.RedDotHelper.reportShoppingClick();
            return u.shopping.url;
        } else if (icon == R.drawable.live_my_study_score_icon) {
            LivePreferenceUtils.setBoolean(LiveCommonPreference.SCORESHOP_CLICKED, true);
            return TextUtils.isEmpty(u.scoreShop.coinScoreUrl) ? u.scoreShop.url : u.scoreShop.coinScoreUrl;
        }
        return icon == R.drawable.user_raccoon_entrance_icon ? raccoonUrl
                : icon == R.drawable.user_zbpet_icon ? u.zbpet.url
                : icon == R.drawable.user_pay_orderlist_icon ? u.orderUrl
                : icon == R.drawable.user_coupon_icon ? u.couponUrl
                : icon == R.drawable.user_redeem_code ? u.cdKey.url
                : icon == R.drawable.user_money ? u.walletUrl
                : icon == R.drawable.user_my_lesson ? u.downloadUrl
                : icon == R.drawable.user_exercise_icon ? u.exerciseNote.url
                : icon == R.drawable.user_follow_teacher_icon ? u.teacherUrl
                : icon == R.drawable.user_answer ? u.helpUrl
                : icon == R.drawable.user_parent_control ? u.supervision.url : null;
    }

    @Override
    public void onItemsLoaded(ArrayList<ListItem> items) {
        showName();
        adapter.setItems(items);
    }

    @Override
    public void onCatalogLoaded(Usercataloginfo.Raccoon catalog) {
        raccoonUrl = catalog.url;
    }

    /** Called with the user's home page address when the user info arrives. */
    @Override
    public void onFailure(String msg) {
        homepageUrl = msg;
    }

    /** Called with the medal image of the user info. */
    @Override
    public void onWarning(String msg) {
    }
}
