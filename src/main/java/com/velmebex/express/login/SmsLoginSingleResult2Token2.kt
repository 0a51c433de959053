/*
 * Captures star-projected ResponseData<*> as a Gson TypeToken despite erasure.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class SmsLoginSingleResult2Token2 : TypeToken<ResponseData<*>?>()
