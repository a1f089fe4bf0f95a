/*
 * Stand-in for SmartRefreshLayout (pull-to-refresh library, not served): a refresh layout, with
 * the member the application calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
