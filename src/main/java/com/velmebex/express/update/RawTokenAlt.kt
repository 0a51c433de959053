/*
 * Subclass of Gson's TypeToken capturing its type parameter T for deserialization.
 */
package com.velmebex.express.update

import com.google.gson.reflect.TypeToken

class RawTokenAlt<T>() : TypeToken<T>()
