/*
 * Shows a map screen for recording attendance by location and submits the punch. The location
 * provider's fixes go to onLocationCallback, which rejects mock or stale fixes, stores the fix,
 * moves the camera and asks the view model for attendance status. Each successful status reply
 * goes to updateView, which runs mostNear to decide whether the fix lies inside any work area,
 * then redraws the area markers and circles. The punch button either submits directly, asks for a
 * reason when outside range, or hands off to a face-check fragment. The map must be ready before
 * getDeviceLocation does anything, and location updates stop in onStop.
 */
package com.velmebex.backyard.attendance.loaction

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.attendance.AttendanceViewModel
import com.velmebex.backyard.attendance.DistinguishFragment
import com.velmebex.backyard.attendance.PunchFragment
import com.velmebex.backyard.attendance.R
import com.velmebex.backyard.attendance.databinding.FragmentLocationBinding
import com.velmebex.backyard.attendance.dialog.LocationDialog
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.location.api.FeLocationCallback
import com.velmebex.location.api.LocationErrorCode
import com.velmebex.location.api.LocationProvider
import com.velmebex.widget.input.DimenUtils
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.alert

/**
 * Map screen fragment that also supplies the custom info window for every marker on its map.
 */
@AndroidEntryPoint
class LocationFragment : Hilt_LocationFragment(), OnMapReadyCallback, GoogleMap.InfoWindowAdapter {

    /**
     * A single view model handles both the status query and the punch submission, and its two
     * results are observed in initObservers.
     */
    private val mAttendanceViewModel by viewModels<AttendanceViewModel>()
    private lateinit var mPlaceAdapter: PlaceAdapter
    private var mMapFragment: SupportMapFragment? = null
    private lateinit var mViewBind: FragmentLocationBinding
    private var mMap: GoogleMap? = null
    private var mMarker: Marker? = null
    private var mInfoWindowContent: View? = null
    /**
     * Starts as the argument passed in initView and is replaced by each successful status reply.
     */
    private var mWorkData: WorkAttendanceData? = null
    private var mLocation: Location? = null
    /**
     * Written only by mostNear and read by the punch button handler.
     */
    private var mIsInScope = false
    private var mMark: String = ""
    /**
     * Kept so that updateView can remove the previous area markers and circles before drawing new
     * ones.
     */
    private val mCompanyMarkers: MutableList<Marker> = mutableListOf()
    private val mMapCircles: MutableList<Circle> = mutableListOf()
    /**
     * Built once on the first mock fix and then reused, so repeated mock fixes never stack
     * dialogs.
     */
    private var fakeAlert: AlertDialog? = null
    /**
     * Set by the punch button handler and used to pick clockType, 1 inside and 2 outside, in
     * toAttendance.
     */
    private var mIsOutSide = false
    private val DEFAULT_ZOOM = 17

    private val feLocationHelper = LocationProvider
        .instance(ExpressApplication.instance())

    /**
     * Google Play services fixes and system fixes both take the same path. The Huawei callback and
     * the error callback do nothing.
     */
    private val feLocationCallback = object : FeLocationCallback {
        override fun gmsLocationCallback(result: LocationResult?) {
            result?.lastLocation?.let {
                onLocationCallback(it)
            }
        }

        override fun hmsLocationCallback(result: com.huawei.hms.location.LocationResult?) {

        }

        override fun systemLocationCallback(location: Location?) {
            location?.let {
                onLocationCallback(it)
            }
        }

        override fun locationError(error: LocationErrorCode) {

        }
    }

    /**
     * Draws one work area as an icon at its centre plus a circle whose radius is the area range in
     * metres. Both objects are kept so they can be removed later.
     */
    private fun addCompanyMaker(lng: LatLng, radius: Int) {
        mMap?.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.company_position))
                .position(lng)
        )?.let {
            mCompanyMarkers.add(it)
        }
        val circleOptions = CircleOptions()
            .center(lng)
            .radius(radius.toDouble())
            .strokeColor(resources.getColor(R.color.color_099d))
            .strokeWidth(DimenUtils.getDp(1f))
            .fillColor(resources.getColor(R.color.color_DDFA_20))
        mMap?.addCircle(circleOptions)?.let { mMapCircles.add(it) }
    }

    /**
     * Builds the punch request from the current work data and the fix and sends it through the
     * view model. Success finishes the activity (see initObservers).
     */
    private fun create(type: Int, clockType: Int, date: String, lat: Double, lng: Double, mark: String = "", hideFlag: Int) {
        val body = AttendanceBody(
            type,
            clockType,
            date,
            System.currentTimeMillis().div(1000L).toString(),
            lat,
            lng,
            mark,
            "",
            "location",
            hideFlag
        )
        mAttendanceViewModel.attendance(body)
    }

    /**
     * Does nothing until onMapReady has set mMap, and it starts the location updates only after
     * that check.
     */
    private fun getDeviceLocation() {
        mMap ?: return
        mViewBind.ivMapMarker ?: return
        mViewBind.ivMapMarker.visibility = View.VISIBLE
        // Runs a bouncing pin while waiting for a fix. The 1,200,000 ms duration with 1000 cycles
        // gives one bounce every 1.2 s.
        mViewBind.ivMapMarker.animate()
            .scaleX(1.1f)
            .scaleY(1.1f)
            .translationY(-40f)
            .setDuration(1200000L)
            .setInterpolator(CycleInterpolator(1000f))
            .start()
        // On each camera stop, which onLocationCallback triggers by moving the camera, this
        // replaces the own-position marker. Its title, chosen by mostNear, drives getInfoWindow.
        mMap?.setOnCameraIdleListener {
            mMarker?.remove()
            mLocation?.let {
                mViewBind.ivMapMarker.visibility = View.INVISIBLE
                mMarker = mMap?.addMarker(
                    MarkerOptions()
                        .icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.myposition
                            )
                        )
                        .position(LatLng(it.latitude, it.longitude))
                )
                val mostNear = mWorkData?.mostNear() ?: false
                mMarker?.title = if (!mostNear) getString(R.string.abnormal_punch) else getString(
                    R.string.normal_punch
                )
                mMarker?.showInfoWindow()
            }
        }
        // Asks for a fix every UPDATE_INTERVAL, which is 5000 ms.
        feLocationHelper.startLocation(feLocationCallback,UPDATE_INTERVAL)
    }

    private fun isMockLocation(location: Location?): Boolean {
        // The mock flag is read only on API 18 and above. On older devices a fix is never treated
        // as mocked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && location?.isFromMockProvider == true
    }

    /**
     * Measures from mLocation to every area and returns true if any lies inside its range. Along
     * the way it writes each area's distance, the button state and label, and both scope flags. A
     * null fix is measured from 0.0, 0.0.
     */
    private fun WorkAttendanceData.mostNear(): Boolean {
        var result = false
        var distance = FloatArray(3) { 0f } // distance, initial bearing, final bearing
        area_list?.forEach {
            Location.distanceBetween(
                mLocation?.latitude ?: 0.0,
                mLocation?.longitude ?: 0.0,
                it.area_lat ?: 0.0,
                it.area_lng ?: 0.0,
                distance
            )
            // The distance is truncated to whole metres. For example, 149.8 becomes 149.
            it.distance = distance[0].toInt()
            // The test is strict. With a range of 150, a distance of 150.0 is outside.
            if (distance[0] < it.range) {
                result = true
            }
        }
        // This reduces to click_enabled == 1 and (in range or range == 1). An out-of-range fix
        // keeps the button usable only when range is 1, which allows an outside punch.
        mViewBind.tvToAttendance.isEnabled =
            mWorkData?.click_enabled == 1 && (result || !result && mWorkData?.range == 1)
        // With range 1 and no area in reach, the label reads outside_punch. Otherwise work_type 1
        // gives clock_in and any other value gives clock_out.
        mViewBind.tvToAttendance.text = if (mWorkData?.range == 1 && !result) {
            getString(R.string.outside_punch)
        } else {
            if (mWorkData?.work_type == 1) {
                getString(R.string.clock_in)
            } else {
                getString(R.string.clock_out)
            }
        }
        mWorkData?.rangeIsInScope = result
        mIsInScope = result
        return result
    }

    private fun onLocationCallback(location: Location) {
        // Fixes can arrive after the activity is gone, so they are dropped.
        _mActivity ?: return
        if (_mActivity.isFinishing) return
        // A mock fix blocks the screen with a dialog that cannot be cancelled, and its only button
        // finishes the activity. The fix is never stored.
        if (isMockLocation(location) &&
            mViewBind.tbTitle != null
        ) {
            if (fakeAlert == null) {
                fakeAlert = (requireActivity().alert {
                    message = getString(R.string.exceptional_location)
                    positiveButton(getString(R.string.confirm)) {
                        _mActivity.finish()
                    }
                }.build() as AlertDialog).apply {
                    setCancelable(false)
                }
            }
            fakeAlert ?: return
            if (!fakeAlert!!.isShowing) {
                fakeAlert!!.show()
            }
            return
        }
        // Drops fixes older than 120000 ms, which is two minutes, by their own timestamp.
        if (System.currentTimeMillis() - location.time > 120000) {
            return
        }
        mLocation = location
        mMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                DEFAULT_ZOOM.toFloat()
            )
        )
        // Every accepted fix refreshes the status, so updateView re-runs with the new location.
        mAttendanceViewModel.attendanceStatus()
    }

    private fun outSideDialog() {
        val fragment = LocationDialog()
        // Expects a fix to have been stored already, because the force-unwrap throws if mLocation
        // is null.
        fragment.mLocation = LatLng(mLocation!!.latitude, mLocation!!.longitude)
        fragment.mCancelClick = View.OnClickListener {
            fragment.dismiss()
        }
        fragment.mConfirmClick = View.OnClickListener {
            // An empty reason keeps the dialog open and sends nothing.
            if (TextUtils.isEmpty(fragment.reason)) {
                return@OnClickListener
            }
            mMark = fragment.reason
            toAttendance(fragment.isHideAddress)
            fragment.dismiss()
        }
        // The hide-address switch is offered only when out_range_hide_address is 1.
        fragment.mHideSwitch = mWorkData?.out_range_hide_address == 1
        fragment.show(childFragmentManager, "dialog_fragment")
    }

    private fun toAttendance(hide :Boolean) {
        // face_method 0 submits at once. Any other value opens a face step, which receives the
        // same location, date, remark and hide flag.
        if (mWorkData?.face_method == 0) {
            create(
                type = mWorkData?.work_type ?: 1,
                clockType = if (mWorkData?.is_on_business_trip == true || !mIsOutSide) 1 else 2,
                date = mWorkData?.attendance_date ?: "",
                lat = mLocation?.latitude ?: 0.0,
                lng = mLocation?.longitude ?: 0.0,
                mark = mMark,
                hideFlag = if (hide == true)1 else 2
            )
        } else {
            // original_url chooses PunchFragment, which passes face_method through.
            // DistinguishFragment always gets faceMethod 2.
            if (mWorkData!!.original_url) {
                replaceFragment(
                    PunchFragment().apply {
                        mIsOutSide = this@LocationFragment.mIsOutSide
                        mLat = mLocation?.latitude ?: 0.0
                        mLng = mLocation?.longitude ?: 0.0
                        mDate = mWorkData?.attendance_date!!
                        this.faceMethod = mWorkData?.face_method ?: 0
                        mAttendance = mWorkData
                        mMark = this@LocationFragment.mMark
                        mHideConcreteAddress = if (hide == true)1 else 2
                    },
                    true
                )
            } else {
                replaceFragment(
                    DistinguishFragment().apply {
                        mIsOutSide = this@LocationFragment.mIsOutSide
                        mLat = mLocation?.latitude ?: 0.0
                        mLng = mLocation?.longitude ?: 0.0
                        mDate = mWorkData?.attendance_date!!
                        this.faceMethod = 2
                        mAttendance = mWorkData
                        mMark = this@LocationFragment.mMark
                        mHideConcreteAddress = if (hide == true)1 else 2
                    },
                    true
                )
            }
        }
    }


    /**
     * Runs mostNear first so the button reflects the new data. Then, if the area list is present,
     * it clears and redraws every area overlay; a null list leaves the old overlays in place.
     */
    private fun updateView(data: WorkAttendanceData) {
        data.mostNear()
        data.area_list?.let {
            mPlaceAdapter.updateData(it)
            for (marker in mCompanyMarkers) {
                marker.remove()
            }
            mCompanyMarkers.clear()
            for (circle in mMapCircles) {
                circle.remove()
            }
            mMapCircles.clear()
            it.forEach { area ->
                addCompanyMaker(
                    LatLng(area.area_lat ?: 0.0, area.area_lng ?: 0.0),
                    area.range
                )
            }
        }
    }

    // Inflates the binding through its generated static inflate method
    @Suppress("UNCHECKED_CAST")
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // mViewBind is assigned here, so initView and initListener can only run after this method.
        // The returned value is cast to the caller's VB without a check.
        mViewBind = FragmentLocationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, false) as FragmentLocationBinding
        return mViewBind as VB
    }

    override fun initBiz() {
        requestLocationWithPermissionCheck()
    }

    override fun initListener() {
        mViewBind.tbTitle.back.debounceClick(this) { _mActivity.finish() }
        mViewBind.tvToAttendance.debounceClick(this) {
            val data = mWorkData ?: return@debounceClick
            // Submits directly when in scope or when range is not 1. For example, range 1 with no
            // area in reach opens the reason dialog instead.
            if (mIsInScope || data.range != 1) {
                mMark = ""
                mIsOutSide = false
                toAttendance(false)
            } else {
                mIsOutSide = true
                outSideDialog()
            }
        }
    }

    override fun initObservers() {
        mAttendanceViewModel.attendanceStatusResult
            .observe(viewLifecycleOwner, {
                // Replaces the work data with the server's reply before recomputing the view.
                it.onSuccess { _, _, data ->
                    mWorkData = data
                    mWorkData?.let { it1 -> updateView(it1) }
                }
            })
        mAttendanceViewModel.attendanceResult
            .observe(viewLifecycleOwner, {
                // Any successful punch closes the activity.
                it.onSuccess { _, _, _ ->
                    _mActivity.finish()
                }
            })
    }

    override fun initView() {
        val arguments = arguments
        arguments?.let {
            (it.getSerializable(WORK_PARAMS) as? WorkAttendanceData).run {
                mWorkData = this
                mViewBind.tvToAttendance.text =
                    if (this!= null && this.work_type == 1)getString(R.string.clock_in) else getString(R.string.clock_out)
            }
            mViewBind.tbTitle.tvTitle.text = it.getString(KEY_TITLE, "")
        }
        mPlaceAdapter = PlaceAdapter()
        mViewBind.rvLocation.adapter = mPlaceAdapter
    }

    override fun requestLocation() {
        // getMapAsync reports back through onMapReady, which is where location tracking starts.
        mMapFragment = childFragmentManager.findFragmentById(R.id._map) as? SupportMapFragment
        mMapFragment?.getMapAsync(this)
    }

    override fun onMapReady(p0: GoogleMap) {
        mMap = p0
        // The info window adapter is set after getDeviceLocation; markers placed later by the
        // camera listener use it.
        getDeviceLocation()
        mMap?.setInfoWindowAdapter(this)
    }

    override fun getInfoWindow(p0: Marker): View? {
        val inflater = LayoutInflater.from(_mActivity)
        // One view is inflated and shared by every marker, so each call restyles the same view.
        if (mInfoWindowContent == null) {
            mInfoWindowContent = inflater.inflate(R.layout.map_info, null)
        }
        val title: TextView? = mInfoWindowContent?.findViewById(R.id._title_tips)
        // Compares against the two titles the camera listener assigns. Any other title, including
        // the untitled area markers, gets the view as last styled.
        if (p0?.title == _mActivity.getString(R.string.abnormal_punch)) {
            title?.text = _mActivity.getString(R.string.abnormal_punch)
            title?.setCompoundDrawables(null, null, null, null)
            title?.isSelected = false
        } else if (p0?.title == _mActivity.getString(R.string.normal_punch)) {
            val nav_up: Drawable? =
                _mActivity.resources.getDrawable(R.drawable.yesone)
            title?.text = _mActivity.getString(R.string.normal_punch)
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum size.
            nav_up?.setBounds(
                0,
                0,
                nav_up.minimumWidth,
                nav_up.minimumHeight
            )
            title?.setCompoundDrawables(
                nav_up,
                null,
                null,
                null
            )
            title?.isSelected = true
        }
        return mInfoWindowContent!!
    }

    override fun onResume() {
        super.onResume()
        // Removes the area overlays and the own-position marker, but the lists still hold the
        // removed area objects until updateView clears them.
        for (marker in mCompanyMarkers) {
            marker.remove()
        }
        for (circle in mMapCircles) {
            circle.remove()
        }
        mMarker?.remove()
        val setting = _mActivity as? LocationActivity
        // Restarts tracking only inside LocationActivity, and only while its isToSetting flag is
        // false.
        if (setting != null && setting.isToSetting == false)getDeviceLocation()
    }

    /**
     * getInfoWindow always returns a view, so that view forms the whole window and these contents
     * are not used.
     */
    override fun getInfoContents(p0: Marker): View? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        // Stops updates whenever the fragment is no longer visible. onResume starts them again
        // through getDeviceLocation.
        feLocationHelper.stopLocation(feLocationCallback)
        super.onStop()
    }

    companion object {
        private const val TAG = "LocationFragment"
        const val CLOCK_TYPE = "CLOCK_TYPE"
        const val KEY_TITLE = "key_title"
        const val WORK_PARAMS = "WORKER_PARAMS"
        const val IS_OUT_SIDE = "is_out_side"
        const val CLOCK_IN = 1
        const val CLOCK_OUT = 2
        const val DISTANCE_LIMIT = "DISTANCE_LIMIT"
        const val WORK_MARK = "work_mark"
        const val NOT_LAT_LNG = 0.0
        const val HIDE_CONCRETE_ADDRESS = "hide_concrete_address"

        private const val UPDATE_INTERVAL = 5000L  // 每5秒检测一次位置信息
        private const val FASTEST_UPDATE_INTERVAL = 2500L // 最快2.5秒检测一次位置信息
        /**
         * Twice the update interval, which is 10000 ms.
         */
        private const val MAX_WAIT_TIME = UPDATE_INTERVAL * 2
    }
}
