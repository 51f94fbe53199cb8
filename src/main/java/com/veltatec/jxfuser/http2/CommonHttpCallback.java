/*
 * Applies the common reply rules to BaseHttpCallback. checkSuccess accepts a CommonHttpBean only
 * when isSuccess holds, and onFailure shows that bean's tips as a short toast. Errors are logged
 * after the base dispatch.
 */
package com.veltatec.jxfuser.http2;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.brilerio.myutils.ToastUtils;

public abstract class CommonHttpCallback<T> extends BaseHttpCallback<T> {
    public CommonHttpCallback(Class<T> responseClass) {
        super(responseClass);
    }

    @Override
    public void onFailure(T data) {
        // Data of any other type fails silently, since only a CommonHttpBean has tips to show.
        if (data instanceof CommonHttpBean) {
            ToastUtils.showShortToast(((CommonHttpBean) data).getTips());
        }
    }

    @Override
    public boolean checkSuccess(T data, Object... flags) {
        // This defaults to true, so null, byte[], String or any non-CommonHttpBean data counts as
        // success.
        boolean bSuccess = true;
        if (data instanceof CommonHttpBean) {
            bSuccess = ((CommonHttpBean) data).isSuccess();
        }
        return bSuccess;
    }

    @Override
    public void onError(Response<T> response) {
        // The base method runs first, so dispatchError fires before anything is logged.
        super.onError(response);
        Log.e("http", response.getException().toString());
        if (response.code() == -1) {
            Logger.d("");
        } else {
            Logger.d("---------------  onError");
        }
    }
}
