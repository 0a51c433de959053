/*
 * Declares an empty Hilt-injectable activity; its behaviour comes from the generated base.
 */
package com.velmebex.backyard.account.resetpwd

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PwdSetActivity : Hilt_PwdSetActivity() {

}
