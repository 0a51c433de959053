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
import com.velmebex.express.login.data.SendEmailCaptchaBody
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

// Sends an email captcha, calls the server, dispatches results to the configured code
// handlers, and turns the outcome into a SingleResult with optional toasts.
class LoginDataSource(private val retrofit: Retrofit){

    suspend fun sendEmailCaptcha(body: SendEmailCaptchaBody): SingleResult<Any> {
        val call = retrofit.create(LoginService::class.java).sendEmailCaptcha(body)

        // Read once per call, before the request is sent. A null list means no handler is ever
        // consulted.
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        val result =  try {
            // Bridges Retrofit's callback to suspension. A non-2xx status or a null body resumes
            // with HttpException, which reaches the Throwable catch and becomes an Error, not a
            // Fail.
            val responseData = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                call.enqueue(object : Callback<ResponseData<Any>> {
                    override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                        val responseBody = response.body()
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // Only BIZ handlers are matched against a successful response's code. Only NET
            // handlers are matched against a FlashErrorResponseX code.
            val specifiedCodeHandler = specifiedCodeHandlers?.find {
                it.codeType == CodeType.BIZ && it.handleCode == responseData.code
            }

            // The business handler is notified, its answer does not change the result
            if (specifiedCodeHandler != null) {
                specifiedCodeHandler.handle(
                    responseData.code,
                    responseData.message,
                    responseData.data,
                    call.request()
                )
            }
            DoubleResult.Success(responseData.code,responseData.message,responseData.data)
        }catch (e: FlashErrorResponseX){
            // With no handlers configured, a FlashErrorResponseX becomes a plain Fail carrying its
            // code, message and data.
            if (specifiedCodeHandlers.isNullOrEmpty()) {
                DoubleResult.Fail(code = e.code,  message = e.message ,data = e.data)
            } else {
                val specifiedCodeHandler = specifiedCodeHandlers.find {
                    it.codeType == CodeType.NET && it.handleCode == e.code
                }
                if (specifiedCodeHandler == null) {
                    DoubleResult.Fail(code = e.code,  message = e.message ,data = e.data)
                } else {
                    val r = specifiedCodeHandler.handle(
                        e.code,
                        e.message,
                        e.data,
                        call.request()
                    )
                    when (r) {
                        HandleType.RETRY -> {
                            try {
                                // A Retrofit Call runs only once, so the retry uses a clone. It is
                                // tried once, and its failure is returned directly without going
                                // through the handlers again.
                                val retryCall = call.clone()
                                val rsd = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                    retryCall.enqueue(object : Callback<ResponseData<Any>> {
                                        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                                            val responseBody = response.body()
                                            if (response.isSuccessful && responseBody != null) {
                                                continuation.resume(responseBody)
                                            } else {
                                                continuation.resumeWithException(HttpException(response))
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                DoubleResult.Success(rsd.code,rsd.message,rsd.data)
                            }catch (ex: FlashErrorResponseX){
                                DoubleResult.Fail(code = ex.code,  message = ex.message ,data = ex.data)
                            }catch (ex: IOException){
                                DoubleResult.Error(ex)
                            }catch (th: Throwable){
                                DoubleResult.Error(th)
                            }
                        }
                        HandleType.INTERCEPT -> {
                            // The intercepted flag marks a Fail whose code a handler already dealt
                            // with.
                            DoubleResult.Fail(code = e.code, message = e.message, data = e.data).apply { intercepted = true }
                        }
                        else -> {
                            // Any HandleType other than RETRY or INTERCEPT leaves the Fail
                            // unchanged.
                            DoubleResult.Fail(code = e.code, message = e.message,data = e.data)
                        }
                    }
                }
            }
        }catch (e: IOException){
            DoubleResult.Error(e)
        }catch (th: Throwable){
            DoubleResult.Error(th)
        }

        val rs = when (result) {
            is DoubleResult.Success -> {
                // Only code 1 counts as success. Any other code in a successful HTTP response
                // becomes a Fail with its data kept.
                if (result.code == 1) {
                    SingleResult.Success(result.code, result.message, result.data)
                }else {
                    if (false) {
                        Toast.makeText(ExpressApplication.instance().applicationContext,result.message, Toast.LENGTH_LONG).show()
                    }
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                if (false) {
                    if(!result.intercepted){
                        Toast.makeText(ExpressApplication.instance().applicationContext,result.message, Toast.LENGTH_LONG).show()
                    }
                }
                // Data is dropped here, unlike a business Fail built from a successful response.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                if (true) {
                    // Only socket, unknown-host, connect and timeout errors get the generic
                    // network toast. Other errors show their own message, and only when it is
                    // non-null.
                    when (result.exception) {
                        is SocketException, is UnknownHostException,
                        is ConnectException,is TimeoutException -> {
                            val applicationContext: Context = ExpressApplication.instance().applicationContext
                            Toast.makeText(applicationContext, applicationContext.getString(R.string.network_is_unreachable, 1), Toast.LENGTH_LONG).show()
                        }
                        is CancellationException -> {
                            Log.e("jobcancel", "${call.request().url()} ${result.exception.message}")
                        }
                        else -> {
                            val message = result.exception.message
                            if (message != null) Toast.makeText(ExpressApplication.instance().applicationContext,message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                SingleResult.Error(result.exception)
            }
        }
        return rs.toastFailAndGetResult(false)
    }

}
