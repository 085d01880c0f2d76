package com.dradenor.yike.mvp.plugin.signin.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Checkinfo;
import com.baidu.homework.common.utils.ImageUrlUtil;
import com.dradenor.lib_teaching_mvp_ui.R;

import java.util.List;

/** The cartoon cards to sign in with, one a page; the current card is marked selected. */
public class ItemAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final Context context;
    private final List<Checkinfo.ImgsItem> items;
    private final SparseArray<View> pages = new SparseArray<>();
    private int current;

    public ItemAdapter(Context context, List<Checkinfo.ImgsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.mvp_sign_in_character_item, container, false);
        Checkinfo.ImgsItem item = items.get(position);
        ((RecyclingImageView) page.findViewById(R.id.mvp_sign_in_character_item_img)).bind(ImageUrlUtil.getImageUrl(item.img),
                R.drawable.mvp_sign_in_default_icon, R.drawable.mvp_sign_in_default_icon);
        ((TextView) page.findViewById(R.id.mvp_sign_in_character_item_name)).setText(item.name);
        page.setSelected(position == current);
        container.addView(page);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    public void setCurrentItem(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setSelected(pages.keyAt(i) == current);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
