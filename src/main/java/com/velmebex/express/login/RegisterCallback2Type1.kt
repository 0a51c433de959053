/*
 * Gson type token for ResponseData<Any?>, RegisterCallback2's primary error type.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class RegisterCallback2Type1 : TypeToken<ResponseData<Any?>>()
