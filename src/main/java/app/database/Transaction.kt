/*
 * Runs a block as a SQLite transaction and returns its result; the transaction is committed only
 * if the block returns without throwing.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.transaction(
    exclusive: Boolean = true,
    body: SQLiteDatabase.() -> T
): T {
    if (exclusive)
        beginTransaction() else beginTransactionNonExclusive()
    try {
        val result = body()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
