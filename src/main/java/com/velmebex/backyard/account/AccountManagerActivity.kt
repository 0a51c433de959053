/*
 * Declares an empty Hilt entry-point activity whose behaviour all comes from its Hilt_ base class.
 */
package com.velmebex.backyard.account

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountManagerActivity : Hilt_AccountManagerActivity()
