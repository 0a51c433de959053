/*
 * Shows a paged message list with pull-to-refresh and load-more, plus a search box that swaps the
 * list for search results. Refresh and load-more go through refreshDelegate into loadPage, which
 * asks MessageBiz for a pair of a has-more flag and a nullable item list, pushes the items into
 * MessageAdapter and advances mPageNumber. Typing or submitting text calls queryNews, which waits
 * 500 ms before SearchRunnable hands the query to queryNewsInBg and then applySearchResults.
 * applySearchResults detaches refreshDelegate, so refresh and load-more stay off until a cleared
 * query or the cancel button reattaches it and reloads page 1.
 */
package com.velmebex.message.ui

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.velmebex.R
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.firebase.log.EventLogger
import com.velmebex.message.adapter.MessageAdapter
import com.velmebex.message.service.HrMessageItemData
import com.velmebex.message.service.MessageBiz
import com.velmebex.message.ui.web.MessageWebViewFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_message_list.*

@AndroidEntryPoint
class MessageListFragment : MessageListFragmentBase() {

    @Inject
    lateinit var mMessageBiz: MessageBiz

    // Comes from the first value of the last loaded pair; while it is false, load-more returns
    // false and sends no request.
    var isHaveMore = true
    // Counts the pages that returned items, so the next request is for page mPageNumber + 1;
    // setting it to 0 makes the next request page 1.
    var mPageNumber = 0

    private val refreshDelegate: BGARefreshLayout.BGARefreshLayoutDelegate =
        object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                mPageNumber = 0
                loadPage(mPageNumber + 1)
            }

            // Returning false makes the layout skip loading more, since the last load reported no
            // further pages.
            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                if (!isHaveMore) return false
                loadPage(mPageNumber + 1)
                return true
            }
        }
    private fun loadPage(page: Int) {
        // The coroutine is tied to the view lifecycle, so the view update does not run after the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val loadMessageListBean = mMessageBiz?.loadMessageList(page)
            // The whole update is skipped when the layout view is gone; both end calls are made
            // because either indicator may be running.
            rl_refresh?.run {
                endRefreshing()
                endLoadingMore()
                // A null result clears the list and leaves isHaveMore and mPageNumber unchanged.
                if (loadMessageListBean == null) {
                    rv_news.adapter.let {
                        (it as? MessageAdapter)?.clear()
                    }
                    return@launchWhenCreated
                }
                // The flag is true only for page 1, so a fresh load is marked apart from later
                // pages.
                rv_news.adapter.let {
                    (it as? MessageAdapter)?.setData(
                        loadMessageListBean.second.orEmpty(),
                        page == 1
                    )
                }
                isHaveMore = loadMessageListBean.first
                // The counter only moves on a non-empty page: if page 2 comes back empty, it stays
                // at 1 and the next load-more asks for page 2 again.
                if (!loadMessageListBean.second.isNullOrEmpty()) {
                    mPageNumber++
                }
            }
        }

    }

    private fun initRecyclerView() {
        rv_news.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
        // A tapped item opens a web view with its url, or an empty string when the url is null; it
        // is started from the parent fragment when that is a BaseFragment2, otherwise from this
        // one.
        rv_news.adapter = MessageAdapter(_mActivity.applicationContext) { item ->
            (parentFragment as? BaseFragment2 ?: this).startForResult(MessageWebViewFragment().apply {
                setTitleText(this@MessageListFragment.getString(R.string.messageTitle))
                setZoomable(true)
                setWithTitleBack(true)
                setUrl(item.url ?: "")
            }, REQUEST_CODE)
        }

        rv_news.addItemDecoration(object: RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only items after adapter position 0 get a top offset, so spacing appears between
                // items but not above the first one.
                if(parent.getChildAdapterPosition(view) > 0){
                    outRect.top = resources.getDimension(R.dimen.view_margin_padding_10).toInt()
                }
            }
        })
        // Starts the first load through the delegate's refresh callback, which is why
        // initRefreshLayout must run before this.
        rl_refresh?.beginRefreshing()
    }

    private fun initRefreshLayout() {
        val viewHolder = BGAMoocStyleRefreshViewHolder(context, true)
        viewHolder.setOriginalImage(R.drawable.flash)
        viewHolder.setUltimateColor(R.color.color_ffea)
        viewHolder.setLoadingMoreText(resources.getString(
            R.string.load_moredata
        ))
        rl_refresh.setDelegate(refreshDelegate)
        // 为BGARefreshLayout设置头部刷新控件
        rl_refresh.setRefreshViewHolder(viewHolder)
    }

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {

        initRefreshLayout()
        initRecyclerView()


        searchView.apply {
            // 进入搜索模式时把焦点给到搜索框
            isIconified = false
            // 默认直接弹出键盘
            onActionViewExpanded()
            // 取消之后搜索框,会直接获得焦点,所以要将焦点清除,不然就会直接弹出键盘
            clearFocus()
            // 监听搜索
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // 当最终提交的时候
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // A blank or whitespace-only submit reloads page 1 instead of searching.
                    if (!TextUtils.isEmpty(query?.trim())) {
                        query?.run {
                            queryNews(this.trim())
                        }
                    } else {
                        mPageNumber = 0
                        loadPage(mPageNumber + 1)
                    }
                    return true
                }

                // 当搜索框内容发送变化的时候
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Clearing the text cancels any pending search and reattaches the delegate
                    // that applySearchResults removed, then reloads page 1.
                    if (!TextUtils.isEmpty(newText?.trim())) {
                        newText?.run {
                            queryNews(this.trim())
                        }
                    } else {
                        searchRunnable?.let { removeCallbacks(it) }
                        rl_refresh.setDelegate(refreshDelegate)
                        mPageNumber = 0
                        loadPage(mPageNumber + 1)
                    }
                    return true
                }
            })

        }
        // Cancel cancels any pending search, empties the query without submitting it and restores
        // the normal paged list.
        cancelView.setOnClickListener {
            searchRunnable?.let { searchView.removeCallbacks(it) }
            searchView.setQuery("", false)
            rl_refresh.setDelegate(refreshDelegate)
            mPageNumber = 0
            loadPage(mPageNumber + 1)
        }
    }

    private var searchRunnable: SearchRunnable? = null
    inner class SearchRunnable(queryText: String) : Runnable {
        private var queryText: String? = queryText

        override fun run() {
            queryText?.let {
                queryNewsInBg(it)
            }
        }

    }
    // Each call drops the pending search and posts a new one. For example, typing "a" then "ab"
    // within 500 ms runs only the "ab" search, 500 ms after the last change.
    fun queryNews(queryCondition: String) {
        // 点击, 通过关键字
        EventLogger.report(_mActivity.applicationContext, "search_click",
            null)

        searchRunnable?.run {
            searchView.removeCallbacks(this)
        }
        searchRunnable = SearchRunnable(queryCondition)
        // delay the search so fast typing only triggers one query
        searchView.postDelayed(searchRunnable!!, 500L)
    }

    // A null search result is ignored, so the list keeps what it showed before.
    fun queryNewsInBg(queryCondition: String) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mMessageBiz?.loadMessageDb(queryCondition)?.run {
                applySearchResults(this, queryCondition)
            }
        }

    }

    // Removing the delegate turns off refresh and load-more while results are shown, and the
    // results always replace the whole list.
    private fun applySearchResults(resultList: List<HrMessageItemData>, queryCondition: String) {
        rl_refresh?.let { refreshLayout ->
            refreshLayout.setDelegate(null)
            rv_news.adapter.let {
                (it as? MessageAdapter)?.setData(
                    resultList,
                    true
                )
            }
        }
    }

    // Removes the pending search before the view goes away, so it cannot run against a destroyed
    // view.
    override fun onDestroyView() {
        searchRunnable?.let { searchView?.removeCallbacks(it) }
        searchRunnable = null
        super.onDestroyView()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_message_list
    // Coming back from a started fragment reloads the list from page 1.
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        rl_refresh?.beginRefreshing()
    }
    // When the fragment becomes visible with an empty query, the list is refreshed; if a query is
    // present, the search results are kept.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (searchView != null) {
            if (searchView.query.isEmpty()) {
                // 不隐藏
                if (!hidden) {
                    rl_refresh?.beginRefreshing()
                }
            }
        }
    }
    companion object {
        /**
         * Request code passed to startForResult when a message is opened.
         */
        const val REQUEST_CODE = 10000
    }
}
