/*
 * Shows the day's attendance state (clock-in and clock-out times, status labels, shift times),
 * works out whether the cached location lies inside any configured punch area, and drives the
 * clock-in flow. onResume triggers a permission-checked onLocation, which calls refreshStatus; the
 * status observer then runs ObserveAttendanceResult and attScope, which sets mIsInScope and
 * whether tvShift is enabled. Tapping tvShift either asks for must-read messages first (work_type
 * 2), continuing later through readMessageAfter, or goes straight to clickBigButtonToAttendance.
 * That method shows an out-of-range map dialog or a confirm dialog, and toAttendance then either
 * posts an AttendanceBody or opens a camera-based punch screen. mAttendanceData, mIsInScope,
 * mIsOutSide and mMark are the shared state these steps read and write, so attScope must have run
 * on fresh data before a click is meaningful.
 */
package com.velmebex.backyard.attendance

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.attendance.databinding.FragmentAttendanceBinding
import com.velmebex.backyard.attendance.dialog.ClockDialog
import com.velmebex.backyard.attendance.dialog.LocationDialog
import com.velmebex.backyard.attendance.dialog.LocationHwDialog
import com.velmebex.backyard.attendance.loaction.LocationActivity
import com.velmebex.backyard.attendance.loaction.LocationFragment
import com.velmebex.backyard.attendance.loaction.LocationHwFragment
import com.velmebex.backyard.attendance.loaction.requestLocationWithPermissionCheck
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.app.AppHolder
import com.velmebex.core.netx.SingleResult
import com.velmebex.message.service.HrMsgMustReadData
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.extend.requireGmsHms
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.express.point.AnalyticsReporter
import com.velmebex.express.web.FlashWebActivity
import com.velmebex.location.helper.LocationCache
import com.velmebex.location.helper.LocationCacheData
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import org.jetbrains.anko.alert
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * RuntimePermissions makes PermissionsDispatcher generate the WithPermissionCheck wrappers and the
 * two-argument onRequestPermissionsResult used below.
 */
@AndroidEntryPoint
@RuntimePermissions
open class AttendanceFragment: Hilt_AttendanceFragment<FragmentAttendanceBinding>() {
    /**
     * ATTENDANCE_BIG_BUTTON and ATTENDANCE_SCOPE_BUTTON are matched against buttonActionResult in
     * readMessageAfter. REQUEST_CODE_ATTENDANCE ties the punch screens to onActivityResult.
     */
    companion object{
        private const val REQUEST_CODE_ATTENDANCE = 291
        const val FACE_METHOD = "face_method"
        const val ATTENDANCE_BIG_BUTTON = 1
        const val ATTENDANCE_SCOPE_BUTTON = 2
    }
    /**
     * Assigned in getViewBind; reading it earlier throws because it is lateinit.
     */
    internal lateinit var mViewBind: FragmentAttendanceBinding
    /**
     * toPunchFragment, toLocationFragment, clickBigButtonToAttendance and toAttendance return
     * early while this is null.
     */
    internal var mAttendanceData: WorkAttendanceData? = null
    internal lateinit var mDialog: AlertDialog
    /**
     * Scoped to the host activity, so the results observed here are shared with anything else
     * using the same activity's view model.
     */
    private val mAttendanceViewModel by activityViewModels<AttendanceViewModel>()
    /**
     * Written only at the end of attScope and read by clickBigButtonToAttendance, which copies it
     * into rangeIsInScope on the data object.
     */
    internal var mIsInScope = false
    /**
     * Set to true on the out-of-range path and reset to false by the ClockDialog confirm. It is
     * sent as is_out_side and makes toAttendance send origin 2 unless on a business trip.
     */
    private var mIsOutSide = false
    /**
     * True only between onResume and onPause; refreshTime checks it after its delay so a paused
     * screen does not refresh.
     */
    internal  var mRefreshTime = false
    /**
     * clickBigButtonToAttendance does nothing while this is empty, and initView only replaces the
     * toolbar title when it is non-empty.
     */
    var mTitle = ""
    /**
     * The remark sent with a punch; the ClockDialog confirm clears it before punching.
     */
    internal var mMark = ""

    /**
     * Maps an area name to its distance in meters, only for areas the user is currently inside;
     * attScope rebuilds it on each call, and areas sharing a name keep the last distance.
     */
    private val mPlaceMap: MutableMap<String, Float> by lazy { mutableMapOf<String, Float>() }
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
        // with attachToParent false; the cast to VB is unchecked, so a caller expecting another
        // binding type fails only where the value is used.
        mViewBind = FragmentAttendanceBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, inflater, container, false) as FragmentAttendanceBinding
        return mViewBind as VB
    }

    override fun initListener() {
        // Each web entry builds a URL from the app host config with its own path key, opens it in
        // FlashWebActivity, then reports one analytics event.
        mViewBind.tbReissue.debounceClick(this) {
            val url = AppHolder.appConfig().getAppHostUrl(false, "reissune")
            requireActivity().startActivity<FlashWebActivity>(FlashWebActivity.WEB_PARAM_URL to url.toString())
            AnalyticsReporter.report("clock_makeup", null)
        }

        mViewBind.tbLeave.debounceClick(this) {
            val url = AppHolder.appConfig().getAppHostUrl(false, "leave")
            requireActivity().startActivity<FlashWebActivity>(FlashWebActivity.WEB_PARAM_URL to url.toString())
            AnalyticsReporter.report("leave", null)
        }
        mViewBind.tvScope.debounceClick(this) {
            //跳转信息
            toLocationFragmentWithPermissionCheck()
        }
        mViewBind.tbCalendar.debounceClick(this) {
            //跳转信息
            val url = AppHolder.appConfig().getAppHostUrl(false, "calendar")
            requireActivity().startActivity<FlashWebActivity>(FlashWebActivity.WEB_PARAM_URL to url.toString())
            AnalyticsReporter.report("attendance_record", null)
        }
        // work_type 2 is the clock-out case, so the must-read list is fetched first and
        // MustReadObserver decides whether to continue; any other type punches directly.
        mViewBind.tvShift.debounceClick(this) {
            //点击下班打卡请求必读信息接口
            if (mAttendanceData?.work_type == 2){
                showLoading()
                mAttendanceViewModel.getMsgMustReadList(1)
            }else{
                clickBigButtonToAttendance()
            }
        }
    }

    override fun initObservers() {
        // attScope runs after ObserveAttendanceResult so the area list and flags it reads belong
        // to the status just received.
        mAttendanceViewModel.attendanceStatusResult.observe(viewLifecycleOwner) { attendance ->
            // A failed status still runs attScope, which then shows the "no designated location"
            // text and keeps the button disabled.
            ObserveAttendanceResult(this)(attendance.peekContent() as SingleResult<WorkAttendanceData>)
            attScope(LocationCache.Factory.instance(requireContext()).getLatestLocation())
        }
        mAttendanceViewModel.attendanceResult.observe(viewLifecycleOwner) {
            AttendanceStatusObserver(this)(it.peekContent())
        }
        mAttendanceViewModel.getMsgMustReadListResult.observe(viewLifecycleOwner) {
            MustReadObserver(this)(it.peekContent() as SingleResult<HrMsgMustReadData>)
        }
        requestLocationWithPermissionCheck()
    }

    /**
     * Every resume re-runs the permission-checked onLocation, which shows loading and refreshes
     * status; the flag is set before the timer starts so its check passes.
     */
    override fun onResume() {
        super.onResume()
        onLocationWithPermissionCheck()
        mRefreshTime = true
        runRefreshTime()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to the generated handler is what routes grant results to the NeedsPermission
        // methods and the denial callbacks.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * hideConcreteAddress arrives as 1 when toAttendance was called with confirmed true, otherwise
     * 2. face_method falls back to 0 when the data has none. The result returns through
     * onActivityResult.
     */
    fun toPunchFragment(hideConcreteAddress: Int) {
        if (mAttendanceData == null) {
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("WORKER_PARAMS", mAttendanceData)
        bundle.putInt(FACE_METHOD, mAttendanceData?.face_method ?: 0)
        bundle.putString("work_mark", mMark)
        bundle.putBoolean("is_out_side", mIsOutSide)
        bundle.putInt("hide_concrete_address", hideConcreteAddress)
        startActivityForResult(
            requireActivity().intentFor<LocationActivity>(
                "fragment_class_name" to PunchFragment::class.java.canonicalName,
                "params" to bundle
            ), REQUEST_CODE_ATTENDANCE
        )
    }

    @NeedsPermission(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Unlike toPunchFragment, this forces FACE_METHOD to 2 whatever the data says, and it does not
     * check mAttendanceData for null.
     */
    fun toDistinguishFragment(hideConcreteAddress: Int) {
        val bundle = Bundle()
        bundle.putSerializable("WORKER_PARAMS", mAttendanceData)
        bundle.putInt(FACE_METHOD, 2)
        bundle.putString("work_mark", mMark)
        bundle.putBoolean("is_out_side", mIsOutSide)
        bundle.putInt("hide_concrete_address", hideConcreteAddress)
        startActivityForResult(
            requireActivity().intentFor<LocationActivity>(
                "fragment_class_name" to DistinguishFragment::class.java.canonicalName,
                "params" to bundle
            ), REQUEST_CODE_ATTENDANCE
        )
    }

    @NeedsPermission(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Chooses the Google or Huawei map fragment through requireGmsHms and starts it without
     * waiting for a result; key_title carries mTitle.
     */
    fun toLocationFragment() {
        if (mAttendanceData == null) {
            return
        }
        val startTo: (String?) -> Unit = {
            val bundle = Bundle()
            bundle.putSerializable("WORKER_PARAMS", mAttendanceData)
            bundle.putString("key_title", mTitle)
            requireActivity().startActivity<LocationActivity>(
                "fragment_class_name" to it,
                "params" to bundle
            )
        }
        requireGmsHms(gmsBlock = {

            startTo(LocationFragment::class.java.canonicalName)
        }, hmsBlock = {

            startTo(LocationHwFragment::class.java.canonicalName)
        })
    }

    @OnPermissionDenied(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Denial and never-ask-again show the same toast and take no further action.
     */
    fun onCameraPermissionDenied() {
        Toast.makeText(
            requireActivity(),
            getString(R.string.needCameraPermission),
            Toast.LENGTH_SHORT
        ).show()
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onCameraPermissionNeverAsk() {
        Toast.makeText(
            requireActivity(),
            getString(R.string.needCameraPermission),
            Toast.LENGTH_SHORT
        ).show()
    }

    @NeedsPermission(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * Reached only when camera, write storage and fine location are granted; the status result
     * then drives attScope.
     */
    fun onLocation() {
        showLoading()
        refreshStatus()
    }


    override fun initView() {
        if (mTitle.length > 0) mViewBind.tbTitle.tvTitle.text = mTitle
        // The retry dialog cannot be dismissed by back or outside taps, so only its own buttons
        // close it.
        mDialog = (requireActivity().alert(RetryDialogConfigurer(this)).build() as AlertDialog).also {
            it.setCancelable(false)
        }
    }

    /**
     * The empty override means the superclass implementation never runs for this fragment.
     */
    override fun requestLocation() {
        //不要删
    }

    /**
     * A time of 0 means no punch yet. A nonzero time is formatted by getTimeHm and makes the label
     * visible, but this method never hides it again.
     */
    open fun setAttendanceData(attendance: WorkAttendanceData) {
        //上班打卡
        if (attendance.start_at != 0) {
            mViewBind.tvIn.visibility = View.VISIBLE
            mViewBind.tvIn.text = "${getString(R.string.time_clocked)}:${getTimeHm(attendance.start_at.toLong())}"
        } else {
            mViewBind.tvIn.text = getString(R.string.not_clocked_in)
        }
        //下班打卡
        if (attendance.end_at != 0) {
            mViewBind.tvOut.visibility = View.VISIBLE
            mViewBind.tvOut.text = "${getString(R.string.time_clocked)}:${getTimeHm(attendance.end_at.toLong())}"
        } else {
            mViewBind.tvOut.text = getString(R.string.not_clocked_in)
        }
        //上班时间
        mViewBind.tvInSet.text = attendance.shift_start.toString()
        //下班时间
        mViewBind.tvOutSet.text = attendance.shift_end.toString()
        //上班打卡状态，0未打卡，1正常，2迟到，3外勤，4漏打卡，5早退，6特殊
        //6的时候也不显示迟到状态
        mViewBind.tvInStatus.visibility = if (attendance.click_start_type == 1 || attendance.click_start_type == 6) View.GONE else View.VISIBLE
        // Types 1 and 6 hide the label. Other values show it, and types 0 and unknown ones show it
        // with empty text; for example, click_start_type 2 shows the late text and 0 shows a
        // visible blank.
        mViewBind.tvInStatus.text =
            when (attendance.click_start_type) {
                2 -> {
                    getString(R.string.late)
                }
                3 -> {
                    getString(R.string.outside)
                }
                4 -> {
                    getString(R.string.not_clocked_in)
                }
                5 -> {
                    getString(R.string.leave_early)
                }
                else -> {
                    ""
                }
            }

        //下班打卡状态，0未打卡，1正常，2迟到，3外勤，4漏打卡，5早退，6特殊
        //6的时候也不显示迟到状态
        mViewBind.tvOutStatus.visibility = if (attendance.click_end_type == 1 || attendance.click_end_type == 6) View.GONE else View.VISIBLE
        mViewBind.tvOutStatus.text =
            when (attendance.click_end_type) {
                2 -> {
                    getString(R.string.late)
                }
                3 -> {
                    getString(R.string.outside)
                }
                4 -> {
                    getString(R.string.not_clocked_in)
                }
                5 -> {
                    getString(R.string.leave_early)
                }
                else -> {
                    ""
                }
            }
    }

    /*
    根据当前位置判断是否在打卡范围内
    * */
    fun attScope(currentLocation:LocationCacheData?) {
        // Location.distanceBetween writes the distance in meters into result[0], and missing
        // coordinates count as 0.0. An area is entered only when the distance is strictly below
        // its range, so range 200 accepts 150 m but not 200 m.
        mPlaceMap.clear()
        mAttendanceData?.area_list?.forEach { data ->
            val result = floatArrayOf(0f, 0f, 0f)
            Location.distanceBetween(
                currentLocation?.lat ?: 0.0, currentLocation?.lng ?: 0.0, data.area_lat?.toDouble() ?: 0.0, data.area_lng?.toDouble() ?: 0.0, result
            )
            if (result[0] < data.range){
                mPlaceMap[data.area_name] = result[0]
            }
        }
        val inScope = mPlaceMap.isNotEmpty()
        // Priority: business trip text, then the nearest matching area's name, then the
        // check-range hint when areas exist, then the no-location text.
        mViewBind.tvScope.text = if (mAttendanceData?.is_on_business_trip == true) {
            resources.getString(R.string.is_on_business_trip)
        } else if (inScope) {
            // 取距离最近的打卡地点
            mPlaceMap.entries.minByOrNull { it.value }?.key
        } else if (mAttendanceData?.area_list.isNullOrEmpty().not()) {
            getString(R.string.check_the_punch_range)
        } else {
            getString(R.string.there_is_no_designated_attendance_location)
        }
        // setCompoundDrawables uses the drawable's bounds as given, so setBounds with the minimum
        // size is needed or the icon draws with empty bounds.
        mViewBind.tvScope.setCompoundDrawables(_mActivity.resources.getDrawable(
            if (inScope || mAttendanceData?.is_on_business_trip == true) {
                R.drawable.loc_in
            } else {
                R.drawable.loc_out
            }
        )?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }, null, null, null)
        // Enabled needs a cached location, click_enabled 1, and one of in scope, range 1
        // (out-of-range punching allowed) or business trip, and the button text must not be the
        // positioning text. For example, range 0 and outside every area gives false.
        mViewBind.tvShift.isEnabled = if (LocationCache.Factory.instance(requireContext()).getLatestLocation() != null && mAttendanceData?.click_enabled == 1 && (inScope || (mAttendanceData?.range == 1) || mAttendanceData?.is_on_business_trip == true)) {
            mViewBind.tvShift.text.toString() != getString(R.string.positioning)
        } else {
            false
        }
        // Stored last, after the UI reflects the same result.
        mIsInScope = inScope
    }

    private fun clickBigButtonToAttendance() {
        // The local copy lets the null check smart-cast for the rest of the method.
        val mAttendanceData = this.mAttendanceData
        if (mTitle.isEmpty() || mAttendanceData == null) {
            return
        }
        mAttendanceData.rangeIsInScope = mIsInScope
        // The condition reduces to in scope or range 1 or business trip; when it is false or no
        // location is cached, the tap does nothing.
        val enabled = if (mAttendanceData.click_enabled == 1 && ((mIsInScope || (mAttendanceData.range == 1 && !mIsInScope) || mAttendanceData.is_on_business_trip))) {
            true
        } else {
            false
        }
        val currentLocation = LocationCache.Factory.instance(requireContext()).getLatestLocation()
        if (enabled && currentLocation != null) {
            var title = ""
            // Out of range but allowed, and not on a business trip: mark the punch as outside and
            // let the map dialog collect confirmation.
            if (mAttendanceData.range == 1 && !mIsInScope && !mAttendanceData.is_on_business_trip) {
                mIsOutSide = true
                requireGmsHms(gmsBlock = {
                    outSideDialog()
                }, hmsBlock = {
                    outSideDialogHw()
                })
            } else {
                // Example: work_type 2 with click_end_state 1 gives the update-clock text, and
                // state 0 or any other state gives the clock-out text; work_type 1 and all others
                // give the clock-in text.
                title = when (mAttendanceData.work_type) {
                    //上下班类型，0无，1上班，2下班
                    1 -> {
                        "${getString(R.string.sure_clock_in)}"
                    }
                    2 -> {
                        when (mAttendanceData.click_end_state) {
                            //是否显示下班打卡-修改下班打卡时间，0：可打卡按钮（显示为打卡），1：修改打卡时间按钮（显示为修改打卡时间），2：无
                            0 -> {
                                "${getString(R.string.sure_clock_out)}"
                            }
                            1 -> {
                                "${getString(R.string.sure_update_clock)}"
                            }
                            else -> {
                                getString(R.string.sure_clock_out)
                            }
                        }
                    }
                    else -> {
                        getString(R.string.sure_clock_in)
                    }
                }

                ClockDialog(_mActivity, title, {
                    mMark = ""
                    mIsOutSide = false
                    toAttendance(false)
                })
            }
        }
    }

    fun toAttendance(confirmed: Boolean) {
        // confirmed becomes punchType or hide_concrete_address 1, otherwise 2. With face_method 0
        // the punch is posted directly, but only if a cached location exists; otherwise
        // original_url picks the punch screen or the recognition screen.
        val mAttendanceData = this.mAttendanceData ?: return
        if (mAttendanceData.face_method == 0) {
            val currentLocation = LocationCache.Factory.instance(requireContext()).getLatestLocation()
            currentLocation?.let {
                create(mAttendanceData.work_type, if (mAttendanceData.is_on_business_trip || !mIsOutSide) 1 else 2, mAttendanceData.attendance_date?: "", it.lat, it.lng, mMark, if (confirmed) 1 else 2)
            }
        } else {
            if (mAttendanceData.original_url) {
                toPunchFragmentWithPermissionCheck(if (confirmed) 1 else 2)
            } else {
                toDistinguishFragmentWithPermissionCheck(if (confirmed) 1 else 2)
            }
        }
    }

    private fun create(
        work_type: Int,
        origin: Int,
        attendance_date: String,
        lat: Double,
        lng: Double,
        mark: String,
        punchType: Int
    ) {
        // The punch time is the current epoch time in seconds, sent as a decimal string.
        val attendanceBody = AttendanceBody(work_type, origin, attendance_date, (System.currentTimeMillis() / 1000).toString(), lat, lng, mark, "", "home", punchType)
        showLoading()
        mAttendanceViewModel.attendance(attendanceBody)
    }

    /*
    点击不在范围按钮
    * */
    private fun outSideDialog() {
        // The map centers on 0,0 when no location is cached; the confirm listener receives the
        // same location. mHideSwitch is on when out_range_hide_address is 1.
        val dialog = LocationDialog()
        val currentLocation = LocationCache.Factory.instance(requireContext()).getLatestLocation()
        dialog.mLocation = currentLocation?.run { LatLng(lat,lng) } ?: LatLng(0.0,0.0)
        dialog.mCancelClick = object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }

        }
        dialog.mConfirmClick = OutsideDialogClickListener(dialog, this, currentLocation!!, dialog)
        dialog.mHideSwitch = mAttendanceData?.out_range_hide_address == 1
        dialog.show(childFragmentManager, "dialog_fragment")
    }
    /*
    点击不在范围按钮(华为定位框)
    * */
    private fun outSideDialogHw() {
        // Same flow as outSideDialog, but it builds a Huawei maps LatLng for the Huawei dialog.
        val dialog = LocationHwDialog()
        val currentLocation = LocationCache.Factory.instance(requireContext()).getLatestLocation()
        dialog.mLocation = currentLocation?.run { com.huawei.hms.maps.model.LatLng(lat,lng) } ?: com.huawei.hms.maps.model.LatLng(0.0,0.0)
        dialog.mCancelClick = object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }

        }
        dialog.mConfirmClick = OutsideHwDialogClickListener(dialog, this, currentLocation!!, dialog)
        dialog.mHideSwitch = mAttendanceData?.out_range_hide_address == 1
        dialog.show(childFragmentManager, "dialog_fragment")
    }

    /*
    读取消息成功后，根据按钮类型继续执行对应操作
    * */
    fun readMessageAfter() {
        // Reads the view model's current button action; null or any other value does nothing.
        when (mAttendanceViewModel.buttonActionResult.value) {
            ATTENDANCE_BIG_BUTTON -> {
                clickBigButtonToAttendance()
            }
            ATTENDANCE_SCOPE_BUTTON -> {
                toLocationFragmentWithPermissionCheck()
            }
            else -> {}
        }
    }

    /*刷新考勤状态*/
    fun refreshStatus() {
        // The result arrives through the attendanceStatusResult observer, not as a return value.
        mAttendanceViewModel.attendanceStatus()
    }

    /*
    页面处于 resumed 状态时刷新考勤状态
    * */
    private fun refreshTime() {
        // launchWhenResumed suspends the block while the view is not resumed, and the view
        // lifecycle cancels it when the view is destroyed. It refreshes once after 15 seconds and
        // only while mRefreshTime is still true.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(15_000)
            if (mRefreshTime) refreshStatus()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag stops a pending refreshTime from refreshing.
        mRefreshTime = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from a punch screen disables the button whatever the result code; the next
        // attScope run recomputes it.
        if (requestCode == REQUEST_CODE_ATTENDANCE) {
            mViewBind.tvShift.isEnabled = false
        }
    }
}
