/*
 * Qualifier with binary retention that tells apart injected values of one type.
 */
package com.velmebex.express.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Interceptors
