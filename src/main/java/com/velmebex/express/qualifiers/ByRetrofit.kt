/*
 * Injection qualifier, retained in class files, that separates same-typed bindings.
 */
package com.velmebex.express.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ByRetrofit
