/*
 * Hilt-injected activity with no code of its own here.
 */
package com.velmebex.backyard.account.device

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DevicesActivity : Hilt_DevicesActivity()
