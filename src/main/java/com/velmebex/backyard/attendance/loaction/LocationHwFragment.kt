/*
 * Runs an attendance punch screen on a Huawei map. Location fixes from LocationProvider pass
 * through onLocationCallback, which blocks mock fixes with a dialog and drops stale ones. It then
 * stores the fix, moves the camera and asks the view model for attendance status. Each successful
 * status replaces mWorkData, and updateView redraws the area markers and circles while mostNear
 * sets the button state and mIsInScope. The camera-idle listener places the user marker, whose
 * title drives getInfoWindow. A button click either asks for an outside-range reason or goes
 * straight to toAttendance, which submits or hands off to a punch fragment. getViewBind must run
 * before any use of mViewBind, and onMapReady must set mMap before getDeviceLocation can start
 * updates.
 */
package com.velmebex.backyard.attendance.loaction

import android.app.AlertDialog
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.attendance.AttendanceViewModel
import com.velmebex.backyard.attendance.DistinguishFragment
import com.velmebex.backyard.attendance.PunchFragment
import com.velmebex.backyard.attendance.R
import com.velmebex.backyard.attendance.databinding.FragmentLocationHwBinding
import com.velmebex.backyard.attendance.dialog.LocationHwDialog
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.login.data.AreaData
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.location.api.FeLocationCallback
import com.velmebex.location.api.LocationErrorCode
import com.velmebex.location.api.LocationProvider
import com.velmebex.widget.input.DimenUtils
import com.huawei.hms.location.LocationResult
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.Circle
import com.huawei.hms.maps.model.CircleOptions
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.alert

/**
 * Serves as its own map-ready callback and info window adapter, so onMapReady installs this same
 * instance to render marker windows.
 */
@AndroidEntryPoint
class LocationHwFragment : Hilt_LocationHwFragment(),
        OnMapReadyCallback, HuaweiMap.InfoWindowAdapter {
    /**
     * Scoped to this fragment; the status query and the punch submission both go through it, and
     * initObservers reacts to their results.
     */
    private val mAttendanceViewModel by viewModels<AttendanceViewModel>()
    private var mMap: HuaweiMap? = null
    /**
     * Set when the user punches from outside every area; it is copied into the punch fragments and
     * chooses state 2 in a direct submission.
     */
    private var mIsOutSide = false
    /**
     * Result of the latest mostNear pass; the click handler reads it to choose between the reason
     * dialog and a direct punch.
     */
    private var mIsInScope = false
    private var mMapFragment: SupportMapFragment? = null
    /**
     * Stays null until a non-mock fix younger than two minutes arrives; readers fall back to 0.0
     * coordinates while it is null.
     */
    private var mLocation: Location? = null
    /**
     * Inflated on first use and then reused for each info window.
     */
    private var mInfoWindowContent: View? = null
    /**
     * Marker for the user's own position, removed and re-added on each camera idle.
     */
    private var mMarker: Marker? = null
    /**
     * Comes from the arguments first, then is replaced by each successful status response.
     */
    var mWorkData: WorkAttendanceData? = null
    /**
     * Reason typed in the outside-range dialog; an in-range punch clears it.
     */
    var mMark = ""
    /**
     * Handles to the drawn areas, kept so updateView can remove old markers and circles before it
     * redraws.
     */
    private val mCompanyMarkers = ArrayList<Marker>()
    private val mMapCircles = ArrayList<Circle>()

    private lateinit var mViewBind: FragmentLocationHwBinding


    /**
     * Draws one area as a company icon at the centre plus a filled circle whose radius is the
     * area's range passed through as a double. While mMap is null nothing is drawn and no handle
     * is kept.
     */
    private fun addCompanyMaker(latLng: LatLng, radius: Int) {
        mMap?.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.company_position))
                .position(latLng))?.let { mCompanyMarkers.add(it) }
        val circleOptions = CircleOptions().center(latLng)
                .radius(radius.toDouble()) // 设置半径
                .strokeColor(resources.getColor(R.color.color_099d)) //设置边框颜色
                .strokeWidth(DimenUtils.getDp(1f)) //设置边框宽度
                .fillColor(resources.getColor(R.color.color_DDFA_20)) //设置填充色，注意：该颜色采用ARGB格式
        mMap?.addCircle(circleOptions)?.let { mMapCircles.add(it) }
    }

    /**
    attendance_time	string	是	考勤的时间戳（秒）
    latitude	string	是	纬度
    longitude	string	是 	经度
    mac_address	string	是	 	可以为空
     */
    private fun create(
            workType: Int,
            type: Int,
            date: String,
            latitude: Double,
            longitude: Double,
            workMark: String = "",
            hideConcreteAddress: Int
    ) {
        // The click time is the current epoch in seconds as a string, so 1700000123456 ms becomes
        // "1700000123". hide_address is 1 to hide the address and 2 to show it, as the callers map
        // it.
        val attendanceBody = AttendanceBody(
                attendance_category = workType,
                attendance_state = type,
                attendance_date = date,
                click_at = (System.currentTimeMillis() / 1000).toString(),
                click_lat = latitude,
                click_lng = longitude,
                remark = workMark,
                click_url = "",
                client_source = "location-hw",
                hide_address = hideConcreteAddress
        )
        mAttendanceViewModel.attendance(attendanceBody)
    }


    /**
     * Returns while mMap is null. Otherwise it installs the camera-idle listener, zooms to
     * DEFAULT_ZOOM and starts updates every UPDATE_INTERVAL ms. It is called from onMapReady and
     * onResume, so updates stopped in onStop start again.
     */
    private fun getDeviceLocation() {
        if (mMap == null) {
            return
        }
        if (mViewBind.ivMapMarker != null) {
            mViewBind.ivMapMarker.visibility = View.VISIBLE
            mMap?.setOnCameraIdleListener(object : HuaweiMap.OnCameraIdleListener {
                // On each camera stop the previous user marker goes away. If a fix exists, the
                // static centre pin is hidden and a fresh marker is placed at mLocation. Its title
                // is chosen from mostNear so that getInfoWindow can match it.
                override fun onCameraIdle() {
                    mMarker?.remove()
                    if (mLocation != null) {
                        mViewBind.ivMapMarker.visibility = View.INVISIBLE
                        mMarker = mMap?.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.myposition)).position(LatLng(mLocation!!.latitude, mLocation!!.longitude)))
                        var isInRange = false
                        mWorkData?.let {
                            isInRange = mostNear(it)
                        }
                        mMarker?.title = if (!isInRange) getString(R.string.abnormal_punch) else getString(R.string.normal_punch)
                        mMarker?.showInfoWindow()

                    }
                }
            })
            mMap?.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM.toFloat()))
            feLocationHelper.startLocation(feLocationCallback, UPDATE_INTERVAL)

        }
    }

    /**
     * Built on the first mock fix and kept, so later mock fixes reshow the same dialog instead of
     * stacking new ones.
     */
    private var fakeAlert: AlertDialog? = null
    /**
     * Started in getDeviceLocation and stopped in onStop with the same callback object.
     */
    private val feLocationHelper = LocationProvider.instance(ExpressApplication.instance())

    /**
     * Only HMS and system results reach onLocationCallback; errors and GMS results are ignored.
     */
    private val feLocationCallback = object : FeLocationCallback {
        override fun locationError(error: LocationErrorCode) {
        }

        override fun hmsLocationCallback(locationResult: LocationResult?) {
            locationResult?.lastLocation?.run {
                onLocationCallback(this)
            }
        }

        override fun gmsLocationCallback(locationResult: com.google.android.gms.location.LocationResult?) {

        }

        override fun systemLocationCallback(systemLocation: Location?) {

            systemLocation?.run {
                onLocationCallback(this)
            }
        }
    }

    private fun isMockLocation(location: Location?): Boolean {
        // isFromMockProvider exists from API 18, so older devices and a null location count as
        // real.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && location?.isFromMockProvider == true
    }

    /**
     * The mock check comes first, so a mock fix is never stored. A fix older than 120000 ms is
     * dropped, so a cached fix three minutes old is ignored. An accepted fix moves the camera,
     * which fires the idle listener, and requests status again.
     */
    private fun onLocationCallback(location: Location) {
        if (_mActivity == null || _mActivity.isFinishing) {
            return
        }
        if (isMockLocation(location) && mViewBind.tbTitle != null) {
            if (fakeAlert == null) {
                fakeAlert = requireActivity().alert {
                    message = getString(R.string.exceptional_location)
                    positiveButton(getString(R.string.confirm)) {
                        // The dialog cannot be cancelled, so this button, which closes the whole
                        // activity, is the only way out.
                        _mActivity.finish()
                    }
                }.build() as AlertDialog
                fakeAlert?.setCancelable(false)
            }
            fakeAlert?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
            return
        }
        if (System.currentTimeMillis() - location.time > 2 * 60 * 1000) {
            return
        }
        mLocation = location

        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mLocation!!.latitude, mLocation!!.longitude), DEFAULT_ZOOM.toFloat()))
        mAttendanceViewModel.attendanceStatus()

    }


    /**
     * Measures the straight-line distance in metres from mLocation to each area and stores it as a
     * truncated int on the area. The user is in range when any distance is strictly below that
     * area's range: 120.7 m against a range of 150 gives distance 120 and in range, while 150.0
     * against 150 does not. A null or empty area_list leaves the user out of range.
     */
    private fun mostNear(attendance: WorkAttendanceData): Boolean {
        var isInRange = false
        attendance.area_list?.let {
            for (item in it) {
                val result = FloatArray(3)
                Location.distanceBetween(
                        mLocation?.latitude ?: 0.0,
                        mLocation?.longitude ?: 0.0,
                        item.area_lat ?: 0.0,
                        item.area_lng ?: 0.0,
                        result
                )
                item.distance = result[0].toInt()
                if (result[0] < item.range) {
                    isInRange = true
                }
            }
        }
        // The button is enabled only when click_enabled is 1 and the user is either in range or
        // allowed outside punches by range == 1.
        mViewBind.tvToAttendance.isEnabled = (mWorkData?.click_enabled == 1) && (isInRange || !isInRange && mWorkData?.range == 1)
        // When the user is outside and allowed, the label reads outside punch. Otherwise work_type
        // 1 shows clock in and any other value shows clock out.
        mViewBind.tvToAttendance.text = if (mWorkData?.range == 1 && !isInRange)
            getString(R.string.outside_punch)
        else if (mWorkData?.work_type == 1)
            getString(R.string.clock_in)
        else
            getString(R.string.clock_out)
        // The result is written to both the work data and mIsInScope, which the click handler
        // reads.
        mWorkData?.rangeIsInScope = isInRange
        mIsInScope = isInRange
        return isInRange
    }

    private val DEFAULT_ZOOM = 15

    /**
     * Returns the whole window, so getInfoContents is not used. An abnormal title shows plain
     * unselected text, and a normal title adds the yesone icon at its minimum size and selects the
     * view. Any other title leaves the view as it was last rendered.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        val inflater = LayoutInflater.from(_mActivity)
        if (null == mInfoWindowContent) {
            mInfoWindowContent = inflater.inflate(R.layout.map_info, null)
        }
        val title_tips = mInfoWindowContent?.findViewById<TextView>(R.id._title_tips)
        if (marker?.title == _mActivity.getString(R.string.abnormal_punch)) {
            title_tips?.text = _mActivity.getString(R.string.abnormal_punch)
            title_tips?.setCompoundDrawables(null, null, null, null)
            title_tips?.isSelected = false
        } else if (marker?.title == _mActivity.getString(R.string.normal_punch)) {
            val drawable = _mActivity.resources.getDrawable(R.drawable.yesone)
            title_tips?.text = _mActivity.getString(R.string.normal_punch)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            title_tips?.setCompoundDrawables(drawable, null, null, null)
            title_tips?.isSelected = true
        }
        return mInfoWindowContent!!
    }

    override fun getInfoContents(p0: Marker?): View? {
        return null
    }

    /**
     * 打卡
     */
    fun toAttendance(isHideConcreteAddress: Boolean) {
        // face_method 0 submits directly. The state is 1 on a business trip or inside the range
        // and 2 otherwise; a missing work type defaults to 1 and missing coordinates to 0.0.
        if (mWorkData?.face_method == 0) {//0-无
            val type = if (mWorkData?.is_on_business_trip == true || !mIsOutSide) {
                1
            } else {
                2
            }
            create(mWorkData?.work_type ?: 1, type, mWorkData?.attendance_date ?: "", mLocation?.latitude
                    ?: 0.0, mLocation?.longitude ?: 0.0, mMark, if (isHideConcreteAddress) 1 else 2)
        } else {
            // Needs a non-null mWorkData and attendance_date. original_url chooses PunchFragment
            // with the given face method, otherwise DistinguishFragment with face method 2. Both
            // fragments get the same location, date, mark and hide flag.
            if (mWorkData!!.original_url) {
                val puncFragment = PunchFragment().apply {
                    mIsOutSide = this@LocationHwFragment.mIsOutSide
                    mLat = this@LocationHwFragment.mLocation?.latitude ?: 0.0
                    mLng = this@LocationHwFragment.mLocation?.longitude ?: 0.0
                    mDate = this@LocationHwFragment.mWorkData?.attendance_date!!
                    faceMethod = this@LocationHwFragment.mWorkData?.face_method ?: 0
                    mAttendance = this@LocationHwFragment.mWorkData
                    mMark = this@LocationHwFragment.mMark
                    mHideConcreteAddress = if (isHideConcreteAddress) 1 else 2
                }
                replaceFragment(puncFragment, true)
            } else {
                val puncFragment = DistinguishFragment().apply {
                    mIsOutSide = this@LocationHwFragment.mIsOutSide
                    mLat = this@LocationHwFragment.mLocation?.latitude ?: 0.0
                    mLng = this@LocationHwFragment.mLocation?.longitude ?: 0.0
                    mDate = this@LocationHwFragment.mWorkData?.attendance_date!!
                    faceMethod = 2
                    mAttendance = this@LocationHwFragment.mWorkData
                    mMark = this@LocationHwFragment.mMark
                    mHideConcreteAddress = if (isHideConcreteAddress) 1 else 2
                }

                replaceFragment(puncFragment, true)
            }
        }

    }


    /**
     * Needs a non-null mLocation, since the dialog is centred on it.
     */
    private fun outSideDialog() {
        val dialog = LocationHwDialog().apply {
            mLocation = LatLng(this@LocationHwFragment.mLocation!!.latitude, this@LocationHwFragment.mLocation!!.longitude)
        }
        dialog.mCancelClick = View.OnClickListener {
            dialog.dismiss()
        }
        dialog.mConfirmClick = View.OnClickListener {
            // An empty reason leaves the dialog open and submits nothing. Otherwise the reason
            // goes to mMark and the punch uses the dialog's hide choice.
            if (TextUtils.isEmpty(dialog.reason)) {
                return@OnClickListener
            }
            mMark = dialog.reason
            toAttendance(dialog.isHideAddress)
            dialog.dismiss()
        }
        // The hide switch starts on only when out_range_hide_address is 1.
        dialog.mHideSwitch = if (mWorkData != null) mWorkData?.out_range_hide_address == 1 else false
        dialog.show(childFragmentManager, "dialog_fragment")
    }

    private lateinit var mPlaceAdapter: PlaceAdapter
    /**
     * Recomputes the range first. Then, if area_list is present, it refreshes the list and
     * replaces all markers and circles. mPlaceAdapter must already be set by initView.
     */
    fun updateView(data: WorkAttendanceData) {
        mostNear(data)
        data.area_list?.let {
            mPlaceAdapter.updateData(it)
            mCompanyMarkers.forEach { it -> it.remove() }
            mCompanyMarkers.clear()
            mMapCircles.forEach { it -> it.remove() }
            mMapCircles.clear()
            it.forEach { item: AreaData ->
                addCompanyMaker(LatLng(item.area_lat ?: 0.0, item.area_lng
                        ?: 0.0), item.range)
            }
        }


    }


    /**
     * Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection with
     * attachToParent false. It stores the result in mViewBind, which the other methods rely on.
     */
    override fun <VB : ViewBinding> getViewBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB {
        // 通过反射调用生成的 inflate 方法
        mViewBind = FragmentLocationHwBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false) as FragmentLocationHwBinding
        return mViewBind as VB
    }

    override fun initBiz() {
        requestLocationWithPermissionCheck()
    }

    override fun initListener() {

        mViewBind.tbTitle.back.debounceClick(this) {
            _mActivity.finish()
        }
        // Does nothing until mWorkData is set. An outside user who is allowed outside punches gets
        // the reason dialog; any other case clears the mark and punches with the address shown.
        mViewBind.tvToAttendance.debounceClick(this) {
            mWorkData?.let { it ->
                if (!mIsInScope && it.range == 1) {//不在范围内&&可以范围外打卡
                    mIsOutSide = true
                    outSideDialog()
                } else {
                    mMark = ""
                    mIsOutSide = false
                    toAttendance(false)
                }
            }
        }
    }

    override fun initObservers() {
        // Status is requested on each accepted fix, so this redraw repeats roughly every update
        // interval.
        mAttendanceViewModel.attendanceStatusResult.observe(viewLifecycleOwner) {
            it.onSuccess { _, _, data ->
                mWorkData = data
                mWorkData?.let {
                    updateView(it)
                }
            }
        }
        // A successful submission closes the host activity.
        mAttendanceViewModel.attendanceResult.observe(viewLifecycleOwner) {
            it.onSuccess { _, _, data ->
                _mActivity.finish()
            }
        }
    }

    override fun initView() {
        // Work data and title come from the arguments under WORK_PARAMS and KEY_TITLE. A value of
        // another type becomes null, and the label is set before any status arrives.
        arguments?.let {
            mWorkData = it.getSerializable(WORK_PARAMS) as? WorkAttendanceData
            mViewBind.tvToAttendance.text = if (mWorkData?.work_type ==
                    1)
                getString(R.string.clock_in)
            else
                getString(R.string.clock_out)
            mViewBind.tbTitle.tvTitle.text = it.getString(KEY_TITLE, "")
        }
        mPlaceAdapter = PlaceAdapter()
        mViewBind.rvLocation.adapter = mPlaceAdapter
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */

    override fun onMapReady(huaweiMap: HuaweiMap) {
        // mMap is assigned first because getDeviceLocation returns early while it is null.
        mMap = huaweiMap
        getDeviceLocation()
        mMap?.setInfoWindowAdapter(this)
    }


    override fun requestLocation() {
        // Puts a new map fragment in the map container on each call; getMapAsync later calls
        // onMapReady on this fragment.
        mMapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction().replace(R.id._map, mMapFragment!!).commit()
        mMapFragment?.getMapAsync(this)
    }

    /**
     * Removes the drawn map objects. Location restarts only when the host is a LocationActivity
     * whose isToSetting is false.
     */
    override fun onResume() {
        super.onResume()
        mCompanyMarkers.forEach { it.remove() }
        mMapCircles.forEach { it.remove() }
        mMarker?.remove()
        val mLocationActivity = _mActivity as? LocationActivity
        if (mLocationActivity != null && !mLocationActivity.isToSetting) {
            getDeviceLocation()
        }
    }

    override fun onStop() {
        // Stops the updates started in getDeviceLocation, so no fixes arrive while the fragment is
        // stopped.
        feLocationHelper.stopLocation(feLocationCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val KEY_TITLE = "key_title"
        const val CLOCK_TYPE = "CLOCK_TYPE"
        const val CLOCK_IN = 1
        const val CLOCK_OUT = 2
        const val WORK_PARAMS = "WORKER_PARAMS"
        const val IS_ALLOW = "IS_ALLOW"
        const val DISTANCE_LIMIT = "DISTANCE_LIMIT"
        const val WORK_MARK = "work_mark"
        const val HIDE_CONCRETE_ADDRESS = "hide_concrete_address"

        private const val TAG = "LocationFragment"
        const val NOT_LAT_LNG = 0.0
        /**
         * Updates come every 5000 ms; the two values below derive from it as 2500 ms and 10000 ms.
         */
        private const val UPDATE_INTERVAL = 5000L
        private const val FASTEST_UPDATE_INTERVAL = UPDATE_INTERVAL / 2
        private const val MAX_WAIT_TIME = UPDATE_INTERVAL * 2
    }
}
