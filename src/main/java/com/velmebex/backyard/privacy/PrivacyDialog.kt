/*
 * Shows a privacy policy as HTML in a scrolling web view inside a dialog that cannot be cancelled,
 * and enables the agree button once the page has been scrolled to its end or needs no scrolling.
 * Agreeing sends the policy id to the server and awaits the Retrofit callback inside a coroutine.
 * Configured handlers can see or react to the response codes, and the outcome is reduced to a
 * result that picks which toast to show. A success with code 1 dismisses the dialog, while
 * disagreeing finishes the host activity. The constructor builds and shows the dialog itself, and
 * the fragment's lifecycle scope runs both button actions.
 */
package com.velmebex.backyard.privacy

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.util.debounceClickWidthHandler
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.app.fetchCallUrl
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.OKHttpWrapper
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.express.login.data.PrivacyInfo
import com.velmebex.express.mine.AgreePrivacyBody
import com.velmebex.express.mine.MineService
import com.velmebex.express.web.ScrollWebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil

/**
 * Constructing an instance already shows it, so callers need not call show(). Button work runs
 * through mFragment.lifecycleScope, so it waits until the fragment is at least created and ends
 * with the fragment's lifecycle.
 */
class PrivacyDialog(
    private val mContext: Context,
    val mFragment: BaseFragment2,
    val mPrivacyInfo: PrivacyInfo
) : AlertDialog(mContext) {
    /**
     * Inflated in initData from the init block, so setAgreeEnabled and setContent work only after
     * construction has finished.
     */
    private lateinit var mContentView: View

    init {
        initData()
        // This runs after initData has already called show(), so back presses and outside taps
        // cannot close the dialog; only a successful agree or a disagree dismisses it.
        this.setCancelable(false)
    }

    /**
     * Only clickability and opacity change: 1f when allowed and 0.5f when not. The view's enabled
     * state is left untouched.
     */
    fun setAgreeEnabled(isEnabled: Boolean) {
        val agreeTv = mContentView.findViewById<TextView>(R.id._agree)
        agreeTv.isClickable = isEnabled
        agreeTv.alpha = if (isEnabled) 1f else 0.5f
    }

    private fun initData() {
        val mInflater = LayoutInflater.from(mContext)
        // Inflated with no parent, so the layout's root size attributes are ignored; the window
        // attributes set below decide the size.
        mContentView = mInflater.inflate(R.layout.dialog_pdpa, null)
        window!!.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Converts 350 dp to pixels and rounds up, e.g. density 2.75 gives 962.5, which
            // becomes 963 px.
            params.height = ceil(350 * mContext.resources.displayMetrics.density).toInt()
            attributes = params
        }
        mContentView.findViewById<TextView>(R.id._title).text = mPrivacyInfo.title
        val web = mContentView.findViewById<ScrollWebView>(R.id._privacy)
        web?.settings?.setSupportZoom(true)
        // Starts disabled before the content loads; the page-end callback or the posted check
        // below turns it on.
        setAgreeEnabled(false)
        // With a null base URL the HTML string is rendered as given, with no base for relative
        // links.
        web.loadDataWithBaseURL(null, mPrivacyInfo.content, "text/html", "UTF-8", null)
        web.setOnScrollChangeListener(object : ScrollWebView.ScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                //to enable the agree button when the page is bottom
                setAgreeEnabled(true)
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            }
        })
        // Runs agreePrivacy on the fragment's scope so the network call can suspend and ends with
        // the fragment's lifecycle.
        mContentView.findViewById<TextView>(R.id._agree).debounceClickWidthHandler {
            // state of the agree button; built but not used
            "initData: ${mContentView.findViewById<TextView>(R.id._agree).isClickable}"
            mFragment.lifecycleScope.launchWhenCreated {
                agreePrivacy()
            }
        }
        mContentView.findViewById<TextView>(R.id._disagree).debounceClickWidthHandler {
            // Refusing closes the host activity first and then the dialog.
            mFragment.lifecycleScope.launchWhenCreated {
                mFragment.activity?.finish()
                dismiss()
            }
        }
        show()
        // The content view is set after show() so it replaces the default alert layout.
        setContentView(mContentView)
        // Posted so the check runs after layout. If the page can scroll neither down nor up, it
        // fits entirely, no end-of-page scroll can ever fire, and agreeing is allowed at once.
        web.post(Runnable {
            kotlin.run {
                val agreeEnable = !web.canScrollVertically(1) && !web.canScrollVertically(-1)
                setAgreeEnabled(agreeEnable)
            }
        })
    }

    /**
     * Only replaces the HTML; the agree button's state is not recalculated.
     */
    fun setContent(content: String) {
        val web = mContentView.findViewById<ScrollWebView>(R.id._privacy)
        web.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
    }

    /**
     * Builds a new Retrofit service on each call over the shared OkHttp client. The request is
     * awaited, turned into a DoubleResult, then into a SingleResult that decides the toast and
     * whether to dismiss.
     */
    private suspend fun agreePrivacy() {
        val param = AgreePrivacyBody(mPrivacyInfo.id)
        val call = Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(fetchCallUrl())
            .build()
            .create(MineService::class.java)
            .agreePrivacy(param)
        val handlerList = AppHolder.appConfig().specifiedCodeHandlers()
        val async = try {
            val data = awaitAgree(call)
            // Guards against a missing or empty handler list from the app config before looking
            // for a matching business code.
            if (!handlerList.isNullOrEmpty()) {
                // a handler registered for this business code gets to see the response; its answer is not used
                handlerList.firstOrNull { it.codeType == CodeType.BIZ && it.handleCode == data.code }
                    ?.handle(data.code, data.message, data.data, call.request())
            }
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (error: FlashErrorResponseX) {
            // Only a handler for NET codes matching the error's code is used; its answer decides
            // whether to retry, intercept or just fail.
            val handler = handlerList.firstOrNull { it.codeType == CodeType.NET && it.handleCode == error.code }
            if (handler == null) {
                DoubleResult.Fail(error.code, error.message, error.data)
            } else {
                when (handler.handle(error.code, error.message, error.data, call.request())) {
                    HandleType.RETRY -> try {
                        // A Retrofit Call can be executed only once, so the retry uses a clone. It
                        // is tried a single time, and its errors go to no handler.
                        val retried = awaitAgree(call.clone())
                        DoubleResult.Success(retried.code, retried.message, retried.data)
                    } catch (retryError: FlashErrorResponseX) {
                        DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                    } catch (e: IOException) {
                        DoubleResult.Error(e)
                    } catch (e: Throwable) {
                        DoubleResult.Error(e)
                    }

                    HandleType.INTERCEPT -> DoubleResult.Fail(error.code, error.message, error.data)
                        .apply { intercepted = true }

                    else -> DoubleResult.Fail(error.code, error.message, error.data)
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            // Cancellation of the coroutine also lands here as a Throwable and becomes an Error,
            // which is only logged below.
            DoubleResult.Error(e)
        }

        when (async) {
            is DoubleResult.Success<*> -> {
                // 1 is the success code
                if (async.code == 1) {
                    SingleResult.Success(async.code, async.message, async.data)
                } else {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        async.message,
                        Toast.LENGTH_LONG
                    ).show()
                    SingleResult.Fail(async.code, async.message, async.data)
                }
            }

            is DoubleResult.Fail -> {
                if (!async.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        async.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The failure's data is dropped; only code and message are kept.
                SingleResult.Fail(async.code, async.message, null)
            }

            is DoubleResult.Error -> {
                when (async.exception) {
                    is SocketException, is UnknownHostException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                        ExpressApplication.instance().applicationContext.also {
                            Toast.makeText(
                                it, it.getString(
                                    com.velmebex.core.net.R.string.network_is_unreachable,
                                    1
                                ), Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    is CancellationException -> {
                        // Cancelled requests are only logged, with the request URL, so leaving the
                        // screen shows no toast.
                        Log.e(
                            "jobcancel",
                            "${call.request().url()} ${async.exception.message}"
                        )
                    }

                    else -> {
                        // Other errors toast their message only when it is not null.
                        async.exception.message?.let {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                it,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                SingleResult.Error(async.exception)
            }
        }.also {
            // Only a success disables the button and closes the dialog; on any failure the dialog
            // stays open so the user can tap agree again.
            if (it is SingleResult.Success<*>) {
                setAgreeEnabled(false)
                dismiss()
            }
        }
    }

    /**
     * Bridges Retrofit's enqueue callback to a suspending call. It resumes with the body on 2xx,
     * and otherwise with an exception that agreePrivacy sorts into Fail or Error.
     */
    private suspend fun <T : ResponseData<*>> awaitAgree(call: Call<T>): T =
        suspendCancellableCoroutine { cancellableContinuation ->
            val continuationCallback = object : Callback<T> {
                override fun onResponse(
                    call: Call<T>,
                    response: Response<T>
                ) {
                    if (response.isSuccessful) {
                        // A null body throws inside runCatching, so the coroutine resumes with
                        // that exception rather than the callback thread crashing.
                        cancellableContinuation.resumeWith(runCatching { response.body()!! })
                    } else {
                        // The type for parsing the error body falls back to ResponseData<out Any>.
                        // If neither type can be built, the coroutine resumes with that error and
                        // returns without parsing.
                        val type: Type = runCatching {
                            object : TypeToken<T>() {}.type
                        }.getOrElse {
                            runCatching {
                                object : TypeToken<ResponseData<out Any>>() {}.type
                            }.getOrElse { error ->
                                cancellableContinuation.resumeWithException(error)
                                return
                            }
                        }
                        runCatching {
                            // A missing or unparsable error body makes this block throw, and
                            // onFailure then resumes with that exception instead of a
                            // FlashErrorResponseX.
                            val body = Gson().fromJson<ResponseData<*>>(response.errorBody()?.string(), type)
                            cancellableContinuation.resumeWithException(
                                FlashErrorResponseX(
                                    body.code,
                                    body.message,
                                    body.data
                                )
                            )
                        }.onFailure {
                            cancellableContinuation.resumeWithException(it)
                        }
                    }
                }

                override fun onFailure(call: Call<T>, throws: Throwable) {
                    // Transport failures pass through unchanged, e.g. UnknownHostException, which
                    // later shows the network toast.
                    cancellableContinuation.resumeWithException(throws)
                }
            }
            call.enqueue(continuationCallback)
        }

}
