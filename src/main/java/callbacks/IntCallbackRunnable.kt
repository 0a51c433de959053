/*
 * A Runnable that passes the counter's value, read when it runs, to an IntListener.
 */
package callbacks

import kotlin.jvm.internal.Ref
import listeners.IntListener

class IntCallbackRunnable(val callback: IntListener, val counter: Ref.IntRef) : Runnable {
    override fun run() {
        callback.invoke(counter.element)
    }
}
