package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * ResponseData 的 Gson 类型令牌
 */
internal class ResponseDataTypeSecond : TypeToken<ResponseData<*>>()
