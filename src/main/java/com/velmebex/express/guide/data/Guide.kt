/*
 * Serializable value that pairs a url with a desc string.
 */
package com.velmebex.express.guide.data

import java.io.Serializable

data class Guide(val url: String, val desc: String): Serializable
