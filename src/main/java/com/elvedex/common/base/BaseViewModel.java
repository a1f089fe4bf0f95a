/*
 * ViewModel base giving every subclass a LiveData channel for numeric error codes.
 */
package com.elvedex.common.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    /**
     * 请求失败时发布的错误码，由子类定义
     */
    public MutableLiveData<Integer> errorCodeData = new MutableLiveData<>();
}
