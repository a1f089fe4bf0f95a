/*
 * Stand-in for SmartRefreshLayout (pull-to-refresh library, not served): the classic text header.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        // An empty layout here, unlike the library's header with its texts.
        super(context);
    }
}
