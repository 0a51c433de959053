/*
 * Shows the team application audit screen. Both the title bar's back button and a separate back
 * text view pop this fragment. The title bar's right text opens the application history in a new
 * FhrShellActivity. All listeners are wired once the view is prepared.
 */
package com.velmebex.backyard.team.audit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.R.id as ViewIds
import com.velmebex.backyard.team.history.TeamApplyHistoryFragment
import com.velmebex.backyard.util.debounceClick
import com.velmebex.widget.titlebar.TitleBar
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.startActivity

@AndroidEntryPoint
class TeamApplyAuditFragment : Hilt_TeamApplyAuditFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_team_auditing

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        initListener()
    }

    private fun initListener() {

        requireView().findViewById<TitleBar>(ViewIds.fragment_tau_tb).back.debounceClick(this){
            pop()
        }

        requireView().findViewById<TitleBar>(ViewIds.fragment_tau_tb).tvRight.debounceClick(this) {
           // Starts the shell activity with the history fragment's canonical class name under the
           // "fragment_class_name" extra, so the history opens in its own activity rather than on
           // this fragment stack.
           requireActivity().startActivity<FhrShellActivity>("fragment_class_name" to TeamApplyHistoryFragment::class.java.canonicalName)
        }

        requireView().findViewById<TextView>(ViewIds.fragment_tau_back).debounceClick(this) {
            pop()
        }
    }
}
