package com.velmebex.backyard.team

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamActivity : BaseActivity2() {

    /**
     * Overrides the base default with false for this screen.
     */
    override fun statusBarIsWhiteColor(): Boolean = false

}
