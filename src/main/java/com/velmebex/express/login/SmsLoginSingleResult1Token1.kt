/*
 * Gson TypeToken subclass holding the ResponseData<Any?> type at runtime.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class SmsLoginSingleResult1Token1 : TypeToken<ResponseData<Any?>?>()
