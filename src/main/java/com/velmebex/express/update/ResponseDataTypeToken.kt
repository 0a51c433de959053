/*
 * Gives Gson the ResponseData<*> type; ResponseDataCallbackV2 parses error bodies first with it.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ResponseDataTypeToken : TypeToken<ResponseData<*>>()
