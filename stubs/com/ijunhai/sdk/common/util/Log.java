// Stand-in for the SDK's log util: writes to android.util.Log under one tag.
package com.ijunhai.sdk.common.util;

public class Log {
    public static void d(String msg) {
        android.util.Log.d("c9130", msg);
    }
}
