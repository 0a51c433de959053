/*
 * Subclasses TypeToken so the full type ResponseData<Any?> stays readable at runtime.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class RegisterCallback2Type2 : TypeToken<ResponseData<Any?>>()
