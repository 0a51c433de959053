/*
 * Loads the guide data from the repository inside viewModelScope and publishes it wrapped in an
 * Event through guideData. The loader function and the exposed property share the name guideData,
 * and each call to the function starts a new load.
 */
package com.velmebex.backyard.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmebex.express.guide.GuideRepository
import com.velmebex.express.guide.data.GuideData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.Event
import livedata.EventLiveData

@HiltViewModel
class GuideViewModel @Inject constructor(private val repository: GuideRepository) : ViewModel() {
    private val mutableGuideData: EventLiveData<List<GuideData>> = EventLiveData()
    val guideData: EventLiveData<List<GuideData>> = mutableGuideData

    fun guideData() {
        viewModelScope.launch {
            mutableGuideData.value = Event(repository.guideData())
        }
    }

}
