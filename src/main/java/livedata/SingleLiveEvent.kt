package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An EventLiveData that delivers each value once: only the first active observer gets it, and an
 * observer that comes back later (a new view after rotation) does not get it again.
 */
class SingleLiveEvent<T> : EventLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Event<T>>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: Event<T>?) {
        pending.set(true)
        super.setValue(value)
    }
}
