/*
 * Collects a team verification code and the user's names, checks the code's format locally, and
 * submits it in two steps through the view model shared with the activity. Text watchers keep the
 * join button enabled only while the code has a valid format and both names are non-blank.
 * Pressing join sends mode 0, and its result opens a confirmation dialog. Confirming sends mode 1
 * with whatever the fields hold then, and that result opens the audit screen. joinMode and
 * loadingDialog are set before each request and read by the single observer.
 */
package com.velmebex.backyard.team

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.R.id as ViewIds
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.backyard.team.audit.TeamApplyAuditFragment
import com.velmebex.backyard.team.history.TeamApplyHistoryFragment
import com.velmebex.widget.dialog.LoadingDialog
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.loadingDialog
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.team.TeamCheckCodeBody
import com.velmebex.express.team.TeamCheckCodeData
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.widget.titlebar.TitleBar
import java.util.regex.Pattern
import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals

class TeamInputCodeFragment : BaseFragment2() {

    /**
     * 验证码是否有效
     */
    private var isEffective = false
    /**
     * Set only when the user confirms the join dialog, just before the mode 1 resubmission.
     */
    internal var checkCodeData: TeamCheckCodeData? = null
    /**
     * Kept so the result observer can dismiss the dialog that the most recent submitCheckCode
     * opened.
     */
    internal var loadingDialog: LoadingDialog? = null

    /**
     * 0 ---初试加入
     * 1 ---申请加入
     */
    internal var joinMode: Int = 0

    /**
     * Scoped to the activity, so checkCodeResult outlives this fragment's view and can already
     * hold a value when the observer is attached.
     */
    private val viewModel: TeamViewModel by activityViewModels()

    internal fun submitCheckCode(mode: Int) {
        // Stored before the request so the observer can tell which step the incoming result
        // answers.
        joinMode = mode
        loadingDialog = _mActivity.loadingDialog()

        // Every field is read fresh on each call, so the mode 1 resubmission sends the text as it
        // stands when the dialog is confirmed.
        val validationCode = requireView().findViewById<EditText>(ViewIds.fragment_tic_code).text.toString()

        val firstName = requireView().findViewById<EditText>(ViewIds.fragment_tic_first_name)
            .text.toString()
        val enFirstName = requireView().findViewById<EditText>(ViewIds.fragment_tic_en_first_name)
            .text.toString()
        val lastName = requireView().findViewById<EditText>(ViewIds.fragment_tic_last_name)
            .text.toString()
        val enLastName = requireView().findViewById<EditText>(ViewIds.fragment_tic_en_last_name)
            .text.toString()
        // Falls back to an empty string when no user data or mobile is stored, so the body is
        // always built.
        val mobile = UserDataServiceFileImpl.instance.getUserData()?.user_info?.mobile ?: ""
        viewModel.checkCode(
            TeamCheckCodeBody(
                validationCode,
                firstName,
                enFirstName,
                lastName,
                enLastName,
                mobile,
                mode
            )
        )
    }

    internal fun showJoinDialog(data: TeamCheckCodeData) {
        this@TeamInputCodeFragment.requireActivity().alert {
            title = getString(R.string.determine_to_join_the_team)
            // The first placeholder gets the stored mobile (or an empty string) and the second
            // gets the team name from the check result, which may be null.
            message = String.format(getString(R.string.you_are_use_phone_are_you_join),
                UserDataServiceFileImpl.instance.getUserData()?.user_info?.mobile ?: "",
                data.data?.name)
            positiveButton(R.string.confirm) {
                checkCodeData = data
                submitCheckCode(1)
                it.dismiss()
            }
            negativeButton(R.string.cancel) { it.dismiss() }
        }.show()
    }

    private fun initListener() {
        requireView().findViewById<TitleBar>(ViewIds.fragment_tic_tb).back.debounceClick(this) {
            onBackPressedSupport()
        }
        requireView().findViewById<TitleBar>(ViewIds.fragment_tic_tb).tvRight.debounceClick(this) {
            AnkoInternals.internalStartActivity(this@TeamInputCodeFragment.requireActivity(),
                    FhrShellActivity::class.java,
                    arrayOf("fragment_class_name" to TeamApplyHistoryFragment::class.java.canonicalName))
        }
        requireView().findViewById<EditText>(ViewIds.fragment_tic_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    // Accepts exactly 10 ASCII letters or digits that are not all digits and not
                    // all letters. For example, "ABC1234567" is valid, while "1234567890" and
                    // "ABCDEFGHIJ" both fail.
                    val pattern = Pattern.compile("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{10}$")
                    if (pattern.matcher(s).matches()) {
                        isEffective = true
                        requireView().findViewById<TextView>(ViewIds.fragment_tic_code_effective).text = getString(R.string.this_a_valid_team_verification_code)
                    } else {
                        isEffective = false
                        requireView().findViewById<TextView>(ViewIds.fragment_tic_code_effective).text = getString(R.string.verification_code_input_errors)
                    }
                    requireView().findViewById<TextView>(ViewIds.fragment_tic_code_effective).visibility = View.VISIBLE
                } else {
                    // An emptied field hides the hint, and isEffective keeps its last value. The
                    // button still turns off because the code field is blank.
                    requireView().findViewById<TextView>(ViewIds.fragment_tic_code_effective).visibility = View.GONE
                }
                // Runs on every edit, because the button state depends on isEffective, which is
                // set just above.
                judgeSubmitEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Only the code and the two local-name fields are watched. The English name fields never
        // affect whether the button is enabled.
        requireView().findViewById<EditText>(ViewIds.fragment_tic_first_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                judgeSubmitEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireView().findViewById<EditText>(ViewIds.fragment_tic_last_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                judgeSubmitEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireView().findViewById<TextView>(ViewIds.fragment_tic_join).debounceClick(this) {
            submitCheckCode(0)
        }

        // Both submit steps share this one observer. A mode 0 result opens the join confirmation
        // dialog; confirming resubmits with mode 1, and that result opens the audit screen.
        // A result already held by the activity-scoped LiveData belongs to an earlier view and is
        // not handled again.
        val replayed = viewModel.checkCodeResult.value
        viewModel.checkCodeResult.observe(viewLifecycleOwner, Observer {
            // The check compares identity, not equality, so a new result object is still handled
            // even if it is equal to the replayed one.
            if (replayed != null && it === replayed) return@Observer
            loadingDialog?.dismiss()
            // Only success is handled here. On any other outcome the loading dialog is closed and
            // nothing else happens.
            it.onSuccess { _, _, result ->
                when (joinMode) {
                    1 -> {
                        start(TeamApplyAuditFragment())
                    }
                    else -> showJoinDialog(result)
                }
            }
        })
    }

    /**
     * 判断提交按钮是否可用
     */
    private fun judgeSubmitEnable() {
        // Leading and trailing spaces are trimmed, so a name made only of spaces does not count as
        // filled.
        requireView().findViewById<TextView>(ViewIds.fragment_tic_join).isEnabled =
                requireView().findViewById<EditText>(ViewIds.fragment_tic_code).text.trim().isNotEmpty() &&
                requireView().findViewById<EditText>(ViewIds.fragment_tic_first_name).text.trim().isNotEmpty() &&
                requireView().findViewById<EditText>(ViewIds.fragment_tic_last_name).text.trim().isNotEmpty() &&
                isEffective
    }

    override fun getLayoutRes(): Int = R.layout.fragment_team_input_code

    /**
     * Listeners are attached here because initListener calls requireView, which needs the view to
     * exist already.
     */
    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    private fun initView() {

    }

    override fun onBackPressedSupport(): Boolean {
        // getBoolean returns false for a missing key, so the login screen opens unless the
        // arguments explicitly set key_data to true.
        if (arguments == null || arguments?.getBoolean("key_data") == false) {
            AnkoInternals.internalStartActivity(this@TeamInputCodeFragment.requireActivity(),
                    LoginActivity::class.java, arrayOf())
        }
        // The hosting activity finishes on every back press, and returning true stops any further
        // back handling.
        _mActivity.finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
