package com.velmebex.backyard.scheme

object SchemeKeys {
    val KEY_VALUE = "v"
    /**
     * type: 业务大类
     */
    val KEY_TYPE = "type"
    /**
     * bizparam: 具体业务参数
     */
    val KEY_BIZPARAM = "bizparam"
    /**
     * path: 页面路径
     */
    val KEY_PAGEPATH = "path"

    val KEY_PARAMS = "params"
}
