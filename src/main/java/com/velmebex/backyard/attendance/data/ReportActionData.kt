/*
 * Holds seven optional Long fields, all defaulting to null; only tim is read-only.
 */
package com.velmebex.backyard.attendance.data

data class ReportActionData(
    var shk: Long? = null,
    var nod: Long? = null,
    var blk: Long? = null,
    val tim: Long? = null,
    var sta: Long? = null,
    var comp: Long? = null,
    var upload: Long? = null,
)
