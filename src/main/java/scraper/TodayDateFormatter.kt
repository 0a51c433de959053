/*
 * Returns today's date at midnight in the default time zone by formatting the current time as
 * day/month/year and parsing it back.
 */
package scraper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TodayDateFormatter {
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.UK)

    fun formatTodayDate(): Date? {
        val todayDate = Date(System.currentTimeMillis())
        // If parsing fails, this untruncated current time is returned.
        var formattedDate: Date? = todayDate

        try {
            formattedDate = dateFormat.parse(dateFormat.format(todayDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return formattedDate
    }
}
