/*
 * Drives a face-verified attendance clock-in screen. onViewPrepared reads the arguments, wires the
 * view-model observers and starts a five-minute auto-close timer, while onViewCreated configures
 * the face detector and the preview callbacks. A clock-out tap starts verification; on success the
 * first captured frame is saved to a file, shown in a confirm dialog, uploaded, and its object key
 * is sent for image verification. A passing verification builds an AttendanceBody and submits it,
 * and a successful submission shows a self-closing success dialog. Timings for the upload, the
 * verification and each detection action are gathered in reportActionData and logged once the
 * verification result arrives.
 */
package com.velmebex.backyard.attendance

import livedata.LambdaObserver
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.velmebex.backyard.attendance.data.ReportActionData
import com.velmebex.backyard.attendance.data.ReportActionDevData
import com.velmebex.backyard.attendance.work.Constant
import com.velmebex.backyard.attendance.work.ImageUtils
import com.velmebex.widget.dialog.LoadingDialog
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.app.CallUrlProvider
import com.velmebex.core.image.AsyncUploadImage
import com.velmebex.core.image.LocalFileData
import com.velmebex.core.netx.onError
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.firebase.log.EventLogger
import com.velmebex.garrador.net.DetectClient
import com.velmebex.garrador.view.DetectAction
import com.velmebex.garrador.view.FaceVerifyView
import com.velmebex.location.helper.LocationCache
import com.velmebex.widget.titlebar.TitleBar
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.alert

/**
 * Subclasses can change the client source, the saved file name, detectDone and initBiz; the
 * capture, upload, verify and submit chain itself is fixed here.
 */
@AndroidEntryPoint
open class DistinguishFragment : Hilt_DistinguishFragment() {
    companion object {
        const val KEY_ON_DUTY_PUNCH_SUCCESS = "key_on_duty_punch_success"

        const val FILE_NOT_AUDIT = "not_audit"
        private const val TAG = "Distinguish"
    }

    /**
     * face detect method
     */
    var faceMethod = 0

    /**
     * Sent as client_source in every attendance request built by create; subclasses override it to
     * tag their own submissions.
     */
    open fun getClientSource() = "distinguish"

    /**
     * Sent as hide_address; onViewPrepared overwrites it from the hide_concrete_address argument,
     * falling back to 2.
     */
    var mHideConcreteAddress = 2

    /**
     * One reused, non-cancelable loading dialog; showLoading creates it lazily and each result
     * observer dismisses it.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Registers the two result observers; called from onViewPrepared, before any upload can run,
     * and bound to viewLifecycleOwner so they stop with the view.
     */
    private fun initListener() {
        mAttendanceViewModel.imageVerifyResult.observe(viewLifecycleOwner, LambdaObserver {
            mLoadingDialog?.dismiss()

            // mImageVerifyTime is stamped just before imageVerify is called, so the difference is
            // the verification round trip in milliseconds; a stamp taken 1200 ms earlier gives
            // comp = 1200.
            mImageVerifyTime?.also { imageValidTimeBegin ->
                val imageValidTime = System.currentTimeMillis() - imageValidTimeBegin
                // Stored before reportTime runs so the logged data includes it; the report is sent
                // whatever the verification outcome.
                reportActionData.comp = imageValidTime
            }
            // report runtime
            reportTime()

            // image validate result
            it.onSuccess { _, _, _ ->
                mAttendance?.also {
                    // A latitude of exactly 0.0 is treated as no fix yet, so the cached latest
                    // location is used instead; if the cache has none, both coordinates stay 0.0.
                    if (mLat == 0.0) {
                        val location = LocationCache.Factory.instance(requireContext()).getLatestLocation()
                        mLat = location?.lat ?: 0.0
                        mLng = location?.lng ?: 0.0
                    }
                    // A null attendance_date becomes an empty string, which is then sent as
                    // attendance_date.
                    mDate = it.attendance_date ?: ""
                    // 1: in site, 2: out site
                    val type = if (it.is_on_business_trip) {
                        // A business trip always counts as in site (1), even when mIsOutSide is
                        // true; otherwise out site (2) applies only when the is_out_side argument
                        // was true.
                        1
                    } else if (mIsOutSide) {
                        2
                    } else {
                        1
                    }

                    val workType = it.work_type
                    // Submission only happens when WORKER_PARAMS supplied a WorkAttendanceData;
                    // with mAttendance null, a passed verification submits nothing.
                    create(workType, type, mDate, mLat, mLng, mMark, mUploadImageKey.orEmpty())
                }
            }.onFail { _, errMsg ->
                var dialog: DialogInterface? = null
                // The failure dialog shows the server message, and its confirm button dismisses it
                // and leaves the screen. dialog is declared first so the click lambda can reach
                // the instance returned by show.
                dialog = requireActivity().alert {
                    val customView = LinearLayout.inflate(
                        _mActivity,
                        R.layout.view_face_verify_fail_layout,
                        null
                    )
                    customView.findViewById<TextView>(R.id.failContent).text = errMsg
                    customView.findViewById<TextView>(R.id._confirm).debounceClick(this@DistinguishFragment) {
                        dialog?.dismiss()
                        popSelf()
                    }
                    this.customView = customView
                }.show()
            }.onError {
                // A network or other error closes the screen without a message.
                popSelf()
            }
        })
        // Result of the attendance submission: success shows the countdown dialog, while either
        // failure kind just leaves the screen.
        mAttendanceViewModel.attendanceResult.observe(viewLifecycleOwner, LambdaObserver { it ->
            mLoadingDialog?.dismiss()

            it.onSuccess { _, _, _ ->
                showSuccessDialog()
            }.onFail { _, _ ->
                popSelf()
            }.onError {
                popSelf()
            }
        })
    }

    /**
     * Starts the upload-then-verify chain from the confirm dialog and returns at once when no
     * image has been saved. mUploadTime marks the start for the upload timing.
     */
    protected fun uploadImageAndImageVerify() {
        if (imagePath.isNullOrEmpty()) return

        showLoading()
        mUploadTime = System.currentTimeMillis()
        lifecycleScope.launchWhenCreated {
            val path = imagePath!!
            // The pair's first value is the success flag; the second carries the object_key used
            // both for verification and later as click_url.
            val pair = AsyncUploadImage.asyncSingleUpload(
                _mActivity,
                lifecycleScope,
                LocalFileData(path, path.substringAfterLast("/")),
                CallUrlProvider.fetchCallUrl(),
                "app/attendance/format_url"
            )
            if (pair.first) {
                // Elapsed upload time in milliseconds, stored as reportActionData.upload.
                val uploadTime = mUploadTime?.let { System.currentTimeMillis() - it }
                uploadTime?.let {
                    reportActionData.upload = it
                }
                // Must be set before imageVerify so the verification observer can compute comp
                // from it.
                mImageVerifyTime = System.currentTimeMillis()
                mUploadImageKey = pair.second!!.object_key
                mAttendanceViewModel.imageVerify(mUploadImageKey!!)
            } else {
                /**
                 * show error toast and go back
                 */
                mLoadingDialog?.dismiss()
                // On upload failure the loading dialog is closed, a network toast is shown and the
                // fragment is popped, so the user has to start over.
                Toast.makeText(
                    requireActivity(),
                    R.string.network_is_unreachable,
                    Toast.LENGTH_LONG
                ).show()
                pop()
            }
        }
    }

    /**
     * Builds the attendance request and submits it through the view model; the response comes back
     * through attendanceResult. attendanceType is 1 for in site and 2 for out site, as chosen by
     * the caller.
     */
    protected fun create(
        workType: Int,
        attendanceType: Int,
        attendanceDate: String,
        lat: Double,
        lng: Double,
        remark: String = "",
        object_key: String
    ) {
        // click_at is Unix seconds as a string: 1700000000123 ms divided by 1000 gives
        // "1700000000".
        val body = AttendanceBody(
            attendance_category = workType,
            attendance_state = attendanceType,
            attendance_date = attendanceDate,
            click_at = "${System.currentTimeMillis() / 1000}",
            click_lat = lat,
            click_lng = lng,
            remark = remark,
            click_url = object_key,
            client_source = getClientSource(),
            hide_address = mHideConcreteAddress
        )
        showLoading()
        mAttendanceViewModel.attendance(body)
    }

    /**
     * Leaves an already showing dialog alone so repeated calls never stack dialogs; the dialog
     * cannot be dismissed by touch or back.
     */
    private fun showLoading() {
        if (mLoadingDialog != null && mLoadingDialog?.isShowing == true) return
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(_mActivity)
            mLoadingDialog?.setCanceledOnTouchOutside(false)
            mLoadingDialog?.setCancelable(false)
        }
        mLoadingDialog?.show()
    }

    /**
     * Path of the saved frame. saveImage sets it, it is checked before confirming and uploading,
     * and the file is deleted on retry and in onDestroy.
     */
    private var imagePath: String? = null

    /**
     * Drives the success dialog countdown; it is cancelled before reuse and in onDestroy.
     */
    var dialogTimer: Timer? = null

    /**
     * Five-minute timer started in onViewPrepared that leaves the screen if it is still shown;
     * cancelled in onDestroyView.
     */
    private var mCloseTimer: Timer? = null

    /**
     * Created in onViewCreated with the current time as its fourth argument. The statistic
     * callback, the upload and the verification observer fill it in before it is logged.
     */
    lateinit var reportActionData: ReportActionData

    /**
     * detect done. save image
     */
    protected open fun detectDone() {
        // Proceeds only when a path was recorded; subclasses may override this to change what
        // follows detection.
        imagePath.takeUnless { it.isNullOrEmpty() } ?: return
        confirmSaveImage()
    }

    /**
     * Joined to Constant.DIR_ROOT in saveImage, so every capture reuses the same file unless a
     * subclass overrides this. The confirm button also requires a non-empty name.
     */
    protected open fun generateFileName(): String {
        return "source.jpg"
    }

    /**
     * Preview dialog for the captured photo with retry and confirm buttons; it cannot be
     * cancelled, so one of the two buttons must be used.
     */
    private fun confirmSaveImage() {
        var dialog: Dialog? = null
        dialog = requireActivity().alert {
            customView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_distinguish_confirm, null).apply {
                    // if reclock, where we need use newest photo but same path, so remove cache need;
                    val imageUri = Uri.Builder().scheme("file").path(imagePath).build()
                    Fresco.getImagePipeline().evictFromCache(imageUri)
                    val simpleDraweeView: SimpleDraweeView = findViewById(R.id.image)
                    simpleDraweeView.setImageURI(imageUri)

                    // Retry resumes the camera preview, re-clicks the clock-out button to restart
                    // verification through the listener set in start, and deletes the old photo
                    // file.
                    findViewById<View>(R.id._try_again).debounceClick(this@DistinguishFragment) {
                        dialog?.dismiss()
                        requireView().findViewById<FaceVerifyView>(R.id._firePreview)
                            .onResume()
                        requireView().findViewById<Button>(R.id._clock_out).performClick()
                        val file = File(imagePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    findViewById<View>(R.id._confirm).debounceClick(this@DistinguishFragment) {
                        dialog?.dismiss()
                        if (generateFileName().isNotEmpty() && !imagePath.isNullOrEmpty()) {
                            uploadImageAndImageVerify()
                        }
                    }
                }

        }.show() as Dialog
        // The result of show() is cast to Dialog so that cancelling can be disabled.
        dialog?.setCancelable(false)
    }

    /**
     * Success dialog showing the current time in HH:mm with a self-closing countdown; both closing
     * paths finish the hosting activity, not just the fragment.
     */
    private fun showSuccessDialog() {
        var dialog: DialogInterface? = null
        dialog = requireActivity().alert {
            customView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_attendance_success, null).apply {
                    val sdf = SimpleDateFormat("HH:mm")
                    val date = Date(System.currentTimeMillis())
                    findViewById<TextView>(R.id._tips_success).text =
                        getString(R.string.identify_success) + " " + sdf.format(date) + " "
                    dialogTimer?.cancel()
                    dialogTimer = Timer()
                    val close: TextView = findViewById(R.id._close)

                    // Ticks every 1000 ms starting at once: the label shows 3, then 2, then 1
                    // seconds. Once recLen has dropped to 0, a tick dismisses the dialog, cancels
                    // the timer and finishes the activity.
                    var recLen = 3
                    dialogTimer?.schedule(object : TimerTask() {
                        override fun run() {
                            // The timer runs on its own thread, so each tick checks that the
                            // fragment is attached and the activity is still alive before touching
                            // views or finishing.
                            if (!isDetached && _mActivity != null && !_mActivity.isFinishing) {
                                _mActivity.runOnUiThread {
                                    close.text =
                                        getString(R.string.i_know) + "(" + recLen.toString() + " s)"
                                    recLen--
                                }
                            }
                            if (!isDetached && _mActivity != null && !_mActivity.isFinishing) {
                                if (recLen <= 0) {
                                    dialog?.dismiss()
                                    dialogTimer?.cancel()
                                    _mActivity.finish()
                                }
                            }
                        }
                    }, 0, 1000)
                    // Tapping close ends the countdown early with the same dismiss, cancel and
                    // finish steps.
                    findViewById<Button>(R.id._close).debounceClick(this@DistinguishFragment) {
                        dialog?.dismiss()
                        dialogTimer?.cancel()
                        _mActivity.finish()
                    }
                }
        }.show()

        (dialog as? AlertDialog)?.setCancelable(false)
        (dialog as? AlertDialog)?.setCanceledOnTouchOutside(false)
    }

    /**
     * Coordinates sent with the attendance; if they are still 0.0 when verification succeeds,
     * LocationCache replaces them.
     */
    var mLat = 0.0
    var mLng = 0.0
    private var mImageVerifyTime: Long? = null
    private var mUploadImageKey: String? = null
    var mUploadTime: Long? = null
    /**
     * Set only from the is_out_side argument; it selects type 2 unless the worker is on a business
     * trip.
     */
    var mIsOutSide = false

    // worker we need date information
    var mAttendance: WorkAttendanceData? = null
    /**
     * Filled from attendance_date when verification passes, then passed to create.
     */
    var mDate: String = ""
    /**
     * Sent as remark; set from the work_mark argument when that is non-empty.
     */
    var mMark: String = ""

    /**
     * Hook run at the start of start(), before the clock-out button is wired; empty here.
     */
    open fun initBiz() {
    }

    /**
     * Called on Dispatchers.IO from the verify success callback. imagePath is set before the
     * write, whether or not the save succeeds. After a successful save, any cached bitmap for the
     * file URI is evicted so the fixed file name does not show a stale photo.
     */
    private fun saveImage(bitmap: Bitmap) {
        val path = StringBuffer().apply {
            append(Constant.DIR_ROOT)
            append(generateFileName())
        }.toString()
        imagePath = path
        val isSave = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
        if (isSave) {
            val imageUri = Uri.Builder().scheme("file").path(path).build()
            val pipeline = Fresco.getImagePipeline()
            if (pipeline.isInBitmapMemoryCache(imageUri))
                pipeline.evictFromCache(imageUri)
        }
    }

    /**
     * Reached through requestCamera. It wires the clock-out button, which hides the tip and the
     * button and starts face verification on the preview.
     */
    private fun start() {
        initBiz()
        requireView().findViewById<Button>(R.id._clock_out).debounceClick(this) {
            requireView().findViewById<TextView>(R.id._tips).text =
                getString(R.string.please_attention)
            requireView().findViewById<TextView>(R.id._tips).visibility = View.INVISIBLE
            requireView().findViewById<Button>(R.id._clock_out).visibility = View.GONE
            val preview: FaceVerifyView = requireView().findViewById(R.id._firePreview)
            preview.startVerify()
        }
    }

    override fun getLayoutRes() = R.layout.fragment_distinguish

    /**
     * Always returns true, consuming the press and leaving through popSelf.
     */
    override fun onBackPressedSupport(): Boolean {
        popSelf()
        return true
    }

    /**
     * With no previous fragment and no parent, this fragment is the only screen, so the activity
     * is finished; otherwise the fragment is popped off the stack.
     */
    private fun popSelf() {
        if (preFragment == null && parentFragment == null) {
            _mActivity.finish()
        } else {
            pop()
        }
    }

    /**
     * Releases the preview and deletes the captured photo so no image file outlives the screen;
     * the countdown timer is cancelled too.
     */
    override fun onDestroy() {
        view?.findViewById<FaceVerifyView>(R.id._firePreview)?.onDestroy()
        imagePath?.also {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        dialogTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Pause and resume are forwarded so the camera preview follows the fragment's lifecycle.
     */
    override fun onPause() {
        requireView().findViewById<FaceVerifyView>(R.id._firePreview).onPause()
        super.onPause()
    }

    override fun onResume() {
        requireView().findViewById<FaceVerifyView>(R.id._firePreview).onResume()
        super.onResume()
    }

    /**
     * Configures the detector before the preview is initialised. Face method 1 uses an empty
     * action list; any other value asks for blink, nod and shake-head, with 2 passed to
     * setDetectNum.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (faceMethod == 1) {
            DetectClient.DetectClientBuilder().setActionList(listOf())
                .build();
        } else {
            DetectClient.DetectClientBuilder()
                .setActionList(listOf(DetectAction.Blink, DetectAction.Nod, DetectAction.ShakeHead))
                .setDetectNum(2)
                .build();
        }

        val preview: FaceVerifyView = requireView().findViewById(R.id._firePreview)
        preview.init(this)
        // A reported phone movement aborts the attempt and leaves the screen.
        preview.addOnPhoneMoveListener(object : FaceVerifyView.OnPhoneMoveListener {
            override fun move() {
                popSelf()
            }
        })
        preview.init(_mActivity)
        preview.setOnVerifyComplete(object : FaceVerifyView.OnVerifyCompleteListener {
            override fun success(data: MutableList<Bitmap>?) {
                // The frame is written off the main thread; detectDone runs afterwards back in the
                // coroutine, and only if a path was set.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    withContext(Dispatchers.IO) {
                        // only one image need
                        if (!data.isNullOrEmpty()) {
                            saveImage(data[0])
                        }
                    }
                    imagePath?.also {
                        detectDone()
                    }
                }
            }

            override fun result(action: DetectAction?, passed: Boolean?) {

            }
        })
        // Must exist before the statistic listener, the upload and the verify steps write into it;
        // the fourth argument records the current time.
        reportActionData = ReportActionData(null, null, null, System.currentTimeMillis())
        // Each detection action's duration lands in its own reportActionData field, with Gaze
        // going to sta; a null action is ignored.
        preview.setOnVerifyStatistic(object : FaceVerifyView.OnVerifyStatisticListener {
            override fun statistic(action: DetectAction?, time: Long?) {
                when (action) {
                    DetectAction.ShakeHead -> {
                        reportActionData.shk = time
                    }
                    DetectAction.Nod -> {
                        reportActionData.nod = time
                    }
                    DetectAction.Blink -> {
                        reportActionData.blk = time
                    }
                    DetectAction.Gaze -> {
                        reportActionData.sta = time
                    }
                    null -> {}
                }

            }

            override fun report() {

            }
        })
    }


    /**
     * Logs the collected timings under "attendance_action_time": reportActionData and the device
     * model with the user id, each serialized to JSON with Gson.
     */
    private fun reportTime() {
        val model = Build.MODEL
        val userData = UserDataServiceFileImpl.instance.getUserData()
        val devData = ReportActionDevData(model, userData?.user_info?.id)
        EventLogger.report(
            _mActivity.applicationContext, "attendance_action_time", Bundle().apply {

                putString("attendance_detail", Gson().toJson(reportActionData))
                putString("attendance_detail_extra", Gson().toJson(devData))
            }
        )
    }

    /**
     * Arguments override the defaults only when they carry a non-default value: face_method
     * non-zero, work_mark non-empty, is_out_side true. A WORKER_PARAMS of another type leaves
     * mAttendance null. hide_concrete_address is always read, defaulting to 2.
     */
    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        arguments?.apply {
            getInt("face_method", 0).also {
                if (it != 0)
                    faceMethod = it
            }
            getSerializable("WORKER_PARAMS")?.also {
                mAttendance = it as? WorkAttendanceData
            }
            getString("work_mark", "")?.also {
                if (it.isNotEmpty()) {
                    mMark = it
                }
            }
            getBoolean("is_out_side", false).also {
                if (it) {
                    mIsOutSide = it
                }
            }

            mHideConcreteAddress = getInt("hide_concrete_address", 2)
        }

        requireView().findViewById<TitleBar>(R.id._title).back.debounceClick(this) {
            popSelf()
        }
        initListener()
        requestCameraWithPermissionCheck()

        // Cancels any previous timer before starting a new one, so at most one auto-close is
        // pending; after 5 * 60 * 1000 = 300000 ms, the screen closes if its view still exists.
        mCloseTimer?.cancel()
        mCloseTimer = Timer()
        mCloseTimer?.schedule(object : TimerTask() {
            override fun run() {
                _mActivity?.runOnUiThread {
                    if (view != null) popSelf()
                }
            }
        }, 5 * 60 * 1000L)
    }

    /**
     * Runs start, which wires the clock-out button that begins verification.
     */
    override fun requestCamera() {
        start()

    }

    /**
     * Scoped to this fragment by viewModels(); its imageVerifyResult and attendanceResult feed the
     * observers in initListener.
     */
    protected val mAttendanceViewModel: AttendanceViewModel by viewModels()

    /**
     * Stops the auto-close timer along with the view, so it cannot pop a fragment whose view is
     * gone.
     */
    override fun onDestroyView() {
        mCloseTimer?.cancel()
        mCloseTimer = null
        super.onDestroyView()

    }
}
