package livedata

import androidx.lifecycle.Observer
import com.velmebex.core.netx.SingleResult

/**
 * Runs the block with an Event's result the first time the Event is seen, and never again for it.
 */
class EventObserver<T>(private val block: (SingleResult<T?>) -> Unit) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(block)
    }
}
