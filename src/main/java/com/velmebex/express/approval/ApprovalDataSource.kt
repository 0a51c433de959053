/*
 * Fetches the waiting-audit count through Retrofit and turns every outcome into a SingleResult,
 * often showing a toast along the way. The work runs in two stages. First, the raw exchange
 * becomes a DoubleResult: app-configured code handlers are consulted for business codes on success
 * and for network codes on FlashErrorResponseX. Second, that DoubleResult is mapped to a
 * SingleResult, where only code 1 counts as success. WaitAuditCallback bridges the first request
 * into the suspending function, and HandleCallback bridges the retried one.
 */
package com.velmebex.express.approval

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
import com.velmebex.express.qualifiers.ByRetrofit
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Retrofit

/**
 * One instance holds the injected Retrofit, but the API proxy is still created on every call.
 */
@Singleton
class ApprovalDataSource @Inject constructor(@ByRetrofit private val retrofit: Retrofit) {
    suspend fun waitAuditNum(): SingleResult<Int> {
        val approvalApi = retrofit.create(ApprovalApi::class.java)
        val call = approvalApi.waitAuditNum()
        // When this is null, no handler is looked up, and network errors go straight to Fail.
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()

        // Every branch yields a DoubleResult. Exceptions passed back by the callback, including
        // one from a missing body, land in the IOException or Throwable catches as Error.
        var response = try {
            val responseData = suspendCancellableCoroutine<ResponseData<Int?>> { continuation ->
                call.enqueue(WaitAuditCallback(continuation))
            }
            val specifiedCodeHandler =
                specifiedCodeHandlers?.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == responseData.code }
            // A business-code handler is only notified; the response is returned unchanged.
            if (specifiedCodeHandler != null) {
                specifiedCodeHandler.handle(
                    responseData.code,
                    responseData.message,
                    responseData.data,
                    call.request()
                )
            }
            DoubleResult.Success(responseData.code, responseData.message, responseData.data)
        } catch (e: FlashErrorResponseX) {
            // Only the first handler whose NET code equals the error code is used, and its return
            // value chooses between retry, interception and a plain Fail.
            val specifiedCodeHandler =
                specifiedCodeHandlers?.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
            if (specifiedCodeHandler == null) {
                // The data is kept only when it is an Int; any other type becomes null.
                DoubleResult.Fail(e.code, e.message, e.data as? Int)
            } else {
                val handleType = specifiedCodeHandler.handle(e.code, e.message, e.data, call.request())
                when (handleType) {
                    HandleType.RETRY -> {
                        try {
                            // The clone is needed because a Retrofit Call can be enqueued only
                            // once. The retried response is not checked against business-code
                            // handlers and is never retried again.
                            val responseData = suspendCancellableCoroutine<ResponseData<Int?>> { continuation ->
                                call.clone().enqueue(HandleCallback(continuation))
                            }
                            DoubleResult.Success(responseData.code, responseData.message, responseData.data)
                        } catch (e: FlashErrorResponseX) {
                            DoubleResult.Fail(e.code, e.message, e.data as? Int)
                        } catch (e: IOException) {
                            DoubleResult.Error(e)
                        } catch (throwable: Throwable) {
                            DoubleResult.Error(throwable)
                        }
                    }
                    HandleType.INTERCEPT -> {
                        // The flag stops the Fail branch below from showing its error toast.
                        DoubleResult.Fail(e.code, e.message, e.data as? Int).also { it.intercepted = true }
                    }
                    else -> {
                        DoubleResult.Fail(e.code, e.message, e.data as? Int)
                    }
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (throwable: Throwable) {
            DoubleResult.Error(throwable)
        }


        // Transform result.
        return when (response) {
            is DoubleResult.Success -> {
                // For example, code 1 gives Success with the data, while code 0 shows the server
                // message as a toast and returns Fail, still keeping the data.
                @Suppress("UNCHECKED_CAST")
                if (response.code == 1) {
                    SingleResult.Success(response.code, response.message, response.data)
                } else {
                    var enableErrorToast = true
                    if (enableErrorToast) Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        response.message,
                        Toast.LENGTH_LONG
                    ).show()
                    SingleResult.Fail(response.code, response.message, response.data)
                }
            }
            is DoubleResult.Fail -> {
                @Suppress("UNCHECKED_CAST")
                var enableErrorToast = true
                if (enableErrorToast && !response.intercepted) Toast.makeText(
                    ExpressApplication.instance().applicationContext,
                    response.message,
                    Toast.LENGTH_LONG
                ).show()
                // The data is dropped here even when the error envelope carried an Int.
                SingleResult.Fail(response.code, response.message, null)
            }
            is DoubleResult.Error -> {
                val e = response.exception
                var enableErrorToast = true
                if (enableErrorToast) {
                    // These connection and timeout failures show a localized network message
                    // instead of the exception text.
                    if (e is SocketException || e is UnknownHostException || e is ConnectException || e is TimeoutException || e is SocketTimeoutException) {
                        ExpressApplication.instance().applicationContext.let {
                            Toast.makeText(
                                it,
                                it.getString(R.string.network_is_unreachable, 1),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else if (e is CancellationException) {
                        // A cancellation is only logged with the request URL and is never toasted.
                        Log.e("jobcancel", call.request().url().toString() + " " + e.message)
                    } else {
                        // Any other error shows a toast only when its message is non-null.
                        e.message?.let {
                            Toast.makeText(ExpressApplication.instance().applicationContext, it, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                SingleResult.Error(response.exception)
            }
        }
    }

}
