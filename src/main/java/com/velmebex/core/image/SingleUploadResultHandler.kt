/*
 * Turns an upload observer's callbacks into a coroutine result: invoking it registers handlers
 * that set localFileData.state and resume cont with a success flag plus ossInfo.
 */
package com.velmebex.core.image

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.lzx.multiple.SingleUploadObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SingleUploadResultHandler(
    val cont: CancellableContinuation<Pair<Boolean, OssFileData?>>,
    val localFileData: LocalFileData,
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val context: Context,
    val ossInfo: OssFileData

) : Function1<SingleUploadObserver, Unit> {

    override fun invoke(it: SingleUploadObserver) {
        it.onSuccess { _: Int, _: String?, _: HashMap<String, Any>? ->

            localFileData.state = 0
            cont.resume(Pair(true, ossInfo))
        }
        it.onFailure { _: Int, _: Int, _: String? ->
            localFileData.state = 1
            // State 1 marks failure; ossInfo is returned either way, so callers must check the
            // flag.
            cont.resume(Pair(false, ossInfo))
        }
    }

}
