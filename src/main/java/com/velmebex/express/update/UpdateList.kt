/*
 * Wraps the list of update build entries as one value.
 */
package com.velmebex.express.update

data class UpdateList(val list: List<UpdateListData>)
