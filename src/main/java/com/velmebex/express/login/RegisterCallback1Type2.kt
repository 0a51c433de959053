/*
 * Same ResponseData<Any?> token, used when RegisterCallback1Type1 throws.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class RegisterCallback1Type2 : TypeToken<ResponseData<Any?>>()
