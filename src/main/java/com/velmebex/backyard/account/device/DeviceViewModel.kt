/*
 * Exposes the device list and quit-device results as LiveData. Each is filled by a viewModelScope
 * coroutine that wraps the repository's response in a ResultValue.
 */
package com.velmebex.backyard.account.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmebex.express.device.DeviceData
import com.velmebex.express.device.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.MutableResultLiveData
import livedata.ResultValue

@HiltViewModel
class DeviceViewModel @Inject constructor(
  private val repository: DeviceRepository
): ViewModel() {
  private val mutableDeviceListDataResult = MutableResultLiveData<ArrayList<DeviceData>>()
  val deviceListDataResult = mutableDeviceListDataResult

  private val mutableQuitDeviceResult = MutableResultLiveData<Any>()
  val quitDeviceResult = mutableQuitDeviceResult
  val quitDeviceData = MutableLiveData<DeviceData>()

  fun deviceListData(){
    viewModelScope.launch {
      mutableDeviceListDataResult.value = ResultValue(
        repository.getLoginDevice()
      )
    }
  }

  fun quitDevice(item: DeviceData) {
    viewModelScope.launch {
      // This is set before the request, so the quitDeviceResult observer can read which device was
      // removed.
      quitDeviceData.value = item
      mutableQuitDeviceResult.value = ResultValue(
        repository.quitDevice(item.id)
      )
    }
  }
}
