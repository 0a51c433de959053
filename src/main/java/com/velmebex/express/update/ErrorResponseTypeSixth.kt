package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * 第二次解析错误体所用的 ResponseData 类型令牌
 */
internal class ErrorResponseTypeSixth : TypeToken<ResponseData<*>>()
