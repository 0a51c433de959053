/*
 * Qualifier annotation with binary retention for distinguishing same-typed injected dependencies.
 */
package com.velmebex.express.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PHPRetrofit
