package interceptor

/** How a web page is shown: the settings a page opened from it takes over. */
interface WebSettingsHost {
    val overrideInNewPage: Boolean
    val withTitleBack: Boolean
    val titleText: String?
    val titleVisible: Boolean
    val zoomable: Boolean
}
