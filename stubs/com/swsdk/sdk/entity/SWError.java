// Stand-in for the channel SDK's error, which is not part of this project.
package com.swsdk.sdk.entity;

public class SWError {
    private final String msg;

    public SWError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
