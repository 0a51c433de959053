/*
 * Private selector strings and a label for finding description and version text on a page.
 */
package scraper

object ScrapeSelectors {
    private const val DESCRIPTION_SELECTOR = "div[itemprop=description]"
    private const val VERSION_SELECTOR = "div[class=DWPxHb]"
    private const val CURRENT_VERSION_LABEL = "Current Version"
    private const val EMPTY_STRING = ""
}
