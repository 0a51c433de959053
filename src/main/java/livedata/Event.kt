package livedata

import com.velmebex.core.netx.SingleResult

/**
 * A request's SingleResult as the view models post it. getContentIfNotHandled hands it out once
 * (EventObserver reads it so); the on* members run their block for the matching outcome each time
 * and return this, so they chain like the SingleResult ones. The result may hold null data, as the
 * data sources' results do; onSuccess hands it on as T, as SingleResult.Success does.
 */
@Suppress("UNCHECKED_CAST")
open class Event<T>(private val content: SingleResult<T?>) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): SingleResult<T?>? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): SingleResult<T?> = content

    fun onSuccess(block: (code: Int, message: String, data: T) -> Unit) = apply {
        if (content is SingleResult.Success) block(content.code, content.message ?: "", content.data as T)
    }

    fun onFail(block: (code: Int, message: String) -> Unit) = apply {
        if (content is SingleResult.Fail) block(content.code, content.message ?: "")
    }

    fun onError(block: (exception: Throwable) -> Unit) = apply {
        if (content is SingleResult.Error) block(content.exception)
    }

    /** Runs for every outcome. */
    fun onResponse(block: () -> Unit) = apply { block() }
}

typealias DataResult<T> = Event<T>

typealias ResultValue<T> = Event<T>

typealias Resource<T> = Event<T>
