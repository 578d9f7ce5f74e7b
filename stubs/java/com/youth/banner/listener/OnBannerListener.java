// Stand-in for Banner (com.youth.banner): a small working replacement written from the callers.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
