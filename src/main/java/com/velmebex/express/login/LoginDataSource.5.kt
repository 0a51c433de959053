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
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeData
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
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Turns the Retrofit callback API into a suspend call and folds every outcome into a SingleResult,
 * so callers never see a thrown exception.
 */
class LoginDataSource(private val retrofit: Retrofit) {

    suspend fun checkResetPasswordSmsCode(body: CheckRegisterSmsCodeBody): SingleResult<CheckRegisterSmsCodeData> {
        val call = retrofit.create(LoginService::class.java).checkResetPasswordSmsCode(body)
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        val result = try {
            val result = suspendCancellableCoroutine<ResponseData<CheckRegisterSmsCodeData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<CheckRegisterSmsCodeData>> {
                    override fun onResponse(
                        call: Call<ResponseData<CheckRegisterSmsCodeData>>,
                        response: Response<ResponseData<CheckRegisterSmsCodeData>>
                    ) {
                        val data = response.body()
                        if (data != null) {
                            continuation.resume(data)
                        } else {
                            // A response with no body becomes an HttpException. It is not a
                            // FlashErrorResponseX, so it ends up as Error, not Fail.
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<CheckRegisterSmsCodeData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // A handler registered for this business code gets to see the response first
            if (!handlers.isNullOrEmpty()) {
                // The handler only observes the response. Its return value is ignored and the
                // result still becomes Success below.
                handlers.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == result.code }
                    ?.handle(result.code, result.message, result.data, call.request())
            }
            DoubleResult.Success(
                result.code,
                result.message,
                result.data
            )
        } catch (e: FlashErrorResponseX) {
            // A handler registered for this network code decides whether to retry or intercept
            val handler = if (handlers.isEmpty()) {
                null
            } else {
                handlers.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
            }
            if (handler == null) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                when (handler.handle(e.code, e.message, e.data, call.request())) {
                    HandleType.RETRY -> try {
                        // A Retrofit Call can be executed only once, so the retry needs a fresh
                        // clone of the same request.
                        val retryCall = call.clone()
                        val result = suspendCancellableCoroutine<ResponseData<CheckRegisterSmsCodeData>> { continuation ->
                            retryCall.enqueue(object : Callback<ResponseData<CheckRegisterSmsCodeData>> {
                                override fun onResponse(
                                    call: Call<ResponseData<CheckRegisterSmsCodeData>>,
                                    response: Response<ResponseData<CheckRegisterSmsCodeData>>
                                ) {
                                    val data = response.body()
                                    if (data != null) {
                                        continuation.resume(data)
                                    } else {
                                        continuation.resumeWithException(HttpException(response))
                                    }
                                }

                                override fun onFailure(
                                    call: Call<ResponseData<CheckRegisterSmsCodeData>>,
                                    t: Throwable
                                ) {
                                    continuation.resumeWithException(t)
                                }
                            })
                        }
                        DoubleResult.Success(result.code, result.message, result.data)
                    } catch (retryError: FlashErrorResponseX) {
                        // The retry's failure is not passed back to the handlers, so one NET code
                        // triggers at most one retry.
                        DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                    } catch (retryError: IOException) {
                        DoubleResult.Error(retryError)
                    } catch (retryError: Throwable) {
                        DoubleResult.Error(retryError)
                    }
                    // The Fail is marked as intercepted so later handling can tell it was already
                    // dealt with. Any other handle type gives a plain Fail.
                    HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply {
                        intercepted = true
                    }
                    else -> DoubleResult.Fail(e.code, e.message, e.data)
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        // A transport-level Success still fails when its code is not 1, and it keeps its data. A
        // Fail from an exception drops its data.
        return when (result) {
            // 1 is the success code
            is DoubleResult.Success -> if (result.code == 1) {
                SingleResult.Success(
                    result.code,
                    result.message,
                    result.data
                )
            } else {
                SingleResult.Fail(result.code, result.message, result.data)
            }
            is DoubleResult.Fail -> SingleResult.Fail(result.code, result.message, null)
            is DoubleResult.Error -> {
                val exception = result.exception
                // Connectivity errors show one generic unreachable-network toast rather than the
                // raw exception text.
                if (exception is SocketException || exception is UnknownHostException || exception is ConnectException || exception is TimeoutException) {
                    val app = ExpressApplication.instance().applicationContext
                    Toast.makeText(
                        app,
                        app.getString(R.string.network_is_unreachable, 1),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (exception is CancellationException) {
                    // Coroutine cancellation reaches this point as this exception type. It is
                    // logged with the URL only, so a cancelled job never shows a toast.
                    Log.e("jobcancel", "${call.request().url} ${exception.message}")
                } else {
                    // An exception with no message shows no toast at all.
                    exception.message?.let {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            it,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                SingleResult.Error(result.exception)
            }
        }.toastFailAndGetResult(false)
    }
}
