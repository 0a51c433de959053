/*
 * Shows a fixed, non-scrollable Huawei map centred on a supplied location, asks for a reason, and
 * can hide the address behind a blurred snapshot of the map. Callers set mLocation, mHideSwitch
 * and both click listeners before the view is created, then read reason and isHideAddress. The map
 * is a child fragment added in onViewCreated and removed on dismiss. onMapReady places the marker
 * and, once tiles load, stores the snapshot that the hide switch depends on.
 */
package com.velmebex.backyard.attendance.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velmebex.backyard.attendance.R
import com.velmebex.backyard.attendance.databinding.DialogAttendanceOutsideHwBinding
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import app.toast.toastWidgetLong

class LocationHwDialog : DialogFragment(), OnMapReadyCallback {

    private val DEFAULT_ZOOM = 15
    private val TAG = "LocationDialog"
    /**
     * Read in onMapReady; when null, no marker is added and the camera is not moved.
     */
    var mLocation: LatLng? = null
    private var mMapFragment: SupportMapFragment? = null
    private lateinit var mMap: HuaweiMap
    private var mBlurFragment: BlurImageFragment? = null
    private var mMapSnapshot: Bitmap? = null
    /**
     * Read once in onViewCreated, so changing it later does not change the switch's visibility.
     */
    var mHideSwitch: Boolean = true
    private lateinit var mViewBind: DialogAttendanceOutsideHwBinding
    /**
     * Reads the live field text. Like isHideAddress, it is valid only after onCreateView has set
     * mViewBind.
     */
    val reason: String
        get() = mViewBind.etReason.text.toString()
    val isHideAddress: Boolean
        get() = mViewBind.switchHide.isChecked

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBind = DialogAttendanceOutsideHwBinding.inflate(inflater, container, false)
        return mViewBind.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // commitAllowingStateLoss lets dismissal after the state is saved go through without
        // throwing.
        childFragmentManager.beginTransaction().remove(mMapFragment as Fragment).commitAllowingStateLoss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction().replace(R.id.fl_map, mMapFragment!!).commit()
        // Registers this dialog for onMapReady once the map fragment has a map.
        mMapFragment?.getMapAsync(this)

        mViewBind.tvCancel.setOnClickListener(mCancelClick)
        mViewBind.tvConfirm.setOnClickListener(mConfirmClick)
        mViewBind.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only non-whitespace text enables confirm; for example, "  " leaves it disabled.
                mViewBind.tvConfirm.isEnabled = !s.isNullOrBlank()
            }
        })
        mViewBind.switchHide.visibility = if (mHideSwitch) View.VISIBLE else View.GONE
        // Hiding the address overlays a blurred snapshot of the map
        mViewBind.switchHide.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The snapshot stays null until the map has loaded. The switch is reverted so it
                // never shows checked without an overlay.
                if (mMapSnapshot == null) {
                    toastWidgetLong(requireContext(), this@LocationHwDialog.getString(R.string.map_loading))
                    mViewBind.switchHide.isChecked = false
                    return@setOnCheckedChangeListener
                }
                mBlurFragment = BlurImageFragment().apply {
                    mBitmap = mMapSnapshot
                }
                // Added to the same container as the map, so it is drawn over it.
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_map, mBlurFragment!!)
                    .commit()
            } else {
                // mBlurFragment is not cleared here; checking the switch again builds a new one.
                mBlurFragment?.apply {
                    this@LocationHwDialog.childFragmentManager.beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss()
                }
            }
        }


        (getDialog())?.setOnKeyListener(DialogInterface.OnKeyListener { _,
           keyCode: Int,
           event: KeyEvent? ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event != null && event.action == KeyEvent.ACTION_UP) {
                mViewBind.tvCancel.callOnClick()
                true
            } else {
                false
            }

        })
        // Together with the key listener, this leaves the buttons' listeners as the only handling
        // for back and outside taps.
        getDialog()?.setCancelable(false)
        getDialog()?.setCanceledOnTouchOutside(false)
    }

    override fun onMapReady(map: HuaweiMap) {
        mMap = map
        mLocation?.apply {
            map.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.myposition)).position(this))
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(latitude, longitude),
                    DEFAULT_ZOOM.toFloat()
                )
            )
        }
        // With gestures off, the view stays on the location, so the stored snapshot matches what
        // is shown.
        mMap.uiSettings.isScrollGesturesEnabled = false
        mMap.uiSettings.isZoomGesturesEnabled = false

        // Keep a snapshot of the loaded map for the blurred overlay
        mMap.setOnMapLoadedCallback {
            // The snapshot is delivered asynchronously, so the hide switch keeps refusing until
            // this callback runs.
            mMap.snapshot { bmp ->
                mMapSnapshot = bmp
            }
        }
    }

    /**
     * Both listeners must be set before onViewCreated. If cancel is null, back is still consumed
     * but nothing happens.
     */
    var mCancelClick: View.OnClickListener? = null
    var mConfirmClick: View.OnClickListener? = null

}
