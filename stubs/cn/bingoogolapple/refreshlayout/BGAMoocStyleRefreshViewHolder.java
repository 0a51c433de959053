// Stand-in for cn.bingoogolapple:bga-refreshlayout (not served by any registry): the "Mooc" style
// header, an image filled with a colour while pulling. Only the members the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGAMoocStyleRefreshViewHolder extends BGARefreshViewHolder {
    private int originalImageResId;
    private int ultimateColorResId;

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setOriginalImage(int resId) {
        originalImageResId = resId;
    }

    public void setUltimateColor(int resId) {
        ultimateColorResId = resId;
    }
}
