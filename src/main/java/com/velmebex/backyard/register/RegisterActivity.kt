package com.velmebex.backyard.register

import dagger.hilt.android.AndroidEntryPoint

/**
 * The login screens launch it with RegisterFragment's class name and a "params" bundle.
 */
@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity()
