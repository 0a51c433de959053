package com.velmebex.message.data

//消息详情信息数据对象
data class MessageDetailInfo(
    val read_state: String,
    val msg_id: String,
    val title: String,
    val push_time: String?,
    val content: String,
    val next_msg_id: String,
    val must_submit: Int,
    val top_text: String = "",
    val foot_text: String = "",
    val category: String,
    val update_state: String
)
