/*
 * An empty Hilt entry-point activity that BindEmailFragment launches for email input.
 */
package com.velmebex.backyard.account.bindemail

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InputEmailActivity: Hilt_InputEmailActivity() {

}
