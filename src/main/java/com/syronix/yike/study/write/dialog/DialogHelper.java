package com.syronix.yike.study.write.dialog;

import com.syronix.yike.study.coursehome.dialog.ListDialogHelper;

/** The course switcher page's playback and time list dialog. */
public class DialogHelper extends ListDialogHelper {
}
