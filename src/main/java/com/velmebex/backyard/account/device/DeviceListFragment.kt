/*
 * Lists the current user's login devices and lets the user remove one of them. initView checks for
 * user data, fills the hint and sets up the adapter. initBiz requests the list from
 * DeviceViewModel. The two observers dismiss the loading indicator when a result arrives, then
 * either refill the adapter or drop the removed device.
 */
package com.velmebex.backyard.account.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.account.device.adapter.DeviceAdapter
import com.velmebex.backyard.commercialization.R
import app.ui.binding.DeviceListBinding
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.user.UserDataServiceFileImpl
import dagger.hilt.android.AndroidEntryPoint
import livedata.LambdaObserver
import app.toast.createSuccessToast
import app.toast.showToast

@AndroidEntryPoint
class DeviceListFragment : Hilt_DeviceListFragment() {
  private lateinit var mViewBind: DeviceListBinding
  private val mViewModel by viewModels<DeviceViewModel>()
  private lateinit var mAdapter: DeviceAdapter

  override fun <VB : ViewBinding> getViewBind(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): VB {
    // Inflates the binding through its generated static inflate method
    return DeviceListBinding::class.java.getMethod(
      "inflate",
      LayoutInflater::class.java,
      ViewGroup::class.java,
      Boolean::class.java
    ).invoke(null, inflater, container, false).let {
      // The binding is kept in mViewBind so that initView and initListener can reach the views,
      // and it is returned as the generic VB through an unchecked cast.
      val viewBind = it as DeviceListBinding
      mViewBind = viewBind
      it as VB
    }
  }

  override fun initBiz() {
    // The deviceListDataResult observer dismisses this indicator.
    showLoading()
    mViewModel.deviceListData()
  }

  override fun initListener() {
    mViewBind.titleBar.back.debounceClick(this) {
      _mActivity.finish()
    }
  }

  override fun initObservers() {
    mViewModel.deviceListDataResult.observe(viewLifecycleOwner, LambdaObserver { result ->
      dismissLoading()
      // Only a successful result changes the list; any other result just hides the loading
      // indicator.
      result.onSuccess { _, _, data -> mAdapter.updateData(data) }
    })

    mViewModel.quitDeviceResult.observe(viewLifecycleOwner, LambdaObserver { result ->
      dismissLoading()
      result.onSuccess { _, _, _ ->
        showToast(createSuccessToast(requireContext()), _mActivity.getString(R.string.operation_complete))
        // The ViewModel sets this field to the device before it sends the quit request, so the
        // removed row matches the device that was quit.
        mViewModel.quitDeviceData.value?.let {
          mAdapter.removeItem(it)
        }
      }
    })
  }

  override fun initView() {
    val userInfo = UserDataServiceFileImpl.instance.getUserData()?.user_info
    // Without user info the activity closes, and the early return skips building the adapter.
    if (userInfo == null) {
      _mActivity.finish()
      return
    }
    mViewBind.tvHint.text = String.format(getString(R.string.return_delive_login_tips), userInfo.mobile)
    // Each item callback shows loading and asks to quit that device.
    mAdapter = DeviceAdapter {
      showLoading()
      mViewModel.quitDevice(it)
    }
    mViewBind.rvDevice.adapter = mAdapter
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
