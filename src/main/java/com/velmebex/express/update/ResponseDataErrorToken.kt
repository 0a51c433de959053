/*
 * Captures ResponseData<*> for Gson; ReifiedCallback's fallback parse uses its type.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ResponseDataErrorToken : TypeToken<ResponseData<*>>()
