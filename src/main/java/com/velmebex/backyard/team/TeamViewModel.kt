/*
 * Exposes team requests to the UI: each public method starts a coroutine in viewModelScope, calls
 * one TeamRepository method, wraps what it returns in a Resource and stores that in the matching
 * ResourceLiveData for observers. The coroutines belong to viewModelScope, which is cancelled when
 * the ViewModel is cleared. Calls may be repeated, and each completed call overwrites the previous
 * value of its field.
 */
package com.velmebex.backyard.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmebex.express.team.ApplyHistoryData
import com.velmebex.express.team.CompanyInviteData
import com.velmebex.express.team.HandleCompanyInviteBody
import com.velmebex.express.team.TeamCheckCodeBody
import com.velmebex.express.team.TeamCheckCodeData
import com.velmebex.express.team.TeamRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.Resource
import livedata.ResourceLiveData

@HiltViewModel
class TeamViewModel @Inject constructor(
    private val repository: TeamRepository
) : ViewModel() {

    val checkCodeResult = ResourceLiveData<TeamCheckCodeData>()

    val applyHistoryListResult = ResourceLiveData<ApplyHistoryData>()

    val checkCompanyInviteResult = ResourceLiveData<CompanyInviteData>()

    /**
     * Accept and reject results are typed as Any, so observers get no specific payload type from
     * them.
     */
    val acceptCompanyInviteResult = ResourceLiveData<Any>()

    val rejectCompanyInviteResult = ResourceLiveData<Any>()

    fun acceptCompanyInvite(inviteId:Int) {
        viewModelScope.launch {
            // Accept and reject build the same body and differ only in its second value, 1 here
            // and 2 in rejectCompanyInvite.
            acceptCompanyInviteResult.value = Resource(repository.handleCompanyInvite(HandleCompanyInviteBody(inviteId,1)))
        }
    }

    fun applyHistoryList() {
        viewModelScope.launch {
            applyHistoryListResult.value = Resource(repository.applyHistoryList())
        }
    }

    fun checkCode(body: TeamCheckCodeBody) {
        viewModelScope.launch {
            checkCodeResult.value = Resource(repository.checkCode(body))
        }
    }

    fun checkCompanyInvite() {
        viewModelScope.launch {
            checkCompanyInviteResult.value = Resource(repository.checkCompanyInvite())
        }
    }

    fun rejectCompanyInvite(inviteId: Int) {
        viewModelScope.launch {

            rejectCompanyInviteResult.value = Resource(repository.handleCompanyInvite(HandleCompanyInviteBody(inviteId,2)))
        }
    }


}
