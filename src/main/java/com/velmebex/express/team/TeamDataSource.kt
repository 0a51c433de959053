/*
 * Turns team-related Retrofit calls into suspending functions that return a SingleResult. Each
 * public method builds a TeamService call and passes it to handleCall with both toast flags on.
 * handleCall awaits the call through awaitResponseData and offers the business or network code to
 * matching handlers from the app config. It folds the outcome into a three-way DoubleResult and
 * then maps that to SingleResult, showing toasts on the way. Only a response whose code is 1
 * becomes SingleResult.Success; every other outcome is Fail or Error.
 */
package com.velmebex.express.team

import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.net.SpecifiedNetHandler
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.express.qualifiers.ByRetrofit
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A new TeamService proxy is created from the injected Retrofit on every request, so this class
 * keeps no per-request state.
 */
@Singleton
class TeamDataSource @Inject constructor(
    @ByRetrofit
    val retrofit: Retrofit
) {

    /**
     * Like the other public methods, this passes true for both flags, so any failure the mapping
     * in handleCall toasts reaches the user.
     */
    suspend fun applyHistoryList(): SingleResult<ApplyHistoryData> {
        return handleCall(
            call = retrofit.create(TeamService::class.java).applyHistoryList(),
            showNetError = true,
            showToast = true
        )
    }

    suspend fun checkCode(body: TeamCheckCodeBody): SingleResult<TeamCheckCodeData> {
        return handleCall(
            call = retrofit.create(TeamService::class.java).checkCode(body),
            showNetError = true,
            showToast = true
        )
    }

    suspend fun checkCompanyInvite(): SingleResult<CompanyInviteData> {
        return handleCall(
            call = retrofit.create(TeamService::class.java).checkCompanyInvite(),
            showNetError = true,
            showToast = true
        )
    }

    /**
     * The success payload is typed as Any, so callers get no typed data back.
     */
    suspend fun handleCompanyInvite(
        body: HandleCompanyInviteBody
    ): SingleResult<Any> {
        return handleCall(
            call = retrofit.create(TeamService::class.java).handleCompanyInvite(body),
            showNetError = true,
            showToast = true
        )
    }

    // Enqueues the call and suspends until its callback delivers the response data.
    private suspend fun <T> Call<ResponseData<T>>.awaitResponseData(): ResponseData<T> =
        suspendCancellableCoroutine { continuation ->
            enqueue(object : Callback<ResponseData<T>> {
                // The response body is accepted only for a 2xx status with a non-null body.
                override fun onResponse(
                    call: Call<ResponseData<T>>,
                    response: Response<ResponseData<T>>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        continuation.resume(body)
                    } else {
                        // A non-2xx status or an empty body resumes with HttpException, which
                        // handleCall's Throwable branch turns into Error rather than Fail.
                        continuation.resumeWithException(HttpException(response))
                    }
                }

                // The failure is rethrown unchanged, so the exception's type decides which catch
                // in handleCall applies.
                override fun onFailure(call: Call<ResponseData<T>>, t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }

    /**
     * Exceptions from the await and from the handlers are caught here and turned into a result, so
     * callers only inspect the returned SingleResult.
     */
    private suspend fun <T> handleCall(
        call: Call<ResponseData<T>>,
        showNetError: Boolean,
        showToast: Boolean
    ): SingleResult<T> {
        // Handlers are read from the app config on each call, so changes to the config apply to
        // the next request.
        val handlers: List<SpecifiedNetHandler> =
            AppHolder.appConfig().specifiedCodeHandlers()
        val result: DoubleResult<T> = try {
            // The business code is not checked here; a well-formed response with any code counts
            // as Success until the mapping below.
            val data: ResponseData<T> = call.awaitResponseData()
            // A handler for a business code is notified, but its decision does not change the result
            handlers.find { it.codeType == CodeType.BIZ && it.handleCode == data.code }
                ?.handle(data.code, data.message, data.data, call.request())
            // A server reply with code 0 still becomes DoubleResult.Success here and only turns
            // into Fail at the code check further down.
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            // The first NET handler whose code matches decides the outcome: RETRY, INTERCEPT or a
            // plain Fail. With no matching handler the error becomes a plain Fail.
            handlers.find { it.codeType == CodeType.NET && it.handleCode == e.code }?.let { h: SpecifiedNetHandler ->
                h.handle(e.code, e.message, e.data, call.request()).let { h1 ->
                    when (h1) {
                        HandleType.RETRY -> try {
                            // clone is needed because a Retrofit Call can run only once. The retry
                            // happens a single time, and its result is not passed to any BIZ
                            // handler.
                            val retried: ResponseData<T> = call.clone().awaitResponseData()
                            DoubleResult.Success(retried.code, retried.message, retried.data)
                        } catch (e1: FlashErrorResponseX) {
                            DoubleResult.Fail(
                                code = e1.code, message = e1.message, data = e1.data as? T
                            )
                        } catch (e1: IOException) {
                            DoubleResult.Error(e1)
                        } catch (e1: Throwable) {
                            DoubleResult.Error(e1)
                        }

                        // The intercepted flag stops the Fail toast in the mapping below, so the
                        // handler keeps control of what the user sees.
                        HandleType.INTERCEPT -> DoubleResult.Fail(
                            code = e.code, message = e.message, data = e.data as? T
                        ).also { it.intercepted = true }

                        else -> DoubleResult.Fail(
                            code = e.code, message = e.message, data = e.data as? T
                        )
                    }
                }
            } ?: DoubleResult.Fail(code = e.code, message = e.message, data = e.data as? T)
        } catch (e: IOException) {
            // IOException and every other Throwable both become Error; the Error branch below
            // tells the kinds apart.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }
        return when (result) {
            is DoubleResult.Success -> {
                // For example, code 1 gives Success with its data, while code 0 with message "x"
                // shows "x" and gives Fail that keeps the data.
                if (result.code == 1) {
                    SingleResult.Success(result.code, result.message, result.data as T)
                } else {
                    if (showToast) Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()

                    SingleResult.Fail(result.code, result.message, result.data as T)
                }
            }

            is DoubleResult.Fail -> {
                if (showToast && !result.intercepted) Toast.makeText(
                    ExpressApplication.instance().applicationContext,
                    result.message,
                    Toast.LENGTH_LONG
                ).show()

                // Unlike a Success that carried a code other than 1, a Fail result drops its data
                // to null.
                SingleResult.Fail(result.code, result.message, null)
            }

            is DoubleResult.Error -> {
                val e: Throwable = result.exception
                if (showNetError) {
                    // Connectivity and timeout errors show a generic string resource. Other errors
                    // show their own message, and only when that message is non-null.
                    when (e) {
                        is SocketException,
                        is UnknownHostException,
                        is ConnectException,
                        is TimeoutException, is SocketTimeoutException -> {
                            ExpressApplication.instance().applicationContext.let {
                                Toast.makeText(
                                    it,
                                    it.getString(R.string.network_is_unreachable, 1),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                        is CancellationException -> {
                            // On the JVM, coroutine cancellation uses this same exception type, so
                            // a cancelled job is logged with the request URL instead of being
                            // toasted.
                            Log.e(
                                "jobcancel",
                                "${call.request().url()} ${e.message}"
                            )
                        }

                        else -> e.message?.let { it ->
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                it,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                // The original exception is returned whether or not a toast was shown.
                SingleResult.Error(result.exception)
            }
        }
    }
}
