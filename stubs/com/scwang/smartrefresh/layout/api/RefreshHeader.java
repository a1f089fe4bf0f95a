/*
 * Stand-in for SmartRefreshLayout (pull-to-refresh library, not served): a refresh header.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
