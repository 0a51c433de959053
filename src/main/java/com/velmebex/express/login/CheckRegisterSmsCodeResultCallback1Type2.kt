/*
 * Gson type token representing ResponseData with payload typed `out Any?`.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class CheckRegisterSmsCodeResultCallback1Type2 : TypeToken<ResponseData<out Any?>>()
