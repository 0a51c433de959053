package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Holds the last Event a view model posted for one kind of request.
 */
open class EventLiveData<T> : MutableLiveData<Event<T>>()

typealias ResultLiveData<T> = EventLiveData<T>

typealias MutableResultLiveData<T> = EventLiveData<T>

typealias ResourceLiveData<T> = EventLiveData<T>
