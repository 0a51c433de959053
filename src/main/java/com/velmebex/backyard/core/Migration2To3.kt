/*
 * Moves the schema from version 2 to 3 by dropping tb_message with all its rows and creating an
 * empty hr_tb_message table.
 */
package com.velmebex.backyard.core

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("drop table tb_message")
        // These columns must match Room's expected schema for HrMessageItemData, or the check Room
        // runs after migrating fails when the database opens.
        database.execSQL("CREATE TABLE hr_tb_message(\n" +
                "    id TEXT PRIMARY KEY NOT NULL,\n" +
                "    name TEXT NOT NULL,\n" +
                "    created_at INTEGER NOT NULL,\n" +
                "    must_read INTEGER,\n" +
                "    is_top INTEGER,\n" +
                "    category INTEGER NOT NULL,\n" +
                "    status INTEGER NOT NULL,\n" +
                "    url TEXT,\n" +
                "    web_url TEXT\n" +
                ")")
    }
}
