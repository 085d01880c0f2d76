/*
 * Holds one filter group (a field key, a display name and a list of OptionListItem values) and
 * carries it across an Android Parcel. writeToParcel writes the two strings, then the list size,
 * then each item through OptionListItem.writeToParcel. The nested Creator reads the same sequence
 * back in the same order and rebuilds the list through OptionListItem.CREATOR. The Parcel methods,
 * except newTypedArray and describeContents, first ask PatchProxy whether the call is handled
 * elsewhere. When it is, they return that result instead of running their own body.
 */
package com.syronix.yike.study.tab.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 筛选项数据模型
 */
public final class SySelectListItem implements Parcelable, Serializable {

    /**
     * 筛选项字段标识
     */
    private String selectName;
    /**
     * 前端展示字段
     */
    private String showName;
    /**
     * 数据
     */
    private List<OptionListItem> optionList;

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the isSupported flag of the
     * proxy result decides whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes mask 7, which sets bits 1, 2 and 4. The marker constructor therefore substitutes "",
     * "" and a new empty ArrayList for the three nulls, so the not-null checks in the main
     * constructor pass.
     */
    public SySelectListItem(){
        this(null,null,null, 7,null);
    }
    /**
     * Rejects a null for any of the three arguments before storing them; the list reference is
     * stored as given.
     */
    public SySelectListItem(String selectName,String showName,List<OptionListItem> optionList){
        Intrinsics.checkNotNullParameter(selectName, "selectName");
        Intrinsics.checkNotNullParameter(showName, "showName");
        Intrinsics.checkNotNullParameter(optionList, "optionList");
        this.selectName = selectName;
        this.showName = showName;
        this.optionList = optionList;
    }

    // mask 中置位的参数取默认值
    public SySelectListItem(String selectName, String showName, List optionList, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces one argument: for mask 5 (binary 101), selectName becomes "" and
        // optionList a new ArrayList, while showName keeps the passed value.
        this((mask & 1) != 0 ? "" : selectName, (mask & 2) != 0 ? "" : showName, (mask & 4) != 0 ? (List) new ArrayList() : optionList);
    }

    public final String getSelectName() {
        return selectName;
    }
    public final String getShowName() {
        return showName;
    }
    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public final List<OptionListItem> getOptionList() {
        return optionList;
    }
    // Parcelable序列化

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // When PatchProxy reports the call as supported, nothing is written here and the method
        // returns at once.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 28232, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(selectName);
        out.writeString(showName);
        // The size goes before the items because Creator.createTyped reads this count first to
        // know how many OptionListItem records follow; the order of these writes must match that
        // method exactly.
        out.writeInt(optionList.size());
        for (OptionListItem item : optionList) {
            item.writeToParcel(out,flags);
        }
    }

    /**
     * This also defines a property called CREATOR that is an object implementing the Parcelable.Creator interface.
     * Our implementation of this interface is simply responsible for reading our data from the Parcel and returning an instance of our object.
     * The name of this static object must always be CREATOR, or the Android SDK will complain and our app will crash.
     */
    public static final Parcelable.Creator<SySelectListItem> CREATOR = (Parcelable.Creator) new SySelectListItem.Creator();

    public static final class Creator implements Parcelable.Creator {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Reads fields in the order writeToParcel writes them: two strings, an int count, then
         * that many OptionListItem records. A count of 0 yields an empty list. The strings then
         * pass through the three-argument constructor, which rejects null.
         */
        public final SySelectListItem createTyped(Parcel in) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 28233, new Class[]{Parcel.class}, SySelectListItem.class);
            if (patchProxyResult.isSupported) {
                return (SySelectListItem) patchProxyResult.result;
            }
            Intrinsics.checkNotNullParameter(in, "parcel");
            String selectName = in.readString();
            String showName = in.readString();
            int size = in.readInt();
            // Presizing with the read count avoids regrowth while the loop adds each item.
            List<OptionListItem> mOptionListItems = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                OptionListItem item = OptionListItem.CREATOR.createFromParcel(in);
                mOptionListItems.add(item);
            }
            return new SySelectListItem(selectName, showName, mOptionListItems);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 28235, new Class[]{Parcel.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return (Object) patchProxyResult.result;
            }
            return createTyped(in);
        }

        public final SySelectListItem[] newTypedArray(int size) {
            return new SySelectListItem[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 28234, new Class[]{Integer.TYPE}, Object[].class);
            if (patchProxyResult.isSupported) {
                return (Object[]) patchProxyResult.result;
            }
            return newTypedArray(size);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
