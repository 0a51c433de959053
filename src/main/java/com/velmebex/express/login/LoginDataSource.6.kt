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
import com.velmebex.express.login.data.VersionInfoData
import kotlinx.coroutines.suspendCancellableCoroutine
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
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginDataSource(private val retrofit: Retrofit) {
    suspend fun getVersionInfo(): SingleResult<VersionInfoData> {
        val call = retrofit.create(LoginService::class.java).getVersionInfo()
        val errorConfig = AppHolder.environment.appConfig().specifiedCodeHandlers()
        val toastFail = false
        val result = try {
            val responseData = suspendCancellableCoroutine<ResponseData<VersionInfoData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<VersionInfoData>> {
                    override fun onResponse(
                        call: Call<ResponseData<VersionInfoData>>,
                        response: Response<ResponseData<VersionInfoData>>
                    ) {
                        val body = response.body()
                        // A non-2xx status or an empty body raises HttpException. That exception
                        // is neither FlashErrorResponseX nor IOException, so it ends up as an
                        // Error.
                        if (response.isSuccessful && body != null) {
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<VersionInfoData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // BIZ handlers are matched against the body's own code, even when the HTTP call
            // succeeded. The first matching handler is used.
            val key =
                errorConfig?.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == responseData.code }
            // A matching business handler is notified, but its result does not change the outcome
            key?.handle(
                responseData.code,
                responseData.message,
                responseData.data,
                call.request()
            )
            // Any parsed body counts as transport success here. Whether the business code means
            // success is decided when the result is mapped.
            DoubleResult.Success(responseData.code, responseData.message, responseData.data)
        } catch (e: FlashErrorResponseX) {
            // Only FlashErrorResponseX failures are checked against NET handlers, and the first
            // handler with a matching code wins. Every other exception becomes an Error below.
            val key =
                errorConfig?.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
            if (key == null) {
                DoubleResult.Fail<VersionInfoData?>(e.code, e.message, e.data)
            } else {
                // A handler's answer decides the outcome. ABORT gives a failure marked as
                // intercepted, RETRY sends the request again, and any other answer gives a plain
                // failure.
                when (key.handle(e.code, e.message, e.data, call.request())) {
                    HandleType.ABORT -> DoubleResult.Fail<VersionInfoData?>(e.code, e.message, e.data)
                        .apply { intercepted = true }
                    // Retrofit calls can run only once, so the retry enqueues a clone of the
                    // original request.
                    HandleType.RETRY -> try {
                        val newResponseData =
                            suspendCancellableCoroutine<ResponseData<VersionInfoData>> { continuation ->
                                call.clone().enqueue(object : Callback<ResponseData<VersionInfoData>> {
                                    override fun onResponse(
                                        call: Call<ResponseData<VersionInfoData>>,
                                        response: Response<ResponseData<VersionInfoData>>
                                    ) {
                                        val body = response.body()
                                        if (response.isSuccessful && body != null) {
                                            continuation.resume(body)
                                        } else {
                                            continuation.resumeWithException(HttpException(response))
                                        }
                                    }

                                    override fun onFailure(
                                        call: Call<ResponseData<VersionInfoData>>,
                                        t: Throwable
                                    ) {
                                        continuation.resumeWithException(t)
                                    }
                                })
                            }
                        // The retry result is not matched against handlers again, so a handler
                        // gets at most one retry per request.
                        DoubleResult.Success(
                            newResponseData.code,
                            newResponseData.message,
                            newResponseData.data
                        )
                    } catch (retryError: FlashErrorResponseX) {
                        DoubleResult.Fail<VersionInfoData?>(retryError.code, retryError.message, retryError.data)
                    } catch (retryError: IOException) {
                        DoubleResult.Error(retryError)
                    } catch (retryError: Throwable) {
                        DoubleResult.Error(retryError)
                    }
                    else -> DoubleResult.Fail<VersionInfoData?>(e.code, e.message, e.data)
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }.let {
            when (it) {
                is DoubleResult.Success -> {
                    // Only code 1 is a success. Any other code becomes Fail but keeps the returned
                    // data.
                    if (it.code == 1) SingleResult.Success(it.code, it.message, it.data) else {
                        if (toastFail) {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                it.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                        SingleResult.Fail(
                            it.code, it.message, it.data
                        )
                    }
                }
                is DoubleResult.Fail -> {
                    // Intercepted failures were already dealt with by a handler, so they never
                    // toast. While toastFail is false, no failure toasts at all.
                    if (toastFail && !it.intercepted) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            it.message,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    // Failures from exceptions drop their data and pass only the code and message.
                    SingleResult.Fail(it.code, it.message, null)
                }
                is DoubleResult.Error -> {
                    // Errors always show feedback, unlike Fail results, which depend on toastFail.
                    val showError = true
                    if (showError) {
                        when (val ex = it.exception) {
                            is SocketException, is UnknownHostException, is ConnectException, is java.util.concurrent.TimeoutException -> {
                                val app = ExpressApplication.instance().applicationContext
                                Toast.makeText(
                                    app,
                                    app.getString(R.string.network_is_unreachable, 1),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                            is CancellationException -> {
                                // Cancellation is logged with the request URL and not shown to the
                                // user.
                                Log.e("jobcancel", "${call.request().url()} ${ex.message}")
                            }
                            else -> ex.message?.let { msg ->
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext,
                                    msg,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }
                    SingleResult.Error(it.exception)
                }
            }
        }
        return result.toastFailAndGetResult(false)
    }

}
