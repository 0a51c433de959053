/*
 * Holds a private day/month/year pattern string for handling dates.
 */
package scraper

object DatePatterns {
    private const val DATE_PATTERN = "dd/MM/yyyy"
}
