/*
 * Suspending helpers on a Retrofit Call that await a BaseResponse and turn failures into results
 * instead of exceptions. Both pass a thrown FlashErrorResponse to the first handler in the app
 * config's specifiedCodeHandlers whose handleCode matches the error code; a RETRY answer clones
 * the call and recurses with the same arguments. awaitCallResponse returns an error response
 * object for each failure, while awaitFlashResponse returns null after posting a toast, unless its
 * raise flags ask for the exception instead. Toasts go through one shared main-looper handler, so
 * they can be triggered from any thread.
 */
package com.velmebex.core.net.extensions

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.net.BaseResponse
import com.velmebex.core.net.ErrorResponseData
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.net.SpecifiedNetHandler
import com.velmebex.core.net.call.FlashErrorResponse
import com.velmebex.core.net.call.NetworkErrorResponse
import com.velmebex.core.net.call.UnknownErrorResponse
import com.velmebex.core.net.call.await
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Shared by every toast below; posting here lets a coroutine on a background thread show a Toast
 * on the main thread.
 */
private val sMainHandler = Handler(Looper.getMainLooper())

@Deprecated(message = "use singleResult() or doubleResult() instead")
suspend fun <T : BaseResponse> Call<T>.awaitCallResponse(
    raiseUnCatchThrowable: Boolean = false,
    errorBodyType: Type = object : TypeToken<ErrorResponseData>() {}.type
): BaseResponse {
    // Every branch except the FlashErrorResponse catch returns, so only that error reaches the
    // handler lookup below.
    val flashErrorResponse = try {
        return this.await(errorBodyType)
    } catch (error: FlashErrorResponse) {
        error
    } catch (error: IOException) {
        return NetworkErrorResponse()
    } catch (error: Throwable) {
        // Cancellation is rethrown rather than converted, so the coroutine still stops.
        if (error is CancellationException || raiseUnCatchThrowable) throw error
        return UnknownErrorResponse(message = error.message ?: "")
    }
    // 最终的处理结果.
    val appConfig = AppHolder.appConfig()
    // If no handler matches the code, the error response is returned with no further handling.
    val handler = appConfig.specifiedCodeHandlers().firstOrNull { it.handleCode == flashErrorResponse.errorResponse.code }
            ?: return flashErrorResponse.errorResponse
    val message = flashErrorResponse.errorResponse.message
    // Only ResponseData carries a payload, so any other response type passes null data to the
    // handler.
    val data = when (val per = flashErrorResponse.errorResponse) {
        is ResponseData<*> -> per.data
        else -> null
    }
    val handleType = handler.handle(flashErrorResponse.errorResponse.code, message, data, request())
    when (handleType) {
        HandleType.RETRY -> {
            // A Call can be executed only once, so a retry needs a clone; retries go on for as
            // long as the handler keeps answering RETRY.
            val call = clone()
            return call.awaitCallResponse(raiseUnCatchThrowable, errorBodyType)
        }
        else -> return flashErrorResponse.errorResponse
    }
}

@Deprecated(message = "use singleResult() or doubleResult() instead")
suspend fun <T : BaseResponse> Call<T>.awaitFlashResponse(
    onlyRaiseSuccessResponse: Boolean = true,
    raiseErrorResponse: Boolean = false,
    raiseNetworkError: Boolean = false,
    raiseUnCatchThrowable: Boolean = false,
    errorBodyType: Type = object : TypeToken<ErrorResponseData>() {}.type
): T? {
    val flashErrorResponse = try {
        val result = this.await(errorBodyType)
        if (onlyRaiseSuccessResponse) {
            // Only code 1 counts as success. With code 0, the message is toasted and null is
            // stored, which skips the handler block and returns null at the end.
            if (result.code == 1)
                return suspendCancellableCoroutine { it.resume(result) }
            else {
                sMainHandler.post {
                    Toast.makeText(AppHolder.applicationContext(), result.message, Toast.LENGTH_LONG).show()
                }
                null
            }
        } else {
            return suspendCancellableCoroutine { it.resume(result) }
        }
    } catch (error: FlashErrorResponse) {
        error
    } catch (error: IOException) {
        // With raiseNetworkError set, the IOException reaches the caller instead of a
        // network-unreachable toast.
        if (raiseNetworkError) return suspendCancellableCoroutine { it.resumeWithException(error) }
        sMainHandler.post {
            Toast.makeText(AppHolder.applicationContext(), R.string.network_is_unreachable, Toast.LENGTH_LONG).show()
        }
        null
    } catch (error: CancellationException) {
        // Cancellation is logged with the request URL and swallowed, so the caller gets null
        // rather than an exception.
        Log.e("jobcancel", this.request().url().toString() + " " + error.message)
        null
    } catch (error: Throwable) {
        if (raiseUnCatchThrowable) throw error
        sMainHandler.post {
            Toast.makeText(AppHolder.applicationContext(), error.message.toString(), Toast.LENGTH_LONG).show()
        }
        null
    }
    // A null here means the failure was already handled above; only a FlashErrorResponse goes on.
    if (flashErrorResponse != null) {
        // 最终的处理结果.
        val appConfig = AppHolder.appConfig()
        val handler = appConfig.specifiedCodeHandlers().firstOrNull { it.handleCode == flashErrorResponse.errorResponse.code }
        if (handler != null) {
            val message = flashErrorResponse.errorResponse.message
            val data = when (val per = flashErrorResponse.errorResponse) {
                is ResponseData<*> -> per.data
                else -> null
            }
            val handleType = handler.handle(flashErrorResponse.errorResponse.code, message, data, request())
            // Any handled answer other than RETRY falls through to null with no toast.
            if (handleType == HandleType.RETRY) {
                val call = clone()
                return call.awaitFlashResponse(
                        onlyRaiseSuccessResponse,
                        raiseErrorResponse,
                        raiseNetworkError,
                        raiseUnCatchThrowable,
                        errorBodyType
                )
            }
        } else {
            // default treatment
            if (raiseErrorResponse) return suspendCancellableCoroutine { it.resumeWithException(flashErrorResponse) }
            sMainHandler.post {
                Toast.makeText(AppHolder.applicationContext(), flashErrorResponse.errorResponse.message, Toast.LENGTH_LONG).show()
            }
        }
    }
    // Every path that did not return a result or throw ends here with null.
    return suspendCancellableCoroutine { it.resume(null) }
}
