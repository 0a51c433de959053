package listeners

/**
 * Takes one Int value.
 */
fun interface IntListener {
    fun invoke(value: Int)
}
