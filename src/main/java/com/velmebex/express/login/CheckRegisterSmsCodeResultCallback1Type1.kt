/*
 * Gson type token representing ResponseData with a star-projected payload.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class CheckRegisterSmsCodeResultCallback1Type1 : TypeToken<ResponseData<*>>()
