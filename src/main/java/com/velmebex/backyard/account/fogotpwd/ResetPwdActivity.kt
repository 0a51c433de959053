package com.velmebex.backyard.account.fogotpwd

import dagger.hilt.android.AndroidEntryPoint

/**
 * 重置密码
 */
@AndroidEntryPoint
class ResetPwdActivity : Hilt_ResetPwdActivity()
