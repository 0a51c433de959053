package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken captures ResponseData<*> as a runtime Type for Gson.
 */
class VersionIsForceDataToken : TypeToken<ResponseData<*>>()
