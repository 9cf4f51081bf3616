// Stand-in for the Cocos2d-x Lua bridge; Lua is not part of this project. Each call is written to
// android.util.Log under the tag Cocos2dxLuaJavaBridge: that log is Lua's side of a run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        // In the engine this is a native call into Lua; here it only logs.
        Log.i(TAG, "call " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release " + luaFunctionId);
        return 0;
    }
}
