/*
 * Gson TypeToken over its own parameter T, used in ReifiedCallbackV2's first parse.
 */
package com.velmebex.express.update

import com.google.gson.reflect.TypeToken

class RawReifiedToken<T>() : TypeToken<T>()
