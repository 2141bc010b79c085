// Stand-in for the 9130 channel SDK's result callback; a game brings the real SDK.
package com.dcproxy.framework.callback;

import org.json.JSONObject;

public interface DcResultCallback {
    void onResult(int code, JSONObject result);
}
