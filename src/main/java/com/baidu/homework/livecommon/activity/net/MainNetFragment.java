package com.baidu.homework.livecommon.activity.net;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.utils.NetworkUtils;

/** The network check: whether the device is connected. */
public class MainNetFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        text.setPadding(32, 32, 32, 32);
        text.setText(NetworkUtils.isNetworkConnected() ? "网络连接正常" : "网络未连接");
        return text;
    }
}
