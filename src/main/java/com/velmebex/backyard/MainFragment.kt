package com.velmebex.backyard

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.MainTabsBinding
import com.velmebex.backyard.attendance.AttendanceFragment
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.mine.MineFragment
import com.velmebex.backyard.privacy.PrivacyDialog
import com.velmebex.backyard.ui.TabButton
import com.velmebex.core.app.AppHolder
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.web.flashWebFragment
import com.velmebex.location.api.FeLocationCallback
import com.velmebex.location.api.LocationErrorCode
import com.velmebex.location.api.LocationProvider
import com.velmebex.message.ui.MessageListFragment
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.alert
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import settings.SettingsNavigator

/** The main screen: the approval, attendance, message and mine tabs over one page container. */
@AndroidEntryPoint
@RuntimePermissions
class MainFragment : Hilt_MainFragment() {
    companion object {
        fun newInstance() = MainFragment()
    }

    private lateinit var tabs: MainTabsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_main, container, false)
        tabs = MainTabsBinding.bind(root.findViewById(R.id.main_tabs))
        tab(tabs.tabApprove) { flashWebFragment { url = AppHolder.appConfig().getAppHostUrl(false, "approval") } }
        tab(tabs.tabAttendance) { AttendanceFragment() }
        tab(tabs.tabMessage) { MessageListFragment() }
        tab(tabs.tabMine) { MineFragment() }
        return root
    }

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        // The attendance tab is the home page; the restored page stays after recreation.
        if (savedInstanceState == null) tabs.tabAttendance.performClick()
        // A user the server still asks to agree to the privacy agreement sees it, once per main screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            LoginBiz.reqUserData()
            UserDataServiceFileImpl.instance.getUserData()?.user_info?.privacy_agreement?.takeIf { it.is_show }?.info
                ?.let { PrivacyDialog(requireContext(), this@MainFragment, it) }
        }
        checkWritePermissionWithPermissionCheck()
    }

    /** A click shows the tab's page, one page at a time, and marks only that tab selected. */
    private fun tab(button: TabButton, page: () -> Fragment) {
        button.setOnClickListener {
            listOf(tabs.tabApprove, tabs.tabAttendance, tabs.tabMessage, tabs.tabMine).forEach { it.isSelected = it == button }
            childFragmentManager.beginTransaction().replace(R.id.main_container, page()).commitAllowingStateLoss()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /** Storage and camera are granted: the location permission is asked next. */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun checkWritePermission() {
        onLocationWithPermissionCheck()
    }

    private val locator by lazy { LocationProvider.instance(requireContext()) }

    /** The provider caches each fix in LocationCache, which the attendance page reads. */
    private val fixes = object : FeLocationCallback {
        override fun gmsLocationCallback(result: com.google.android.gms.location.LocationResult?) {}
        override fun hmsLocationCallback(result: com.huawei.hms.location.LocationResult?) {}
        override fun systemLocationCallback(location: Location?) {}
        override fun locationError(error: LocationErrorCode) {}
    }

    /** Location is granted: the device's position is followed while the main screen lives. */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onLocation() {
        locator.startLocation(fixes, 10_000)
    }

    override fun onDestroy() {
        locator.stopLocation(fixes)
        super.onDestroy()
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun onStoragePermissionDenied() = openPermissionRequireDialog()

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun onStoragePermissionNeverAsk() = openPermissionRequireDialog()

    /** Confirming opens this app's system settings page, where the permission can be granted. */
    private fun openPermissionRequireDialog() {
        requireContext().alert(getString(R.string.startStoragePermissionHint), getString(R.string.warning)) {
            positiveButton(getString(R.string.confirm)) { SettingsNavigator.toSelfSetting(requireContext()) }
        }.show()
    }
}
