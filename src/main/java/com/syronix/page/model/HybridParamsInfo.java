package com.syronix.page.model;

import com.syronix.page.params.HybridParams;

/** The hybrid page parameters under the name that the app-factory pages use. */
public class HybridParamsInfo extends HybridParams {
}
