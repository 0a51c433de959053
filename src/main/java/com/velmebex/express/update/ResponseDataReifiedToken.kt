/*
 * Captures ResponseData<*> for Gson; ReifiedCallbackV2's fallback parse uses its type.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ResponseDataReifiedToken : TypeToken<ResponseData<*>>()
