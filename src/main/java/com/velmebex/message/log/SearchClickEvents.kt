/*
 * Holds the event name string used for search click logging.
 */
package com.velmebex.message.log

object SearchClickEvents {
    const val searchClick = "search_click"
}
