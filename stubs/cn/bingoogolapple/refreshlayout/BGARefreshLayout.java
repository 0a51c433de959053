// Stand-in for cn.bingoogolapple:bga-refreshlayout (BGARefreshLayout, not served by any registry):
// a vertical layout around a list. beginRefreshing asks the delegate for fresh data; scrolling the
// list to its end asks it for more. Only the members the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true when more is being loaded; endLoadingMore then ends it. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder refreshViewHolder;
    private boolean refreshing;
    private boolean loadingMore;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) beginLoadingMore();
                }
            });
        }
    }

    public void beginRefreshing() {
        if (refreshing || delegate == null) return;
        refreshing = true;
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        refreshing = false;
    }

    private void beginLoadingMore() {
        if (refreshing || loadingMore || delegate == null) return;
        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }
}
