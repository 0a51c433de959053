/*
 * Qualifier for same-typed bindings, kept in bytecode but not visible to reflection.
 */
package com.velmebex.express.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NetworkInterceptors
