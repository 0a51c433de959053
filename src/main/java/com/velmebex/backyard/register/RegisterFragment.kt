/*
 * Drives a sign-up screen that collects a ten-digit phone number, a password with its
 * confirmation, and agreement to three terms pages before asking the server for an SMS code. Text
 * watchers on the three fields move a highlight between three bars and keep the next button
 * enabled only while every field is non-blank. A click on that button checks phone format,
 * password match, length and characters, then agreement, in that order, and calls the login view
 * model's authSmsCode. Its result observer opens the SMS captcha screen on success, or offers
 * login for code 2002. Separately, onboarding guide data comes from preferences or the shared
 * guide view model and is cached once an entry fits the screen ratio.
 */
package com.velmebex.backyard.register

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegisterBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.contract.Contract
import com.velmebex.backyard.guide.GuideViewModel
import com.velmebex.backyard.guide.adapter.GuideRecyclerAdapter
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.backyard.login.LoginFragment
import com.velmebex.backyard.login.LoginHomeFragment
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.core.util.storage.PreferenceStorage
import com.velmebex.express.core.BaseURL
import com.velmebex.express.guide.GuideFlagUtil
import com.velmebex.express.guide.data.GuideData
import com.velmebex.express.login.data.RegisterBody
import com.velmebex.express.login.data.SmsRequestBody
import com.velmebex.express.utils.PasswordValidator
import com.velmebex.express.utils.ScreenRatioUtil
import com.velmebex.express.web.WebViewFragment
import com.velmebex.message.data.MessageDao
import com.velmebex.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint
class RegisterFragment : HiltRegisterFragmentBase(){

    /**
     * Assigned in getViewBind; every other method reads views through it, so none may run before
     * the view is created.
     */
    private lateinit var mViewBind: RegisterBinding

    /**
     * Read from preferences in initBiz, then replaced by the first server entry whose size matches
     * the screen ratio.
     */
    private var guideData: GuideData? = null

    /**
     * Attached to rvGuide only when the guide observer finds a matching entry.
     */
    @Inject
    lateinit var mAdapter: GuideRecyclerAdapter

    private val mViewModel by viewModels<LoginViewModel>()

    /**
     * Scoped to the host activity, so guide data requested by another fragment of the same
     * activity also reaches this observer.
     */
    private val mGuideViewModel by activityViewModels<GuideViewModel>()

    private var guideLoaded = false

    @Inject
    lateinit var mMessageDao: MessageDao

    /**
     * Used when the SMS request fails with code 2002; the positive button replaces this screen
     * with LoginFragment and passes the typed phone under "account_phone", and the negative button
     * returns focus to the phone field.
     */
    fun toLoginDialog(message: String){
        CommonDialog(_mActivity).apply {
            mMessage = message
            mPositiveText = _mActivity.getString(R.string.at_once_login)
            mOnPositiveBlock = {
                val loginFragment = LoginFragment()
                val bundle = Bundle()
                bundle.putString("account_phone", mViewBind.etPhone.text.toString())
                loginFragment.arguments = bundle
                startWithPop(loginFragment)
            }
            mOnNegativeBlock = {
                mViewBind.etPhone.requestFocus()
            }
        }.show()
    }

    private fun initProtocol() {
        mViewBind.tvProtocol.text = protocolText(true)
        // Clickable spans in the SpannableString only react to taps when the text view has
        // LinkMovementMethod.
        mViewBind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }
    /**
     * Checks only that fields are non-blank; format rules wait for the click. For example, phone
     * "123" with passwords "a" and "a" enables the button, and the click then rejects the phone.
     */
    private fun judgeSubmitEnable() {
        mViewBind.btnNext.isEnabled = !mViewBind.etPhone.text.isNullOrBlank()
                && !mViewBind.etPwd.text.isNullOrBlank()
                && !mViewBind.etPwdConfirm.text.isNullOrBlank()
    }

    /**
     * Builds the agreement text through Contract with three tap handlers, for the service
     * agreement, terms of use and privacy pages in that order. Each opens a WebViewFragment whose
     * finish-reading action ticks cbAgree and closes the page. When a dialog is passed, it is
     * dismissed after the page opens; from initProtocol it is null and nothing is dismissed.
     */
    fun protocolText(isIRead: Boolean, dialog: CommonDialog? = null): SpannableString {
        return Contract(isIRead).initProtocol(requireContext(), {
            start(WebViewFragment().apply {
                finishReadingInterface(
                    this@RegisterFragment._mActivity.getString(R.string.readFullTerms),
                    this@RegisterFragment._mActivity.getString(R.string.agreeTerms)
                ) {
                    // Ticking the box fires its change listener, which can submit the form
                    // straight away if all fields are filled.
                    mViewBind.cbAgree.isChecked = true
                    this.pop()
                }
                setUrl(BaseURL.serviceAgreementUrl())
            })
            dialog?.dismiss()
        }, {
            start(WebViewFragment().apply {
                finishReadingInterface(
                    this@RegisterFragment._mActivity.getString(R.string.readFullTerms),
                    this@RegisterFragment._mActivity.getString(R.string.agreeTerms)
                ) {
                    mViewBind.cbAgree.isChecked = true
                    this.pop()
                }
                setUrl(BaseURL.termUseAgreementUrl())
            })
            dialog?.dismiss()
        }, {
            start(WebViewFragment().apply {
                finishReadingInterface(
                    this@RegisterFragment._mActivity.getString(R.string.readFullTerms),
                    this@RegisterFragment._mActivity.getString(R.string.agreeTerms)
                ) {
                    mViewBind.cbAgree.isChecked = true
                    this.pop()
                }
                setUrl(BaseURL.privacyUrl())
            })
            dialog?.dismiss()
        })
    }

    override fun <VB: ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): VB {
        // attachToRoot is false, so the binding's root is not added to container here.
        mViewBind = RegisterBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }

    override fun initBiz() {
        // Guide data is only needed while the guide flag is false; the network request runs only
        // when nothing is cached under "key_guide_data".
        if(!GuideFlagUtil(ExpressApplication.instance()).getGuideFlag()) {
            guideData = PreferenceStorage.getAnyObject("key_guide_data", GuideData::class.java)
            if (guideData == null) {
                mGuideViewModel.guideData()
            }
        }
    }

    override fun initListener() {
        mViewBind.tvToLogin.debounceClick(this){
            // Opens LoginActivity and finishes the host activity, so back does not return here.
            AnkoInternals.internalStartActivity(requireActivity(), LoginActivity::class.java, arrayOf<Pair<String, Any?>>())
            _mActivity.finish()
        }
        mViewBind.etPhone.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The three bars mark the field being edited: blue for the active one, grey for
                // the other two.
                mViewBind.span1.setBackgroundColor(resources.getColor(R.color.color_1592FF))
                mViewBind.span2.setBackgroundColor(resources.getColor(R.color.color_D8D8D8))
                mViewBind.span3.setBackgroundColor(resources.getColor(R.color.color_D8D8D8))
                s?.toString()?.matches("\\d{10}".toRegex())
                judgeSubmitEnable()
            }
        })

        mViewBind.etPwd.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewBind.span2.setBackgroundColor(resources.getColor(R.color.color_1592FF))
                mViewBind.span1.setBackgroundColor(resources.getColor(R.color.color_D8D8D8))
                mViewBind.span3.setBackgroundColor(resources.getColor(R.color.color_D8D8D8))
                judgeSubmitEnable()
                // The eye toggle is hidden while the password is blank and shown once it has text.
                mViewBind.ivPwdEye.visibility = if (s.isNullOrBlank()) View.GONE
                else View.VISIBLE
                s?.toString()?.matches("[0-9A-Za-z]{6,12}".toRegex())
            }
        })

        // Checked masks the password; unchecked shows its characters.
        mViewBind.ivPwdEye.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                mViewBind.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                mViewBind.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

        mViewBind.etPwdConfirm.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewBind.span3.setBackgroundColor(resources.getColor(R.color.color_1592FF))
                mViewBind.span2.setBackgroundColor(resources.getColor(R.color.color_D8D8D8))
                mViewBind.span1.setBackgroundColor(resources.getColor(R.color.color_D8D8D8))
                mViewBind.ivPwdConfirmEye.visibility = if (s.isNullOrBlank()) View.GONE
                else View.VISIBLE
                judgeSubmitEnable()
            }
        })

        mViewBind.ivPwdConfirmEye.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mViewBind.etPwdConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                mViewBind.etPwdConfirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

        // This listener fires whenever the box changes, including when it is ticked from the terms
        // dialog or a reading page. If it is ticked and the three fields are filled, it re-runs the
        // submit without a second tap.
        mViewBind.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            judgeSubmitEnable()
            if (isChecked && mViewBind.btnNext.isEnabled) {
                mViewBind.btnNext.performClick()
            }
        }
        // Checks run in a fixed order and stop at the first failure with a toast. The phone regex
        // must match the whole string, so "12345678901" (eleven digits) fails. Any password
        // failure clears both password fields but keeps the phone.
        mViewBind.btnNext.debounceClick(this) {
            if (!"\\d{10}".toRegex().matches(mViewBind.etPhone.text.toString())) {
                showShortToast(getString(R.string.phone_format_error))
                return@debounceClick
            }
            val pwd = mViewBind.etPwd.text.toString()
            val pwdConfirm = mViewBind.etPwdConfirm.text.toString()
            if (pwd != pwdConfirm) {
                showShortToast(getString(R.string.two_pwd_not_same))
                mViewBind.etPwd.setText("")
                mViewBind.etPwdConfirm.setText("")
                return@debounceClick
            }
            if (!PasswordValidator.checkPwdLen(pwd)) {
                showShortToast(getString(R.string.pwd_len_request))
                mViewBind.etPwd.setText("")
                mViewBind.etPwdConfirm.setText("")
                return@debounceClick
            }
            if (!PasswordValidator.checkPwd(pwd)) {
                showShortToast(getString(R.string.pwd_rule))
                mViewBind.etPwd.setText("")
                mViewBind.etPwdConfirm.setText("")
                return@debounceClick
            }
            // Without agreement, a dialog shows the terms with isIRead false; accepting ticks
            // cbAgree, whose listener clicks this button again, so the user does not tap twice.
            if (mViewBind.cbAgree.isChecked.not()) {
                CommonDialog(requireContext()).apply {
                    mMessage = protocolText(false, this)
                    mPositiveText = getString(R.string.accept)
                    mOnPositiveBlock = {
                        mViewBind.cbAgree.isChecked = true
                    }
                    show()
                    // Makes the links inside the dialog's message tappable.
                    tvMessage.movementMethod = LinkMovementMethod.getInstance()
                }
                return@debounceClick
            }
            // The loading indicator is dismissed at the start of the authSmsCodeResult observer,
            // on success and failure alike.
            showLoading()
            val loginApi = mViewBind.etPhone.text.toString()
            // The typed phone is the last argument; the other fields are fixed values.
            val smsRequest = SmsRequestBody("", 1, "", loginApi)
            mViewModel.authSmsCode(smsRequest)
        }

        mViewBind.tvToLogin.debounceClick(this) {
            startWithPop(LoginFragment())
        }
    }

    override fun initObservers() {
        // Keeps entries whose size equals the screen ratio and uses the first one, saving it under
        // the same key initBiz reads, so later launches skip the request. With no match, the
        // adapter is not attached and nothing is saved.
        mGuideViewModel.guideData.observe(viewLifecycleOwner) {
            it.onSuccess { code, message, data ->
                val ratio = ScreenRatioUtil.getRatio(_mActivity)
                val list = data.filter { it.size == ratio }
                if (list.isNotEmpty()) {
                    mViewBind.rvGuide.adapter = mAdapter
                    mAdapter.updateData(list[0].data)
                    guideData = list[0]
                    PreferenceStorage.saveAnyObject("key_guide_data", guideData)
                }
            }
        }

        mViewModel.authSmsCodeResult.observe(viewLifecycleOwner){
            dismissLoading()
            it.onSuccess { code, message, data ->
                val password = mViewBind.etPwd.text.toString()
                val mobile = mViewBind.etPhone.text.toString()
                // The same password fills both password positions, since the click handler already
                // required the two fields to be equal. The body travels to SmsCaptchaFragment
                // serialized under "key_data".
                val registerBody = RegisterBody(mobile, null, password, password, null)
                start(SmsCaptchaFragment().apply {
                    val bundle = Bundle()
                    bundle.putSerializable("key_data", registerBody)
                    arguments = bundle
                })
            }.onFail { code, message ->
                when(code) {
                    // Only 2002 opens the login dialog; every other code, 2000 included, shows the
                    // message as a toast, with null becoming an empty string.
                    2002 -> {
                        toLoginDialog(message ?: "")
                    }
                    2000 -> {
                        showShortToast(message ?: "")
                    }
                    else -> {
                        showShortToast(message ?: "")
                    }
                }
            }
        }

    }

    override fun initView() {
        initProtocol()
        // Prefills the phone from the "phone" argument, falling back to an empty string when the
        // key is absent.
        arguments?.let {
            mViewBind.etPhone.setText(it.getString("phone", ""))
        }
        // Html.fromHtml colours the login-now part blue; the two strings are joined by a
        // full-width comma.
        mViewBind.tvToLogin.text = Html.fromHtml(getString(R.string.have_account) + "，<font color='#1592ff'>${getString(R.string.login_now)}</font>")
    }

    /**
     * Back opens LoginHomeFragment in place of this screen, and returning true consumes the event
     * so the default back handling does not also run.
     */
    override fun onBackPressedSupport(): Boolean {
        startWithPop(LoginHomeFragment())
        return true
    }

    override fun requestPermission() {
    }

}
