package com.velmebex.express.update

import com.google.gson.reflect.TypeToken

/**
 * Gson 类型令牌
 */
internal class PlainTypeSeventh : TypeToken<Any>()
