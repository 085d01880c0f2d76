package com.baidu.homework.homepage.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.graphics.BitmapFactory;
import com.baidu.homework.common.net.model.v1.IndexAd;
import com.baidu.homework.landpage.LandPageLauncher;

/** The course page's pop-up ad: its downloaded image over the page; a tap opens the ad's link and closes it. */
public class PopUpAdView {
    public boolean isShowing;
    private final ViewGroup root;
    private final ImageView imageView;

    public PopUpAdView(View root, final IndexAd ad, String imagePath, boolean upgrade) {
        this.root = (ViewGroup) root;
        imageView = new ImageView(root.getContext());
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        imageView.setOnClickListener(v -> {
            String url = upgrade && ad.popUpAdInfo.pureImg != null ? ad.popUpAdInfo.pureImg.url : ad.popUpAdInfo.url;
            if (v.getContext() instanceof android.app.Activity && url != null && !url.isEmpty()) {
                LandPageLauncher.open((android.app.Activity) v.getContext(), url);
            }
            dismiss(true);
        });
    }

    public void show() {
        if (root == null || isShowing) {
            return;
        }
        root.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    public void dismiss(boolean byUser) {
        if (root != null && isShowing) {
            root.removeView(imageView);
        }
        isShowing = false;
    }
}
