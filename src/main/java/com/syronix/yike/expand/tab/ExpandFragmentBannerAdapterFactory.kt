/*
 * Creates a new ExpandBannerAdapter with an empty item list each time this function object is
 * invoked.
 */
package com.syronix.yike.expand.tab

import com.syronix.yike.expand.tab.model.BannerInfo
import com.syronix.yike.expand.tab.view.banner.ExpandBannerAdapter

class ExpandFragmentBannerAdapterFactory : () -> ExpandBannerAdapter {
    override fun invoke(): ExpandBannerAdapter {
        return ExpandBannerAdapter(emptyList<BannerInfo.BannerItem>())
    }
}
