// Stand-in for youth banner's OnBannerListener (com.youth.banner, not served here): told which page
// of a Banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
