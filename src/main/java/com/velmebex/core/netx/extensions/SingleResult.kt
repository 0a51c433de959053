package com.velmebex.core.netx.extensions

import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.core.netx.call.flashError
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private suspend fun <T> Call<ResponseData<T>>.awaitData(): ResponseData<T> = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { this@awaitData.cancel() }
    enqueue(object : Callback<ResponseData<T>> {
        override fun onResponse(call: Call<ResponseData<T>>, response: Response<ResponseData<T>>) {
            val body = response.body()
            if (response.isSuccessful && body != null) cont.resume(body) else cont.resumeWithException(response.flashError())
        }

        override fun onFailure(call: Call<ResponseData<T>>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Runs the call through the app's code handlers (BIZ on a delivered body, NET on an error answer,
 * with one retry on RETRY) and gives Success only when the code is [successCode].
 */
suspend fun <T> Call<ResponseData<T>>.singleResult(
    successCode: Int,
    showFailToast: Boolean,
    showErrorToast: Boolean
): SingleResult<T> {
    val handlers = AppHolder.appConfig().specifiedCodeHandlers()
    val doubleResult: DoubleResult<T> = try {
        val data = awaitData()
        handlers.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == data.code }
            ?.handle(data.code, data.message, data.data, request())
        DoubleResult.Success(data.code, data.message, data.data)
    } catch (e: FlashErrorResponseX) {
        val handler = handlers.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
        @Suppress("UNCHECKED_CAST")
        when (handler?.handle(e.code, e.message, e.data, request())) {
            HandleType.RETRY -> try {
                val data = clone().awaitData()
                DoubleResult.Success(data.code, data.message, data.data)
            } catch (retryError: FlashErrorResponseX) {
                DoubleResult.Fail(retryError.code, retryError.message, retryError.data as? T)
            } catch (retryError: Throwable) {
                DoubleResult.Error(retryError)
            }
            HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data as? T).apply { intercepted = true }
            else -> DoubleResult.Fail(e.code, e.message, e.data as? T)
        }
    } catch (e: Throwable) {
        DoubleResult.Error(e)
    }
    val context = AppHolder.applicationContext()
    return when (doubleResult) {
        is DoubleResult.Success -> if (doubleResult.code == successCode) {
            SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
        } else {
            if (showFailToast) Toast.makeText(context, doubleResult.message, Toast.LENGTH_LONG).show()
            SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
        }
        is DoubleResult.Fail -> {
            if (showFailToast && !doubleResult.intercepted) Toast.makeText(context, doubleResult.message, Toast.LENGTH_LONG).show()
            SingleResult.Fail(doubleResult.code, doubleResult.message, null)
        }
        is DoubleResult.Error -> {
            val throwable = doubleResult.exception
            if (throwable is CancellationException) {
                Log.e("jobcancel", "${request().url()} ${throwable.message}")
            } else if (showErrorToast) {
                val unreachable = throwable is SocketException || throwable is UnknownHostException ||
                    throwable is ConnectException || throwable is TimeoutException || throwable is SocketTimeoutException
                val text = if (unreachable) context.getString(R.string.network_is_unreachable, 1) else throwable.message
                if (text != null) Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
            SingleResult.Error(throwable)
        }
    }
}
