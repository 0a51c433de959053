/*
 * Menu entry from the about endpoint; sub_data nests child entries, and Serializable lets entries
 * be passed whole.
 */
package com.velmebex.express.mine

import java.io.Serializable

data class MineData(
    val id:String,
    val icon:String,
    var title:String,
    val dst:String?,
    val badge_display:Boolean,
    val badge_field_name:String,
    val sub_data:List<MineData>?
):Serializable
