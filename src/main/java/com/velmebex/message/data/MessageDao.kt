/*
 * Declares the Room operations on the hr_tb_message table, and Room generates their
 * implementation. Inserts, deletes and lookups all work on HrMessageItemData rows.
 */
package com.velmebex.message.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velmebex.message.service.HrMessageItemData

/**
 * @description : 数据库操作接口
 */
@Dao
interface MessageDao {
    /**
     * A row whose key clashes is overwritten by the new item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSingle(item: HrMessageItemData)

    /**
     * Rows whose key already exists are skipped, so stored copies are kept, unlike insertSingle.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(items: List<HrMessageItemData>)

    @Delete
    fun delete(item: HrMessageItemData)

    @Delete
    fun deleteMore(items: List<HrMessageItemData>)

    @Query("delete from hr_tb_message")
    fun clearAll()

    /**
     * Matches names that contain the text anywhere. An empty string matches every row with a
     * non-null name.
     */
    @Query("select * from hr_tb_message where name like '%'||:queryCondition||'%'")
    fun queryByCondition(queryCondition: String): List<HrMessageItemData>?

    @Query("select * from hr_tb_message")
    fun queryAllItems(): List<HrMessageItemData>?

    @Query("select * from hr_tb_message where cast(created_at as long) <:time")
    fun queryByTime(time: Long): List<HrMessageItemData>?

    @Query("delete from hr_tb_message where id = :msg_id")
    fun deleteById(msg_id: String)
}
