/*
 * Gson TypeToken subclass whose captured type is its own parameter T.
 */
package com.velmebex.express.update

import com.google.gson.reflect.TypeToken

class RawToken<T>() : TypeToken<T>()
