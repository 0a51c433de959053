package com.velmebex.core.app

import android.app.AlertDialog
import android.view.View

/** The help view's click: picks the server environment (list order 0 online, 1 develop, 2 training). */
class DemoClickListener(private val app: ExpressApplication) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = DemoHelpDialogListener(app)
        AlertDialog.Builder(v.context)
            .setItems(ServerMode.values().map { it.name }.toTypedArray()) { dialog, which -> listener(dialog, which) }
            .show()
    }
}
