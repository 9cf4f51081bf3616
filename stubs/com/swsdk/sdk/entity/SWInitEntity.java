// Stand-in for the channel SDK's init settings, which are not part of this project.
package com.swsdk.sdk.entity;

public class SWInitEntity extends SWEntity {
    public void setDebug(boolean debug) { put("debug", debug); }
}
