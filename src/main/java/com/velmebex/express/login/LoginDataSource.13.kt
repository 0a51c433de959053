package com.velmebex.express.login

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.toastFailAndGetResult
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX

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
     * Two stages: the call first becomes a DoubleResult, where any parsed body is Success and only
     * HTTP or transport trouble is Fail or Error. That is then narrowed to a SingleResult, where
     * only business code 1 counts as Success.
     */
    suspend fun selectCompany(): SingleResult<Any> {
        val call = retrofit.create(LoginService::class.java).selectCompany()
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        val successCode = 1
        // Only transport errors show a toast. Business-code and HTTP failures stay silent here.
        val toastOnFail = false
        val toastOnError = true

        val doubleResult: DoubleResult<Any> = try {
            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                call.enqueue(object : Callback<ResponseData<Any>> {
                    override fun onResponse(
                        enqueuedCall: Call<ResponseData<Any>>,
                        response: Response<ResponseData<Any>>
                    ) {
                        val body = response.body()
                        // A 2xx response with no parsed body is treated like an HTTP error. It
                        // carries the status code and no data.
                        if (response.isSuccessful && body != null) {
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(
                                FlashErrorResponseX(response.code(), response.message(), null)
                            )
                        }
                    }

                    override fun onFailure(enqueuedCall: Call<ResponseData<Any>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            if (!handlers.isNullOrEmpty()) {
                // a handler registered for this business code gets a look at the response first
                val bizHandler = handlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == data.code
                }
                if (bizHandler != null) {
                    bizHandler.handle(data.code, data.message, data.data, call.request())
                }
            }
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            if (handlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                val netHandler = handlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == e.code
                }
                if (netHandler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    when (netHandler.handle(e.code, e.message, e.data, call.request())) {
                        HandleType.RETRY -> try {
                            // A Retrofit Call can be enqueued only once, so the retry runs on a
                            // fresh clone of the same request.
                            val retryCall = call.clone()
                            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                retryCall.enqueue(object : Callback<ResponseData<Any>> {
                                    override fun onResponse(
                                        enqueuedCall: Call<ResponseData<Any>>,
                                        response: Response<ResponseData<Any>>
                                    ) {
                                        val body = response.body()
                                        if (response.isSuccessful && body != null) {
                                            continuation.resume(body)
                                        } else {
                                            continuation.resumeWithException(
                                                FlashErrorResponseX(response.code(), response.message(), null)
                                            )
                                        }
                                    }

                                    override fun onFailure(enqueuedCall: Call<ResponseData<Any>>, t: Throwable) {
                                        continuation.resumeWithException(t)
                                    }
                                })
                            }
                            DoubleResult.Success(data.code, data.message, data.data)
                        } catch (retryError: FlashErrorResponseX) {
                            DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                        } catch (retryError: IOException) {
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        // Marking the result intercepted keeps the Fail branch below from showing
                        // a toast for it.
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply {
                            intercepted = true
                        }
                        else -> DoubleResult.Fail(e.code, e.message, e.data)
                    }
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        val singleResult: SingleResult<Any> = when (doubleResult) {
            is DoubleResult.Success -> {
                // The HTTP call succeeded, but any business code other than successCode is
                // reported as Fail and still carries its data.
                if (doubleResult.code == successCode) {
                    SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
                } else {
                    if (toastOnFail) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            doubleResult.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
                }
            }
            is DoubleResult.Fail -> {
                if (toastOnFail && !doubleResult.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        doubleResult.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Data is dropped on an HTTP-level failure, even when a handler supplied some.
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                if (toastOnError) {
                    val exception = doubleResult.exception
                    // Connection-level failures show one localized network message instead of the
                    // raw exception text.
                    if (exception is SocketException || exception is UnknownHostException ||
                        exception is ConnectException || exception is TimeoutException
                    ) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (exception is CancellationException) {
                        // Cancellation is only logged with the request URL, never shown to the
                        // user.
                        Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                    } else {
                        val message = exception.message
                        // An exception without a message produces no toast, only the Error result.
                        if (message != null) {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                SingleResult.Error(doubleResult.exception)
            }
        }
        return singleResult.toastFailAndGetResult(false)
    }
}
