/*
 * Subclassing TypeToken here records ResponseData<Any> as a reflectable Type for Gson.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ResponseDataTypeToken9 : TypeToken<ResponseData<Any>>()
