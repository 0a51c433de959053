/*
 * Feeds a Retrofit Callback result into a coroutine continuation. Success resumes with the body
 * cast to ResponseData; an HTTP error resumes with FlashErrorResponseX from the Gson-decoded error
 * body; a failed call or any decode problem resumes with the raw throwable.
 */
package com.velmebex.express.team

import com.velmebex.core.netx.call.FlashErrorResponseX
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TeamDataSourceCheckCompanyInviteCallback2(val cont: CancellableContinuation<Any>) : Callback<Any> {

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        cont.resumeWithException(throwable)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            val body = response.body() as com.velmebex.core.net.ResponseData<*>
            cont.resume(body)
        } else {
            // Falls back to the generic ResponseData token when the first one cannot resolve its type
            val rawType  =  try {
                TeamDataSourceCheckCompanyInviteCallback2RawType().getType()
            } catch (ex : Throwable) {
                try {
                    TeamDataSourceCheckCompanyInviteCallback2ResponseType().getType()
                } catch (ex: Throwable) {
                    cont.resumeWithException(ex)
                    // Without this return the code would go on to decode with no type and resume
                    // the continuation a second time.
                    return
                }
            }
            try {
                // Each error response builds its own Gson instance to decode the body.
                val body = com.google.gson.Gson().fromJson<com.velmebex.core.net.ResponseData<*>>(response.errorBody()?.string(), rawType)
                cont.resumeWithException(FlashErrorResponseX(body.code, body.message, body.data))
            } catch (ex : Throwable) {
                cont.resumeWithException(ex)

            }
        }
    }

}
