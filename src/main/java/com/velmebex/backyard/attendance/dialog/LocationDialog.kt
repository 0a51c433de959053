/*
 * Presents a dialog for confirming an attendance location. It shows a fixed map with a marker, a
 * reason field and an optional switch that hides the address. The caller sets mLocation, the two
 * click listeners and mHideSwitch before the view is created, then reads reason and isHideAddress
 * from those listeners. onViewCreated places a SupportMapFragment in fl_map, and onMapReady marks
 * the location and stores a snapshot once the tiles load. Turning the switch on lays a
 * BlurImageFragment built from that snapshot over the same container. Turning it off removes that
 * fragment again.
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
import com.velmebex.backyard.attendance.databinding.DialogAttendanceOutsideBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import app.toast.toastWidget

class LocationDialog : DialogFragment(), OnMapReadyCallback {
    private val TAG = "LocationDialog"
    private val DEFAULT_ZOOM = 15

    private lateinit var mViewBind: DialogAttendanceOutsideBinding
    private var mBlurFragment: BlurImageFragment? = null

    private var mMapFragment: SupportMapFragment? = null

    private lateinit var mMap: GoogleMap
    /**
     * Stays null until the map has finished loading and the snapshot callback has fired; the hide
     * switch checks this before blurring.
     */
    private var mMapSnapshot: Bitmap? = null
    /**
     * If this is null when the map is ready, no marker is added and the camera stays where it
     * started.
     */
    var mLocation: LatLng? = null

    /**
     * Both listeners are read only once, in onViewCreated, so they must be assigned before the
     * view exists to reach the buttons.
     */
    var mConfirmClick: View.OnClickListener? = null
    var mCancelClick: View.OnClickListener? = null

    val reason: String
        get() = mViewBind.etReason.text.toString()

    val isHideAddress: Boolean
        get() = mViewBind.switchHide.isChecked

    /**
     * Controls the switch's visibility, which is applied only in onViewCreated.
     */
    var mHideSwitch = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mViewBind = DialogAttendanceOutsideBinding.inflate(inflater, container, false)
        return mViewBind.root
    }

    override fun onMapReady(p0: GoogleMap) {
        mMap = p0
        mLocation?.let {
            mMap.addMarker(
                MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.myposition))
                    .position(it)
            )
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), DEFAULT_ZOOM.toFloat()))
        }
        // Scroll and zoom gestures are disabled so the map stays centred on the marker that the
        // snapshot captures.
        mMap.uiSettings.isScrollGesturesEnabled = false
        mMap.uiSettings.isZoomGesturesEnabled = false
        mMap.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                mMap.snapshot(object : GoogleMap.SnapshotReadyCallback {
                    override fun onSnapshotReady(p0: Bitmap?) {
                        mMapSnapshot = p0
                    }
                })
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Uses a commit that allows state loss because a dismiss can arrive after the host's state
        // has already been saved.
        childFragmentManager.beginTransaction().remove(mMapFragment as Fragment).commitAllowingStateLoss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mMapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction().replace(R.id.fl_map, mMapFragment!!).commit()
        mMapFragment?.getMapAsync(this)

        mViewBind.tvCancel.setOnClickListener(mCancelClick)
        mViewBind.tvConfirm.setOnClickListener(mConfirmClick)

        mViewBind.etReason.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled only when the reason has visible text; for example, "  "
                // leaves it disabled.
                mViewBind.tvConfirm.isEnabled = (!s.isNullOrBlank())
            }

        })
        mViewBind.switchHide.visibility = if (mHideSwitch) View.VISIBLE  else View.GONE
        mViewBind.switchHide.setOnCheckedChangeListener { switch, isCheck ->
            if (isCheck) {
                // Without a snapshot, a toast is shown and the switch is reverted. That revert
                // fires this listener again with false, which only removes a blur fragment if one
                // exists.
                if (mMapSnapshot == null) {
                    toastWidget(requireContext(), getString(R.string.map_loading))
                    mViewBind.switchHide.isChecked = false
                } else {
                    // BlurImageFragment blurs this bitmap in place, so after the first toggle
                    // mMapSnapshot holds blurred pixels and each later toggle blurs them again.
                    mBlurFragment = BlurImageFragment().apply { mBitmap = mMapSnapshot }
                    childFragmentManager.beginTransaction().add(R.id.fl_map, mBlurFragment!!).commit()
                }
            } else {
                mBlurFragment?.let {
                    childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
        dialog?.setOnKeyListener(object: DialogInterface.OnKeyListener {
            override fun onKey(p0: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                var handler = false
                // Only ACTION_UP is handled, because the dialog receives both the down and up
                // events and acting on each would run cancel twice.
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null
                    && event.action == KeyEvent.ACTION_UP) {
                    mViewBind.tvCancel.callOnClick()
                    handler = true
                }
                return handler
            }
        })
        // With cancelling and outside touches turned off, the dialog can only be left through the
        // button listeners, and the back key is routed to cancel.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
