/*
 * A Room entity for table tb_message, marked deprecated, so any use draws a compiler warning.
 */
package com.velmebex.message.service

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Serializable lets instances be written and read by Java serialization.
 */
@Entity(tableName = "tb_message")
@Deprecated(message = "not use")
data class MessageTableItem(
    var read_state: String,
    @PrimaryKey val msg_id: String,
    val title: String,
    val push_time: String,
    val top_state: Int,
    val category: String?
):Serializable
