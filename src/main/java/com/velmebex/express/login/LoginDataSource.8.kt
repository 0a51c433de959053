package com.velmebex.express.login

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.core.toastFailAndGetResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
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
import kotlinx.coroutines.suspendCancellableCoroutine

class LoginDataSource(private val retrofit: Retrofit) {

    // Sends the logout request, runs any matching code handler and turns the
    // outcome into a SingleResult, showing a toast where needed.
    suspend fun logout(): SingleResult<Any?> {
        // A fresh service proxy is created on every logout call.
        val loginService = retrofit.create(LoginService::class.java)
        val logoutCall = loginService.logout()

        val codeHandlers = AppHolder.appConfig().specifiedCodeHandlers()

        val successCode = 1
        val showFailToast = false
        val showErrorToast = true

        val doubleResult: DoubleResult<Any?> = try {
            val responseData = logoutCall.awaitResponseData()
            // Only BIZ handlers are matched here, on the response code. Whatever the handler
            // returns is ignored.
            if (!codeHandlers.isNullOrEmpty()) {
                val handler = codeHandlers.find { handler ->
                    handler.codeType == CodeType.BIZ && handler.handleCode == responseData.code
                }
                // The business handler runs, but its result does not change the outcome
                handler?.handle(
                    responseData.code,
                    responseData.message,
                    responseData.data,
                    logoutCall.request()
                )
            }
            DoubleResult.Success(
                code = responseData.code,
                message = responseData.message,
                data = responseData.data
            )
        } catch (error: FlashErrorResponseX) {
            // NET handlers are consulted only for FlashErrorResponseX. The first handler whose
            // code matches wins.
            val handler = if (codeHandlers.isNullOrEmpty()) {
                null
            } else {
                codeHandlers.find { handler ->
                    handler.codeType == CodeType.NET && handler.handleCode == error.code
                }
            }
            if (handler == null) {
                DoubleResult.Fail(
                    code = error.code,
                    message = error.message,
                    data = error.data
                )
            } else {
                when (handler.handle(error.code, error.message, error.data, logoutCall.request())) {
                    HandleType.RETRY -> {
                        try {
                            // A Retrofit Call runs only once, so the retry uses a clone. The retry
                            // is tried a single time, and its result skips the code handlers.
                            val retryRet = logoutCall.clone().awaitResponseData()
                            DoubleResult.Success(
                                code = retryRet.code,
                                message = retryRet.message,
                                data = retryRet.data
                            )
                        } catch (retryError: FlashErrorResponseX) {
                            DoubleResult.Fail(
                                code = retryError.code,
                                message = retryError.message,
                                data = retryError.data
                            )
                        } catch (retryError: IOException) {
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                    }
                    // An intercepted Fail is flagged so the fail toast below skips it.
                    HandleType.INTERCEPT -> DoubleResult.Fail(
                        code = error.code,
                        message = error.message,
                        data = error.data
                    ).apply { intercepted = true }
                    else -> DoubleResult.Fail(
                        code = error.code,
                        message = error.message,
                        data = error.data
                    )
                }
            }
        } catch (error: IOException) {
            // Both branches map to Error. The separate IOException catch does not change the
            // outcome.
            DoubleResult.Error(error)
        } catch (error: Throwable) {
            DoubleResult.Error(error)
        }

        val singleResult: SingleResult<Any?> = when (doubleResult) {
            is DoubleResult.Success -> {
                // Only code 1 counts as success. Any other code becomes a Fail, but its data is
                // kept.
                if (doubleResult.code == successCode) {
                    SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
                } else {
                    if (showFailToast) {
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
                // showFailToast is false, so this toast never shows. The intercepted check only
                // matters if that flag changes.
                if (showFailToast && !doubleResult.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        doubleResult.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Unlike the non-1 code path above, a Fail built from an error response drops its
                // data.
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                if (showErrorToast) {
                    val exception = doubleResult.exception
                    // Connectivity failures show a generic string instead of the raw exception
                    // message.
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
                        // Coroutine cancellation is also caught by the Throwable handler above. It
                        // is logged here rather than toasted, since the caller has already gone
                        // away.
                        Log.e("jobcancel", "${logoutCall.request().url()} ${exception.message}")
                    } else {
                        val message = exception.message
                        // An exception without a message produces no toast at all.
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

    private suspend fun <T> Call<T>.awaitResponseData(): T =
        suspendCancellableCoroutine { cont ->
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        cont.resume(body)
                    } else {
                        // A non-2xx status or an empty body becomes an HttpException. That is not
                        // a FlashErrorResponseX, so logout treats it as an Error, not a Fail, and
                        // no NET handler sees it.
                        cont.resumeWithException(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    cont.resumeWithException(t)
                }
            })
        }
}
