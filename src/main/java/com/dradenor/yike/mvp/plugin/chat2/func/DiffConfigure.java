/*
 * Supplies the layout and the clickable view ids that let one chat button component serve
 * different layouts.
 */
package com.dradenor.yike.mvp.plugin.chat2.func;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.lib_teaching_mix.R;

public interface DiffConfigure {

    int configLayout();

    int hotWordClickView();

    int inputClickView();

    /**
     * Default ids for the hot-word and input targets, which an implementer can return instead of
     * choosing its own.
     */
    final class DefaultImpls {
        public static ChangeQuickRedirect changeQuickRedirect;


        public static int hotWordClickView(DiffConfigure diffConfigure) {
            return R.id.frameHotWordParent;
        }

        public static int inputClickView(DiffConfigure diffConfigure) {
            return R.id.btnInput;
        }
    }

}
