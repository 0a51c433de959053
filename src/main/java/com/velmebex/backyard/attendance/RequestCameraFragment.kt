/*
 * Base fragment that puts camera work behind the camera and storage runtime permissions, using
 * PermissionsDispatcher annotations. Subclasses implement requestCamera, and callers reach it
 * through requestCameraWithPermissionCheck. That check runs requestCamera at once, or only after
 * the system grant result arrives. If the permissions are denied, either once or permanently, the
 * fragment pops itself and shows the same toast.
 */
package com.velmebex.backyard.attendance

import android.Manifest
import android.annotation.SuppressLint
import android.widget.Toast
import com.velmebex.core.fragment.BaseFragment2
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
abstract  class RequestCameraFragment: BaseFragment2() {

    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    abstract fun requestCamera()

    @OnPermissionDenied(  Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
     /**
      * Runs when the user refuses but can still be asked again. The fragment is popped first, then
      * the toast uses the activity.
      */
     fun onLocationPermissionDenied() {
        pop()
        Toast.makeText(requireActivity(), getString(R.string.needCameraPermission), Toast.LENGTH_SHORT).show()
    }

    @OnNeverAskAgain(  Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
     fun onLocationPermissionNeverAsk() {
        pop()
        Toast.makeText(requireActivity(), getString(R.string.needCameraPermission), Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant result to the two-argument extension handler. Without this call,
        // requestCamera would never run after the user grants access.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


}
