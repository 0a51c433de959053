/*
 * Decides where the app goes after login and when entering the home flow. loginSuccess clears
 * stored messages, saves the user, then routes by priority: a pending invite, no team, several
 * teams, or exactly one team, which sets the company id and falls through to entry. entry then
 * picks the main screen or a one-time guide. loginSuccess finishes the calling activity on every
 * path except the invite one, where InviteHelper has already finished it.
 */
package com.velmebex.backyard.login

import android.content.Intent
import android.os.Bundle
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.guide.GuideActivity
import com.velmebex.backyard.guide.GuideFragment
import com.velmebex.backyard.invite.InviteHelper
import com.velmebex.backyard.team.SelectCompanyFragment
import com.velmebex.backyard.team.TeamActivity
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.util.storage.PreferenceStorage
import com.velmebex.express.guide.GuideFlagUtil
import com.velmebex.express.guide.data.GuideData
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.utils.AnalysisUtil
import com.velmebex.express.login.data.UserData
import com.velmebex.message.data.MessageDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.SupportActivity
import org.jetbrains.anko.startActivity

/*
 登录的业务层
 */
class EntryHomeBiz {

    /**
     * 进入首页逻辑
     */
    fun entry(activity: SupportActivity) {
        val savedGuideData: GuideData? =
            PreferenceStorage.getAnyObject("key_guide_data", GuideData::class.java)
        val application = ExpressApplication.instance()
        val guideFlagUtil = GuideFlagUtil(application)
        // Order matters: once the guide flag is set, the guide is skipped even if guide data is
        // still saved.
        when {
            guideFlagUtil.getGuideFlag() -> {
                // 已读
                val intent = Intent(activity, MainActivity::class.java)
                // Forwards the push_message extra the current activity was started with, or null
                // if it is absent.
                intent.putExtra("push_message", activity.intent.extras?.getString("push_message"))
                activity.startActivity(intent)
            }
            savedGuideData != null -> {
                AnalysisUtil.sendRegistrationToServer()
                val guideFlagUtil = GuideFlagUtil(ExpressApplication.instance())
                // Setting the flag before opening the guide means the next entry goes straight to
                // MainActivity.
                guideFlagUtil.saveGuideFlag()
                activity.startActivity<GuideActivity>("fragment_class_name"
                        to GuideFragment::class.java.canonicalName,
                        "params" to Bundle().apply { putSerializable("GuideData", savedGuideData) })
            }
            else -> {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("push_message", activity.intent.extras?.getString("push_message"))
                activity.startActivity(intent)
            }
        }
    }

    fun loginSuccess(activity: SupportActivity, userData: UserData, messageDao: MessageDao) {
        // The clear runs in the background and is not awaited, so the navigation below proceeds
        // before it finishes.
        GlobalScope.launch {
            messageDao.clearAll()
        }
        UserDataServiceFileImpl.instance.saveUserInfo(userData)
        // 有邀请的优先跳转邀请
        if (InviteHelper.inviteAction(userData, activity)) {
            // No finish here, because inviteAction has already finished the activity.
            return
        }
        if (userData.employed.isNullOrEmpty()) {
            // 没有团队
            AnalysisUtil.sendRegistrationToServer()
            activity.startActivity<FhrShellActivity>("fragment_class_name"
                    to TeamInputCodeFragment::class.java.canonicalName)
        } else {
            // 多于一个团队让用户选择
            if ((userData.employed?.size ?: 0) > 1) {
                activity.startActivity<TeamActivity>("fragment_class_name"
                        to SelectCompanyFragment::class.java.canonicalName,
                        "params" to Bundle().apply { putSerializable("key_data", userData.employed) })

            } else {
                // With exactly one team, its c_id becomes the user's cid, and the user is saved
                // again so the stored copy includes it.
                userData.user_info?.cid = userData.employed?.firstOrNull()?.c_id

                UserDataServiceFileImpl.instance.saveUserInfo(userData)
                entry(activity)
            }
        }
        activity.finish()
    }
}
