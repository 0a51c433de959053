package com.velmebex.backyard.attendance

/**
 * Produces a new, empty mutable map on every call, exposed as a read-only Map<String, Float>.
 */
internal object PlaceMapFactory : kotlin.jvm.functions.Function0<Map<String, Float>> {
    override fun invoke(): Map<String, Float> = mutableMapOf<String, Float>()
}
