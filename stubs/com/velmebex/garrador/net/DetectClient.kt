// Stand-in for the camera liveness SDK's client (com.velmebex.garrador, not in the first commit and
// not served): a plain stand-in that lets the app's code run; it keeps the key it is given (null
// under this host, where the native key library is absent) and reports the SDK as ready. The
// builder keeps the check's actions and their count.
package com.velmebex.garrador.net

import android.content.Context
import com.velmebex.garrador.view.DetectAction

class DetectClient(val actionList: List<DetectAction> = emptyList(), val detectNum: Int = 0) {
    class DetectClientBuilder {
        private var actionList: List<DetectAction> = emptyList()
        private var detectNum = 0

        fun setActionList(actionList: List<DetectAction>) = apply { this.actionList = actionList }
        fun setDetectNum(detectNum: Int) = apply { this.detectNum = detectNum }
        fun build() = DetectClient(actionList, detectNum)
    }

    companion object {
        var key: String? = null
            private set

        fun initSdk(context: Context, key: String?, onReady: () -> Unit) {
            this.key = key
            onReady()
        }
    }
}
