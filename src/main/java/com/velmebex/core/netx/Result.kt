package com.velmebex.core.netx

/** Outcome of a call: a delivered answer, an error answer of the server, or an exception. */
sealed class Result<out T, out F> {
    class Success<T>(val data: T) : Result<T, Nothing>()
    class Fail<F>(val data: F?) : Result<Nothing, F>()
    class Error(val exception: Throwable) : Result<Nothing, Nothing>()
}

/** A call's business result: Success only when the server's code is the success code. */
@Suppress("UNCHECKED_CAST")
sealed class SingleResult<out T> {
    /** [data] may be null, as a Java caller's would be. */
    class Success<out T>(val code: Int, val message: String?, data: T?) : SingleResult<T>() {
        val data: T = data as T
    }
    class Fail(val code: Int, val message: String?, val data: Any?) : SingleResult<Nothing>()
    class Error(val exception: Throwable) : SingleResult<Nothing>()
}

/** A call's transport result: a delivered body, an error answer, or an exception. */
@Suppress("UNCHECKED_CAST")
sealed class DoubleResult<out T> {
    class Success<out T>(val code: Int, val message: String?, data: T?) : DoubleResult<T>() {
        val data: T = data as T
    }
    class Fail(val code: Int, val message: String?, val data: Any?) : DoubleResult<Nothing>() {
        /** Set when a handler took the error over; no fail toast is shown then. */
        var intercepted = false
    }
    class Error(val exception: Throwable) : DoubleResult<Nothing>()
}

fun <T> SingleResult<T>.onSuccess(block: (code: Int, message: String, data: T?) -> Unit): SingleResult<T> {
    if (this is SingleResult.Success) block(code, message ?: "", data)
    return this
}

fun <T> SingleResult<T>.onFail(block: (code: Int, message: String) -> Unit): SingleResult<T> {
    if (this is SingleResult.Fail) block(code, message ?: "")
    return this
}

fun <T> SingleResult<T>.onError(block: (exception: Throwable) -> Unit): SingleResult<T> {
    if (this is SingleResult.Error) block(exception)
    return this
}

/** Runs for every result, before the others are looked at. */
fun <T> SingleResult<T>.onResponse(block: () -> Unit): SingleResult<T> {
    block()
    return this
}
