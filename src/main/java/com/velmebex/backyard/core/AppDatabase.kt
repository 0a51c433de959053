/*
 * Room database at schema version 3 that stores HrMessageItemData rows through messageDao, with no
 * schema file exported.
 */
package com.velmebex.backyard.core

import androidx.room.Database
import androidx.room.RoomDatabase
import com.velmebex.message.data.MessageDao
import com.velmebex.message.service.HrMessageItemData

@Database(entities = [HrMessageItemData::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao
}
