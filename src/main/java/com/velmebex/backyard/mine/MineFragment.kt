/*
 * Runs the "mine" screen: a menu list fetched through MineViewModel, with a bundled asset as
 * fallback, plus logout, a code scanner and a popup for switching teams. A team switch goes in
 * this order: a popup click writes the new cid into stored user data, keeps the old one in
 * previousCid and the item in selectedEmployInfo, then calls selectCompany. The
 * selectCompanyResult observer then either reloads user data and restarts MainActivity with a
 * watermark, or writes previousCid back on failure. mMineTeamAdapter is only assigned in
 * createTeamPopup, which always runs before showTeamPopup's reuse branch.
 */
package com.velmebex.backyard.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.toast.createToast
import app.toast.showToast
import com.velmebex.backyard.databinding.FragmentMineBinding
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.common.onCameraWithPermissionCheck
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.invite.InviteHelper
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.mine.adapter.JoinTeamAdapter
import com.velmebex.backyard.mine.adapter.MineMenuAdapter
import com.velmebex.backyard.mine.adapter.MineTeamAdapter
import com.velmebex.backyard.scan.DefinedActivity
import com.huawei.hms.ml.scan.HmsScan
import com.velmebex.backyard.scheme.SchemeServiceImpl
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onError
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.login.data.EmployInfo
import com.velmebex.express.mine.MineData
import com.velmebex.express.point.AnalyticsReporter
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.watermark_lib.Watermark
import com.velmebex.express.watermark_lib.WatermarkRenderer
import com.velmebex.widget.dialog.CommonDialog
import com.velmebex.widget.input.DimenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.InputStreamReader
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

@AndroidEntryPoint
class MineFragment : HiltMineFragmentBase() {
    companion object {
        /**
         * Matched in onActivityResult so only results from the scanner started in onCamera are
         * handled.
         */
        private const val REQUEST_CODE_SCAN = 256
    }

    /**
     * Lazy, so the single adapter instance is created on first use and kept by the fragment across
     * view rebuilds.
     */
    private val mAdapter: MineMenuAdapter by lazy {
        MineMenuAdapter()
    }
    /**
     * Both view models are scoped to the host activity, so their results are shared with anything
     * else in that activity.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()
    private val mineViewModel by activityViewModels<MineViewModel>()

    /**
     * Calls the binding's static inflate(inflater, container, false) by reflection; false leaves
     * the view unattached, and the result is stored in mViewBind before being returned so the
     * other init methods can use it.
     */
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): VB {
        // Inflate through the binding's generated static inflate method
        mViewBind = FragmentMineBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as FragmentMineBinding
        return mViewBind as VB
    }

    /**
     * Assigned only in getViewBind; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mViewBind: FragmentMineBinding
    override fun initBiz() {
        mineViewModel.getMineData()
    }

    override fun initListener() {
        // Items with sub_data open MineSubFragment inside FhrShellActivity, otherwise a non-empty
        // dst goes to the scheme router; the report call runs in every case, even when neither is
        // set.
        mAdapter.setOnItemClickListener { data ,pos ->
            context?.apply {
                if (!data.sub_data.isNullOrEmpty()) {
                    startActivity<FhrShellActivity>(
                        "fragment_class_name" to MineSubFragment::class.java.canonicalName,
                        "params" to Bundle().apply {
                            // putSerializable needs the clicked item to be Serializable for it to
                            // reach the sub screen.
                            putSerializable("key_data", data)
                        }
                    )
                } else if (!data.dst.isNullOrEmpty()) {
                    SchemeServiceImpl(this).process(Uri.parse(data.dst))
                }
                AnalyticsReporter.report(data.id, null)
            }

        }

        // Logout happens only on the positive button; the cleanup that follows lives in the
        // logoutResult observer.
        mViewBind.btnLogout.debounceClick(this) {
            requireActivity().alert(
                getString(R.string.logout_current_user),
                null,
            ) {
                positiveButton(getString(R.string.confirm)) {
                    loginViewModel.logout()
                }
                negativeButton(R.string.cancel) {}
            }.show()


        }

        mViewBind.tvMine.debounceClick(this){
            showTeamPopup(mViewBind.tvMine)
        }

        mViewBind.btnCamera.debounceClick(this){
            onCameraWithPermissionCheck()
        }
    }

    override fun initObservers() {
        loginViewModel.logoutResult.observe(viewLifecycleOwner) {
            // Clears stored user data and the cached watermark bitmap before sending the user to
            // login.
            UserDataServiceFileImpl.instance.clearUserInfo()
            WatermarkRenderer.waterBitmap = null
            LoginBiz.toLogin("trace_to_login", "trace_action_logout")
        }

        loginViewModel.selectCompanyResult.observe(viewLifecycleOwner){
            // Saves the cid again and updates the label, then refreshes user data; if InviteHelper
            // returns true it handled the flow and navigation to MainActivity is skipped.
            it.onSuccess { _, _, _ ->
                selectedEmployInfo?.run {
                    val userInfo =UserDataServiceFileImpl.instance.getUserData()
                    userInfo?.user_info?.cid = c_id
                    UserDataServiceFileImpl.instance.saveUserInfo(userInfo)
                    mViewBind.tvMine?.text = name
                    viewLifecycleOwner.lifecycleScope.launch {
                        if (LoginBiz.reqUserData()) {
                            if(InviteHelper.inviteAction(UserDataServiceFileImpl.instance.getUserData()!!, _mActivity)){
                                return@launch
                            }
                            navigateToMain()
                        }
                    }
                }
            }
            // The popup click already saved the new cid before the request, so a failure restores
            // the cid kept in previousCid.
            it.onFail { code, msg ->
                val userInfo =UserDataServiceFileImpl.instance.getUserData()
                userInfo?.user_info?.cid = previousCid
                UserDataServiceFileImpl.instance.saveUserInfo(userInfo)
                // Code 2012 shows its message in a dialog with only the positive button; any other
                // failure code shows a toast.
                if (code==2012){
                    val dialog = CommonDialog(requireContext())
                    dialog.mTitle = resources.getString(com.velmebex.backyard.attendance.R.string.web_tips)
                    dialog.mMessage = msg
                    dialog.mPositiveText = resources.getString(R.string.confirm)
                    dialog.show()
                    dialog.goneNegativeBtn()
                }else{
                    showToast(createToast(requireContext(), false), msg)
                }
            }
        }

        // Both a failure and an error fall back to the menu bundled in assets.
        mineViewModel.mineDataResult.observe(viewLifecycleOwner){
            it.onSuccess{ _, _,info->
                setTeamData(info)
            }.onFail{ code, msg ->
                loadLocalData()
            }.onError {
                loadLocalData()
            }
        }
    }

    override fun initView() {
        mViewBind.rvMenu.adapter = mAdapter
        setCompanyName()
    }

    /**
     * Opens the scanner; its result comes back in onActivityResult under REQUEST_CODE_SCAN.
     */
    override fun onCamera() {
        val intent = Intent(requireActivity(), DefinedActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    /**
     * The scanned code (a flashhr:// link, e.g. a login to approve) goes to the scheme router.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            // A missing intent or scan extra ends here without any message.
            val scan = data?.getParcelableExtra<HmsScan>(DefinedActivity.EXTRA_SCAN_RESULT) ?: return
            SchemeServiceImpl(requireContext()).process(Uri.parse(scan.originalValue))
        }
    }


    override fun onResume() {
        super.onResume()
        mineViewModel.getMineData()
    }

    override fun takePhotoResult(uri: Uri) = Unit

    /**
     * Held softly, so the popup can be reclaimed under memory pressure; the next tap then builds a
     * new one.
     */
    private var softReferenceSelect: SoftReference<PopupWindow>? = null
    private fun showTeamPopup(view: View) {
         // Acts as a toggle: a showing popup is dismissed, otherwise the team list is reloaded
         // from stored user data and the popup is shown again.
         if (softReferenceSelect?.get() == null) {
            createTeamPopup(view)
        } else {
            val popupWindow = softReferenceSelect?.get()!!
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            } else {
                val userInfo =UserDataServiceFileImpl.instance.getUserData()
                mMineTeamAdapter.updateData(userInfo?.employed?: emptyList())
                showPopupWithDimming(popupWindow,view)
            }
        }
    }

    private fun createTeamPopup(view: View) {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.pop_choose_team, null)
        // Full screen width and a fixed height of 400 dp converted by DimenUtils.
        val popupWindow = PopupWindow(contentView, resources.displayMetrics.widthPixels, DimenUtils.getDp(400))
        softReferenceSelect = SoftReference(popupWindow)
        // Outside touch, focus and a background drawable together let a tap outside the popup
        // dismiss it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(resources.getDrawable(com.velmebex.core.net.R.drawable.transparent_bg))
        // The popup is shown before its RecyclerView gets the adapter; the list is filled in just
        // after.
        showPopupWithDimming(popupWindow,view )
        val userInfo =UserDataServiceFileImpl.instance.getUserData()
        mMineTeamAdapter = MineTeamAdapter()
        mMineTeamAdapter.updateData(userInfo?.employed?: emptyList())
        mMineTeamAdapter.setOnItemClickListener { item, pos ->
            val userInfo = UserDataServiceFileImpl.instance.getUserData()
            // Picking the team that is already current only dismisses the popup.
            if (item.c_id != userInfo?.user_info?.cid){
                previousCid=userInfo?.user_info?.cid?:""
                userInfo?.user_info?.cid = item.c_id
                UserDataServiceFileImpl.instance.saveUserInfo(userInfo)
                selectedEmployInfo = item
                loginViewModel.selectCompany()
            }
            softReferenceSelect?.get()?.dismiss()
        }

        val joinAdapter = JoinTeamAdapter().apply {
            setJoinClick {
                requireActivity().startActivity<FhrShellActivity>(
                    "fragment_class_name" to TeamInputCodeFragment::class.java.canonicalName,
                    "params" to Bundle().apply {
                        putBoolean("key_data",true)
                    }
                )
            }
        }
        // A single placeholder element gives the join adapter one row to bind.
        joinAdapter.updateData(listOf(Any()))

        // Isolated view types stop the two adapters' view type ids from clashing; no stable ids
        // are used.
        val roleConfig = ConcatAdapter.Config.Builder().setIsolateViewTypes(true)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build()

        val concatAdapter = ConcatAdapter(roleConfig).apply {
            addAdapter(mMineTeamAdapter)
            addAdapter(joinAdapter)
        }
        val mineRv = contentView.findViewById<RecyclerView>(R.id.item_mine_team_rv)
        mineRv.adapter = concatAdapter

    }

    private var previousCid =""


    /**
     * Dims the whole activity window to alpha 0.5 while the popup is open; the dismiss listener
     * sets alpha back to 1.0 on the same attributes object.
     */
    private fun showPopupWithDimming(popupWindow: PopupWindow,view: View) {
        val attributes = _mActivity.window.attributes
        attributes.alpha = 0.5f
        _mActivity.window.attributes = attributes

        popupWindow.showAsDropDown(view)

        popupWindow.setOnDismissListener {
            attributes.alpha = 1.0f
            _mActivity.window.attributes = attributes
        }
    }

    private fun setTeamData(data: List<MineData>?) {
        // A null or empty list keeps whatever the menu already shows.
        if (data.isNullOrEmpty()) return
        mAdapter.updateData(data)
    }

    private fun setCompanyName() {
        val userInfo =UserDataServiceFileImpl.instance.getUserData()
        // Shows the name of the employer entry whose c_id matches the current cid, or blank if
        // there is none.
        val findName =userInfo?.employed?.find {   it.c_id==userInfo.user_info?.cid }
        mViewBind.tvMine.text = findName?.name?:""
    }
    private var selectedEmployInfo : EmployInfo?=null

    private lateinit var mMineTeamAdapter: MineTeamAdapter
    private fun loadLocalData(){
        // The block waits until the view lifecycle is resumed before reading the asset.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val inputStream = context?.assets?.open("mine_data.json") ?: return@launchWhenResumed
            // Reuses the stream if it is already buffered, otherwise wraps it with an 8192-byte
            // buffer.
            val bufferedInputStream = inputStream as? BufferedInputStream
                ?: BufferedInputStream(inputStream, 8192)
            // The nested use blocks close the JsonReader and the reader, which also closes the
            // asset stream.
            InputStreamReader(bufferedInputStream, Charsets.UTF_8).use { reader ->
                JsonReader(reader).use { jsonReader ->
                    val type = object : TypeToken<List<MineData>>() {}.type
                    val mineList = Gson().fromJson<List<MineData>>(jsonReader, type)
                    if (!mineList.isNullOrEmpty()){
                        setTeamData(mineList)
                    }
                }
            }
        }
    }

    /**
     * Sets up the watermark first, then reopens MainActivity with CLEAR_TOP and no transition
     * animation.
     */
    internal fun navigateToMain() {
        showWatermark()
        val intent = Intent(_mActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        _mActivity.startActivity(intent)
        _mActivity.overridePendingTransition(0, 0)
    }

    private fun showWatermark() {
        // The watermark is only handled on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            val userInfo =UserDataServiceFileImpl.instance.getUserData()
            var showWM = false
            // Uses the last employer entry matching the current cid; a null watermark flag counts
            // as off.
            userInfo?.employed?.findLast {
                userInfo.user_info?.cid == it.c_id
            }?.apply {
                showWM=watermark?:false
            }
            if (showWM){
                val waterName = userInfo?.user_info?.name ?: ""
                val waterMobile = userInfo?.user_info?.mobile
                // Last four digits of the mobile number
                val mobileSuffix = waterMobile?.takeLast(4)
                // Needs a non-blank name and a mobile number; for example, name Ann with mobile
                // 5550001234 gives "Ann 1234", and a number shorter than four digits is kept
                // whole.
                if (!TextUtils.isEmpty(waterName) && mobileSuffix != null) {
                    val waterStr = "$waterName $mobileSuffix"
                    val builder = Watermark.Builder()
                        .setMessage(waterStr)
                        .setTextColor(0x1A500000)
                        .setDensity(60)
                    val watermark = builder.create()
                    watermark.show(_mActivity)
                }
            }else{
                // An empty message clears the watermark
                val builder = Watermark.Builder()
                    .setMessage("")
                    .setTextColor(0x1A500000)
                    .setDensity(60)
                val watermark = builder.create()
                watermark.show(_mActivity)
            }
        }
    }
}
