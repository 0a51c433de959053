/*
 * An empty Hilt entry-point activity that BindPhoneFragment launches for phone input.
 */
package com.velmebex.backyard.account.bindphone

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputPhoneActivity: Hilt_InputPhoneActivity() {

}
