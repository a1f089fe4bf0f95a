/*
 * Fragment base adding a toast shortcut and a tag helper.
 */
package com.elvedex.common.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elvedex.common.ToastCompat;

public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        // getContext is null when the fragment is not attached.
        ToastCompat.show(getContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * 添加到FragmentManager时使用的tag
     */
    public String myTag() {
        return getClass().getSimpleName();
    }
}
