/*
 * Wraps two repository calls for the UI. Each method launches a coroutine in viewModelScope, waits
 * for the repository and stores the result, wrapped in Resource, in its own live data for
 * observers.
 */
package com.velmebex.backyard.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmebex.express.mine.MineData
import com.velmebex.express.mine.MineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.Resource
import livedata.ResourceLiveData

@HiltViewModel
class MineViewModel @Inject constructor(
    private val repository: MineRepository,
) :ViewModel() {
    val mineDataResult = ResourceLiveData<List<MineData>>()
    val updateLanguageResult = ResourceLiveData<Any>()

    fun getMineData() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed;
            // repeated calls start separate coroutines and the last to finish wins.
            mineDataResult.value = Resource(repository.getMineData())
        }
    }

    fun updateLanguage() {
        viewModelScope.launch {
            updateLanguageResult.value = Resource(repository.updateLanguage())
        }
    }
}
