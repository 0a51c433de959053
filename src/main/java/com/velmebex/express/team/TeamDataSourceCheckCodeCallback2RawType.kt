package com.velmebex.express.team

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * Captures ResponseData<*>, the type that the error body is read as.
 */
class TeamDataSourceCheckCodeCallback2RawType : TypeToken<ResponseData<*>>()
