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
import com.velmebex.express.login.data.SmsRequestBody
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

class LoginDataSource {

    private val retrofit: Retrofit = RetrofitHolder.getRetrofit()

    /**
     * Sends the SMS code and folds every outcome into a SingleResult. It returns Success only for
     * business code 1, Fail for other codes or FlashErrorResponseX, and Error for any other
     * throwable. It never throws.
     */
    suspend fun authSmsCode(body: SmsRequestBody): SingleResult<Any> {
        val service: Call<ResponseData> =
            retrofit.create(LoginService::class.java).authSmsCode(body)

        // 特定code码拦截处理器
        val codeHandlers = AppHolder.appConfig().specifiedCodeHandlers()

        // Because this is false, the Fail toasts below never show for this call. Only the Error
        // branch can toast.
        val isNeedTaostIfFail: Boolean = false

        val isNeedToastIfError: Boolean = true

        // business code that counts as success
        val cancelIfCoroutineCancel = 1

        // A non-2xx reply or an empty body resumes with HttpException. That is neither
        // FlashErrorResponseX nor IOException, so it ends up as DoubleResult.Error through the
        // Throwable catch.
        val r: DoubleResult<Any> = try {
            // enqueue the call and suspend until its callback fires
            val result = suspendCancellableCoroutine<ResponseData> { continuation ->
                service.enqueue(object : Callback<ResponseData> {
                    override fun onResponse(call: Call<ResponseData>, response: Response<ResponseData>) {
                        val responseBody = response.body()
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // biz业务code处理
            if (!codeHandlers.isNullOrEmpty()) {
                // Only the first BIZ handler matching the code runs. Its return value is ignored,
                // and the result stays Success whatever it does.
                val codeHander = codeHandlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == result.code
                }
                codeHander?.handle(
                    result.code, result.message, result.data, service.request()
                )
            }
            DoubleResult.Success(
                result.code,
                result.message,
                result.data
            )

        } catch (fex: FlashErrorResponseX) {
            // net网络code处理
            if (codeHandlers.isEmpty()) {
                DoubleResult.Fail(fex.code, fex.message, fex.data as? Any)
            } else {
                // The NET handler decides the follow-up: RETRY re-sends once, INTERCEPT suppresses
                // the fail toast, and anything else, including null, is a plain Fail.
                val codeHander = codeHandlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == fex.code
                }
                if (codeHander == null) {
                    DoubleResult.Fail(fex.code, fex.message, fex.data as? Any)
                } else {
                    val handlerResult: HandleType? =
                        codeHander.handle(fex.code, fex.message, fex.data, service.request())
                    when (handlerResult) {

                        HandleType.RETRY -> {
                            try {
                                // A Retrofit Call can be executed only once and the original was
                                // already enqueued, so the retry needs a fresh copy. The retry
                                // result does not pass through the code handlers again, so there
                                // is at most one retry.
                                val cloneCall = service.clone()
                                val retryResult = suspendCancellableCoroutine<ResponseData> { continuation ->
                                    cloneCall.enqueue(object : Callback<ResponseData> {
                                        override fun onResponse(
                                            call: Call<ResponseData>,
                                            response: Response<ResponseData>
                                        ) {
                                            val responseBody = response.body()
                                            if (response.isSuccessful && responseBody != null) {
                                                continuation.resume(responseBody)
                                            } else {
                                                continuation.resumeWithException(HttpException(response))
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                DoubleResult.Success(retryResult.code, retryResult.message, retryResult.data)
                            } catch (retryFex: FlashErrorResponseX) {
                                DoubleResult.Fail(retryFex.code, retryFex.message, retryFex.data as? Any)
                            } catch (ex: IOException) {
                                DoubleResult.Error(ex)
                            } catch (ex: Throwable) {
                                DoubleResult.Error(ex)
                            }
                        }

                        HandleType.INTERCEPT -> {
                            DoubleResult.Fail(fex.code, fex.message, fex.data as? Any).also {
                                // The intercepted flag is what lets the Fail branch below skip its
                                // toast.
                                it.intercepted = true
                            }
                        }

                        else -> {
                            DoubleResult.Fail(fex.code, fex.message, fex.data as? Any)
                        }
                    }
                }
            }

        } catch (ex: IOException) {
            DoubleResult.Error(ex)

        } catch (ex: Throwable) {
            DoubleResult.Error(ex)
        }

        val rr = when (r) {
            is DoubleResult.Success -> {
                // A transport success whose business code is not 1 becomes Fail but keeps its
                // data. In contrast, the Fail branch drops data.
                if (r.code == cancelIfCoroutineCancel) {
                    SingleResult.Success(r.code, r.message, r.data)
                }
                else {
                    if (isNeedTaostIfFail) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext, r.message, Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(r.code, r.message, r.data)
                }
            }

            is DoubleResult.Fail -> {
                if (isNeedTaostIfFail && !r.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext, r.message, Toast.LENGTH_LONG
                    ).show()
                }
                SingleResult.Fail(r.code, r.message, null)
            }

            is DoubleResult.Error -> {
                if (isNeedToastIfError) {
                    // Connection-type failures share one generic message. Cancellations are only
                    // logged. Anything else toasts its own message.
                    when (r.exception) {

                        is SocketException, is UnknownHostException, is ConnectException, is TimeoutException -> {
                            val applicationContext: Context = ExpressApplication.instance().applicationContext
                            Toast.makeText(
                                applicationContext,
                                applicationContext.getString(R.string.network_is_unreachable, 1),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is CancellationException -> {
                            // This is logged instead of toasted, so that cancelling a job does not
                            // show an error to the user.
                            Log.e("jobcancel", "${service.request().url()} ${r.exception.message}")
                        }
                        else -> {
                            // An exception with a null message produces no toast at all.
                            r.exception.message?.let {
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext, it, Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
                SingleResult.Error(r.exception)
            }

        }.toastFailAndGetResult(false)

        return rr
    }

    /**
     * This only posts the account-change event. No request is sent from here.
     */
    fun logout() {
        AppHolder.app().postEvent(ChangeAccountEvent.Builder().type(DO_ACCOUNT_LOGOUT).build())
    }
}
