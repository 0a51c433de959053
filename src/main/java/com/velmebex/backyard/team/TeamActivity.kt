/*
 * Hilt-enabled activity that returns false from statusBarIsWhiteColor.
 */
package com.velmebex.backyard.team

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamActivity : Hilt_TeamActivity() {

    override fun statusBarIsWhiteColor(): Boolean = false

}
