/*
 * Gson type token for ResponseData with star-projected payload.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class BindEmailResultCallback1Type1 : TypeToken<ResponseData<*>>()
