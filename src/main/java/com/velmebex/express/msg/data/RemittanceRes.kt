/*
 * Response carrying a dialog message and two integer status fields for that dialog.
 */
package com.velmebex.express.msg.data

data class RemittanceRes (
    val dialog_msg:String,
    val dialog_status:Int,
    val dialog_must_status:Int
)
