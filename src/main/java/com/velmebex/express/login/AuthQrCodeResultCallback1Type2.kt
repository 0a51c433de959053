/*
 * Gson type token for ResponseData whose payload is `out Any?`.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class AuthQrCodeResultCallback1Type2 : TypeToken<ResponseData<out Any?>>()
