package com.velmebex.express.guide.data

import java.io.Serializable

/**
 * 指导图数据的 bean 类
 */
data class GuideData(val size: String, val data: List<Guide>): Serializable
