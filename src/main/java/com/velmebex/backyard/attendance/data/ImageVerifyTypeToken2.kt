/*
 * Gson type token whose generic supertype keeps the star-projected ResponseData<*> available at
 * runtime.
 */
package com.velmebex.backyard.attendance.data

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ImageVerifyTypeToken2: TypeToken<ResponseData<*>>() {
}
