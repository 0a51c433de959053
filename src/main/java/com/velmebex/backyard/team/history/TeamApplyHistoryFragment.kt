/*
 * Shows the team application history. When the view is prepared, it attaches a fresh adapter,
 * shows a loading dialog and asks TeamViewModel to load the list. The applyHistoryListResult
 * observer then dismisses the dialog and, on success, hands the result list to the adapter.
 */
package com.velmebex.backyard.team.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.R.id as ViewIds
import com.velmebex.backyard.team.TeamViewModel
import com.velmebex.widget.dialog.LoadingDialog
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.util.loadingDialog
import com.velmebex.core.netx.onSuccess
import com.velmebex.widget.titlebar.TitleBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamApplyHistoryFragment : Hilt_TeamApplyHistoryFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_team_apply_history

    /**
     * Scoped to the host activity, so this instance is shared with other fragments in that
     * activity.
     */
    private val viewModel by activityViewModels<TeamViewModel>()

    private lateinit var adapter : TeamApplyHistoryAdapter

    private var loadingDialog : LoadingDialog? = null

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        adapter = TeamApplyHistoryAdapter()
        requireView().findViewById<RecyclerView>( ViewIds.fragment_tah_rv).adapter = adapter
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<TitleBar>(ViewIds.fragment_tah_tb).back.debounceClick(this) {
            // Finishes the host activity rather than popping, matching how the audit screen opens
            // this fragment in its own FhrShellActivity.
            _mActivity.finish()
        }

        viewModel.applyHistoryListResult.observe(viewLifecycleOwner){
            // Dismissed for every result, failed ones included, so the dialog never outlives the
            // request.
            loadingDialog?.dismiss()
            it.onSuccess { _, _, result ->
                result.list?.let { it1 -> adapter.updateData(it1) }
            }
        }

        // The dialog is created and the observer registered before the request starts, so the
        // result can reach both.
        loadingDialog = _mActivity.loadingDialog()
        viewModel.applyHistoryList()
    }
}
