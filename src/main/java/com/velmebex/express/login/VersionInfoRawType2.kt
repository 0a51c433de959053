package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * Captures ResponseData<*>, the type that the error body is read as.
 */
class VersionInfoRawType2 : TypeToken<ResponseData<*>>()
