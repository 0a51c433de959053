/*
 * Registers a push token with the server: each call builds a new Retrofit client over the
 * OKHttpWrapper client and the base URL from fetchCallUrl, then sends a PushTokenRequestBody
 * through PushService.updateDevice.
 */
package com.velmebex.express.message

import com.velmebex.core.app.fetchCallUrl
import com.velmebex.core.net.OKHttpWrapper
import com.velmebex.core.net.extensions.awaitFlashResponse
import com.velmebex.express.push.PushService
import com.velmebex.express.push.PushTokenRequestBody
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MessageTokenRegister {
    companion object {
        fun sendRegistrationToServer(token: String, deviceType: Int) {
            // Launched in GlobalScope, so the caller returns before the request runs and is never
            // told how it ends.
            GlobalScope.launch {
                val call = Retrofit.Builder()
                    .client(OKHttpWrapper.getClientInstance())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(fetchCallUrl())
                    .build()
                    .create(PushService::class.java)
                    .updateDevice(PushTokenRequestBody(token, deviceType))
                // The response is awaited, but its value is discarded.
                call.awaitFlashResponse()
            }

        }
    }
}
