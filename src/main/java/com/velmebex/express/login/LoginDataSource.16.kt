package com.velmebex.express.login

import android.content.Context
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
import com.velmebex.express.login.data.SmsLoginRequestBody
import com.velmebex.express.login.data.UserData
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
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginDataSource(private val retrofit: Retrofit) {

    /**
     * Turns the SMS login call into a SingleResult. Only a response whose code equals
     * business_code (1) counts as Success, so a delivered response with another code still comes
     * back as Fail.
     */
    suspend fun smsLogin(body: SmsLoginRequestBody): SingleResult<UserData> {
        val business_code = 1
        val show_toast = false
        val show_error_toast = true
        val call = retrofit.create(LoginService::class.java).smsLogin(body)
        val handlers =
            AppHolder.appConfig().specifiedCodeHandlers()
        val result: DoubleResult<UserData> = try {
            // Suspends until the enqueued callback fires. A non-2xx status or an empty body is
            // raised as HttpException, which the outer catch turns into DoubleResult.Error rather
            // than Fail.
            val responseOuter = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<UserData>> {
                    override fun onResponse(
                        call: Call<ResponseData<UserData>>,
                        response: Response<ResponseData<UserData>>
                    ) {
                        val responseBody = response.body()
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // Only BIZ handlers are matched against a delivered response, and the first one whose
            // handleCode equals the response code wins.
            val handler =
                handlers?.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == responseOuter.code }

            if (handler != null) {
                // The handler's decision is not used; the response is returned as it is
                handler.handle(responseOuter.code, responseOuter.message,
                    responseOuter.data, call.request())
            }
            DoubleResult.Success(responseOuter.code, responseOuter.message, responseOuter.data)
        } catch (flashErrorResponseX: FlashErrorResponseX) {
            if (handlers.isEmpty()) {
                DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
            } else {
                // NET handlers see only FlashErrorResponseX codes. Codes with no handler fall
                // through to a plain Fail.
                val netHandler = handlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == flashErrorResponseX.code
                }
                if (netHandler == null) {
                    DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                } else {
                    when (netHandler.handle(flashErrorResponseX.code, flashErrorResponseX.message,
                        flashErrorResponseX.data, call.request())) {

                        HandleType.RETRY -> {
                            try {
                                // A Retrofit Call can be executed only once, so the retry runs on
                                // a clone carrying the same request.
                                val retryCall = call.clone()
                                // There is only one retry. Its errors are mapped directly and are
                                // not passed back through the handlers.
                                val result = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                                    retryCall.enqueue(object : Callback<ResponseData<UserData>> {
                                        override fun onResponse(
                                            call: Call<ResponseData<UserData>>,
                                            response: Response<ResponseData<UserData>>
                                        ) {
                                            val responseBody = response.body()
                                            if (response.isSuccessful && responseBody != null) {
                                                continuation.resume(responseBody)
                                            } else {
                                                continuation.resumeWithException(HttpException(response))
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                val resultData: UserData? = result.data
                                if (resultData != null) {
                                    DoubleResult.Success(
                                        result.code,
                                        result.message,
                                        resultData
                                    )
                                } else {
                                    DoubleResult.Success(result.code, result.message, null)
                                }
                            } catch (retryErrorResponseX: FlashErrorResponseX) {
                                DoubleResult.Fail(retryErrorResponseX.code, retryErrorResponseX.message, retryErrorResponseX.data)
                            } catch (e: IOException) {
                                DoubleResult.Error(e)
                            } catch (e: Throwable) {
                                DoubleResult.Error(e)
                            }
                        }
                        // intercepted marks a failure the handler has already dealt with, so the
                        // Fail branch below skips its toast.
                        HandleType.CANCEL ->
                            DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                                .apply { intercepted = true }
                        HandleType.DEFAULT ->
                            DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                        else ->
                            DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                    }
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        // A transport-level Success is checked again against business_code. For example, code 1
        // becomes SingleResult.Success, while code 0 becomes SingleResult.Fail that keeps the
        // response data.
        val r =  when (result) {
            is DoubleResult.Success -> {
                if (result.code == business_code) {
                    if (result.data != null) {
                        SingleResult.Success(result.code, result.message, result.data)
                    } else {
                        SingleResult.Success(result.code, result.message, null)
                    }
                } else {
                    // show_toast is false here, so these toasts stay off. The same flag is passed
                    // to toastFailAndGetResult at the end.
                    if (show_toast) {
                        Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                    }
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                if (show_toast) {
                    if(!result.intercepted){
                        Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                    }
                }
                // On the handler and exception path the Fail carries null data, unlike the
                // business-code Fail above.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                if (show_error_toast) {
                    // Connection-level exceptions show one generic unreachable-network message
                    // instead of the exception text.
                    when (result.exception) {
                        is SocketException, is UnknownHostException, is ConnectException, is TimeoutException -> {
                            val applicationContext: Context = ExpressApplication.instance().applicationContext
                            Toast.makeText(applicationContext,
                                applicationContext.getString(R.string.network_is_unreachable, 1), Toast.LENGTH_LONG
                            ).show()
                        }
                        is CancellationException -> {
                            Log.e("jobcancel", call.request().url.toString() + " " + result.exception.message)
                        }
                        else ->{
                            // Any other exception without a message produces no toast at all.
                            if(result.exception.message != null){
                                Toast.makeText(ExpressApplication.instance().applicationContext, result.exception.message, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                SingleResult.Error(result.exception)
            }
        }
        return r.toastFailAndGetResult(show_toast)
    }
}
