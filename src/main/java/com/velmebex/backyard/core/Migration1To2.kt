/*
 * Room migration from version 1 to 2 that adds a nullable category column to tb_message.
 */
package com.velmebex.backyard.core

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table tb_message add column category char(4)")
    }
}
