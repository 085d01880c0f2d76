package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A modifier made of view modifiers, each run on the dialog's views. */
public class AlertDialogBuilder extends AlertDialogModifier {
    public interface ViewModifier<T extends AlertController> {
        void modify(T controller, View rootView);
    }

    private final List<ViewModifier> modifiers = new ArrayList<>();

    public AlertDialogBuilder addModify(ViewModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    @Override
    public void customModify(AlertController controller, View contentView) {
        for (ViewModifier modifier : modifiers) {
            modifier.modify(controller, contentView);
        }
    }
}
