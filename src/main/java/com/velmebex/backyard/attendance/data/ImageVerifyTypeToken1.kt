/*
 * Gson type token whose generic supertype keeps ResponseData<Any> available at runtime.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ImageVerifyTypeToken1: TypeToken<ResponseData<Any>>() {
}
