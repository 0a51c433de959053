/*
 * Empty activity; everything it does is inherited from Hilt_LanguageSetActivity.
 */
package com.velmebex.backyard.mine

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageSetActivity : Hilt_LanguageSetActivity() {
}
