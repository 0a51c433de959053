/*
 * Wraps each login-related LoginService endpoint in a suspend function that turns a Retrofit Call
 * into a SingleResult. Most methods run one pipeline. They enqueue the call and suspend until its
 * callback resumes the coroutine. They let the app-wide specifiedCodeHandlers react to a body's
 * business code (BIZ) or to an error code (NET), and retry once on a cloned call when a NET
 * handler asks for it. They gather the outcome as a DoubleResult (Success, Fail or Error), then
 * narrow it to SingleResult by comparing the code with 1 and toasting error exceptions.
 * checkRegisterSmsCode, resetPassword and sendBindEmailCode hand this work to the singleResult
 * extension, and every method reads the handler list afresh when called.
 */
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
import com.velmebex.core.netx.extensions.singleResult
import com.velmebex.core.toastFailAndGetResult
import com.velmebex.express.login.data.BindEmailBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeBody
import com.velmebex.express.login.data.CheckRegisterSmsCodeData
import com.velmebex.express.login.data.ImageCodeData
import com.velmebex.express.login.data.PwdLoginRequestBody
import com.velmebex.express.login.data.RegisterBody
import com.velmebex.express.login.data.ResetPasswordBody
import com.velmebex.express.login.data.SendBindEmailCodeBody
import com.velmebex.express.login.data.SendEmailCaptchaBody
import com.velmebex.express.login.data.SmsLoginRequestBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.express.login.data.UserData
import com.velmebex.express.login.data.VersionInfoData
import com.velmebex.express.qualifiers.ByRetrofit
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import com.velmebex.core.netx.call.flashError
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The injected Retrofit is the only field. Every method builds its own LoginService proxy from it,
 * so calls share no per-request state here; the handler list comes from the global AppHolder
 * configuration at call time.
 */
class LoginDataSource @Inject constructor(
    @ByRetrofit() private val retrofit: Retrofit
) {
    /**
     * Sends tmp and state to the QR authorisation endpoint. The result is SingleResult.Success
     * only when a body arrives with code 1. For example, a body with code 0 becomes
     * SingleResult.Fail(0, message, data). An error answer whose NET handler returns INTERCEPT
     * becomes SingleResult.Fail(code, message, null) with the intercepted flag set.
     */
    suspend fun authQrCode(tmp: String, state: Int): SingleResult<Any> {
        // A Retrofit Call can be executed only once, so this instance serves the first attempt and
        // any retry must go through call.clone().
        val call = retrofit.create(LoginService::class.java).authQrCode(tmp, state)
        // Handlers are matched on codeType plus handleCode, and firstOrNull uses only the first
        // match in list order, so a second handler registered for the same type and code is never
        // reached.
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        // The business code that counts as success is compared with the body's code in the final
        // when, after the transport itself has already succeeded.
        val successCode = 1
        // With showFailToast false, neither a non-1 business code nor a Fail result shows a toast
        // here, while showErrorToast lets exceptions be reported to the user.
        val showFailToast = false
        val showErrorToast = true

        // The try expression always yields a DoubleResult. Any delivered body gives Success
        // whatever its code, FlashErrorResponseX gives Fail, and every other throwable gives
        // Error.
        val doubleResult: DoubleResult<Any> = try {
            // suspendCancellableCoroutine bridges Retrofit's callback API. The coroutine stays
            // suspended until onResponse or onFailure resumes it once, either with the body or
            // with an exception that is rethrown at this point and caught by the clauses below.
            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                call.enqueue(object : Callback<ResponseData<Any>> {
                    override fun onResponse(
                        call: Call<ResponseData<Any>>,
                        response: Response<ResponseData<Any>>
                    ) {
                        // Retrofit leaves body() null for every non-2xx response, and also for a
                        // 2xx answer without content, so both cases take the exception branch.
                        val body = response.body()
                        // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
                        if (response.isSuccessful && body != null) {
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // onFailure receives failures that produced no HTTP response at all, such as a
                    // refused connection or a timeout; the throwable is rethrown unchanged in the
                    // waiting coroutine.
                    override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // With no handlers configured, the lookup is skipped and the body goes straight to
            // Success.
            if (!handlers.isNullOrEmpty()) {
                val handler = handlers.firstOrNull {
                    // BIZ handlers match the body's own code, so they only ever see responses that
                    // arrived with a 2xx status and a body.
                    it.codeType == CodeType.BIZ && it.handleCode == data.code
                }
                // The handler is notified, but a delivered response is always passed on as success
                if (handler != null) {
                    // request() still returns the original request after the call has run, giving
                    // the handler the URL and headers of what was sent.
                    val request: Request = call.request()
                    handler.handle(data.code, data.message, data.data, request)
                }
            }
            // data.data passes through unchanged; whether the code counts as success is decided
            // later, against successCode.
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            // With an empty handler list, the error keeps its own code, message and data as a
            // plain Fail.
            if (handlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                // Only NET handlers are considered on this path, so a BIZ handler registered for
                // the same numeric code is ignored for error answers.
                val handler = handlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == e.code
                }
                if (handler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    val request: Request = call.request()
                    // The handler's HandleType picks the outcome. RETRY sends the request once
                    // more, INTERCEPT marks the Fail so no fail toast is shown, and any other
                    // value gives a plain Fail.
                    when (handler.handle(e.code, e.message, e.data, request)) {
                        HandleType.RETRY -> try {
                            // clone() makes a fresh Call with the same request. Only this one
                            // retry is made, and a failure of the clone is not offered to the
                            // handlers again.
                            val retryCall = call.clone()
                            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                retryCall.enqueue(object : Callback<ResponseData<Any>> {
                                    override fun onResponse(
                                        call: Call<ResponseData<Any>>,
                                        response: Response<ResponseData<Any>>
                                    ) {
                                        val body = response.body()
                                        if (response.isSuccessful && body != null) {
                                            continuation.resume(body)
                                        } else {
                                            continuation.resumeWithException(response.flashError())
                                        }
                                    }

                                    override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                                        continuation.resumeWithException(t)
                                    }
                                })
                            }
                            // A retried response skips the BIZ handler lookup and goes straight to
                            // Success, so its business code is judged only by the successCode
                            // check below.
                            DoubleResult.Success(data.code, data.message, data.data)
                        } catch (retryError: FlashErrorResponseX) {
                            // A second error answer becomes a Fail without the intercepted flag,
                            // even though the first one was handled.
                            DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                        } catch (retryError: IOException) {
                            // Transport failures of the retry become Error and pass through the
                            // same toast logic as a failure of the first attempt.
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        // intercepted is read in the Fail branch below to suppress the fail toast;
                        // the caller still receives the code and message.
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply {
                            intercepted = true
                        }
                        else -> DoubleResult.Fail(e.code, e.message, e.data)
                    }
                }
            }
        } catch (e: IOException) {
            // IOException covers transport failures such as UnknownHostException or
            // SocketTimeoutException. The Throwable clause below collects the rest, including the
            // CancellationException thrown when the coroutine is cancelled while suspended.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        // Narrows the three DoubleResult cases to SingleResult. Take a body with code 1 → Success;
        // code 3 → Fail(3, message, data); an error answer → Fail(code, message, null); an
        // exception → Error(exception).
        val singleResult: SingleResult<Any> = when (doubleResult) {
            is DoubleResult.Success -> {
                // Only code 1 counts as success. Any other code from a delivered body becomes Fail
                // but keeps the body's data, unlike the Fail branch below.
                if (doubleResult.code == successCode) {
                    SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
                } else {
                    if (showFailToast) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            doubleResult.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
                }
            }
            is DoubleResult.Fail -> {
                // The intercepted flag matters only when showFailToast is true; an intercepted
                // error would then stay silent while other Fail results toast their message.
                if (showFailToast && !doubleResult.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        doubleResult.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The data carried by an error answer is dropped here; the caller gets only its
                // code and message.
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                // Error results are sorted by exception type. Connectivity failures show the
                // network_is_unreachable string, cancellation is only logged, and any other
                // exception with a message shows that message.
                if (showErrorToast) {
                    val throwable = doubleResult.exception
                    // ConnectException is itself a SocketException, so either test matches it.
                    // SocketTimeoutException is an IOException but not a SocketException, so it
                    // needs its own test, as does java.util.concurrent.TimeoutException.
                    if (throwable is SocketException
                        || throwable is UnknownHostException
                        || throwable is ConnectException
                        || throwable is TimeoutException || throwable is SocketTimeoutException
                    ) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        // The application context is used, so the toast does not depend on any
                        // Activity being alive when the request finishes.
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (throwable is CancellationException) {
                        // A cancelled coroutine reaches this point as DoubleResult.Error. It is
                        // logged under the jobcancel tag with the request URL, no toast is shown,
                        // and the Error is still returned.
                        Log.e("jobcancel", "${call.request().url()} ${throwable.message}")
                    } else {
                        // An exception without a message produces no toast at all.
                        throwable.message?.let {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                it,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // The exception is returned as it is, so callers can check its type themselves.
                SingleResult.Error(doubleResult.exception)
            }
        }
        // The try above catches every Throwable, so all failures of the request reach this return
        // as a SingleResult instead of propagating to the caller.
        return singleResult.toastFailAndGetResult(false)
    }

    /**
     * Same pipeline as authQrCode for an SmsRequestBody, written with a when on the exception type
     * and different local names; the success code 1 is held in cancelIfCoroutineCancel.
     */
    suspend fun authSmsCode(body: SmsRequestBody): SingleResult<Any> {
        // service holds the Call itself, not the service proxy; its request() is reused for
        // handler calls and the cancellation log.
        val service: Call<ResponseData<Any>> =
            retrofit.create(LoginService::class.java).authSmsCode(body)

        // 特定code码拦截处理器
        val codeHandlers = AppHolder.appConfig().specifiedCodeHandlers()

        // Both toast flags are constants. Fail results never toast here, while exceptions go
        // through the classification in the Error branch.
        val isNeedTaostIfFail: Boolean = false

        // Only the Error branch consults this flag; it decides whether network and message toasts
        // appear at all.
        val isNeedToastIfError: Boolean = true

        // business code that counts as success
        val cancelIfCoroutineCancel = 1

        // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
        val r: DoubleResult<Any> = try {
            // enqueue the call and suspend until its callback fires
            val result = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                service.enqueue(object : Callback<ResponseData<Any>> {
                    override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                        val responseBody = response.body()
                        // A null body covers both non-2xx answers and empty 2xx answers, and in
                        // both cases the coroutine resumes with the FlashErrorResponseX built from
                        // the response.
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // Reached only when no HTTP response exists; the throwable is rethrown in the
                    // waiting coroutine and caught below as Error.
                    override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // biz业务code处理
            if (!codeHandlers.isNullOrEmpty()) {
                // firstOrNull stops at the first BIZ handler whose handleCode equals the body's
                // code; with none matching, the safe call below is skipped.
                val codeHander = codeHandlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == result.code
                }
                // The value returned by handle is discarded on this success path, so a BIZ handler
                // can react but cannot turn the response into a failure.
                codeHander?.handle(
                    result.code, result.message, result.data, service.request()
                )
            }
            // Built whether or not a BIZ handler matched, so a handled business code still reaches
            // the caller.
            DoubleResult.Success(
                result.code,
                result.message,
                result.data
            )

        } catch (fex: FlashErrorResponseX) {
            // net网络code处理
            if (codeHandlers.isEmpty()) {
                // fex.data as? Any changes only the static type; a null data stays null.
                DoubleResult.Fail(fex.code, fex.message, fex.data as? Any)
            } else {
                val codeHander = codeHandlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == fex.code
                }
                if (codeHander == null) {
                    DoubleResult.Fail(fex.code, fex.message, fex.data as? Any)
                } else {
                    // handlerResult is nullable, and the else branch below covers null as well as
                    // any HandleType other than RETRY and INTERCEPT.
                    val handlerResult: HandleType? =
                        codeHander.handle(fex.code, fex.message, fex.data, service.request())
                    when (handlerResult) {

                        HandleType.RETRY -> {
                            try {
                                // A fresh clone is needed because the first Call has already been
                                // executed; the retry is made once and not repeated.
                                val cloneCall = service.clone()
                                val retryResult = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                    cloneCall.enqueue(object : Callback<ResponseData<Any>> {
                                        override fun onResponse(
                                            call: Call<ResponseData<Any>>,
                                            response: Response<ResponseData<Any>>
                                        ) {
                                            val responseBody = response.body()
                                            if (response.isSuccessful && responseBody != null) {
                                                continuation.resume(responseBody)
                                            } else {
                                                continuation.resumeWithException(response.flashError())
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                // The retried body is not passed to BIZ handlers; only the final
                                // success-code check judges it.
                                DoubleResult.Success(retryResult.code, retryResult.message, retryResult.data)
                            } catch (retryFex: FlashErrorResponseX) {
                                // A second error answer is returned as a plain Fail, without the
                                // intercepted flag.
                                DoubleResult.Fail(retryFex.code, retryFex.message, retryFex.data as? Any)
                            } catch (ex: IOException) {
                                DoubleResult.Error(ex)
                            } catch (ex: Throwable) {
                                DoubleResult.Error(ex)
                            }
                        }

                        HandleType.INTERCEPT -> {
                            // also keeps the Fail as the value of the branch while setting
                            // intercepted, which the Fail branch below reads before toasting.
                            DoubleResult.Fail(fex.code, fex.message, fex.data as? Any).also {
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
            // Transport failures of the first attempt, including SocketTimeoutException and
            // UnknownHostException, become Error here.
            DoubleResult.Error(ex)

        } catch (ex: Throwable) {
            // Everything else, such as a cancelled coroutine or a failure inside a handler, also
            // becomes Error instead of escaping.
            DoubleResult.Error(ex)
        }

        // The when is an expression, and toastFailAndGetResult(false) is chained straight onto its
        // SingleResult.
        val rr = when (r) {
            is DoubleResult.Success -> {
                // For example, a body with code 1 returns Success with its data, and code 2
                // returns Fail(2, message, data).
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
                // With the fail-toast flag false this condition is never met, so Fail results stay
                // silent whether or not they were intercepted.
                if (isNeedTaostIfFail && !r.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext, r.message, Toast.LENGTH_LONG
                    ).show()
                }
                // The error data is dropped, so callers of authSmsCode see only the code and
                // message of a failed request.
                SingleResult.Fail(r.code, r.message, null)
            }

            is DoubleResult.Error -> {
                if (isNeedToastIfError) {
                    // The first matching branch wins: any SocketException, UnknownHostException or
                    // timeout shows the network string before the other checks run.
                    when (r.exception) {

                        is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                            val applicationContext: Context = ExpressApplication.instance().applicationContext
                            Toast.makeText(
                                applicationContext,
                                applicationContext.getString(R.string.network_is_unreachable, 1),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is CancellationException -> {
                            // Cancellation is logged with the request URL and returns Error
                            // without a toast.
                            Log.e("jobcancel", "${service.request().url()} ${r.exception.message}")
                        }
                        else -> {
                            // An exception with a null message is returned silently.
                            r.exception.message?.let {
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext, it, Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
                // The exception object is kept so the caller can tell a network failure from a
                // cancellation.
                SingleResult.Error(r.exception)
            }

        }.toastFailAndGetResult(false)

        // rr already went through toastFailAndGetResult in the chained expression above.
        return rr
    }

    /**
     * Same pipeline, with the callback moved into bindEmailCallback and the retry into a local
     * function. The result type is SingleResult<Any?>, so a success may carry null data, and
     * explicit <Any?> arguments keep the constructors at that type.
     */
    suspend fun bindEmail(body: BindEmailBody): SingleResult<Any?> {
        val call = retrofit.create(LoginService::class.java).bindEmail(body)
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Business code that counts as success, and whether failures and errors are toasted
        val successCode = 1
        // toastFail suppresses toasts for both a non-1 code and a Fail, while toastError governs
        // exceptions.
        val toastFail = false
        val toastError = true
        // Each call to retry() enqueues a new clone; it is invoked only from the RETRY branch, so
        // at most one extra request is sent.
        suspend fun retry() = suspendCancellableCoroutine<ResponseData<Any>> { cont ->
            call.clone().enqueue(cont.bindEmailCallback())
        }
        val response: DoubleResult<Any?> = try {
            // bindEmailCallback resumes this continuation with the body, or with the exception for
            // an error answer or a transport failure.
            val data = suspendCancellableCoroutine<ResponseData<Any>> { cont ->
                call.enqueue(cont.bindEmailCallback())
            }
            // A matching BIZ handler is called for its side effects; its return value is ignored.
            if (!handlers.isNullOrEmpty()) {
                handlers
                    .firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == data.code }
                    ?.handle(data.code, data.message, data.data, call.request())
            }
            // The explicit type argument widens the success data to Any? to match the declared
            // result.
            DoubleResult.Success<Any?>(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            // An empty handler list means no NET lookup; the error becomes a Fail with its own
            // code, message and data.
            if (handlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                // Only a NET handler with the same code as the error can change the outcome.
                val handler = handlers
                    .firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
                if (handler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    // handle receives the original request, even when its answer leads to a retry
                    // through a clone.
                    when (handler.handle(e.code, e.message, e.data, call.request())) {
                        HandleType.RETRY -> try {
                            // retry() suspends in the same way as the first attempt, and its
                            // exceptions land in the catch clauses just below.
                            val response = retry()
                            // The retried body skips the BIZ handlers and is judged only by
                            // successCode.
                            DoubleResult.Success<Any?>(response.code, response.message, response.data)
                        } catch (retryError: FlashErrorResponseX) {
                            DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                        } catch (retryError: IOException) {
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        // The Fail is flagged as intercepted, which silences its toast in the Fail
                        // branch below.
                        HandleType.INTERCEPT ->
                            DoubleResult.Fail(e.code, e.message, e.data).apply { intercepted = true }
                        else -> DoubleResult.Fail(e.code, e.message, e.data)
                    }
                }
            }
        } catch (e: IOException) {
            // Transport failures become Error and are sorted by exception type below.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            // A cancelled coroutine also ends up here and is later only logged.
            DoubleResult.Error(e)
        }

        // The when is returned directly, after passing through toastFailAndGetResult(false).
        return when (response) {
            is DoubleResult.Success -> {
                // Code 1 is the only success; a body with another code becomes Fail with its data
                // kept.
                if (response.code == successCode)
                    SingleResult.Success<Any?>(response.code, response.message, response.data)
                else {
                    if (toastFail) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            response.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(response.code, response.message, response.data)
                }
            }

            is DoubleResult.Fail -> {
                // Because toastFail is false, intercepted has no visible effect in bindEmail.
                if (toastFail && !response.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        response.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Error data is dropped for Fail results, unlike a non-1 business code above.
                SingleResult.Fail(response.code, response.message, null)
            }
            is DoubleResult.Error -> {
                // With toastError true, every exception is either toasted or, for cancellation,
                // logged.
                if (toastError) {
                    // Exceptions are matched by runtime type, so subclasses such as
                    // ConnectException fall into the network branch.
                    when (response.exception) {
                        is SocketException,
                        is UnknownHostException,
                        is ConnectException,
                        is TimeoutException, is SocketTimeoutException -> {
                            val applicationContext = ExpressApplication.instance().applicationContext
                            Toast.makeText(
                                applicationContext,
                                applicationContext.getString(
                                    R.string.network_is_unreachable, 1),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is CancellationException -> {
                            // The log line pairs the request URL with the cancellation message so
                            // the cancelled call can be identified.
                            Log.e("jobcancel", "${call.request().url()} ${response.exception.message}")
                        }
                        else -> {
                            // Exceptions without a message are returned without any toast.
                            response.exception.message?.let {
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext,
                                    it,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
                // The caller receives the original exception inside SingleResult.Error.
                SingleResult.Error(response.exception)
            }
        }.toastFailAndGetResult(false)
    }

    //校验验证码(注册)
    suspend fun checkRegisterSmsCode(body: CheckRegisterSmsCodeBody): SingleResult<CheckRegisterSmsCodeData?> {
        // The result is typed CheckRegisterSmsCodeData?, so a success may arrive without data; the
        // BIZ and NET handler steps, if any, run inside the singleResult extension.
        return retrofit.create(LoginService::class.java)
            .checkRegisterSmsCode(body)
            // success code 1, no toast on fail, toast on error
            .singleResult(1, false, true)
            .toastFailAndGetResult(false)
    }

    /**
     * Same pipeline for the reset-password SMS check, with no flag variables. Fail results never
     * toast, and errors are always classified and toasted or logged.
     */
    suspend fun checkResetPasswordSmsCode(body: CheckRegisterSmsCodeBody): SingleResult<CheckRegisterSmsCodeData> {
        // The Call is kept in a local so the retry can clone it and the cancellation log can read
        // its URL.
        val call = retrofit.create(LoginService::class.java).checkResetPasswordSmsCode(body)
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        // The DoubleResult type is inferred from the branches; every branch builds it with
        // CheckRegisterSmsCodeData as the data type.
        val result = try {
            val result = suspendCancellableCoroutine<ResponseData<CheckRegisterSmsCodeData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<CheckRegisterSmsCodeData>> {
                    override fun onResponse(
                        call: Call<ResponseData<CheckRegisterSmsCodeData>>,
                        response: Response<ResponseData<CheckRegisterSmsCodeData>>
                    ) {
                        // Retrofit leaves body() null for every non-2xx response, so this null
                        // check alone sends both HTTP errors and empty bodies to flashError.
                        val data = response.body()
                        if (data != null) {
                            continuation.resume(data)
                        } else {
                            // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // Transport failures resume the coroutine with their own throwable, caught
                    // below as Error.
                    override fun onFailure(call: Call<ResponseData<CheckRegisterSmsCodeData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // A handler registered for this business code gets to see the response first
            if (!handlers.isNullOrEmpty()) {
                // The handler's return value is ignored on the success path.
                handlers.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == result.code }
                    ?.handle(result.code, result.message, result.data, call.request())
            }
            // The response's code, message and data are kept as they are for the final
            // success-code check.
            DoubleResult.Success(
                result.code,
                result.message,
                result.data
            )
        } catch (e: FlashErrorResponseX) {
            // A handler registered for this network code decides whether to retry or intercept
            val handler = if (handlers.isEmpty()) {
                null
            } else {
                handlers.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
            }
            // Without a matching NET handler, the error becomes a plain Fail.
            if (handler == null) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                // The handler's answer decides among a retry, an intercepted Fail and a plain
                // Fail.
                when (handler.handle(e.code, e.message, e.data, call.request())) {
                    HandleType.RETRY -> try {
                        // The clone is required because the original Call was already executed.
                        val retryCall = call.clone()
                        val result = suspendCancellableCoroutine<ResponseData<CheckRegisterSmsCodeData>> { continuation ->
                            retryCall.enqueue(object : Callback<ResponseData<CheckRegisterSmsCodeData>> {
                                override fun onResponse(
                                    call: Call<ResponseData<CheckRegisterSmsCodeData>>,
                                    response: Response<ResponseData<CheckRegisterSmsCodeData>>
                                ) {
                                    val data = response.body()
                                    // The retry uses the same null-body rule as the first attempt.
                                    if (data != null) {
                                        continuation.resume(data)
                                    } else {
                                        continuation.resumeWithException(response.flashError())
                                    }
                                }

                                override fun onFailure(
                                    call: Call<ResponseData<CheckRegisterSmsCodeData>>,
                                    t: Throwable
                                ) {
                                    continuation.resumeWithException(t)
                                }
                            })
                        }
                        // The retried body is returned without a BIZ handler lookup.
                        DoubleResult.Success(result.code, result.message, result.data)
                    } catch (retryError: FlashErrorResponseX) {
                        // A second error answer becomes an unflagged Fail.
                        DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                    } catch (retryError: IOException) {
                        DoubleResult.Error(retryError)
                    } catch (retryError: Throwable) {
                        DoubleResult.Error(retryError)
                    }
                    // The intercepted flag is set, though this method never toasts Fail results.
                    HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply {
                        intercepted = true
                    }
                    else -> DoubleResult.Fail(e.code, e.message, e.data)
                }
            }
        } catch (e: IOException) {
            // Network failures become Error and are always reported below, since no flag gates
            // them.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        // Success with another code and Fail both return without a toast; only Fail drops the data
        // to null.
        return when (result) {
            // 1 is the success code
            is DoubleResult.Success -> if (result.code == 1) {
                SingleResult.Success(
                    result.code,
                    result.message,
                    result.data
                )
            } else {
                // A non-1 code keeps the body's data, so callers can still read any details the
                // server sent.
                SingleResult.Fail(result.code, result.message, result.data)
            }
            is DoubleResult.Fail -> SingleResult.Fail(result.code, result.message, null)
            is DoubleResult.Error -> {
                // Unlike most methods here, the Error branch has no flag around it, so exceptions
                // are always classified.
                val exception = result.exception
                // Any socket, DNS, connect or timeout failure matches, including
                // SocketTimeoutException, which is not a SocketException.
                if (exception is SocketException || exception is UnknownHostException || exception is ConnectException || exception is TimeoutException || exception is SocketTimeoutException) {
                    val app = ExpressApplication.instance().applicationContext
                    Toast.makeText(
                        app,
                        app.getString(R.string.network_is_unreachable, 1),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (exception is CancellationException) {
                    // Cancellation is logged with the URL and the exception message, without a
                    // toast.
                    Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                } else {
                    // Other exceptions toast their message only when it is non-null.
                    exception.message?.let {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            it,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // The original exception is returned inside SingleResult.Error.
                SingleResult.Error(result.exception)
            }
        }.toastFailAndGetResult(false)
    }

    /**
     * Fetches VersionInfoData through the same pipeline. It narrows the DoubleResult inside a let
     * applied to the whole try expression, so result already holds a SingleResult.
     */
    suspend fun getVersionInfo(): SingleResult<VersionInfoData> {
        val call = retrofit.create(LoginService::class.java).getVersionInfo()
        // errorConfig is the same handler list used elsewhere under another name; the safe-call
        // lookups mean an empty list simply yields no match.
        val errorConfig = AppHolder.appConfig().specifiedCodeHandlers()
        // Only toastFail is a local; the error-toast flag is declared inside the Error branch
        // below.
        val toastFail = false
        val result = try {
            val responseData = suspendCancellableCoroutine<ResponseData<VersionInfoData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<VersionInfoData>> {
                    override fun onResponse(
                        call: Call<ResponseData<VersionInfoData>>,
                        response: Response<ResponseData<VersionInfoData>>
                    ) {
                        val body = response.body()
                        // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
                        if (response.isSuccessful && body != null) {
                            // The coroutine resumes only for a 2xx response with a body;
                            // everything else throws.
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // onFailure passes transport failures through unchanged.
                    override fun onFailure(call: Call<ResponseData<VersionInfoData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // key is the first BIZ handler matching the body's code, or null.
            val key =
                errorConfig?.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == responseData.code }
            // A matching business handler is notified, but its result does not change the outcome
            key?.handle(
                responseData.code,
                responseData.message,
                responseData.data,
                call.request()
            )
            // Every delivered body becomes Success here, whatever its code, and the code check
            // comes after.
            DoubleResult.Success(responseData.code, responseData.message, responseData.data)
        } catch (e: FlashErrorResponseX) {
            // No separate emptiness check is made; firstOrNull on an empty list returns null and
            // leads to a plain Fail.
            val key =
                errorConfig?.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
            if (key == null) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                // INTERCEPT is listed before RETRY, and since each branch tests a distinct
                // constant, the order does not change which one runs.
                when (key.handle(e.code, e.message, e.data, call.request())) {
                    // The intercepted flag keeps this Fail from being toasted even if toastFail
                    // were true.
                    HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data)
                        .apply { intercepted = true }
                    HandleType.RETRY -> try {
                        // The retry enqueues call.clone() inline, so the clone exists only within
                        // this suspension.
                        val newResponseData =
                            suspendCancellableCoroutine<ResponseData<VersionInfoData>> { continuation ->
                                call.clone().enqueue(object : Callback<ResponseData<VersionInfoData>> {
                                    override fun onResponse(
                                        call: Call<ResponseData<VersionInfoData>>,
                                        response: Response<ResponseData<VersionInfoData>>
                                    ) {
                                        val body = response.body()
                                        if (response.isSuccessful && body != null) {
                                            continuation.resume(body)
                                        } else {
                                            continuation.resumeWithException(response.flashError())
                                        }
                                    }

                                    override fun onFailure(
                                        call: Call<ResponseData<VersionInfoData>>,
                                        t: Throwable
                                    ) {
                                        continuation.resumeWithException(t)
                                    }
                                })
                            }
                        // The retried body goes straight to Success without a BIZ lookup.
                        DoubleResult.Success(
                            newResponseData.code,
                            newResponseData.message,
                            newResponseData.data
                        )
                    } catch (retryError: FlashErrorResponseX) {
                        // A second error answer becomes a plain Fail.
                        DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                    } catch (retryError: IOException) {
                        // A retry that fails in transport is returned as Error.
                        DoubleResult.Error(retryError)
                    } catch (retryError: Throwable) {
                        DoubleResult.Error(retryError)
                    }
                    else -> DoubleResult.Fail(e.code, e.message, e.data)
                }
            }
        } catch (e: IOException) {
            // Transport failures of the first attempt become Error.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            // Cancellation and other throwables also become Error instead of propagating.
            DoubleResult.Error(e)
        }.let {
            when (it) {
                is DoubleResult.Success -> {
                    // Code 1 gives Success with the version data; for example, code 2 gives
                    // Fail(2, message, data).
                    if (it.code == 1) SingleResult.Success(it.code, it.message, it.data) else {
                        if (toastFail) {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                it.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                        SingleResult.Fail(
                            it.code, it.message, it.data
                        )
                    }
                }
                is DoubleResult.Fail -> {
                    // With toastFail false, Fail results stay silent whether intercepted or not.
                    if (toastFail && !it.intercepted) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            it.message,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    // The data of an error answer is dropped.
                    SingleResult.Fail(it.code, it.message, null)
                }
                is DoubleResult.Error -> {
                    // The flag is a local constant, so the classification below always runs.
                    val showError = true
                    if (showError) {
                        // Here SocketTimeoutException is not among the network types, so a read
                        // timeout reaches the last branch and toasts its own message, if it has
                        // one.
                        when (val ex = it.exception) {
                            is SocketException, is UnknownHostException, is ConnectException, is java.util.concurrent.TimeoutException -> {
                                val app = ExpressApplication.instance().applicationContext
                                Toast.makeText(
                                    app,
                                    app.getString(R.string.network_is_unreachable, 1),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                            is CancellationException -> {
                                // Cancellation is only logged, with the request URL.
                                Log.e("jobcancel", "${call.request().url()} ${ex.message}")
                            }
                            else -> ex.message?.let { msg ->
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext,
                                    msg,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }
                    // The exception is returned inside SingleResult.Error.
                    SingleResult.Error(it.exception)
                }
            }
        }
        // result is the SingleResult built by the let above.
        return result.toastFailAndGetResult(false)
    }

    /**
     * Requests the image verification code. A business code matched by a configured handler is
     * passed to it; an error code matched by a network handler may be intercepted or retried once.
     */
    suspend fun imageCode(): SingleResult<ImageCodeData> {
        // Code 1 is success, Fail results do not toast, and exceptions are classified and
        // reported.
        val successCode = 1
        val showFailToast = false
        val showErrorToast = true
        // The Call is kept so the retry can clone it and the log can read its URL.
        val call = retrofit.create(LoginService::class.java).imageCode()
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        // The DoubleResult is typed with ImageCodeData, so error data has to be cast to that type.
        val result: DoubleResult<ImageCodeData> = try {
            val response = suspendCancellableCoroutine<ResponseData<ImageCodeData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<ImageCodeData>> {
                    override fun onResponse(
                        call: Call<ResponseData<ImageCodeData>>,
                        response: Response<ResponseData<ImageCodeData>>
                    ) {
                        val body = response.body()
                        // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
                        if (response.isSuccessful && body != null) {
                            // Only a successful response with a body resumes normally.
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // Transport failures are rethrown in the coroutine and caught below.
                    override fun onFailure(call: Call<ResponseData<ImageCodeData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // The BIZ handler is looked up only when handlers exist, and its return value is
            // ignored.
            if (!specifiedCodeHandlers.isNullOrEmpty()) {
                specifiedCodeHandlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == response.code
                }?.handle(response.code, response.message, response.data, call.request())
            }
            // Every delivered body becomes Success here; the code check happens in the final when.
            DoubleResult.Success(response.code, response.message, response.data)
        } catch (e: FlashErrorResponseX) {
            // e.data as? ImageCodeData yields null when the error's data is not an ImageCodeData,
            // so the Fail carries data only if it has the expected type.
            if (specifiedCodeHandlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData)
            } else {
                // Only a NET handler with the same code as the error can change the outcome.
                val netHandler = specifiedCodeHandlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == e.code
                }
                if (netHandler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData)
                } else {
                    // The handler sees the original request, and its HandleType selects the
                    // branch.
                    when (netHandler.handle(e.code, e.message, e.data, call.request())) {
                        HandleType.RETRY -> {
                            // send the same request once more
                            val retryCall = call.clone()
                            // Exceptions from the single retry are caught here and do not reach
                            // the outer catch clauses.
                            try {
                                val response = suspendCancellableCoroutine<ResponseData<ImageCodeData>> { continuation ->
                                    retryCall.enqueue(object : Callback<ResponseData<ImageCodeData>> {
                                        override fun onResponse(
                                            call: Call<ResponseData<ImageCodeData>>,
                                            response: Response<ResponseData<ImageCodeData>>
                                        ) {
                                            val body = response.body()
                                            if (response.isSuccessful && body != null) {
                                                continuation.resume(body)
                                            } else {
                                                continuation.resumeWithException(response.flashError())
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData<ImageCodeData>>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                // The retried body is not offered to BIZ handlers.
                                DoubleResult.Success(response.code, response.message, response.data)
                            } catch (retryError: FlashErrorResponseX) {
                                // The cast rule for error data applies to the retry's error as
                                // well.
                                DoubleResult.Fail(retryError.code, retryError.message, retryError.data as? ImageCodeData)
                            } catch (retryError: IOException) {
                                DoubleResult.Error(retryError)
                            } catch (retryError: Throwable) {
                                DoubleResult.Error(retryError)
                            }
                        }
                        // The intercepted flag suppresses the fail toast, which this method does
                        // not show anyway.
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData).apply {
                            intercepted = true
                        }
                        else -> DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData)
                    }
                }
            }
        } catch (e: IOException) {
            // Transport failures of the first attempt become Error.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            // Cancellation and any other throwable also become Error.
            DoubleResult.Error(e)
        }

        // The when narrows the result and is chained into toastFailAndGetResult(false).
        return when (result) {
            is DoubleResult.Success -> {
                // Only code 1 gives Success with the image code data.
                if (result.code == successCode) {
                    SingleResult.Success(result.code, result.message, result.data)
                } else {
                    // 需要做特殊处理吗
                    if (showFailToast) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            result.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // A non-1 code keeps the body's data in the Fail.
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                // The toast needs both the flag and a non-intercepted Fail; with the flag false,
                // none is shown.
                if (showFailToast && !result.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Error data is dropped for Fail results.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                // t is read before the flag check, so it is also what Error returns below.
                val t = result.exception
                if (showErrorToast) {
                    // Any socket, DNS, connect or timeout exception shows the shared network
                    // string.
                    if (t is SocketException || t is UnknownHostException || t is ConnectException || t is TimeoutException || t is SocketTimeoutException) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Cancellation is tested only after the network types, and it is logged
                        // rather than toasted.
                        if (t is CancellationException) {
                            Log.e("jobcancel", "${call.request().url()} ${t.message}")
                        } else {
                            // A message-less exception is returned without a toast.
                            t.message?.let { msg ->
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext,
                                    msg,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }

                // The caller receives the exception itself.
                SingleResult.Error(t)
            }
        }.toastFailAndGetResult(false)
    }

    // Sends the logout request, runs any matching code handler and turns the
    // outcome into a SingleResult, showing a toast where needed.
    suspend fun logout(): SingleResult<Any?> {
        // A new service proxy is created for each logout.
        val loginService = retrofit.create(LoginService::class.java)
        // logoutCall is used for the first attempt, for handler requests and for the cancellation
        // log; the retry works on a clone.
        val logoutCall = loginService.logout()

        // The same handler list is consulted for BIZ codes on success and NET codes on error.
        val codeHandlers = AppHolder.appConfig().specifiedCodeHandlers()

        // Code 1 is success, Fail results are silent, and exceptions are reported.
        val successCode = 1
        val showFailToast = false
        val showErrorToast = true

        val doubleResult: DoubleResult<Any?> = try {
            // awaitResponseData, defined below, resumes with the body of a 2xx response or throws,
            // so the catch clauses see the same exceptions as the inline callbacks elsewhere.
            val responseData = logoutCall.awaitResponseData()
            if (!codeHandlers.isNullOrEmpty()) {
                // find is the same as firstOrNull; the first BIZ handler for this code is used.
                val handler = codeHandlers.find { handler ->
                    handler.codeType == CodeType.BIZ && handler.handleCode == responseData.code
                }
                // The business handler runs, but its result does not change the outcome
                handler?.handle(
                    responseData.code,
                    responseData.message,
                    responseData.data,
                    logoutCall.request()
                )
            }
            // Named arguments make the Success carry the response's code, message and data
            // unchanged.
            DoubleResult.Success(
                code = responseData.code,
                message = responseData.message,
                data = responseData.data
            )
        } catch (error: FlashErrorResponseX) {
            // handler is null both for an empty list and when no NET handler matches, and either
            // case gives a plain Fail.
            val handler = if (codeHandlers.isNullOrEmpty()) {
                null
            } else {
                codeHandlers.find { handler ->
                    handler.codeType == CodeType.NET && handler.handleCode == error.code
                }
            }
            if (handler == null) {
                DoubleResult.Fail(
                    code = error.code,
                    message = error.message,
                    data = error.data
                )
            } else {
                // The handler decides between a retry, an intercepted Fail and a plain Fail.
                when (handler.handle(error.code, error.message, error.data, logoutCall.request())) {
                    HandleType.RETRY -> {
                        try {
                            // A clone is awaited because the original Call has already been
                            // executed; it is retried only once.
                            val retryRet = logoutCall.clone().awaitResponseData()
                            // The retried body skips the BIZ handlers.
                            DoubleResult.Success(
                                code = retryRet.code,
                                message = retryRet.message,
                                data = retryRet.data
                            )
                        } catch (retryError: FlashErrorResponseX) {
                            // A second error answer returns a plain Fail.
                            DoubleResult.Fail(
                                code = retryError.code,
                                message = retryError.message,
                                data = retryError.data
                            )
                        } catch (retryError: IOException) {
                            // A transport failure of the retry becomes Error.
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                    }
                    // The intercepted Fail keeps the original error's code, message and data.
                    HandleType.INTERCEPT -> DoubleResult.Fail(
                        code = error.code,
                        message = error.message,
                        data = error.data
                    ).apply { intercepted = true }
                    else -> DoubleResult.Fail(
                        code = error.code,
                        message = error.message,
                        data = error.data
                    )
                }
            }
        } catch (error: IOException) {
            // Transport failures of the first attempt become Error.
            DoubleResult.Error(error)
        } catch (error: Throwable) {
            // A cancelled coroutine also ends up here and is later only logged.
            DoubleResult.Error(error)
        }

        // Narrows the DoubleResult. For example, code 1 gives Success; code 2 gives Fail(2,
        // message, data); an error answer gives Fail(code, message, null).
        val singleResult: SingleResult<Any?> = when (doubleResult) {
            is DoubleResult.Success -> {
                // Only code 1 counts as a successful logout.
                if (doubleResult.code == successCode) {
                    SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
                } else {
                    if (showFailToast) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            doubleResult.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // The body's data is kept for a non-1 code.
                    SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
                }
            }
            is DoubleResult.Fail -> {
                // Intercepted results would stay silent even with the flag set; with it false, no
                // Fail toasts.
                if (showFailToast && !doubleResult.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        doubleResult.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Error data is dropped.
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                // With the flag true, each exception is toasted or, for cancellation, logged.
                if (showErrorToast) {
                    val exception = doubleResult.exception
                    // Any socket, DNS, connect or timeout failure shows the network string.
                    if (exception is SocketException || exception is UnknownHostException ||
                        exception is ConnectException || exception is TimeoutException || exception is SocketTimeoutException
                    ) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (exception is CancellationException) {
                        // The cancellation log pairs the logout URL with the exception message.
                        Log.e("jobcancel", "${logoutCall.request().url()} ${exception.message}")
                    } else {
                        // Other exceptions toast only a non-null message.
                        val message = exception.message
                        if (message != null) {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // The exception is returned inside SingleResult.Error.
                SingleResult.Error(doubleResult.exception)
            }
        }

        // Every failure has been turned into a SingleResult by the time this return runs.
        return singleResult.toastFailAndGetResult(false)
    }

    /**
     * Generic suspending bridge used by logout. It enqueues the receiver Call and returns its
     * non-null body; an empty or non-2xx answer resumes with the exception from flashError, and a
     * transport failure with its own throwable.
     */
    private suspend fun <T> Call<T>.awaitResponseData(): T =
        suspendCancellableCoroutine { cont ->
            enqueue(object : Callback<T> {
                // Each callback resumes the continuation exactly once, with either a value or an
                // exception.
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        cont.resume(body)
                    } else {
                        // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
                        cont.resumeWithException(response.flashError())
                    }
                }

                // The throwable is rethrown to the caller of awaitResponseData.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    cont.resumeWithException(t)
                }
            })
        }

    /**
     * Password login returning UserData. It runs the same pipeline but catches every Throwable in
     * one clause and sorts it with a when: FlashErrorResponseX goes to the handler logic, and
     * anything else becomes Error.
     */
    suspend fun pwdLogin(body: PwdLoginRequestBody): SingleResult<UserData> {
        val call = retrofit.create(LoginService::class.java).pwdLogin(body)
        // Despite its name, the list holds both BIZ and NET handlers; each lookup filters by
        // codeType.
        val specifiedNetHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Business code treated as success, and whether fails and errors are shown as toasts
        val successCode = 1
        // toastFail silences both non-1 codes and Fail results, while toastError governs
        // exceptions.
        val toastFail = false
        val toastError = true
        // The result is a DoubleResult of UserData, so error data is cast to UserData further
        // down.
        val result: DoubleResult<UserData> = try {
            /**
             * 发起第一次请求
             */
            val response = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<UserData>> {
                    // The parameter is named enqueuedCall, so it does not shadow the outer call
                    // used for request() and clone().
                    override fun onResponse(
                        enqueuedCall: Call<ResponseData<UserData>>,
                        response: Response<ResponseData<UserData>>
                    ) {
                        // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
                        val responseBody = response.body()
                        // A 2xx response with a body resumes normally, and anything else throws
                        // FlashErrorResponseX.
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // Transport failures are rethrown and reach the single catch clause below.
                    override fun onFailure(enqueuedCall: Call<ResponseData<UserData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // Business codes may be handled by a configured handler before the response is returned
            if (!specifiedNetHandlers.isNullOrEmpty()) {
                // The first BIZ handler matching the body's code is chosen.
                val handler = specifiedNetHandlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == response.code
                }
                // The handler's return value is ignored on the success path.
                handler?.handle(response.code, response.message, response.data, call.request())
            }
            // Every delivered body becomes Success; its code is checked later.
            DoubleResult.Success(response.code, response.message, response.data)
        } catch (e: Throwable) {
            /**
             * 检查异常，是Http异常还是网络异常，以决定是否需要重试
             */
            when (e) {
                /**
                 * Http异常
                 */
                is FlashErrorResponseX -> {
                    /**
                     * 后续还有处理
                     *
                     */
                    if (specifiedNetHandlers.isEmpty()) {
                        // e.data as? UserData gives null unless the error data really is a
                        // UserData.
                        DoubleResult.Fail(e.code, e.message, e.data as? UserData)
                    } else {
                        // Only a NET handler with the error's code can change the outcome.
                        val handler = specifiedNetHandlers.firstOrNull {
                            it.codeType == CodeType.NET && it.handleCode == e.code
                        }
                        if (handler == null) {
                            DoubleResult.Fail(e.code, e.message, e.data as? UserData)
                        } else {
                            // The handler's answer decides among a retry, an intercepted Fail and
                            // a plain Fail.
                            when (handler.handle(e.code, e.message, e.data, call.request())) {
                                HandleType.RETRY -> {
                                    try {
                                        // The original Call was already executed, so the retry
                                        // needs a clone.
                                        val retryCall = call.clone()
                                        val retryResponse = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                                            retryCall.enqueue(object : Callback<ResponseData<UserData>> {
                                                override fun onResponse(
                                                    enqueuedCall: Call<ResponseData<UserData>>,
                                                    response: Response<ResponseData<UserData>>
                                                ) {
                                                    val responseBody = response.body()
                                                    // The retry accepts a body under the same rule as
                                                    // the first attempt.
                                                    if (response.isSuccessful && responseBody != null) {
                                                        continuation.resume(responseBody)
                                                    } else {
                                                        continuation.resumeWithException(response.flashError())
                                                    }
                                                }

                                                override fun onFailure(
                                                    enqueuedCall: Call<ResponseData<UserData>>,
                                                    t: Throwable
                                                ) {
                                                    continuation.resumeWithException(t)
                                                }
                                            })
                                        }
                                        // The retried body skips the BIZ handlers.
                                        DoubleResult.Success(
                                            retryResponse.code,
                                            retryResponse.message,
                                            retryResponse.data
                                        )
                                    } catch (retryError: Throwable) {
                                        // Any failure of the retry is split in one place: an error
                                        // answer becomes Fail, and anything else, including
                                        // cancellation, becomes Error.
                                        when (retryError) {
                                            is FlashErrorResponseX -> DoubleResult.Fail(
                                                retryError.code,
                                                retryError.message,
                                                retryError.data as? UserData
                                            )

                                            else -> DoubleResult.Error(retryError)
                                        }
                                    }
                                }

                                // The Fail is flagged as intercepted, which suppresses its toast.
                                HandleType.INTERCEPT -> {
                                    DoubleResult.Fail(e.code, e.message, e.data as? UserData).apply {
                                        intercepted = true
                                    }
                                }

                                else -> {
                                    // Any HandleType other than RETRY and INTERCEPT, or a null
                                    // answer, gives a plain Fail.
                                    DoubleResult.Fail(e.code, e.message, e.data as? UserData)
                                }
                            }
                        }
                    }
                }
                /**
                 * 网络异常
                 */
                else -> {
                    // Everything other than FlashErrorResponseX, such as IO errors or cancellation, is an error.
                    DoubleResult.Error(e)
                }
            }
        }
        // Narrows the result: code 1 gives Success with the UserData, another code gives Fail with
        // data, and an error answer gives Fail with null data.
        val singleResult: SingleResult<UserData> = when (result) {
            is DoubleResult.Success -> {
                // Only code 1 is treated as a successful login.
                if (result.code == successCode) {
                    SingleResult.Success(result.code, result.message, result.data)
                } else {
                    if (toastFail) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            result.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // A non-1 code keeps any UserData the server returned.
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }

            is DoubleResult.Fail -> {
                // Fail results toast only when both the flag is set and the result was not
                // intercepted.
                if (toastFail && !result.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Error data is dropped.
                SingleResult.Fail(result.code, result.message, null)
            }

            is DoubleResult.Error -> {
                // Exceptions are classified only when toastError is set, which it is here.
                if (toastError) {
                    val exception = result.exception
                    // Connect, DNS, socket and timeout failures all show the same network string.
                    if (exception is SocketException || exception is UnknownHostException ||
                        exception is ConnectException || exception is TimeoutException || exception is SocketTimeoutException
                    ) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (exception is CancellationException) {
                        // Cancellation is logged with the login URL and not shown to the user.
                        Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                    } else {
                        // Exceptions without a message produce no toast.
                        val message = exception.message
                        if (message != null) {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // The exception is returned inside SingleResult.Error.
                SingleResult.Error(result.exception)
            }
        }
        // All failures of the request reach this return as a SingleResult.
        return singleResult.toastFailAndGetResult(false)
    }

    /**
     * Registration returning UserData. It uses the same pipeline but writes the toast flags as
     * literals in the final when, and looks up NET handlers without a prior emptiness check.
     */
    suspend fun register(body: RegisterBody): SingleResult<UserData> {
        // requestCall is kept for handler requests, the retry clone and the cancellation log.
        val requestCall = retrofit.create(LoginService::class.java).register(body)
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Every throwable from the request ends as a DoubleResult of UserData.
        val requestResult: DoubleResult<UserData> = try {
            // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
            val response = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                requestCall.enqueue(object : Callback<ResponseData<UserData>> {
                    override fun onResponse(call: Call<ResponseData<UserData>>, response: Response<ResponseData<UserData>>) {
                        val responseData = response.body()
                        // Retrofit leaves body() null for non-2xx responses, so this null check
                        // sends both HTTP errors and empty bodies to flashError.
                        if (responseData != null) {
                            continuation.resume(responseData)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // Transport failures resume the coroutine with their throwable.
                    override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // With a safe call and let, the BIZ handler runs only if one matches, and its return
            // value is ignored.
            specifiedCodeHandlers?.firstOrNull {
                it.codeType == CodeType.BIZ && it.handleCode == response.code
            }?.let {
                it.handle(response.code, response.message, response.data, requestCall.request())
            }
            // Every delivered body becomes Success; its code is checked in the final when.
            DoubleResult.Success(response.code, response.message, response.data)
        } catch (e: FlashErrorResponseX) {
            // With no match, or an empty list, handleType is null and the when below takes its
            // else branch. For example, a code with no NET handler gives Fail(e.code, e.message,
            // data or null).
            val handleType = specifiedCodeHandlers.firstOrNull {
                it.codeType == CodeType.NET && it.handleCode == e.code
            }?.handle(e.code, e.message, e.data, requestCall.request())
            // RETRY and INTERCEPT are the only answers that differ from a plain Fail.
            when (handleType) {
                HandleType.RETRY -> try {
                    // The retry clones the executed Call and runs once.
                    val retryCall = requestCall.clone()
                    val response = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                        retryCall.enqueue(object : Callback<ResponseData<UserData>> {
                            override fun onResponse(call: Call<ResponseData<UserData>>, response: Response<ResponseData<UserData>>) {
                                val responseData = response.body()
                                // The retry uses the same null-body rule as the first attempt.
                                if (responseData != null) {
                                    continuation.resume(responseData)
                                } else {
                                    continuation.resumeWithException(response.flashError())
                                }
                            }

                            override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                                continuation.resumeWithException(t)
                            }
                        })
                    }
                    // The retried body skips the BIZ handlers.
                    DoubleResult.Success(response.code, response.message, response.data)
                } catch (retryError: FlashErrorResponseX) {
                    // A second error answer returns a plain Fail with its data cast to UserData.
                    DoubleResult.Fail(retryError.code, retryError.message, retryError.data as? UserData)
                } catch (retryError: IOException) {
                    DoubleResult.Error(retryError)
                } catch (retryError: Throwable) {
                    DoubleResult.Error(retryError)
                }
                // The Fail is flagged as intercepted so it would not be toasted.
                HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data as? UserData).apply {
                    intercepted = true
                }
                else -> DoubleResult.Fail(e.code, e.message, e.data as? UserData)
            }
        } catch (e: IOException) {
            // Transport failures of the first attempt become Error.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            // A cancelled coroutine also becomes Error and is later only logged.
            DoubleResult.Error(e)
        }
        // Narrows the result: code 1 gives Success, another code gives Fail with data, and an
        // error answer gives Fail with null data.
        val result = when (requestResult) {
            is DoubleResult.Success -> {
                if (requestResult.code == 1) {
                    SingleResult.Success(requestResult.code, requestResult.message, requestResult.data)
                } else {
                    // The literal false stands where other methods test a fail-toast flag, so no
                    // toast appears for a non-1 code.
                    if (false) {
                        Toast.makeText(ExpressApplication.instance().applicationContext, requestResult.message, Toast.LENGTH_LONG)
                                .show()
                    }
                    // The body's data is kept for a non-1 code.
                    SingleResult.Fail(requestResult.code, requestResult.message, requestResult.data)
                }
            }
            is DoubleResult.Fail -> {
                // The literal false makes the whole condition false, so intercepted or not, no
                // Fail toast is shown.
                if (false && !requestResult.intercepted) {
                    Toast.makeText(ExpressApplication.instance().applicationContext, requestResult.message, Toast.LENGTH_LONG)
                            .show()
                }
                // Error data is dropped.
                SingleResult.Fail(requestResult.code, requestResult.message, null)
            }
            is DoubleResult.Error -> {
                // The literal true makes exception reporting unconditional.
                if (true) {
                    // The network types share one toast, cancellation is logged, and other
                    // exceptions toast their message if present.
                    when (val throwable = requestResult.exception) {
                        is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> Toast.makeText(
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
                // The exception is returned inside SingleResult.Error.
                SingleResult.Error(requestResult.exception)
            }
        }
        // result is passed through toastFailAndGetResult(false) before being returned.
        return result.toastFailAndGetResult(false)
    }

    /**
     * Sends a new mobile number with its verify_code through the same pipeline, returning
     * SingleResult<Any>.
     */
    suspend fun replaceMobile(mobile: String, verify_code: String): SingleResult<Any> {
        // Code 1 is success; toastErrorResponse governs toasts for non-1 codes and Fail results,
        // and toastException governs exceptions.
        val successCode = 1
        val toastErrorResponse = false
        val toastException = true
        // The request reuses SmsLoginRequestBody, filled from the two parameters with a fixed
        // empty second argument.
        val body = SmsLoginRequestBody(mobile, "", verify_code)
        val loginService = retrofit.create(LoginService::class.java)
        val call = loginService.replaceMobile(body)
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Every outcome of the request is turned into a DoubleResult of Any.
        val result: DoubleResult<Any> =
            try {
                val resp = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                    call.enqueue(object : Callback<ResponseData<Any>> {
                        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                            // resume returns Unit, which is non-null, so the elvis branch runs
                            // only when body() is null, which Retrofit also reports for non-2xx
                            // answers.
                            response.body()?.let { continuation.resume(it) } ?: continuation.resumeWithException(response.flashError())
                        }

                        // Transport failures are rethrown in the waiting coroutine.
                        override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                            continuation.resumeWithException(t)
                        }
                    })
                }
                // The BIZ lookup runs only when handlers exist.
                if (!specifiedCodeHandlers.isNullOrEmpty()) {
                    val handler = specifiedCodeHandlers.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == resp.code }
                    // The handler only runs for its side effects; the response is still reported as a success
                    handler?.handle(resp.code, resp.message, resp.data, call.request())
                }
                // Every delivered body becomes Success; its code is checked below.
                DoubleResult.Success(resp.code, resp.message, resp.data)
            } catch (e: FlashErrorResponseX) {
                // An empty handler list gives a plain Fail with the error's own data.
                if (specifiedCodeHandlers.isEmpty()) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    // Only a NET handler with the same code as the error is considered.
                    val handler = specifiedCodeHandlers.firstOrNull { it.codeType == CodeType.NET && it.handleCode == e.code }
                    if (handler != null) {
                        // The handler's answer selects the branch; FAIL is spelled out but builds
                        // the same plain Fail as the else branch.
                        when (handler.handle(e.code, e.message, e.data, call.request())) {
                            HandleType.RETRY -> {
                                try {
                                    // A clone is needed because the first Call was already
                                    // executed.
                                    val newCall = call.clone()
                                    val retryResp = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                        newCall.enqueue(object : Callback<ResponseData<Any>> {
                                            override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                                                // The same elvis rule as the first attempt decides
                                                // between the body and flashError.
                                                response.body()?.let { continuation.resume(it) } ?: continuation.resumeWithException(response.flashError())
                                            }

                                            override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                                                continuation.resumeWithException(t)
                                            }
                                        })
                                    }
                                    // The retried body skips the BIZ handlers.
                                    DoubleResult.Success(retryResp.code, retryResp.message, retryResp.data)
                                } catch (retryError: FlashErrorResponseX) {
                                    // A second error answer returns a plain Fail.
                                    DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                                } catch (retryError: IOException) {
                                    // A transport failure of the retry becomes Error.
                                    DoubleResult.Error(retryError)
                                } catch (retryError: Throwable) {
                                    DoubleResult.Error(retryError)
                                }
                            }
                            // The intercepted flag suppresses the Fail toast.
                            HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply { intercepted = true }
                            HandleType.FAIL -> DoubleResult.Fail(e.code, e.message, e.data)
                            else -> DoubleResult.Fail(e.code, e.message, e.data)
                        }
                    } else DoubleResult.Fail(e.code, e.message, e.data)
                }
            } catch (e: IOException) {
                // Transport failures of the first attempt become Error.
                DoubleResult.Error(e)
            } catch (e: Throwable) {
                // Cancellation and other throwables also become Error.
                DoubleResult.Error(e)
            }
        // Narrows the DoubleResult to a SingleResult of Any.
        val singleResult: SingleResult<Any> = when (result) {
            is DoubleResult.Success -> {
                // Code 1 is the only success; for example, code 2 becomes Fail(2, message, data).
                if (result.code == successCode) SingleResult.Success(result.code, result.message, result.data)
                else {
                    // With toastErrorResponse false, a non-1 code is returned silently.
                    if (toastErrorResponse) Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                // An intercepted Fail would stay silent even with the flag set.
                if (toastErrorResponse && !result.intercepted) Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                // Error data is dropped.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                if (toastException) {
                    // The first matching type wins, so any socket or timeout failure shows the
                    // network string.
                    when (val exception = result.exception) {
                        is SocketException,
                        is UnknownHostException,
                        is ConnectException,
                        is TimeoutException, is SocketTimeoutException -> {
                            val applicationContext = ExpressApplication.instance().applicationContext
                            Toast.makeText(applicationContext, applicationContext.getString(R.string.network_is_unreachable, 1), Toast.LENGTH_LONG).show()
                        }
                        is CancellationException -> {
                            // Cancellation is logged with the request URL only.
                            Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                        }
                        else -> {
                            // Only a non-null message produces a toast.
                            exception.message?.let { Toast.makeText(ExpressApplication.instance().applicationContext, it, Toast.LENGTH_LONG).show() }
                        }
                    }
                }
                // The exception is returned inside SingleResult.Error.
                SingleResult.Error(result.exception)
            }
        }
        // Every failure has become a SingleResult by this point.
        return singleResult.toastFailAndGetResult(false)
    }

    /**
     * The named argument showToast = false is the same false that other methods here pass
     * positionally to toastFailAndGetResult.
     */
    suspend fun resetPassword(body: ResetPasswordBody): SingleResult<Any> {
        // success code 1, no toast on a failed response, toast on a request error
        return retrofit.create(LoginService::class.java)
            .resetPassword(body)
            .singleResult(1, false, true)
            .toastFailAndGetResult(showToast = false)
    }

    /**
     * Runs the same pipeline for selectCompany, whose request takes no body.
     */
    suspend fun selectCompany(): SingleResult<Any> {
        // The Call is kept for the retry clone, the handler requests and the cancellation log.
        val call = retrofit.create(LoginService::class.java).selectCompany()
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Code 1 is success; toastOnFail is false and toastOnError is true.
        val successCode = 1
        val toastOnFail = false
        val toastOnError = true

        // Every outcome becomes a DoubleResult of Any.
        val doubleResult: DoubleResult<Any> = try {
            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                call.enqueue(object : Callback<ResponseData<Any>> {
                    // The callback parameter is named enqueuedCall, so it does not shadow the
                    // outer call.
                    override fun onResponse(
                        enqueuedCall: Call<ResponseData<Any>>,
                        response: Response<ResponseData<Any>>
                    ) {
                        val body = response.body()
                        // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
                        if (response.isSuccessful && body != null) {
                            // Only a 2xx response with a body resumes normally.
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(
                                response.flashError()
                            )
                        }
                    }

                    // Transport failures are rethrown to the coroutine.
                    override fun onFailure(enqueuedCall: Call<ResponseData<Any>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            if (!handlers.isNullOrEmpty()) {
                // a handler registered for this business code gets a look at the response first
                val bizHandler = handlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == data.code
                }
                if (bizHandler != null) {
                    // The handler's return value is ignored on the success path.
                    bizHandler.handle(data.code, data.message, data.data, call.request())
                }
            }
            // Every delivered body becomes Success; its code is checked later.
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            // An empty handler list gives a plain Fail.
            if (handlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                // Only a NET handler for the error's code is considered.
                val netHandler = handlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == e.code
                }
                if (netHandler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    // The handler decides among a retry, an intercepted Fail and a plain Fail.
                    when (netHandler.handle(e.code, e.message, e.data, call.request())) {
                        HandleType.RETRY -> try {
                            // The executed Call cannot be reused, so the retry clones it once.
                            val retryCall = call.clone()
                            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                retryCall.enqueue(object : Callback<ResponseData<Any>> {
                                    override fun onResponse(
                                        enqueuedCall: Call<ResponseData<Any>>,
                                        response: Response<ResponseData<Any>>
                                    ) {
                                        val body = response.body()
                                        if (response.isSuccessful && body != null) {
                                            continuation.resume(body)
                                        } else {
                                            continuation.resumeWithException(
                                                response.flashError()
                                            )
                                        }
                                    }

                                    override fun onFailure(enqueuedCall: Call<ResponseData<Any>>, t: Throwable) {
                                        continuation.resumeWithException(t)
                                    }
                                })
                            }
                            // The retried body skips the BIZ handlers.
                            DoubleResult.Success(data.code, data.message, data.data)
                        } catch (retryError: FlashErrorResponseX) {
                            // A second error answer returns an unflagged Fail.
                            DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                        } catch (retryError: IOException) {
                            // A transport failure of the retry becomes Error.
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        // The intercepted flag suppresses the Fail toast.
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply {
                            intercepted = true
                        }
                        else -> DoubleResult.Fail(e.code, e.message, e.data)
                    }
                }
            }
        } catch (e: IOException) {
            // Transport failures of the first attempt become Error.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            // A cancelled coroutine also becomes Error and is later only logged.
            DoubleResult.Error(e)
        }

        // Narrows the result: code 1 gives Success, another code gives Fail with data, and an
        // error answer gives Fail with null data.
        val singleResult: SingleResult<Any> = when (doubleResult) {
            is DoubleResult.Success -> {
                if (doubleResult.code == successCode) {
                    SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
                } else {
                    // With toastOnFail false, a non-1 code is returned silently.
                    if (toastOnFail) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            doubleResult.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
                }
            }
            is DoubleResult.Fail -> {
                // Intercepted Fail results would stay silent even with the flag set.
                if (toastOnFail && !doubleResult.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        doubleResult.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Error data is dropped.
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                // With toastOnError true, each exception is toasted or, for cancellation, logged.
                if (toastOnError) {
                    val exception = doubleResult.exception
                    // Socket, DNS, connect and timeout failures share the network string.
                    if (exception is SocketException || exception is UnknownHostException ||
                        exception is ConnectException || exception is TimeoutException || exception is SocketTimeoutException
                    ) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (exception is CancellationException) {
                        // Cancellation is logged with the URL and the exception message.
                        Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                    } else {
                        // Other exceptions toast only a non-null message.
                        val message = exception.message
                        if (message != null) {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // The exception is returned inside SingleResult.Error.
                SingleResult.Error(doubleResult.exception)
            }
        }
        // All failures reach this return as a SingleResult.
        return singleResult.toastFailAndGetResult(false)
    }

    /**
     * 發送驗證碼
     * @param body 請求報文
     */
    // Success code 1, no toast on a failed result, toast on a network error
    suspend fun sendBindEmailCode(body: SendBindEmailCodeBody) =
        retrofit.create(LoginService::class.java).sendBindEmailCode(body)
            .singleResult(1, false, true).toastFailAndGetResult(false)

    /**
     * Requests an email captcha through the same pipeline. Like register, it writes its toast
     * flags as literals in the final when.
     */
    suspend fun sendEmailCaptcha(body: SendEmailCaptchaBody): SingleResult<Any> {
        val call = retrofit.create(LoginService::class.java).sendEmailCaptcha(body)

        // The handler list is read once and used for both the BIZ and the NET lookup.
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Every outcome of the request becomes a DoubleResult of Any.
        val result =  try {
            // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
            val responseData = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                call.enqueue(object : Callback<ResponseData<Any>> {
                    override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                        val responseBody = response.body()
                        // Only a 2xx response with a body resumes normally.
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // Transport failures are rethrown to the coroutine.
                    override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // The safe call with find yields null for an empty list or when no BIZ handler
            // matches.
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
            // Every delivered body becomes Success; its code is checked later.
            DoubleResult.Success(responseData.code,responseData.message,responseData.data)
        }catch (e: FlashErrorResponseX){
            // isNullOrEmpty sends an empty list straight to a plain Fail.
            if (specifiedCodeHandlers.isNullOrEmpty()) {
                DoubleResult.Fail(code = e.code,  message = e.message ,data = e.data)
            } else {
                // Only a NET handler for the error's code can change the outcome.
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
                    // RETRY and INTERCEPT change the outcome, and any other answer gives a plain
                    // Fail.
                    when (r) {
                        HandleType.RETRY -> {
                            try {
                                // The first Call was already executed, so the single retry needs a
                                // clone.
                                val retryCall = call.clone()
                                val rsd = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                    retryCall.enqueue(object : Callback<ResponseData<Any>> {
                                        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
                                            val responseBody = response.body()
                                            // The retry accepts a body under the same rule as the
                                            // first attempt.
                                            if (response.isSuccessful && responseBody != null) {
                                                continuation.resume(responseBody)
                                            } else {
                                                continuation.resumeWithException(response.flashError())
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                // The retried body skips the BIZ handlers.
                                DoubleResult.Success(rsd.code,rsd.message,rsd.data)
                            }catch (ex: FlashErrorResponseX){
                                // A second error answer returns an unflagged Fail.
                                DoubleResult.Fail(code = ex.code,  message = ex.message ,data = ex.data)
                            }catch (ex: IOException){
                                // A transport failure of the retry becomes Error.
                                DoubleResult.Error(ex)
                            }catch (th: Throwable){
                                DoubleResult.Error(th)
                            }
                        }
                        HandleType.INTERCEPT -> {
                            // The intercepted flag is set on the Fail that is returned.
                            DoubleResult.Fail(code = e.code, message = e.message, data = e.data).apply { intercepted = true }
                        }
                        else -> {
                            DoubleResult.Fail(code = e.code, message = e.message,data = e.data)
                        }
                    }
                }
            }
        }catch (e: IOException){
            // Transport failures of the first attempt become Error.
            DoubleResult.Error(e)
        }catch (th: Throwable){
            // A cancelled coroutine also becomes Error and is later only logged.
            DoubleResult.Error(th)
        }

        // Narrows the result: code 1 gives Success, another code gives Fail with data, and an
        // error answer gives Fail with null data.
        val rs = when (result) {
            is DoubleResult.Success -> {
                if (result.code == 1) {
                    SingleResult.Success(result.code, result.message, result.data)
                }else {
                    // The literal false stands where other methods test a fail-toast flag, so a
                    // non-1 code is returned silently.
                    if (false) {
                        Toast.makeText(ExpressApplication.instance().applicationContext,result.message, Toast.LENGTH_LONG).show()
                    }
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                // The outer literal false means the intercepted check inside is never reached.
                if (false) {
                    if(!result.intercepted){
                        Toast.makeText(ExpressApplication.instance().applicationContext,result.message, Toast.LENGTH_LONG).show()
                    }
                }
                // Error data is dropped.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                // The literal true makes exception reporting unconditional.
                if (true) {
                    // Exceptions are matched by runtime type, and the first matching branch wins.
                    when (result.exception) {
                        is SocketException, is UnknownHostException,
                        is ConnectException,is TimeoutException, is SocketTimeoutException -> {
                            val applicationContext: Context = ExpressApplication.instance().applicationContext
                            Toast.makeText(applicationContext, applicationContext.getString(R.string.network_is_unreachable, 1), Toast.LENGTH_LONG).show()
                        }
                        is CancellationException -> {
                            // Cancellation is logged with the captcha request URL.
                            Log.e("jobcancel", "${call.request().url()} ${result.exception.message}")
                        }
                        else -> {
                            // Other exceptions toast only a non-null message.
                            val message = result.exception.message
                            if (message != null) Toast.makeText(ExpressApplication.instance().applicationContext,message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // The exception is returned inside SingleResult.Error.
                SingleResult.Error(result.exception)
            }
        }
        // All failures reach this return as a SingleResult.
        return rs.toastFailAndGetResult(false)
    }

    /**
     * SMS-code login returning UserData, through the same pipeline with snake_case flag names.
     */
    suspend fun smsLogin(body: SmsLoginRequestBody): SingleResult<UserData> {
        // business_code holds the success code 1, show_toast is false, and show_error_toast is
        // true.
        val business_code = 1
        val show_toast = false
        val show_error_toast = true
        // The Call is kept for the retry clone, the handler requests and the cancellation log.
        val call = retrofit.create(LoginService::class.java).smsLogin(body)
        // The same handler list serves both the BIZ and the NET lookup.
        val handlers =
            AppHolder.appConfig().specifiedCodeHandlers()
        // Every outcome becomes a DoubleResult of UserData.
        val result: DoubleResult<UserData> = try {
            // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
            val responseOuter = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<UserData>> {
                    override fun onResponse(
                        call: Call<ResponseData<UserData>>,
                        response: Response<ResponseData<UserData>>
                    ) {
                        val responseBody = response.body()
                        // Only a 2xx response with a body resumes normally.
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(response.flashError())
                        }
                    }

                    // Transport failures are rethrown to the coroutine.
                    override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // The safe call yields null when no BIZ handler matches the body's code.
            val handler =
                handlers?.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == responseOuter.code }

            if (handler != null) {
                // The handler's decision is not used; the response is returned as it is
                handler.handle(responseOuter.code, responseOuter.message,
                    responseOuter.data, call.request())
            }
            // Every delivered body becomes Success; its code is checked later.
            DoubleResult.Success(responseOuter.code, responseOuter.message, responseOuter.data)
        } catch (flashErrorResponseX: FlashErrorResponseX) {
            // An empty handler list gives a plain Fail with the error's data.
            if (handlers.isEmpty()) {
                DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
            } else {
                // Only a NET handler for the error's code is considered.
                val netHandler = handlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == flashErrorResponseX.code
                }
                if (netHandler == null) {
                    DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                } else {
                    // The handler receives the original request and selects the branch.
                    when (netHandler.handle(flashErrorResponseX.code, flashErrorResponseX.message,
                        flashErrorResponseX.data, call.request())) {

                        HandleType.RETRY -> {
                            try {
                                // The single retry needs a clone because the first Call was
                                // already executed.
                                val retryCall = call.clone()
                                val result = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                                    retryCall.enqueue(object : Callback<ResponseData<UserData>> {
                                        override fun onResponse(
                                            call: Call<ResponseData<UserData>>,
                                            response: Response<ResponseData<UserData>>
                                        ) {
                                            val responseBody = response.body()
                                            // The retry accepts a body under the same rule as the
                                            // first attempt.
                                            if (response.isSuccessful && responseBody != null) {
                                                continuation.resume(responseBody)
                                            } else {
                                                continuation.resumeWithException(response.flashError())
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData<UserData>>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                // Both branches below build the same Success; the null check only
                                // makes the data's nullability explicit.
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
                                // A second error answer returns an unflagged Fail.
                                DoubleResult.Fail(retryErrorResponseX.code, retryErrorResponseX.message, retryErrorResponseX.data)
                            } catch (e: IOException) {
                                // A transport failure of the retry becomes Error.
                                DoubleResult.Error(e)
                            } catch (e: Throwable) {
                                DoubleResult.Error(e)
                            }
                        }
                        // The intercepted flag suppresses the Fail toast.
                        HandleType.INTERCEPT ->
                            DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                                .apply { intercepted = true }
                        // DEFAULT is spelled out but builds the same plain Fail as the else
                        // branch.
                        HandleType.DEFAULT ->
                            DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                        else ->
                            DoubleResult.Fail(flashErrorResponseX.code, flashErrorResponseX.message, flashErrorResponseX.data)
                    }
                }
            }
        } catch (e: IOException) {
            // Transport failures of the first attempt become Error.
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            // A cancelled coroutine also becomes Error and is later only logged.
            DoubleResult.Error(e)
        }

        // Narrows the result: code 1 gives Success, another code gives Fail with data, and an
        // error answer gives Fail with null data.
        val r =  when (result) {
            is DoubleResult.Success -> {
                if (result.code == business_code) {
                    // Both branches return the same Success; null data passes through unchanged.
                    if (result.data != null) {
                        SingleResult.Success(result.code, result.message, result.data)
                    } else {
                        SingleResult.Success(result.code, result.message, null)
                    }
                } else {
                    // With show_toast false, a non-1 code is returned silently.
                    if (show_toast) {
                        Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                    }
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                // The intercepted check inside is reached only when show_toast is set.
                if (show_toast) {
                    if(!result.intercepted){
                        Toast.makeText(ExpressApplication.instance().applicationContext, result.message, Toast.LENGTH_LONG).show()
                    }
                }
                // Error data is dropped.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                // With show_error_toast true, each exception is toasted or, for cancellation,
                // logged.
                if (show_error_toast) {
                    when (result.exception) {
                        is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                            val applicationContext: Context = ExpressApplication.instance().applicationContext
                            Toast.makeText(applicationContext,
                                applicationContext.getString(R.string.network_is_unreachable, 1), Toast.LENGTH_LONG
                            ).show()
                        }
                        is CancellationException -> {
                            // Builds the same URL-and-message log text by concatenation.
                            Log.e("jobcancel", call.request().url().toString() + " " + result.exception.message)
                        }
                        else ->{
                            // Only a non-null message produces a toast.
                            if(result.exception.message != null){
                                Toast.makeText(ExpressApplication.instance().applicationContext, result.exception.message, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                // The exception is returned inside SingleResult.Error.
                SingleResult.Error(result.exception)
            }
        }
        // show_toast is false here, so this matches the false the other methods pass to
        // toastFailAndGetResult.
        return r.toastFailAndGetResult(show_toast)
    }
}

// Resumes the continuation with the response body, or with the failure of the call
private fun CancellableContinuation<ResponseData<Any>>.bindEmailCallback(): Callback<ResponseData<Any>> =
    object : Callback<ResponseData<Any>> {
        // bindEmail uses this for both the first call and the retry clone, and each returned
        // Callback resumes only the continuation it was built from.
        override fun onResponse(call: Call<ResponseData<Any>>, response: Response<ResponseData<Any>>) {
            val body = response.body()
            // An error answer carries the server code as FlashErrorResponseX, for the NET handlers.
            if (response.isSuccessful && body != null) {
                // A 2xx response with a body resumes the coroutine normally, and anything else
                // throws FlashErrorResponseX.
                resume(body)
            } else {
                resumeWithException(response.flashError())
            }
        }

        // Transport failures resume the continuation with their own throwable, which bindEmail
        // catches as IOException or Throwable.
        override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
            resumeWithException(t)
        }
    }

