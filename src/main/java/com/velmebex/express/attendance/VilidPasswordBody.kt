/*
 * Request payload holding a single password string to be checked.
 */
package com.velmebex.express.attendance

data class VilidPasswordBody(
    val password: String
)
