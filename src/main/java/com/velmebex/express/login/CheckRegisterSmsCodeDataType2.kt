/*
 * Gson TypeToken capturing ResponseData<*>, the fallback type for parsing error bodies.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class CheckRegisterSmsCodeDataType2 :
    TypeToken<ResponseData<*>>()
