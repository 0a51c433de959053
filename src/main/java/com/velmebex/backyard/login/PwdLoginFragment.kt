/*
 * Password login screen. The account field is checked against three patterns: ten digits, an email
 * address, or 6–12 letters and digits. Any match enables the login button, and the phone or email
 * match sets `mType`, which picks the slot of `PwdLoginRequestBody` that receives the account
 * text. Pressing login first requires the agreement checkbox, offering a dialog with clickable
 * agreement links when it is unchecked; `requestPermission` then shows loading and asks
 * `LoginViewModel` to log in. The `pwdLoginResult` observer hides loading and either hands the
 * result to `EntryHomeBiz` or maps failure codes to sign-up, freeze or reset-password dialogs and
 * toasts.
 */
package com.velmebex.backyard.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.viewbinding.ViewBinding
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.account.fogotpwd.InputAccountFragment
import com.velmebex.backyard.account.fogotpwd.ResetPwdActivity
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.contract.Contract
import app.ui.binding.PwdLoginBinding
import com.velmebex.backyard.guide.GuideActivity
import com.velmebex.backyard.guide.GuideFragment
import com.velmebex.backyard.invite.InviteHelper
import com.velmebex.backyard.login.dialog.RegisterDialog
import com.velmebex.backyard.register.RegisterActivity
import com.velmebex.backyard.register.RegisterFragment
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.observeImeDone
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.core.util.storage.PreferenceStorage
import com.velmebex.express.core.BaseURL
import com.velmebex.express.guide.GuideFlagUtil
import com.velmebex.express.guide.data.GuideData
import com.velmebex.express.login.data.PwdLoginRequestBody
import com.velmebex.express.login.data.UserData
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.utils.AnalysisUtil
import com.velmebex.express.web.WebViewFragment
import com.velmebex.message.data.MessageDao
import com.velmebex.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jetbrains.anko.support.v4.startActivity

@AndroidEntryPoint
class PwdLoginFragment : Hilt_PwdLoginFragment() {

    /**
     * Scoped to this fragment, so the login result is observed by the same instance that issued
     * the request.
     */
    private val mViewModel by viewModels<LoginViewModel>()
    /**
     * Only a phone or email match changes this value. A login-name match such as "user12" keeps
     * whatever was last set, so with the default of 1 the name is sent in the mobile slot.
     */
    private var mType = 1 //Default phone (1 = phone, 2 = email)
    /**
     * Read only by `loginSuccess`: when non-null and the guide flag is unset, this data is passed
     * to the guide screen.
     */
    var mGuideData: GuideData? = null
    /**
     * Written into the account field by `initListener` after its watcher is attached, so a valid
     * default immediately enables the login button.
     */
    var mDefaultPhone = ""

    /**
     * Assigned in `getViewBind`; touching it before the view is inflated throws because it is
     * `lateinit`.
     */
    private lateinit var mViewBind: PwdLoginBinding

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. `toResetPwd` launches it.
     */
    private val mPwdForgotLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ret ->
            if (ret.resultCode == Activity.RESULT_OK) {
            }
        }

    /**
     * Injected by Hilt and passed to `EntryHomeBiz` when login succeeds.
     */
    @Inject
    lateinit var mMessageDao: MessageDao

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // The binding is kept for all later view access, and the cast to `VB` is unchecked.
        return PwdLoginBinding.inflate(inflater, container, false).also {
            mViewBind = it
        } as VB
    }

    override fun initView() {
        initProtocol()
        // Builds the register prompt as HTML so the second string shows in a different colour
        // inside one `TextView`.
        mViewBind.tvToRegister.text =
            Html.fromHtml(getString(R.string.no_account) + "<font color='#1592ff'>" + getString(R.string.register_now) + "</font>")
    }

    override fun initListener() {

        mViewBind.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // `Regex.matches` needs the whole text to match, so "5551234567" is a phone but
                // "5551234567x" is not.
                val isPhone = Regex("\\d{10}").matches(s?.toString() ?: "")
                val isEmail = Regex("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+").matches(s?.toString() ?: "")
                // A ten-digit string matches both this and the phone pattern; the `if` below gives
                // phone precedence, setting `mType` to 1.
                val isLoginName = Regex("[0-9A-Za-z]{6,12}").matches(s?.toString() ?: "")
                mViewBind.btnLogin.isEnabled =
                    isPhone || isEmail || isLoginName
                if (isPhone) {
                    mType = 1
                } else if (isEmail) {
                    mType = 2
                }
            }
        })
        // Set after the watcher is attached so `afterTextChanged` runs on the default value.
        mViewBind.etAccount.setText(mDefaultPhone)
        mViewBind.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Re-evaluates the account rather than the password, so the password content never
                // affects whether login is enabled.
                val isPhone = Regex("\\d{10}").matches(mViewBind.etAccount.text?.toString() ?: "")
                val isEmail = Regex("[\\w+-]+(\\.[\\w+-]+)*@[\\w-]+(\\.[\\w-]+)+").matches(mViewBind.etAccount.text?.toString() ?: "")
                val isLoginName = Regex("[0-9A-Za-z]{6,12}").matches(mViewBind.etAccount.text?.toString() ?: "")
                mViewBind.btnLogin.isEnabled =
                    isPhone || isEmail || isLoginName
                if (isPhone) {
                    mType = 1
                } else if (isEmail) {
                    mType = 2
                }

                // The show/hide icon appears only while the password holds non-blank text.
                mViewBind.ivPwdEye.visibility =
                    if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        })
        mViewBind.ivPwdEye.setOnClickListener {
            // Masked text has exactly `PASSWORD | CLASS_TEXT`. Any other type, including plain
            // text, is switched back to masked.
            if (mViewBind.etPwd.inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)) {
                mViewBind.etPwd.inputType = InputType.TYPE_CLASS_TEXT
                mViewBind.ivPwdEye.setImageResource(R.mipmap.icon_eye)
            } else {
                mViewBind.etPwd.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                mViewBind.ivPwdEye.setImageResource(R.mipmap.icon_eye_no)
            }
        }
        // Pressing Done on the keyboard acts like tapping login, but only when the account already
        // passed validation.
        mViewBind.etPwd.observeImeDone {
            hideSoftInput()
            if (mViewBind.btnLogin.isEnabled) {
                mViewBind.btnLogin.performClick()
            }
        }

        mViewBind.forgotPasswordText.debounceClick(this) {
            toResetPwd()
        }
        mViewBind.cbAgree.setOnCheckedChangeListener { buttonView, isChecked -> }
        mViewBind.btnLogin.debounceClick(this) {
            // Logging in is blocked until the agreement box is ticked. The dialog's Accept button
            // ticks it but does not log in.
            if (!mViewBind.cbAgree.isChecked) {
                val agreeCheckDialog = CommonDialog(requireContext()).also {
                    // Passing the dialog lets each agreement link close this dialog when it opens
                    // its page.
                    it.mMessage = protocolText(false, it)
                    it.mPositiveText = getString(R.string.accept)
                    it.mOnPositiveBlock = {
                        mViewBind.cbAgree.isChecked = true
                    }
                }
                agreeCheckDialog.show()
                // Makes the link spans in the dialog message respond to taps.
                agreeCheckDialog.tvMessage.movementMethod = LinkMovementMethod.getInstance()
            } else {
                requestPermissionWithPermissionCheck()
            }
        }
        mViewBind.tvToRegister.debounceClick(this) {
            // Registration opens in a new activity, and this one is finished.
            startActivity<RegisterActivity>("fragment_class_name" to RegisterFragment::class.java.canonicalName)
            _mActivity.finish()
        }
    }

    override fun initObservers() {
        // Bound to the view lifecycle so a destroyed view gets no callbacks. `dismissLoading`
        // pairs with the `showLoading` in `requestPermission`.
        mViewModel.pwdLoginResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { _, _, result ->
                EntryHomeBiz().loginSuccess(_mActivity, result, mMessageDao)
            }.onFail { code, message ->
                when (code) {
                    // An unregistered account offers sign-up, which opens registration and
                    // finishes this activity.
                    2003 -> {
                        CommonDialog(requireContext()).also { alert ->
                            alert.mMessage = getString(R.string.phone_number_hasnnot_been_signed)
                            alert.mPositiveText = getString(R.string.sign_up)
                            alert.mOnPositiveBlock = {
                                startActivity<RegisterActivity>("fragment_class_name" to RegisterFragment::class.java.canonicalName)
                                _mActivity.finish()
                            }
                        }.show()
                    }
                    2004 -> {
                        accountFreezeDialog(message)
                    }
                    // Offers a jump into the same reset flow as the forgot-password link.
                    2005 -> {
                        resetPwdDialog(message)
                    }
                    2007 -> {
                        showShortToast(message)
                    }
                    else -> showShortToast(message)
                }
            }
        }
    }

    private fun notRegisterDialog(message: String) {

        RegisterDialog(_mActivity)
            .also { rd ->
                rd.setOnRegisterListener {
                    startActivity<RegisterActivity>("fragment_class_name" to RegisterFragment::class.java.canonicalName)
                    _mActivity.finish()
                }
            }
            .apply {
                show()
            }
            .setMessage(message)
    }

    /**
     * Informational dialog showing the server message, with no positive action set.
     */
    fun accountFreezeDialog(message: String) {

        CommonDialog(_mActivity).also {
            it.mMessage = message
        }.show()

    }

    /**
     * The positive button reuses `toResetPwd`, so the typed account is carried into the reset
     * screen.
     */
    fun resetPwdDialog(message: String) {

        CommonDialog(_mActivity).also {
            it.mMessage = message
            it.mPositiveText = _mActivity.getString(R.string.reset_password)
            it.mOnPositiveBlock = {
                //跳转忘记密码页面
                toResetPwd()
            }
        }.show()
    }

    // Builds the protocol text; each link opens its agreement page and closes the given dialog
    fun protocolText(isIRead: Boolean, dialog: CommonDialog? = null): SpannableString {
        // The three lambdas handle the service agreement, terms of use and privacy links, in that
        // order. If the parent fragment is not a `BaseFragment2`, no page opens, but the dialog is
        // still dismissed.
        return Contract(isIRead).initProtocol(requireContext(), {
            (parentFragment as? BaseFragment2)?.start(WebViewFragment().also { web ->
                web.finishReadingInterface(
                    _mActivity.getString(R.string.readFullTerms),
                    _mActivity.getString(R.string.agreeTerms)
                ) {
                    // Finishing reading on the web page ticks the agreement box and closes that
                    // page.
                    mViewBind.cbAgree.isChecked = true
                    web.pop()
                }
                web.setUrl(BaseURL.serviceAgreementUrl())
            })
            dialog?.dismiss()
        }, {
            (parentFragment as? BaseFragment2)?.start(WebViewFragment().also { web ->
                web.finishReadingInterface(
                    _mActivity.getString(R.string.readFullTerms),
                    _mActivity.getString(R.string.agreeTerms)
                ) {
                    mViewBind.cbAgree.isChecked = true
                    web.pop()
                }
                web.setUrl(BaseURL.termUseAgreementUrl())
            })
            dialog?.dismiss()
        }, {
            (parentFragment as? BaseFragment2)?.start(WebViewFragment().also { web ->
                web.finishReadingInterface(
                    _mActivity.getString(R.string.readFullTerms),
                    _mActivity.getString(R.string.agreeTerms)
                ) {
                    mViewBind.cbAgree.isChecked = true
                    web.pop()
                }
                web.setUrl(BaseURL.privacyUrl())
            })
            dialog?.dismiss()
        })
    }

    /**
     * Saves the user, then chooses the next screen. An invite action ends here, a missing `cid`
     * leads to team-code entry, a set guide flag leads to the main screen, and otherwise the guide
     * data decides between the guide and the main screen.
     */
    private fun loginSuccess(data: UserData) {
        PreferenceStorage.addCustomAppProfile("account_phone", data.user_info?.mobile)
        UserDataServiceFileImpl.instance.saveUserInfo(data)

        // 邀请好友跳转处理
        val hasInvite = InviteHelper.inviteAction(data, _mActivity)
        if (hasInvite) {
            // Returns before `finish()`, so after an invite action this activity stays open.
            return
        }

        if (data.user_info?.cid.isNullOrEmpty()) {
            AnalysisUtil.sendRegistrationToServer()
            startActivity<FhrShellActivity>("fragment_class_name" to TeamInputCodeFragment::class.java.canonicalName)
        } else {
            if (GuideFlagUtil(ExpressApplication.instance()).getGuideFlag()) {
                //已显示
                val intent = Intent(_mActivity, MainActivity::class.java).apply {
                    // Forwards any push payload that launched this activity so the main screen can
                    // act on it.
                    putExtra("push_message", _mActivity.intent.extras?.getString("push_message"))
                }
                startActivity(intent)
            } else {
                if (mGuideData != null) {
                    //要显示
                    AnalysisUtil.sendRegistrationToServer()
                    // Marks the guide as shown so later logins skip it.
                    GuideFlagUtil(ExpressApplication.instance()).saveGuideFlag()
                    val bundle = Bundle().apply {
                        putSerializable("GuideData", mGuideData)
                    }
                    startActivity<GuideActivity>(
                        "fragment_class_name" to GuideFragment::class.java.canonicalName,
                        "params" to bundle
                    )
                } else {
                    //不显示
                    val intent = Intent(_mActivity, MainActivity::class.java).apply {
                        putExtra("push_message", _mActivity.intent.extras?.getString("push_message"))
                    }
                    startActivity(intent)
                }
            }
        }

        _mActivity.finish()
    }

    private fun toResetPwd() {
        val intent = Intent(requireContext(), ResetPwdActivity::class.java).putExtra(
            "fragment_class_name",
            InputAccountFragment::class.java.canonicalName
        )
        val bundle = Bundle().apply {
            // The typed account goes to the reset screen under "input_txt" inside the "params"
            // bundle.
            putString("input_txt", mViewBind.etAccount.text.toString())
        }
        mPwdForgotLauncher.launch(intent.putExtra("params", bundle))
    }

    override fun requestPermission() {
        // Loading stays visible until the `pwdLoginResult` observer dismisses it.
        showLoading()
        // With type 1 the account fills the first field and the second is empty. Otherwise the
        // order is reversed, so exactly one of the two carries the account.
        if (mType == 1) {
            val mobile =
                mViewBind.etAccount.text.toString()
            val password =
                mViewBind.etPwd.text.toString()
            mViewModel.pwdLogin(
                PwdLoginRequestBody(
                    mobile, "",
                    password

                )
            )
        } else {
            val email =
                mViewBind.etAccount.text.toString()
            val password =
                mViewBind.etPwd.text.toString()
            mViewModel.pwdLogin(
                PwdLoginRequestBody(
                    "", email,
                    password
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun initProtocol() {

        // Uses the `true` variant and no dialog, so these links only open pages and have nothing
        // to dismiss.
        mViewBind.tvProtocol.text = protocolText(true)
        // Without a link movement method the spans in `tvProtocol` would not react to taps.
        mViewBind.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }
}
