package com.velmebex.backyard.scheme

import android.net.Uri
import android.os.Bundle

interface SchemeService {
    /**
     * 根据不同的url进行对应的路由
     * uri 版本
     * @param uri 协议uri
     */
    fun process(uri: Uri): Int

    /**
     * 在uri序列化为bundle之后处理
     * @param bundle 协议参数
     */
    fun process(bundle: Bundle): Int

    companion object {
        val SCHEME = "flashhr"
        val HOST = "fe"
        val PREFIX = "$SCHEME://$HOST/"
    }
}
