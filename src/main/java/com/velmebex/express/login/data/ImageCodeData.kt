/*
 * Pairs sid with data and derives realBase64 as data minus its first 23 characters.
 */
package com.velmebex.express.login.data

import androidx.annotation.Keep

@Keep
data class ImageCodeData(
    val sid:String,
    val data:String
){
    /**
     * Throws StringIndexOutOfBoundsException when data has fewer than 23 characters.
     */
    val realBase64: String
        get() = data.substring(23)
}
