/*
 * Describes one build entry offered for update, with its identity, file size, version values,
 * creation value and description text.
 */
package com.velmebex.express.update

data class UpdateListData(
        val buildKey: String,
        val buildType: String,
        val buildFileSize: Long,
        val buildName: String,
        val buildVersion: String,
        val buildVersionNo: String,
        val buildCreated: String,
        val buildBuildVersion: Int,
        val buildUpdateDescription: String
)
