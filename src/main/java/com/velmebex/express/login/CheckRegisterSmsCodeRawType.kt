package com.velmebex.express.login

import com.google.gson.reflect.TypeToken

/**
 * Captures Any, so Gson parses into plain maps, lists and primitives.
 */
class CheckRegisterSmsCodeRawType : TypeToken<Any>()
