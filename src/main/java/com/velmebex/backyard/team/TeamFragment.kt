/*
 * Shows the fragment_team layout with a join button wired through debounceClick. Pressing back
 * finishes the whole host activity rather than only this fragment.
 */
package com.velmebex.backyard.team

import android.os.Bundle
import android.view.View
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.fragment.BaseFragment2
import kotlinx.android.synthetic.main.fragment_team.fragment_team_join

class TeamFragment : BaseFragment2() {

    override fun getLayoutRes(): Int = R.layout.fragment_team

    override fun onBackPressedSupport(): Boolean {
        // Finishes the activity before deferring to the base class, so back closes the host
        // instead of popping a fragment.
        _mActivity.finish()
        return super.onBackPressedSupport()
    }

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        // View setup runs before listeners are attached.
        initView()
        initListener()
    }

    private fun initView() {

    }

    private fun initListener() {
        fragment_team_join.debounceClick(this) {

        }
    }
}
