// Stand-in for cn.bingoogolapple:bga-refreshlayout (not served by any registry): what the refresh
// header shows. Only the members the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGARefreshViewHolder {
    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;
    protected String mLoadingMoreText;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
    }
}
