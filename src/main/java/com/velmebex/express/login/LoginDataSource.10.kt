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
import com.velmebex.express.login.data.RegisterBody
import com.velmebex.express.login.data.UserData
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
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds its own Retrofit instance for login calls, using the app-wide Gson setup and the OkHttp
 * client from HttpTool.
 */
class LoginDataSource {
    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(HttpTool.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(AppHolder.gsonBuilder().create()))
            .callFactory(HttpTool().getOkHttpClient())
            .build()

    /**
     * Sends a registration request and maps every outcome to a SingleResult; exceptions are caught
     * here rather than thrown to the caller.
     */
    suspend fun register(body: RegisterBody): SingleResult<UserData> {
        val requestCall = retrofit.create(LoginService::class.java).register(body)
        val specifiedCodeHandlers = AppHolder.environment.appConfig().specifiedCodeHandlers()
        val requestResult: DoubleResult<UserData> = try {
            // Bridges Retrofit's enqueue callback into this coroutine. A response with no parsed
            // body, such as a non-2xx reply, resumes with an HttpException instead of a value.
            val response = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                requestCall.enqueue(object : Callback<ResponseData<UserData>> {
                    override fun onResponse(call: Call<ResponseData<UserData>>, response: Response<ResponseData<UserData>>) {
                        val responseData = response.body()
                        if (responseData != null) {
                            continuation.resume(responseData)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // BIZ handlers run only when a body was parsed; their return value is ignored, so the
            // result stays Success.
            specifiedCodeHandlers?.firstOrNull {
                it.codeType == CodeType.BIZ && it.handleCode == response.code
            }?.let {
                it.handle(response.code, response.message, response.data, requestCall.request())
            }
            DoubleResult.Success(response.code, response.message, response.data)
        } catch (e: FlashErrorResponseX) {
            // NET handlers are consulted only for FlashErrorResponseX, and the HandleType they
            // return decides between retry, intercept and plain failure.
            val handleType = specifiedCodeHandlers.firstOrNull {
                it.codeType == CodeType.NET && it.handleCode == e.code
            }?.handle(e.code, e.message, e.data, requestCall.request())
            when (handleType) {
                HandleType.RETRY -> try {
                    // A Retrofit Call can be executed only once, so the retry runs on a clone of
                    // the original request.
                    val retryCall = requestCall.clone()
                    val response = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                        retryCall.enqueue(object : Callback<ResponseData<UserData>> {
                            override fun onResponse(call: Call<ResponseData<UserData>>, response: Response<ResponseData<UserData>>) {
                                val responseData = response.body()
                                if (responseData != null) {
                                    continuation.resume(responseData)
                                } else {
                                    continuation.resumeWithException(HttpException(response))
                                }
                            }

                            override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                                continuation.resumeWithException(t)
                            }
                        })
                    }
                    DoubleResult.Success(response.code, response.message, response.data)
                } catch (retryError: FlashErrorResponseX) {
                    DoubleResult.Fail(retryError.code, retryError.message, retryError.data as? UserData)
                } catch (retryError: IOException) {
                    DoubleResult.Error(retryError)
                } catch (retryError: Throwable) {
                    DoubleResult.Error(retryError)
                }
                // Marks a failure that a handler has already dealt with, so later steps can tell
                // it apart from an ordinary Fail.
                HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data as? UserData).apply {
                    intercepted = true
                }
                else -> DoubleResult.Fail(e.code, e.message, e.data as? UserData)
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }
        val result = when (requestResult) {
            is DoubleResult.Success -> {
                // Only code 1 counts as success; any other code becomes a Fail that keeps the
                // returned data.
                if (requestResult.code == 1) {
                    SingleResult.Success(requestResult.code, requestResult.message, requestResult.data)
                } else {
                    if (false) {
                        Toast.makeText(ExpressApplication.instance().applicationContext, requestResult.message, Toast.LENGTH_LONG)
                                .show()
                    }
                    SingleResult.Fail(requestResult.code, requestResult.message, requestResult.data)
                }
            }
            is DoubleResult.Fail -> {
                if (false && !requestResult.intercepted) {
                    Toast.makeText(ExpressApplication.instance().applicationContext, requestResult.message, Toast.LENGTH_LONG)
                            .show()
                }
                // Data from an error response is dropped here, so this Fail always carries null.
                SingleResult.Fail(requestResult.code, requestResult.message, null)
            }
            is DoubleResult.Error -> {
                if (true) {
                    // Connection-type errors show one generic unreachable-network message.
                    // Cancellation is only logged. Any other error shows its own message, or
                    // nothing when that message is null.
                    when (val throwable = requestResult.exception) {
                        is SocketException, is UnknownHostException, is ConnectException, is TimeoutException -> Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                ExpressApplication.instance().applicationContext.getString(R.string.network_is_unreachable, 1),
                                Toast.LENGTH_LONG
                        ).show()
                        is CancellationException -> Log.e("jobcancel", "${requestCall.request().url()} ${throwable.message}")
                        else -> throwable.message?.let { message ->
                            Toast.makeText(ExpressApplication.instance().applicationContext, message, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                }
                SingleResult.Error(requestResult.exception)
            }
        }
        return result.toastFailAndGetResult(false)
    }

}
