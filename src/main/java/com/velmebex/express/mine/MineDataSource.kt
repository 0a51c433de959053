/*
 * Loads the user's mine data and updates the language setting through Retrofit, turning each call
 * into a SingleResult. Each method builds a service call and suspends on singleResult. The outcome
 * is sorted into a DoubleResult: HTTP success, a parsed error body, or a thrown exception.
 * Configured code handlers are consulted along the way, and a handler can trigger one retry or
 * mark the failure as intercepted. The DoubleResult is then mapped to SingleResult, where only
 * code 1 counts as success. getMineData also shows toasts or logs for errors and passes its result
 * through toastFailAndGetResult.
 */
package com.velmebex.express.mine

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
import com.velmebex.express.qualifiers.ByRetrofit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Every request method creates a fresh MineService from the injected Retrofit instance and keeps
 * no state between calls.
 */
class MineDataSource @Inject constructor(@param:ByRetrofit private val retrofit: Retrofit) {

    // Enqueues the call and suspends until it completes; an unsuccessful response body is parsed into a FlashErrorResponseX.
    private suspend fun <T: Any> Call<ResponseData<T>>.singleResult(): ResponseData<T> {
        // Each callback resumes the continuation exactly once, either with a value or with an
        // exception, so the caller gets a single outcome per request.
        return suspendCancellableCoroutine { cont ->

            enqueue(object : Callback<ResponseData<T>> {
                override fun onFailure(call: Call<ResponseData<T>>, throwable: Throwable) {
                    cont.resumeWithException(throwable)
                }

                override fun onResponse(
                    call: Call<ResponseData<T>>,
                    response: Response<ResponseData<T>>
                ) {
                    if (response.isSuccessful) {
                        // A null body on success resumes the caller with the NullPointerException.
                        cont.resumeWith(runCatching { response.body()!! })
                    } else {
                        try {
                            // If capturing the generic type throws, the wildcard ResponseData type
                            // is used instead, so the error body can still be parsed.
                            val type: Type = try {
                                object : TypeToken<ResponseData<T>>() {}.type
                            } catch (throwable: Throwable) {
                                object : TypeToken<ResponseData<*>>() {}.type
                            }
                            // When there is no error body, Gson returns null for a null string.
                            // Reading responseData.code then throws, and the outer catch resumes
                            // the caller with that exception.
                            val responseData =
                                Gson().fromJson<ResponseData<T>>(response.errorBody()?.string(), type)
                            // Raising a distinct FlashErrorResponseX lets callers tell a
                            // server-reported error apart from transport failures such as
                            // IOException.
                            cont.resumeWithException(
                                FlashErrorResponseX(
                                    responseData.code,
                                    responseData.message,
                                    responseData.data
                                )
                            )
                        } catch (throwable: Throwable) {
                            cont.resumeWithException(throwable)
                        }
                    }
                }
            })
        }
    }

    /**
     * Unlike updateLanguage, this method surfaces errors to the user through toasts or a log entry
     * and then passes the mapped result through toastFailAndGetResult(false).
     */
    suspend fun getMineData(): SingleResult<List<MineData>> {
        val call: Call<ResponseData<List<MineData>>> =
            retrofit.create(MineService::class.java).getMineData()
        // The handler list may be null. In that case the safe-call find yields null and no handler
        // runs.
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        val result: DoubleResult<List<MineData>> = try {
            val responseData = call.singleResult()
            // Only the first handler of type BIZ whose handleCode equals the body's code is used.
            val specifiedNetHandler =
                specifiedCodeHandlers?.find { it.codeType == CodeType.BIZ && it.handleCode == responseData.code }
            // The handler's answer is not used for business codes.
            specifiedNetHandler?.handle(
                responseData.code,
                responseData.message,
                responseData.data,
                call.request()
            )
            // At this point Success only means the HTTP exchange succeeded. The business code is
            // judged later, when mapping to SingleResult.
            DoubleResult.Success(
                responseData.code,
                responseData.message,
                responseData.data
            )
        } catch (x: FlashErrorResponseX) {
            // Error-body codes are matched against handlers of type NET, not BIZ.
            val specifiedNetHandler =
                specifiedCodeHandlers?.find { it.codeType == CodeType.NET && it.handleCode == x.code }
            val handleType = specifiedNetHandler?.handle(
                x.code,
                x.message,
                x.data,
                call.request()
            )
            // With no matching handler, handleType is null and the else branch produces a plain
            // Fail.
            when (handleType) {
                HandleType.RETRY -> {
                    // A single retry whose outcome is returned as it is.
                    try {
                        // A Retrofit Call can be executed only once, so the retry runs on a clone.
                        // Its result is not passed to any handler.
                        val retryData = call.clone().singleResult()
                        DoubleResult.Success(
                            retryData.code,
                            retryData.message,
                            retryData.data
                        )
                    } catch (retryError: FlashErrorResponseX) {
                        // The safe cast turns data that is not a List into null. The element type
                        // is not checked at runtime.
                        DoubleResult.Fail(retryError.code, retryError.message, retryError.data as? List<MineData>)
                    } catch (e: IOException) {
                        DoubleResult.Error(e)
                    } catch (e: Throwable) {
                        DoubleResult.Error(e)
                    }
                }
                HandleType.INTERCEPT -> {
                    DoubleResult.Fail(x.code, x.message, x.data as? List<MineData>).apply {
                        intercepted = true
                    }
                }
                else -> {
                    DoubleResult.Fail(x.code, x.message, x.data as? List<MineData>)
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)

        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        val r = result
        val handleResult: SingleResult<List<MineData>> = when (r) {
            is DoubleResult.Success -> {
                // Only code 1 is success. For example, an HTTP 200 whose body carries code 0
                // becomes SingleResult.Fail, and it still keeps the returned data.
                if (r.code == 1) {
                    SingleResult.Success(r.code, r.message, r.data)
                } else {
                    SingleResult.Fail(r.code, r.message, r.data)
                }
            }
            is DoubleResult.Fail -> {
                // A failure from an error body reaches the caller with its code and message, but
                // its data is dropped.
                SingleResult.Fail(r.code, r.message, null)
            }
            is DoubleResult.Error -> {
                when (r.exception) {
                    is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            ExpressApplication.instance().applicationContext.getString(
                                R.string.network_is_unreachable,
                                1
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    is CancellationException -> {
                        // On the JVM, coroutine cancellation throws this same
                        // CancellationException type, so a cancelled request is only logged with
                        // its URL and shows no toast.
                        Log.e(
                            "jobcancel",
                            "${call.request().url()} ${r.exception.message}"
                        )
                    }
                    else -> {
                        // Other exceptions show their message as a toast, and nothing is shown
                        // when the message is null.
                        r.exception.message?.let {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                it,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // Every Error branch, whatever it displayed, returns the same SingleResult.Error
                // wrapping the original exception.
                SingleResult.Error(r.exception)
            }
        }
        return handleResult.toastFailAndGetResult(false)
    }

    /**
     * This method follows the same request, handler and retry pipeline as getMineData. Its payload
     * is typed Any, so no casts are needed, and it shows no toasts or logs.
     */
    suspend fun updateLanguage(): SingleResult<Any> {
        val call: Call<ResponseData<Any>> =
            retrofit.create(MineService::class.java).updateLanguage()
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        val result: DoubleResult<Any> = try {
            val responseData = call.singleResult()
            val specifiedNetHandler =
                specifiedCodeHandlers?.find { it.codeType == CodeType.BIZ && it.handleCode == responseData.code }
            // The handler's answer is not used for business codes.
            specifiedNetHandler?.handle(
                responseData.code,
                responseData.message,
                responseData.data,
                call.request()
            )
            DoubleResult.Success(
                responseData.code,
                responseData.message,
                responseData.data
            )
        } catch (x: FlashErrorResponseX) {
            val specifiedNetHandler =
                specifiedCodeHandlers?.find { it.codeType == CodeType.NET && it.handleCode == x.code }
            val handleType = specifiedNetHandler?.handle(
                x.code,
                x.message,
                x.data,
                call.request()
            )
            when (handleType) {
                HandleType.RETRY -> {
                    // A single retry whose outcome is returned as it is.
                    try {
                        // As in getMineData, the retry uses a cloned call, and a failing retry
                        // becomes Fail or Error without any further retry.
                        val retryData = call.clone().singleResult()
                        DoubleResult.Success(
                            retryData.code,
                            retryData.message,
                            retryData.data
                        )
                    } catch (retryError: FlashErrorResponseX) {
                        DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                    } catch (e: IOException) {
                        DoubleResult.Error(e)
                    } catch (e: Throwable) {
                        DoubleResult.Error(e)
                    }
                }
                HandleType.INTERCEPT -> {
                    // The Fail is marked as intercepted when the NET handler answers INTERCEPT.
                    DoubleResult.Fail(x.code, x.message, x.data).apply {
                        intercepted = true
                    }
                }
                else -> {
                    DoubleResult.Fail(x.code, x.message, x.data)
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        val r = result
        // The mapped result is returned directly, with no toast step afterwards.
        return when (r) {
            is DoubleResult.Success -> {
                // Here too, only code 1 becomes Success. Any other code from a successful HTTP
                // response becomes Fail and keeps its data.
                if (r.code == 1) {
                    SingleResult.Success(r.code, r.message, r.data)
                } else {
                    SingleResult.Fail(r.code, r.message, r.data)
                }
            }
            is DoubleResult.Fail -> {
                // As in getMineData, an error-body failure returns its code and message with null
                // data.
                SingleResult.Fail(r.code, r.message, null)
            }
            is DoubleResult.Error -> {
                SingleResult.Error(r.exception)
            }
        }
    }
}
