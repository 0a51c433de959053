/*
 * A message list row, also stored by Room in table hr_tb_message.
 */
package com.velmebex.message.service

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by id; status, url and web_url can be reassigned after creation.
 */
@Keep
@Entity(tableName = "hr_tb_message")
data class HrMessageItemData(
    @PrimaryKey
    val id: String,
    val name: String,
    val created_at: Long,
    val must_read:Int?,
    val is_top:Int?,
    val category: Int,
    var status:Int,
    var url:String?,
    var web_url:String?
)
