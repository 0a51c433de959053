package com.velmebex.express.team

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken lets Gson capture the type argument, here Object.
 */
class AltRawErrorType : TypeToken<Any>() {
}
