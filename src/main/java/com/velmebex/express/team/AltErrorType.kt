/*
 * Gson type token for ResponseData<out Any>, the fallback error-body type.
 */
package com.velmebex.express.team

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class AltErrorType : TypeToken<ResponseData<out Any>>() {

}
