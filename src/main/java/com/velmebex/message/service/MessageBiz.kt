/*
 * Fetches message items from a local table and from a paged network endpoint, and keeps the table
 * in step with what the network returns. loadMessageList builds a Retrofit service and suspends on
 * the call through awaitResponse. It passes the outcome through the app's configured code handlers
 * into a DoubleResult, then narrows that to a SingleResult while showing toasts for failures. Only
 * a success with code 1 and a non-empty item list reaches the database step, which inserts the
 * items and prunes rows older than about three months. loadMessageDb only reads from the table.
 */
package com.velmebex.message.service

import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.CallUrlProvider
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.OKHttpWrapper
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.message.data.MessageDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.inject.Inject

/**
 * Holds no state of its own besides the injected DAO, so every network call creates a fresh
 * Retrofit instance and service.
 */
class MessageBiz @Inject constructor(
    private val messageDao: MessageDao
) {

    /**
     * 读取消息列表的数据
     */
    suspend fun loadMessageDb(queryCondition: String): List<HrMessageItemData>? {
        // Moves the DAO query off the caller's dispatcher; the condition string is passed through
        // unchanged.
        return withContext(Dispatchers.IO) {
            messageDao.queryByCondition(queryCondition)
        }
    }

    /**
     * 从网络中获取消息列表
     */
    suspend fun loadMessageList(pageNumber: Int): Pair<Boolean, List<HrMessageItemData>?>? {
        // If this first lookup yields null, the builder below asks the provider a second time
        // rather than failing immediately.
        val callUrl = CallUrlProvider.fetchCallUrl()
        val retrofit = Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(callUrl ?: CallUrlProvider.fetchCallUrl())
            .build()
        val service = retrofit.create(MessageApi::class.java)
        val call = service.getMessageList(pageNumber)
        // These handlers can observe or redirect specific response codes; BIZ handlers match codes
        // inside successful bodies and NET handlers match codes from error responses.
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()

        // Fixed at true, so each failure branch below shows a toast unless the branch itself
        // excludes it.
        val showToast: Boolean = true
        // Folds every outcome into one DoubleResult: a parsed body becomes Success, an
        // error-status body becomes Fail, and any other throwable becomes Error.
        val result = try {
            val responseData = call.awaitResponse()
            // With no handlers configured, the body is wrapped as-is, whatever its code is.
            if (specifiedCodeHandlers.isNullOrEmpty()) {
                DoubleResult.Success(
                    code = responseData.code,
                    message = responseData.message,
                    data = responseData.data,
                )
            } else {
                val specifiedCodeHandler =
                    specifiedCodeHandlers.find { it.codeType == CodeType.BIZ && it.handleCode == responseData.code }
                when {
                    specifiedCodeHandler != null -> {
                        // The handler receives the original request for context, and its return
                        // value is not used on this success path.
                        specifiedCodeHandler.handle(
                            responseData.code,
                            responseData.message,
                            responseData.data,
                            call.request()
                        )
                        DoubleResult.Success(
                            code = responseData.code,
                            message = responseData.message,
                            data = responseData.data
                        )
                    }
                    else -> {
                        DoubleResult.Success(
                            code = responseData.code,
                            message = responseData.message,
                            data = responseData.data
                        )
                    }
                }
            }
        } catch (e: FlashErrorResponseX) {
            // Reached when awaitResponse parsed a non-2xx error body into FlashErrorResponseX
            // carrying its code, message and data.
            if (specifiedCodeHandlers.isEmpty()) {
                DoubleResult.Fail(
                    code = e.code,
                    message = e.message,
                    data = e.data
                )
            } else {
                val specifiedCodeHandler =
                    specifiedCodeHandlers.find { it.codeType == CodeType.NET && it.handleCode == e.code }
                when {
                    specifiedCodeHandler != null -> {
                        // The handler's answer decides the outcome: RETRY re-sends the request
                        // once, INTERCEPT suppresses the toast, and anything else yields a plain
                        // Fail.
                        val handleType = specifiedCodeHandler.handle(
                            code = e.code,
                            message = e.message,
                            data = e.data,
                            request = call.request()
                        )
                        when (handleType) {
                            HandleType.RETRY -> {
                                try {
                                    // A Retrofit Call can run only once, so the retry uses a clone
                                    // of the same request; a second failure is not handled again.
                                    val clone = call.clone()
                                    val responseData = clone.awaitResponse()
                                    DoubleResult.Success(
                                        code = responseData.code,
                                        message = responseData.message,
                                        data = responseData.data
                                    )
                                } catch (ex: FlashErrorResponseX) {
                                    DoubleResult.Fail(
                                        code = ex.code,
                                        message = ex.message,
                                        data = ex.data
                                    )
                                } catch (ex: IOException) {
                                    DoubleResult.Error(ex)
                                } catch (ex: Throwable) {
                                    DoubleResult.Error(ex)
                                }
                            }
                            HandleType.INTERCEPT -> {
                                val e2 = DoubleResult.Fail(
                                    code = e.code,
                                    message = e.message,
                                    data = e.data
                                )
                                // The flag is checked later so that an intercepted failure
                                // produces no toast.
                                e2.intercepted = true
                                e2
                            }
                            else -> DoubleResult.Fail(
                                code = e.code,
                                message = e.message,
                                data = e.data
                            )
                        }
                    }
                    else -> DoubleResult.Fail(
                        code = e.code,
                        message = e.message,
                        data = e.data
                    )
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }
        // Narrows to SingleResult: only code 1 counts as success, so a 2xx body with, for example,
        // code 0 becomes a Fail and shows its message.
        val result2 = when (result) {
            is DoubleResult.Success -> {
                if (result.code == 1) {
                    SingleResult.Success(result.code, result.message, result.data)
                } else {
                    if (showToast) {
                        Toast.makeText(
                            com.velmebex.core.app.ExpressApplication.instance().applicationContext,
                            result.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                // Fail results drop their data and keep only code and message.
                if (showToast && !result.intercepted) {
                    Toast.makeText(
                        com.velmebex.core.app.ExpressApplication.instance().applicationContext,
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                if (showToast) {
                    // Connection and timeout exceptions show a generic string resource,
                    // cancellation is logged only, and any other exception shows its message if it
                    // has one.
                    when (result.exception) {
                        is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                            val context =
                                com.velmebex.core.app.ExpressApplication.instance().applicationContext
                            Toast.makeText(
                                context,
                                context.getString(com.velmebex.core.net.R.string.network_is_unreachable, 1),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is CancellationException -> {
                            // Logs the request URL with the cancellation message instead of
                            // showing a toast.
                            Log.e("jobcancel", "${call.request().url()} ${result.exception.message}")
                        }
                        else -> {
                            result.exception.message?.let {
                                Toast.makeText(
                                    com.velmebex.core.app.ExpressApplication.instance().applicationContext,
                                    it,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
                SingleResult.Error(result.exception)
            }
        }
        // Callers get null for every failure and also for an empty page, so null does not mean the
        // request failed.
        return when (result2) {
            is SingleResult.Success -> {
                withContext(Dispatchers.IO) {
                    val hrMsgData = result2.data
                    // Returns from the withContext block with null before touching the database
                    // when the body or its item list is null or empty.
                    if (hrMsgData?.data.isNullOrEmpty()) {
                        return@withContext null
                    }
                    // hrMsgData cannot be null here because of the early return above; items are
                    // written before the cleanup so the new page is stored first.
                    messageDao.insertAll(hrMsgData!!.data)
                    //删除3个月之前的数据
                    val queryData =
                        messageDao.queryByTime(System.currentTimeMillis() / 1000 - 3L * 30 * 24 * 60 * 60)
                    // The cutoff is now in seconds minus 3 × 30 × 24 × 3600 = 7,776,000 seconds,
                    // which is 90 days, and deleteMore runs only when that query returns a
                    // non-empty list.
                    queryData?.run {
                        if (this.isEmpty()) {
                            null
                        } else {
                            this
                        }
                    }?.let { messageDao.deleteMore(it) }
                    // The flag is true only when last_page is 0; the same list that was inserted
                    // is returned alongside it.
                    return@withContext Pair(hrMsgData.last_page == 0, hrMsgData.data)
                }
            }
            is SingleResult.Fail -> null
            is SingleResult.Error -> null
        }
    }

    /**
     * Turns Retrofit's asynchronous callback into a suspending call that returns the parsed body
     * or throws. A non-2xx response is rethrown as FlashErrorResponseX, and a transport failure is
     * rethrown unchanged.
     */
    private suspend fun <T> Call<ResponseData<T>>.awaitResponse(): ResponseData<T> {
        return suspendCancellableCoroutine { continuation ->
            this.enqueue(object : Callback<ResponseData<T>> {
                override fun onFailure(call: Call<ResponseData<T>>, throwable: Throwable) {
                    // Network-level failures such as connection errors surface here and become the
                    // Error branch in the caller.
                    continuation.resumeWithException(throwable)
                }

                override fun onResponse(
                    call: Call<ResponseData<T>>,
                    response: Response<ResponseData<T>>
                ) {
                    when (response.isSuccessful) {
                        true -> {
                            // runCatching turns a missing body into a NullPointerException that
                            // resumes the coroutine, so the callback thread does not throw.
                            continuation.resumeWith(runCatching { response.body()!! })
                        }
                        else -> {
                            try {
                                // a token over the type variable may fail, then fall back to the wildcard form
                                val type = try {
                                    object : TypeToken<ResponseData<T>>() {}.type
                                } catch (e: Throwable) {
                                    object : TypeToken<ResponseData<*>>() {}.type
                                }
                                // If the error body is absent, Gson returns null for the null
                                // string; reading data.code then throws, and the outer catch
                                // forwards that exception.
                                val data = Gson().fromJson<ResponseData<T>>(response.errorBody()?.string(), type)
                                val e = FlashErrorResponseX(code = data.code, message = data.message, data = data.data)
                                continuation.resumeWithException(e)
                            } catch (e: Throwable) {
                                // Any parsing failure resumes the coroutine with that exception
                                // rather than leaving it suspended forever.
                                continuation.resumeWithException(e)
                            }
                        }
                    }
                }
            })
        }
    }

}
