/*
 * Request body holding one clock_type string, named as its snake_case key.
 */
package com.velmebex.express.msg.data

data class RemittanceBody (
    val clock_type:String
)
