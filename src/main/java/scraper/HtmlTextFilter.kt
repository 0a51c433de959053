/*
 * Turns HTML markup in a string into its plain displayed text.
 */
package scraper

import android.text.Html

class HtmlTextFilter {
    fun format(text: String?): String = Html.fromHtml(text).toString()
}
