package com.velmebex.core.download

/** Whether the update-download prompt was shown, and whether the user answered it. */
object DownloadConfig {
    var isPromptShown = false
    var isPromptHandled = false
}
