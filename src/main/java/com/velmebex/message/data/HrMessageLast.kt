/*
 * Pairs a message id with an exist flag, both held as strings.
 */
package com.velmebex.message.data

data class HrMessageLast(val msg_id:String, val exist:String)
