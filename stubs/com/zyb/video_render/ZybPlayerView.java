// Stand-in for the video render SDK's player view (not served): a plain frame that a player draws into.
package com.zyb.video_render;

import android.content.Context;
import android.widget.FrameLayout;

public class ZybPlayerView extends FrameLayout {
    public ZybPlayerView(Context context) {
        super(context);
    }
}
