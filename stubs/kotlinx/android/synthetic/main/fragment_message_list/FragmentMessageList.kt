// Stand-in for the accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// which cannot run in this build) generates for layout fragment_message_list: the views used.
package kotlinx.android.synthetic.main.fragment_message_list

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.velmebex.R

val Fragment.rl_refresh: BGARefreshLayout get() = requireView().findViewById(R.id.rl_refresh)
val Fragment.rv_news: RecyclerView get() = requireView().findViewById(R.id.rv_news)
val Fragment.searchView: SearchView get() = requireView().findViewById(R.id.searchView)
val Fragment.cancelView: TextView get() = requireView().findViewById(R.id.cancelView)
