/*
 * Captures the Any type for Gson by subclassing TypeToken with it.
 */
package com.velmebex.express.update

import com.google.gson.reflect.TypeToken

class ErrorTypeToken8 : TypeToken<Any>()
