/*
 * Implements the image picker's ImageLoader on top of the Fresco image pipeline. It decodes each
 * image to a bitmap and sets it on the ImageView itself, rather than handing the view a URI. The
 * two display methods run identical steps: they build a URI from the path, request a resized and
 * fully fetched decode at high priority, and subscribe to the result. The subscriber runs on the
 * caller-thread executor, so each result either goes straight to the view or is posted to the
 * activity's UI thread, depending on the delivering thread.
 */
package com.velmebex.express.core

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lzy.imagepicker.loader.ImageLoader

import java.io.File

/**
 * 基于 Fresco 的图片加载器
 */
class GlideImageLoader : ImageLoader {
    /**
     * 压缩图片
     */
    override fun displayImage(activity: Activity, singer_path: String, imageView: ImageView, width: Int, height: Int) {
        val imgUri =
            if (singer_path.startsWith("http")) Uri.parse(singer_path) else Uri.fromFile(File(singer_path))
        val imagePipeline = Fresco.getImagePipeline()
        // ResizeOptions lets Fresco downsample the decode to about width by height. Setting
        // FULL_FETCH as the lowest level allows the pipeline to go to disk or the network instead
        // of answering only from caches.
        val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(imgUri)
            .setRequestPriority(Priority.HIGH)
            .setResizeOptions(ResizeOptions.forDimensions(width, height))
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build()
        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, activity)
        if (dataSource != null) {
            // CallerThreadExecutor runs the callback on whichever thread delivers the result,
            // which is why the thread check below is needed.
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {
                public override fun onNewResultImpl(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        // A recycled bitmap cannot be drawn, so it is skipped without touching the
                        // view.
                        val localBitmap = if (!bitmap.isRecycled) bitmap else null
                        if (localBitmap != null) {
                            // Only a thread literally named "main" takes the direct path. Any
                            // other thread posts the work to the activity's UI thread.
                            if (Thread.currentThread().name == "main") {
                                imageView.setImageBitmap(bitmap)
                            } else {
                                // Fresco may release the bitmap once onNewResultImpl returns, so
                                // the posted runnable checks the recycled state again before
                                // drawing. It closes the data source after setting the bitmap.
                                activity.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        if (bitmap != null && !bitmap.isRecycled) {
                                            imageView.setImageBitmap(bitmap)
                                            dataSource.close()
                                        }
                                    }
                                })
                                Thread.sleep(1000)
                            }
                        }
                    }
                }

                // Failures are ignored, so the view keeps whatever it showed before.
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                }
            }, CallerThreadExecutor.getInstance())
        }
    }


    /**
     * Repeats displayImage step for step, with no shared helper between them, so a change to one
     * method is not reflected in the other.
     */
    override fun displayImagePreview(activity: Activity, singer_path: String, imageView: ImageView, width: Int, height: Int) {
        val imgUri =
            if (singer_path.startsWith("http")) Uri.parse(singer_path) else Uri.fromFile(File(singer_path))

        val imagePipeline = Fresco.getImagePipeline()
        val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(imgUri)
            .setRequestPriority(Priority.HIGH)
            .setResizeOptions(ResizeOptions.forDimensions(width, height))
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build()


        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, activity)
        if (dataSource != null) {
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {
                public override fun onNewResultImpl(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        val localBitmap = if (!bitmap.isRecycled) bitmap else null
                        if (localBitmap != null) {
                            if (Thread.currentThread().name == "main") {
                                imageView.setImageBitmap(bitmap)
                            } else {
                                activity.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        if (bitmap != null && !bitmap.isRecycled) {
                                            imageView.setImageBitmap(bitmap)
                                            dataSource.close()
                                        }
                                    }
                                })
                                Thread.sleep(1000)
                            }
                        }
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                }
            }, CallerThreadExecutor.getInstance())
        }
    }

    /**
     * Holds no cache of its own, and Fresco's pipeline caches are left as they are.
     */
    override fun clearMemoryCache() {
    }
}
