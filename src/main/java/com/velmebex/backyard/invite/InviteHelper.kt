/*
 * Sends a logged-in user with a pending invite to the invitation screen.
 */
package com.velmebex.backyard.invite

import android.os.Bundle
import com.velmebex.FhrShellActivity
import com.velmebex.express.login.data.UserData
import me.yokeyword.fragmentation.SupportActivity
import org.jetbrains.anko.startActivity

/*
 邀请帮助类
 */
object InviteHelper {
    /**
     * Returns true only when user_info.have_invite is true, after opening InvitationFragment in
     * FhrShellActivity with the invite and finishing the activity. A null user_info, a null
     * have_invite or false returns false and does nothing.
     */
    fun inviteAction(userData: UserData, activity: SupportActivity): Boolean {
        val inviteInfo = userData.user_info
        return inviteInfo?.have_invite?.let {
            if (it) {
                activity.startActivity<FhrShellActivity>("fragment_class_name"
                        to InvitationFragment::class.java.canonicalName,
                        "params" to Bundle().apply { putSerializable("key_data", userData.user_info?.invite) })
                activity.finish()
            }
            it
        } ?: false
    }
}
