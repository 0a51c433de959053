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
import com.velmebex.express.login.data.BindEmailBody
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginDataSource(private val retrofit: Retrofit) {

    suspend fun bindEmail(body: BindEmailBody): SingleResult<Any?> {
        val call = retrofit.create(LoginService::class.java).bindEmail(body)
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Business code that counts as success, and whether failures and errors are toasted
        val successCode = 1
        val toastFail = false
        val toastError = true
        // A Retrofit Call can be enqueued only once and the original has already run, so the retry
        // enqueues a clone of the same request.
        suspend fun retry() = suspendCancellableCoroutine<ResponseData<Any>> { cont ->
            call.clone().enqueue(cont.bindEmailCallback())
        }
        val response: DoubleResult<Any?> = try {
            val data = suspendCancellableCoroutine<ResponseData<Any>> { cont ->
                call.enqueue(cont.bindEmailCallback())
            }
            // Business-code handlers only get notified here. Their return value is ignored and the
            // result stays Success whatever they do.
            if (!handlers.isNullOrEmpty()) {
                handlers
                    .firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == data.code }
                    ?.handle(data.code, data.message, data.data, call.request())
            }
            // Any parsed 2xx body becomes Success here, even with a non-success business code. The
            // successCode check below decides the final outcome.
            DoubleResult.Success<Any?>(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            if (handlers.isEmpty()) {
                DoubleResult.Fail<Any?>(e.code, e.message, e.data)
            } else {
                // Network handlers are matched on the HTTP status carried by FlashErrorResponseX,
                // not on a business code.
                val handler = handlers
                    .firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
                if (handler == null) {
                    DoubleResult.Fail<Any?>(e.code, e.message, e.data)
                } else {
                    when (handler.handle(e.code, e.message, e.data, call.request())) {
                        // Only one retry is made. If it fails, the failure is returned directly
                        // and not passed to the handlers again.
                        HandleType.RETRY -> try {
                            val response = retry()
                            DoubleResult.Success<Any?>(response.code, response.message, response.data)
                        } catch (retryError: FlashErrorResponseX) {
                            DoubleResult.Fail<Any?>(retryError.code, retryError.message, retryError.data)
                        } catch (retryError: IOException) {
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        HandleType.INTERCEPT ->
                            DoubleResult.Fail<Any?>(e.code, e.message, e.data).apply { intercepted = true }
                        else -> DoubleResult.Fail<Any?>(e.code, e.message, e.data)
                    }
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        return when (response) {
            is DoubleResult.Success -> {
                // A success is reported only when the business code equals successCode (1). With
                // code 0, for example, the result becomes Fail while keeping its data.
                if (response.code == successCode)
                    SingleResult.Success<Any?>(response.code, response.message, response.data)
                else {
                    if (toastFail) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            response.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail<Any?>(response.code, response.message, response.data)
                }
            }

            is DoubleResult.Fail -> {
                if (toastFail && !response.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        response.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The error payload is dropped, so callers never receive data with a Fail.
                SingleResult.Fail<Any?>(response.code, response.message, null)
            }
            is DoubleResult.Error -> {
                if (toastError) {
                    // On the JVM, coroutine cancellation is a
                    // java.util.concurrent.CancellationException, so a cancelled job is only
                    // logged and never toasted.
                    when (response.exception) {
                        is SocketException,
                        is UnknownHostException,
                        is ConnectException,
                        is TimeoutException -> {
                            val applicationContext = ExpressApplication.instance().applicationContext
                            Toast.makeText(
                                applicationContext,
                                applicationContext.getString(
                                    R.string.network_is_unreachable, 1),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is CancellationException -> {
                            Log.e("jobcancel", "${call.request().url()} ${response.exception.message}")
                        }
                        else -> {
                            // An exception with a null message shows no toast at all.
                            response.exception.message?.let {
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext,
                                    it,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
                SingleResult.Error(response.exception)
            }
        }.toastFailAndGetResult(false)
    }
}

// Resumes the continuation with the response body, or with the failure of the call
private fun CancellableContinuation<ResponseData<Any>>.bindEmailCallback(): Callback<ResponseData<Any>> =
    object : Callback<ResponseData<Any>> {
        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
            val body = response.body()
            // A 2xx response with an empty body is treated like an HTTP error. The status code and
            // status text go into FlashErrorResponseX, with null data.
            if (response.isSuccessful && body != null) {
                resume(body)
            } else {
                resumeWithException(FlashErrorResponseX(response.code(), response.message(), null))
            }
        }

        override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
            resumeWithException(t)
        }
    }
