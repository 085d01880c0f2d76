/*
 * Two-grid share panel inflated from common_dialog_new_share_recycleview. The first grid shows the
 * ShareItem list passed to updateItems, and its clicks go to commonCallBack. The second grid shows
 * generic items passed to updateGenericItems, and its clicks go to callBack. Listeners receive
 * only the clicked view and its position, so callers map the position back to the list they
 * supplied. The view also stores a CommonDialog for callers but never uses it itself.
 */
package com.baidu.homework.share.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.homework.share.BaseShareItem;
import com.baidu.homework.share.R;
import com.baidu.homework.share.ShareItem;
import com.baidu.homework.share.ShareItemClickListener;
import com.syronix.design.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareListView<T extends BaseShareItem> extends LinearLayout {
    //第二行分享项点击的回调
    private ShareItemClickListener callBack;
    //第一行分享项点击的回调
    private ShareItemClickListener commonCallBack;

    private CommonDialog dialog;


    /**
     * Package-private and assigned in initViews, so it is non-null once a constructor has run.
     */
    FixedGridView firstGrid;

    public FixedGridView getFirstGrid() {
        return firstGrid;
    }

    FixedGridView secondGrid;

    //第一行分享项的adapter
    private ShareGridAdapter firstAdapter;
    //第二行分享项的adapter
    private ShareGridAdapter secondAdapter;
    /**
     * getShareItems returns this live list, which is also the list handed to the first adapter.
     */
    private List<ShareItem> shareItems = new ArrayList<>();

    public List<ShareItem> getShareItems() {
        return shareItems;
    }

    private List<T> genericItems = new ArrayList<T>();


    public void setCallBack(ShareItemClickListener callBack) {
        this.callBack = callBack;
    }

    public void setCommonCallBack(ShareItemClickListener commonCallBack) {
        this.commonCallBack = commonCallBack;
    }

    /**
     * Items are copied into the view's own list; a null argument keeps the current items but still
     * pushes them to the adapter again.
     */
    public void updateItems(List<ShareItem> newItems) {
        if (newItems != null) {
            shareItems.clear();
            for (ShareItem item : newItems) {
                shareItems.add(item);
            }
        }
        if (firstAdapter != null) {
            firstAdapter.setData(shareItems);
        }
    }

    public void updateGenericItems(List<T> newItems) {
        // Null or empty hides the second grid and keeps the old items; a later non-empty call does
        // not make the grid visible again here.
        if (newItems == null || newItems.isEmpty()) {
            secondGrid.setVisibility(View.GONE);
            return;
        }
        if (newItems != null) {
            genericItems.clear();
        }
        for (T item : newItems) {
            genericItems.add(item);
        }
        if (secondAdapter != null) {
            secondAdapter.setData(genericItems);
        }
    }

    public ShareListView(Context context) {
        this(context, null);

    }

    public ShareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        // Inflating with this as the root attaches the layout as children and returns this view.
        View rootView = inflate(getContext(), R.layout.common_dialog_new_share_recycleview, this);

        firstGrid = (FixedGridView) rootView.findViewById(R.id.share_list01);
        secondGrid = (FixedGridView) rootView.findViewById(R.id.share_list02);
        // A transparent selector removes the default pressed or selected highlight on grid cells.
        firstGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        secondGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        firstAdapter = new ShareGridAdapter<>(getContext());
        firstGrid.setAdapter(firstAdapter);
        secondAdapter = new ShareGridAdapter<T>(getContext());
        secondGrid.setAdapter(secondAdapter);
        firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (commonCallBack != null) {
                    // Position indexes the first adapter's data, which is the same list returned
                    // by getShareItems.
                    commonCallBack.onItemClick(view, position);
                }
            }
        });
        secondGrid.setAdapter(secondAdapter);
        secondGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack != null) {
                    callBack.onItemClick(view, position);
                }
            }
        });
    }

    public void setDialog(CommonDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns whatever setDialog stored; this view never reads or shows it.
     */
    public CommonDialog getDialog() {
        return dialog;
    }
}
