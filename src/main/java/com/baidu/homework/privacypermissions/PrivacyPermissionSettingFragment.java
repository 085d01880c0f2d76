package com.baidu.homework.privacypermissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The privacy settings page: which system permissions the app holds. */
public class PrivacyPermissionSettingFragment extends Fragment {
    private static final String[][] PERMISSIONS = {
            {Manifest.permission.CAMERA, "相机"},
            {Manifest.permission.RECORD_AUDIO, "麦克风"},
            {Manifest.permission.ACCESS_COARSE_LOCATION, "位置"},
            {Manifest.permission.READ_EXTERNAL_STORAGE, "存储"}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        StringBuilder sb = new StringBuilder();
        for (String[] permission : PERMISSIONS) {
            boolean granted = requireContext().checkSelfPermission(permission[0]) == PackageManager.PERMISSION_GRANTED;
            sb.append(permission[1]).append(granted ? "：已开启" : "：未开启").append('\n');
        }
        text.setText(sb);
        text.setPadding(32, 32, 32, 32);
        return text;
    }
}
