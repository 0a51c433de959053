/*
 * Gson TypeToken subclass whose captured type is ResponseData<*>.
 */
package com.velmebex.express.update

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class ResponseDataToken : TypeToken<ResponseData<*>>()
