/*
 * Exposes push payload keys as properties delegated to the map; reading one whose key is absent
 * throws NoSuchElementException, even though most are declared nullable.
 */
package com.velmebex.express.message

data class FlashMessageData(val map: Map<String, String>) {

    val message_id: String? by map
    val message_title: String? by map
    val open_path: String? by map
    val message_category: String? by map
    val message_content: String? by map
    val badge: String? by map
    val show_notification: String by map
}
