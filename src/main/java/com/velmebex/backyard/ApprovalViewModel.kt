/*
 * Fetches an Int from ApprovalRepository.waitAuditNum on demand and publishes it, wrapped in
 * DataResult, through LiveData.
 */
package com.velmebex.backyard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmebex.express.approval.ApprovalRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.DataResult
import livedata.ResultLiveData

//审批(选项卡)    ViewModel
@HiltViewModel
class ApprovalViewModel @Inject constructor(
    private val repository: ApprovalRepository
) : ViewModel() {

    /**
     * Only waitAuditNum writes this, once per call, after the repository returns.
     */
    val waitAuditNumResult = ResultLiveData<Int>()
    fun waitAuditNum() {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed; each
        // call starts its own coroutine.
        viewModelScope.launch { waitAuditNumResult.value = DataResult(repository.waitAuditNum()) }
    }


}
