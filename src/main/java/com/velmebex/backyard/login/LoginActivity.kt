/*
 * Login host activity, injected by Hilt through Hilt_LoginActivity. It supplies LoginHomeFragment
 * as the root fragment and returns false from statusBarIsWhiteColor, while onCreate and
 * onConfigurationChanged only call through to the superclass.
 */
package com.velmebex.backyard.login

import android.content.res.Configuration
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/*
 登录的act
 */

@AndroidEntryPoint
class LoginActivity :
    Hilt_LoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setRootFragment(): LoginHomeFragment {
        return LoginHomeFragment()
    }

    override fun statusBarIsWhiteColor(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }
}
