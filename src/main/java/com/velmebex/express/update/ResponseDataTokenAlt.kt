/*
 * Subclasses Gson's TypeToken so its type reads as ResponseData<*>.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ResponseDataTokenAlt : TypeToken<ResponseData<*>>()
