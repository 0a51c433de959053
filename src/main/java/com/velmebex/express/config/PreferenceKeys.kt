/*
 * Holds constant preference key strings for the access token, version info, environment, guide
 * data, stored phone or email account and business type, plus int codes for the account kind.
 */
package com.velmebex.express.config

object PreferenceKeys {

    const val accessToken = "access_token"
    const val versionInfo = "version_info"
    const val saveUserDateTime = "save_user_date_time"
    const val keyEnv = "key_env"
    const val keyData = "key_data"

    const val keyGuideData = "key_guide_data"

    const val keyAccountIsPhoneOrEmail = "key_account_is_phone_or_email"
    const val bizType = "biz_type"

    const val accountPhone = "account_phone"
    const val accountEmail = "account_email"

    /**
     * These are stored values rather than keys: phone is 1 and email is 2.
     */
    const val accountTypePhone = 1
    const val accountTypeEmail = 2

    const val phoneValue = "phone"
}
