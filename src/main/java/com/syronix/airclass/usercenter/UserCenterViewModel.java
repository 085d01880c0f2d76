/*
 * Adds nothing to BaseViewModel and is the view-model type that UserCenterFrag is declared with.
 */
package com.syronix.airclass.usercenter;

import com.syronix.airclass.mvvm.viewmodel.BaseViewModel;

public final class UserCenterViewModel extends BaseViewModel {
}
