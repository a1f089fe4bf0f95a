/*
 * Stand-in for SmartRefreshLayout (pull-to-refresh library, not served): keeps the app-wide header
 * creator that the application sets; no screen of the project uses the layout itself.
 */
package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

public class SmartRefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        // Only stored here; the library uses it to make each layout's header.
        sHeaderCreator = creator;
    }
}
