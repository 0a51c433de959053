/*
 * Singleton injected repository that forwards both device operations to DeviceDatasource without
 * adding logic; callers need a coroutine.
 */
package com.velmebex.express.device

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceRepository @Inject constructor(
        private val datasource: DeviceDatasource
) {
    suspend fun getLoginDevice() = datasource.getLoginDevice()
    suspend fun quitDevice(id: String) = datasource.quitDevice(id)
}
