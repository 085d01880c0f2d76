package com.baidu.homework.common.ui.dialog.core;

/** The modifier of a list dialog, under the name the profile page uses. */
public class ListDialogBuilder extends DialogModifier {
}
