/*
 * Shows a tips dialog with one confirm button and the given message (empty when null), stored in
 * LoginBiz.mAbnormalDialog; confirming clears stored user info and then starts login with trace
 * tags. The negative button is hidden only after show().
 */
package com.velmebex.express.login

import android.app.Activity
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.widget.dialog.CommonDialog
import com.velmebex.R

/**
 * 用户工作状态异常：清除用户信息后重新登录
 */
fun Activity.showJobStatusAbnormalDialog(message: String?) {
    LoginBiz.mAbnormalDialog = CommonDialog(this).apply {
        mTitle = getString(R.string.web_tips)
        mMessage = message ?: ""
        mPositiveText = getString(R.string.confirm)
        mOnPositiveBlock = {
            // 清除用户信息
            UserDataServiceFileImpl.instance.clearUserInfo()
            // 登录
            LoginBiz.toLogin("trace_to_login", "trace_action_job_abnormal")
        }
    }
    LoginBiz.mAbnormalDialog?.show()
    LoginBiz.mAbnormalDialog?.goneNegativeBtn()
}
