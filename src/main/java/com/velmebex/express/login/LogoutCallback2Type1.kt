/*
 * Gson type token whose type is LogoutCallback2's parameter T.
 */
package com.velmebex.express.login

import com.google.gson.reflect.TypeToken

internal class LogoutCallback2Type1<T : Any> : TypeToken<T>()
