package com.velmebex.backyard.attendance.work

import com.velmebex.core.app.AppHolder

object Constant {
    /** Folder (with its trailing separator) for the face-check photos: the app's own files. */
    val DIR_ROOT: String
        get() = AppHolder.applicationContext().filesDir.path + "/attendance/"
}
