package com.velmebex.core.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object PictureHelper {
    /**
     * Set by createImageFile and shared across calls, so each new capture file overwrites the
     * previous path.
     */
    var currentPhotoPath: String? = null

    /** Builds an IMAGE_CAPTURE intent whose output is a new file and hands it to [takePictureCall]
     */
    fun dispatchTakePictureIntent(context: Context, authority:String, takePictureCall:(intent:Intent)->Unit) {

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app handles image capture; takePictureCall is then
        // never invoked.
        takePictureIntent.resolveActivity(context.packageManager)?.also {
            // Create the File where the photo should go
          val photoFile: File? = try {
                 createImageFile(context)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // authority must match a FileProvider declared in the manifest whose paths cover
                // the external Pictures directory, or this throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    context,
                    authority,
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureCall(takePictureIntent)
            }
        }
    }


    @Throws(IOException::class)
    fun createImageFile(context: Context): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Null when external storage is unavailable; no file is created and no intent is
        // dispatched.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return storageDir?.let {
            // createTempFile inserts random characters before the suffix, so captures within the
            // same second still get distinct names.
            File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                it /* directory */
            ).apply {
                // Remember the path of the created file
                currentPhotoPath = absolutePath
            }

        }
    }

}
