/*
 * Runs attendance actions for a screen: each public method launches a coroutine in viewModelScope,
 * awaits one repository call and posts the result, wrapped in an Event, to its own LiveData field.
 * Photo upload takes two stages, first fetching upload credentials from the repository and then
 * sending the local file with them, which yields an object key of the kind imageVerify takes.
 */
package com.velmebex.backyard.attendance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmebex.backyard.attendance.data.AttendanceRepository
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.onError
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.attendance.ImageVerifyBody
import com.velmebex.express.attendance.UploadBody
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.message.service.HrMsgMustReadData
import com.velmebex.tools.images.toUploadFile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.Event
import livedata.EventLiveData
import livedata.SingleLiveEvent

@HiltViewModel
class AttendanceViewModel @Inject constructor(
    private val repository: AttendanceRepository
) : ViewModel() {

    val attendanceStatusResult = SingleLiveEvent<WorkAttendanceData>()
    val imageVerifyResult = SingleLiveEvent<Any>()
    val attendanceResult = SingleLiveEvent<Any>()
    val getMsgMustReadListResult = SingleLiveEvent<HrMsgMustReadData>()
    /**
     * 发起请求时的按钮动作
     */
    val buttonActionResult = MutableLiveData<Int>()
    /**
     * Filled by uploadPhoto with the upload key result, or set to null when the credential request
     * fails or errors.
     */
    val uploadPhotoKeyResult = EventLiveData<String>()

    /**
     * 上传照片，成功则返回objectKey，失败返回null
     */
    private fun uploadAndGetKey(photoUrl: String, data: UploadBody): String? =
        try {
            // Any exception becomes null, and a non-null upload result is swapped for
            // data.object_key, so callers get only the key or null.
            toUploadFile(
                ExpressApplication.instance().applicationContext,
                data.endpoint,
                data.access_key_id,
                data.signature,
                data.bucket_name,
                data.object_key,
                photoUrl,
                data.date,
                true
            )
        } catch (e: Exception) {
            null
        }?.let {
            data.object_key
        }

    fun attendance(body: AttendanceBody) {
        viewModelScope.launch {
            attendanceResult.value = Event(repository.attendanceCreate(body))
        }
    }

    fun attendanceStatus() {
        viewModelScope.launch {
            attendanceStatusResult.value = Event(repository.attendanceStatus())
        }
    }

    fun getMsgMustReadList(srcAction: Int) {
        viewModelScope.launch {
            // Set before the request so that, when the must-read list arrives, observers can
            // already read which action triggered it.
            buttonActionResult.value = srcAction
            getMsgMustReadListResult.value = Event(repository.getMustReadList())
        }
    }

    fun imageVerify(objectKey: String) {
        viewModelScope.launch {
            imageVerifyResult.value = Event(repository.imageVerify(ImageVerifyBody(objectKey)))
        }
    }

    fun uploadPhoto(fileName: String, filePath: String) {
        viewModelScope.launch {
            // Success is posted even when no key came back (null data or a failed upload), so
            // observers must check the data for null.
            repository.uploadPhoto(fileName)
                .onSuccess { code, message, data ->
                    uploadPhotoKeyResult.value = Event(SingleResult.Success(code, message, data?.let { uploadAndGetKey(filePath, it) }))
                }
                .onFail { _, _ ->
                    uploadPhotoKeyResult.value = null
                }
                .onError {
                    // Failure and error both clear the field to null instead of posting an Event.
                    uploadPhotoKeyResult.value = null
                }
        }
    }
}
