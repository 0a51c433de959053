/*
 * Launches the camera to write into the given URI and reports whether the capture succeeded,
 * together with that same URI. The URI is kept in pendingUri between createIntent and parseResult,
 * because the result intent is never read.
 */
package com.velmebex.backyard.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

class TakePhotoContract : ActivityResultContract<Uri?, Pair<Boolean, Uri?>>() {
    private var pendingUri: Uri? = null
    override fun createIntent(context: Context, input: Uri?): Intent {
        pendingUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> {
        return (resultCode == Activity.RESULT_OK) to pendingUri
    }
}
