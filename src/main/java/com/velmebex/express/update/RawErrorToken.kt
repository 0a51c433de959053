/*
 * Gson TypeToken over its own parameter T, used in ReifiedCallback's first parse.
 */
package com.velmebex.express.update

import com.google.gson.reflect.TypeToken

class RawErrorToken<T>() : TypeToken<T>()
