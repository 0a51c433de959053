/*
 * Concrete TypeToken keeping the star-projected ResponseData<*> type past erasure.
 */
package com.velmebex.express.login

import com.velmebex.core.net.ResponseData
import com.google.gson.reflect.TypeToken

class SendBindEmailCodeSingleResult2Token2 : TypeToken<ResponseData<*>?>()
