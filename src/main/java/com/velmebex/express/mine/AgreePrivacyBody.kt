/*
 * Request body for MineService.agreePrivacy, which POSTs a single id.
 */
package com.velmebex.express.mine

data class AgreePrivacyBody(
    val id:String
)
