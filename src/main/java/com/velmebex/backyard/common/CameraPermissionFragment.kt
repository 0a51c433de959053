/*
 * Shows a bottom popup that lets the user either take a photo with the camera or pick one from the
 * gallery, then hands subclasses a local file Uri of the image. choosePop builds the PopupWindow,
 * or toggles it if it already exists, and holds it only through a SoftReference. Its buttons go
 * through the PermissionsDispatcher permission-check wrappers, which run takePhoto or chooseAlbum
 * once permission is granted and show dialogs otherwise. Both activity results are copied by
 * ImageUploadHelper.imageUri2File using mCachePrefix, and the copy is delivered to takePhotoResult
 * or chosePhotoResult. photoUri is kept across process death through onSaveInstanceState and
 * onCreate.
 */
package com.velmebex.backyard.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.velmebex.backyard.attendance.R
import com.velmebex.backyard.util.ImageUploadHelper
import com.velmebex.backyard.util.TakePhotoContract
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.BaseFragment
import com.velmebex.core.app.ExpressApplication
import com.velmebex.widget.input.DimenUtils
import org.jetbrains.anko.alert
import settings.SettingsNavigator
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import java.io.File
import java.lang.ref.SoftReference

@RuntimePermissions
abstract class CameraPermissionFragment : BaseFragment() {
    /**
     * The Uri handed to the camera, kept in the saved state: when the process is killed while the
     * camera is in front, the recreated fragment's new TakePhotoContract no longer holds it.
     */
    private var photoUri: Uri? = null

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires. first is read as the success flag; when second
     * is null the Uri saved in photoUri is used instead.
     */
    private val takePhotoLauncher = registerForActivityResult(TakePhotoContract()) {
        if (it.first) {
            (it.second ?: photoUri)?.apply {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    val file = ImageUploadHelper.imageUri2File(this@apply, mCachePrefix)
                    // If the copy fails and returns null, nothing is delivered and the user sees
                    // no error.
                    if (file!=null){
                        val imgUri= Uri.fromFile(file)
                        takePhotoResult(imgUri)
                    }
                }
            }
        } else {
            (it.second ?: photoUri)?.apply {
                // On cancel or failure the empty temp entry created by takePhoto is deleted, and
                // the media scanner is asked to rescan that path.
                requireActivity().contentResolver.delete(this, null, null)
                MediaScannerConnection.scanFile(
                    requireContext(),
                    arrayOf(this.path), arrayOf("image/jpeg", "image/png", "image/jpg"),
                    MediaScanListener
                )
            }
        }

    }
    /**
     * Only RESULT_OK with a non-null data Uri goes on; cancelling the picker does nothing.
     */
    private val chooseAlbumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode==Activity.RESULT_OK){
            it.data?.data?.let { uri ->
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    val file = ImageUploadHelper.imageUri2File(uri, mCachePrefix)
                    if (file!=null){
                        val imgUri= Uri.fromFile(file)
                        chosePhotoResult(imgUri)
                    }
                }
            }
        }
    }
    /**
     * The scan result is ignored; the listener exists only because scanFile takes one.
     */
    private object MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {

        }
    }

    /**
     * By default gallery picks reach the same handler as camera shots; override this to treat them
     * differently.
     */
    open fun chosePhotoResult(uri: Uri){
        takePhotoResult(uri)
    }

    abstract fun takePhotoResult(uri: Uri)

    /**
     * Because the reference is soft, the popup can be reclaimed under memory pressure; choosePop
     * then builds a new one when get() returns null.
     */
    private var popWindowRef: SoftReference<PopupWindow>? = null

    /**
     * Used as the temp-photo name prefix and passed to imageUri2File. With "p" the name becomes
     * p_<millis><random digits>.jpg. It stays long enough for createTempFile's three-character
     * minimum even when the prefix is empty.
     */
    protected var mCachePrefix = ""
    /**
     * Stored by choosePop but not read anywhere in this class.
     */
    protected var mChooser: Int = -1

    /**
     * Dims the whole activity window: 0.5 while the popup shows, and 1 again from the dismiss
     * listener. FLAG_DIM_BEHIND is added on every call and never cleared.
     */
    private fun setWindowAlpha(alpha: Float) {
        _mActivity.window.attributes.let {
            it.alpha = alpha
            _mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            _mActivity.window.attributes = it
        }
    }

    /**
     * Full screen width and 160dp tall; setupPopup also shows it, so creating the popup always
     * displays it too.
     */
    private fun createPopup() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.pop_choose, null)
        val window = PopupWindow(
            contentView, resources.displayMetrics.widthPixels,
            DimenUtils.getDp(160)
        )
        popWindowRef = SoftReference(window)
        window.apply {
            setupPopup(this, contentView)
            contentView.findViewById<TextView>(R.id.btn_take_photo)
                .debounceClick(this@CameraPermissionFragment) {
                    // The permission request starts first; dismissing then fires the listener that
                    // restores the window alpha.
                    takePhotoWithPermissionCheck()
                    dismiss()
                }
            contentView.findViewById<TextView>(R.id.btn_choose_album)
                .debounceClick(this@CameraPermissionFragment) {
                    chooseAlbumWithPermissionCheck()
                    dismiss()
                }
        }
    }

    /**
     * Three cases: no popup yet, or one that was reclaimed, means build and show it; an existing
     * popup that is showing is closed; otherwise it is shown again.
     */
    fun choosePop(chooser: Int = 0) {
        //如果没有popup
        this.mChooser=chooser
        if (this.popWindowRef == null) {
            createPopup()
        } else {
            //如果popuo已经被回收了,创建新的popup
            if (this.popWindowRef!!.get() == null) {
                createPopup()
            } else {
                //如果popup没有被回收,切换显示状态
                this.popWindowRef!!.get()!!.apply {
                    if (this.isShowing) {
                        //如果是显示的就关闭
                        this.dismiss()
                    } else {
                        //如果不是显示的就打开
                        showPopup(this)
                    }
                }
            }

        }
    }

    private fun setupPopup(window: PopupWindow, contentView: View) {
        //设置各个控件的点击响应
        window.isOutsideTouchable = true
        window.isFocusable = true
        // On older Android versions a PopupWindow needs a background for outside touches to
        // dismiss it.
        window.setBackgroundDrawable(resources.getDrawable(com.velmebex.core.net.R.drawable.transparent_bg))
        //设置菜单显示的位置
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        // The listener is set only once, at creation, and stays for later shows, which is why
        // showPopup only re-dims the window.
        window.setOnDismissListener {
            setWindowAlpha(1f)
        }
        setWindowAlpha(0.5f)
        contentView.findViewById<TextView>(R.id.btn_cancel).debounceClick(this) {
            window.dismiss()
        }
    }
    /**
     * Used for a plain denial; it only closes and does not open settings.
     */
    private fun showCameraRequiredDialog() {
        requireActivity().alert {
            messageResource = com.velmebex.backyard.commercialization.R.string.needCameraPermission
            titleResource = com.velmebex.backyard.commercialization.R.string.warning
            isCancelable = false
            positiveButton(com.velmebex.backyard.commercialization.R.string.confirm) {
                it.dismiss()
            }
        }.show()
    }

    private fun showPopup(window: PopupWindow) {
        //设置菜单显示的位置
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        setWindowAlpha(0.5f)
    }

    /**
     * Only storage permission is required for the gallery path, and the picker is limited to
     * images.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun chooseAlbum() {
        //调用系统方法启动相册选择图片
        chooseAlbumLauncher.launch(
            Intent(
                Intent.ACTION_PICK,
                null
            ).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        )
    }


    /**
     * One handler covers a denial of either permission, so a denied storage permission on the
     * album path also shows the camera message.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onCameraPermissionDenied() {
        showCameraRequiredDialog()
    }

    /**
     * Chooses the message by whether CAMERA itself is still denied; both branches send the user to
     * this app's settings page.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onCameraPermissionNeverAsk() {
        //如果权限未同意
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            requireActivity().alert {
                messageResource = com.velmebex.backyard.commercialization.R.string.startCameraPermissionHint
                titleResource = com.velmebex.backyard.commercialization.R.string.warning
                isCancelable = false
                positiveButton(com.velmebex.backyard.commercialization.R.string.confirm) {
                    SettingsNavigator.toSelfSetting(requireActivity())
                    it.dismiss()
                }
            }.show()
        } else {//权限已授予
            requireActivity().alert {
                messageResource = com.velmebex.backyard.commercialization.R.string.reject_tip
                titleResource = com.velmebex.backyard.commercialization.R.string.warning
                isCancelable = false
                positiveButton(com.velmebex.backyard.commercialization.R.string.confirm) {
                    SettingsNavigator.toSelfSetting(requireActivity())
                    it.dismiss()
                }
            }.show()
        }

    }

    /**
     * Passes results to the PermissionsDispatcher-generated dispatcher, which calls the annotated
     * methods; without this, granting a permission would never run takePhoto or chooseAlbum.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Reached from the storage-only album path; it only informs and does not open settings.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onWriteStoragePermissionNeverAsk() {
        requireActivity().alert {
            messageResource = com.velmebex.backyard.commercialization.R.string.reject_tip
            titleResource = com.velmebex.backyard.commercialization.R.string.warning
            isCancelable = false
            positiveButton(com.velmebex.backyard.commercialization.R.string.confirm) {
                it.dismiss()
            }
        }.show()
    }

    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Creates an empty JPEG first so the camera has a FileProvider Uri to write into. The file
     * provider authority used is the application's package name.
     */
    fun takePhoto() {
        val imageFileName = "${mCachePrefix}_${System.currentTimeMillis()}"
        //获取外部目录
        val storageDir = if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the app-specific Pictures directory is used; below that, the public one.
            // A null directory, for example when storage is unavailable, ends the call silently.
            val tmpFile = (requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            tmpFile
        } else {
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )

        } ?: return

        //创建临时文件
        val tmpFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        //通过临时文件生成Uri
        val uriForFile = FileProvider.getUriForFile(
            requireContext(),
            ExpressApplication.instance().packageName,
            tmpFile
        )
        // Saved before launching, so that the saved state holds it if the process dies while the
        // camera app is open.
        photoUri = uriForFile
        takePhotoLauncher.launch(uriForFile)
    }

    @NeedsPermission(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Empty hook under the same permissions; subclasses override it to run code once camera and
     * storage are granted.
     */
    open fun onCamera() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation; after a restore it returns the Uri saved under the same
        // "photo_uri" key below.
        photoUri = savedInstanceState?.getParcelable("photo_uri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photo_uri", photoUri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
