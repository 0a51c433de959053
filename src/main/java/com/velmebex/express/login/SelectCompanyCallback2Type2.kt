/*
 * Subclasses TypeToken so ResponseData<Any?> keeps its type argument at runtime.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class SelectCompanyCallback2Type2 : TypeToken<ResponseData<Any?>>()
