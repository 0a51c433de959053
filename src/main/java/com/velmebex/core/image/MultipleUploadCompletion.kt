/*
 * Adapts an upload observer's callbacks to a suspended coroutine. Invoking the object registers
 * completion and failure handlers, and the first to fire resumes the continuation with a success
 * flag and the OSS info list.
 */
package com.velmebex.core.image

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.lzx.multiple.MultipleUploadObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MultipleUploadCompletion(
        private val cont: CancellableContinuation<Pair<Boolean, List<OssFileData>>>,
        private val localFileDataList: List<LocalFileData>,
        private val lifecycleCoroutineScope: LifecycleCoroutineScope,
        private val context: Context,
        private val ossInfoList: List<OssFileData>
) : (MultipleUploadObserver) -> Unit {
    override fun invoke(upload: MultipleUploadObserver) {
        upload.onCompletion { totalTasks, _, _ ->
            val data = Pair(totalTasks == localFileDataList.size, ossInfoList)
            // The isActive check lets only the first outcome resume; a second resume would throw,
            // and a cancelled caller is skipped.
            if (cont.isActive) cont.resume(data)
        }
        upload.onFailure { curTask, _ ->
            localFileDataList[curTask].state = 1
            val data = Pair(false, ossInfoList)
            if (cont.isActive) cont.resume(data)
        }
    }
}
