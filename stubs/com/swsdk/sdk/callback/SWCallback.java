// Stand-in for the channel SDK's callback, which is not part of this project.
package com.swsdk.sdk.callback;

import com.swsdk.sdk.entity.SWError;

public interface SWCallback<T> {
    void onSuccess(T result);

    void onFail(SWError error);
}
