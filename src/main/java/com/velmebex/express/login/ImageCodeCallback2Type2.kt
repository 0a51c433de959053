/*
 * Star-projected ResponseData token, ImageCodeCallback2's fallback for error parsing.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

internal class ImageCodeCallback2Type2 : TypeToken<ResponseData<*>>()
