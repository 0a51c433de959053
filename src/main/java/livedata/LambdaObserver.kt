package livedata

import androidx.lifecycle.Observer

/**
 * An Observer that hands every value to the block.
 */
class LambdaObserver<T>(private val block: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) = block(value)
}
