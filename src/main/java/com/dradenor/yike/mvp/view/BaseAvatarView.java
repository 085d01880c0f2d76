package com.dradenor.yike.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A user's box in the room: it shows the user it is bound to (T: the user's data). */
public abstract class BaseAvatarView<T> extends FrameLayout {
    protected T userItem;

    public BaseAvatarView(Context context) {
        super(context);
    }

    public BaseAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the given user (null: the box is empty). */
    public void setData(T user) {
        this.userItem = user;
        onBindUser(user);
    }

    public T getUserItem() {
        return userItem;
    }

    /** Binds the shown user; a subclass that shows it in setData itself leaves this empty. */
    protected void onBindUser(T user) {
    }
}
