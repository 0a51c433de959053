package com.velmebex.backyard.safe

import dagger.hilt.android.AndroidEntryPoint

/**
 * The register and e-mail screens launch it with EmailFragment's or EmailCaptchaFragment's class
 * name and a "params" bundle.
 */
@AndroidEntryPoint
class SafeActivity : Hilt_SafeActivity()
