// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh, not served here): the
// layout that an OnRefreshListener is told about.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
