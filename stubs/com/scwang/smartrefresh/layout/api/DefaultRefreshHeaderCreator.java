/*
 * Stand-in for SmartRefreshLayout (pull-to-refresh library, not served): makes the header of a
 * refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
