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
import com.baidu.homework.user.UserMenuBuilder;
import com.dradenor.yayaxiezi.R;

import java.util.ArrayList;

/**
 * The "me" page: the user's header (name, or the way to log in) over the menu rows that
 * UserMenuBuilder builds; the settings row opens the settings page.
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
        LiveUserInfo userInfo = LoginManager.getInstance().isLogin() ? LoginManager.getInstance().getUserInfo() : null;
        nameText.setText(userInfo != null ? userInfo.uname : getString(R.string.user_center_login_hint));
        menuBuilder.buildMenu(getContext());
        if (userInfo != null) {
            menuBuilder.fetchUserInfo(getContext());
        }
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
        }
    }

    @Override
    public void onItemsLoaded(ArrayList<ListItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onCatalogLoaded(Usercataloginfo.Raccoon catalog) {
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
