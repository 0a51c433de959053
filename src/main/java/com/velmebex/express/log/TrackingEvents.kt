/*
 * Holds compile-time string constants in two groups: lowercase section names, and values with the
 * trace_ prefix. Kotlin inlines const val values where they are used, so changing one needs every
 * user recompiled.
 */
package com.velmebex.express.log

object TrackingEvents {
    const val CLOCK : String = "clock"
    const val NEWS : String = "news"
    const val APPROVAL : String = "approval"
    const val MINE : String = "mine"
    const val PERSONAL_INFO : String = "personal_info"
    const val ASSETS_PERSONAL : String = "assets_personal"
    const val ASSETS_PUBLIC : String = "assets_public"
    const val ASSETS_BRANCH : String = "assets_branch"
    const val COMMISSION : String = "commission"
    const val SOPRULES : String = "soprules"
    const val MAILBOX : String =  "mailbox"
    const val SHARING_CENTER : String = "sharing_center"
    const val GUIDE : String = "guide"
    const val MANUAL : String = "manual"
    const val POLICY : String = "policy"
    const val ADJUST : String = "adjust"
    const val ABOUT : String = "about"
    /**
     * This is the only value written in upper case, and Kotlin string equality is case-sensitive.
     */
    const val FAQ : String = "FAQ"
    const val HOTLINE : String = "hotline"
    /**
     * It uses the trace_ prefix of the later group, though it sits among the section names.
     */
    const val TRACE_ACTION_INVITE :String ="trace_action_invite"

    /**
     * From here down, each value is its constant name in lower case.
     */
    const val TRACE_TO_LOGIN : String = "trace_to_login"

    // action
    const val TRACE_ACTION_SCHEME_ROOT = "trace_action_scheme_root"

    const val TRACE_ACTION_JOB_ABNORMAL = "trace_action_job_abnormal"

    const val TRACE_ACTION_MAIN_CONFIG_CHANGED = "trace_action_main_config_changed"

    const val TRACE_ACTION_LOGIN_CONFIG_CHANGED = "trace_action_login_config_changed"

    const val TRACE_ACTION_LAN_CONFIG_CHANGED = "trace_action_lan_config_changed"

    const val TRACE_ACTION_LOGOUT = "trace_action_logout"

    const val TRACE_ACTION_TOKEN_EXPIRE = "trace_action_token_expire"

    const val TRACE_ACTION_ATTENDANCE = "trace_action_attendance"
}
