/*
 * Feeds a ViewPager2 two login pages, captcha at position 0 and password at 1, and keeps the
 * instances so callers reach the same fragments the pager shows.
 */
package com.velmebex.backyard.login.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velmebex.backyard.login.CaptchaLoginFragment
import com.velmebex.backyard.login.PwdLoginFragment
import com.velmebex.backyard.login.RequestPermissionFragment

class LoginAdapter(owner: Fragment) : FragmentStateAdapter(owner) {

    /**
     * Built on first use; the order here fixes the indexes the getters cast against.
     */
    private val mFragmentList: Array<RequestPermissionFragment> by lazy {
        arrayOf(
            CaptchaLoginFragment(),
            PwdLoginFragment()
        )
    }

    fun getPwdLoginFragment(): PwdLoginFragment {
        // This cast holds only while index 1 stays a PwdLoginFragment.
        return mFragmentList[1] as PwdLoginFragment
    }

    fun getVerifyCodeLoginFragment(): CaptchaLoginFragment {
        return mFragmentList[0] as CaptchaLoginFragment
    }


    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

}
