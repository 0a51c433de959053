package com.velmebex.express.login

import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.core.toastFailAndGetResult
import com.velmebex.express.login.data.SmsLoginRequestBody
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class LoginDataSource(private val retrofit: Retrofit) {

    /**
     * Reports success only when the server code equals successCode (1); any other code, a failure
     * or an exception comes back as Fail or Error rather than being thrown.
     */
    suspend fun replaceMobile(mobile: String, verify_code: String): SingleResult<Any> {
        val successCode = 1
        // Error responses are not toasted here, but exceptions are (see the Error branch below).
        val toastErrorResponse = false
        val toastException = true
        val body = SmsLoginRequestBody(mobile, "", verify_code)
        val loginService = retrofit.create(LoginService::class.java)
        val call = loginService.replaceMobile(body)
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        val result: DoubleResult<Any> =
            try {
                val resp = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                    call.enqueue(object : Callback<ResponseData<Any>> {
                        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                            continuation.resume(response.body()!!)
                        }

                        override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                            continuation.resumeWithException(t)
                        }
                    })
                }
                // On a normal response, a matching BIZ handler runs only for its side effects; its
                // return value is ignored.
                if (!specifiedCodeHandlers.isNullOrEmpty()) {
                    val handler = specifiedCodeHandlers.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == resp.code }
                    // The handler only runs for its side effects; the response is still reported as a success
                    handler?.handle(resp.code, resp.message, resp.data, call.request())
                }
                DoubleResult.Success(resp.code, resp.message, resp.data)
            } catch (e: FlashErrorResponseX) {
                if (specifiedCodeHandlers.isEmpty()) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    // Only NET handlers apply to error responses, and the first one whose code
                    // matches wins.
                    val handler = specifiedCodeHandlers.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
                    if (handler != null) {
                        when (handler.handle(e.code, e.message, e.data, call.request())) {
                            HandleType.RETRY -> {
                                try {
                                    // A Retrofit Call can run only once, so the retry sends a
                                    // clone carrying the same request.
                                    val newCall = call.clone()
                                    val retryResp = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                        newCall.enqueue(object : Callback<ResponseData<Any>> {
                                            override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                                                continuation.resume(response.body()!!)
                                            }

                                            override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                                                continuation.resumeWithException(t)
                                            }
                                        })
                                    }
                                    DoubleResult.Success(retryResp.code, retryResp.message, retryResp.data)
                                } catch (retryError: FlashErrorResponseX) {
                                    DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                                } catch (retryError: IOException) {
                                    DoubleResult.Error(retryError)
                                } catch (retryError: Throwable) {
                                    DoubleResult.Error(retryError)
                                }
                            }
                            // The intercepted flag stops the Fail branch below from toasting this
                            // message.
                            HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply { intercepted = true }
                            HandleType.FAIL -> DoubleResult.Fail(e.code, e.message, e.data)
                            else -> DoubleResult.Fail(e.code, e.message, e.data)
                        }
                    } else DoubleResult.Fail(e.code, e.message, e.data)
                }
            } catch (e: IOException) {
                DoubleResult.Error(e)
            } catch (e: Throwable) {
                DoubleResult.Error(e)
            }
        // A transport success whose code differs from successCode becomes a Fail.
        val singleResult: SingleResult<Any> = when (result) {
            is DoubleResult.Success -> {
                if (result.code == successCode) SingleResult.Success(result.code, result.message, result.data)
                else {
                    if (toastErrorResponse) Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                if (toastErrorResponse && !result.intercepted) Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                // Fail results drop the payload; only the code and message are passed on.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                if (toastException) {
                    when (val exception = result.exception) {
                        is SocketException,
                        is UnknownHostException,
                        is ConnectException,
                        is TimeoutException -> {
                            val applicationContext = ExpressApplication.instance().applicationContext
                            Toast.makeText(applicationContext, applicationContext.getString(R.string.network_is_unreachable, 1), Toast.LENGTH_LONG).show()
                        }
                        is CancellationException -> {
                            // A cancelled job is only logged, with the request URL, because
                            // showing a toast is not useful there.
                            Log.e("jobcancel", "${call.request().url} ${exception.message}")
                        }
                        else -> {
                            // Exceptions without a message are reported silently.
                            exception.message?.let { Toast.makeText(ExpressApplication.instance().applicationContext, it, Toast.LENGTH_LONG).show() }
                        }
                    }
                }
                SingleResult.Error(result.exception)
            }
        }
        return singleResult.toastFailAndGetResult(false)
    }
}
