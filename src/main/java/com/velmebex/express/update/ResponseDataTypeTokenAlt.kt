/*
 * ResponseData<*> type token for ResponseDataCallbackV2's second error-body parse.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ResponseDataTypeTokenAlt : TypeToken<ResponseData<*>>()
