package com.velmebex.express.login.data

import java.io.Serializable

/**
 * @param setting_id - 配置项ID
 * @param area_lng - 中心坐标位置经度
 * @param area_lat - 中心坐标位置纬度
 * @param range - 范围
 * @param created_at - 创建时间
 * @param updated_at - 更新时间
 * @param distance - 距离
 */
data class AreaData(
    val id: String,
    val setting_id: String,
    val area_name: String,
    val area_lng: Double?,
    val area_lat: Double?,
    val range: Int,
    val created_at: String,
    val updated_at: String,
    var distance: Int,
) : Serializable
