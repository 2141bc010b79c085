// Stand-in for the 9130 channel SDK's sign-in and billing service, not a rebuild of it: it records
// each call and answers at once; pay answers unpaid (11) unless a test's own setPaid(true) says paid.
package com.dcproxy.openapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.callback.DcResultCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JyslSDK {
    private static final JyslSDK INSTANCE = new JyslSDK();

    public final List<String> calls = new ArrayList<>();
    public DcPayParam payParam;
    public DcRoleParam roleParam;
    private DcResultCallback callback;
    private Activity activity;
    private JSONObject account;
    private boolean paid;

    public static JyslSDK getInstance() { return INSTANCE; }

    /** The account that a player enters on the SDK's login screen; null for none. */
    public void enterAccount(String userid, String account, String token) {
        this.account = userid == null ? null : new JSONObject(Map.of("userid", userid, "account", account, "token", token));
    }

    public void setPaid(boolean paid) { this.paid = paid; }

    public void setResultCallback(DcResultCallback callback) { calls.add("setResultCallback"); this.callback = callback; }

    public void init(Activity activity) { calls.add("init"); this.activity = activity; callback.onResult(1, null); }

    public void login() { calls.add("login"); callback.onResult(account == null ? 4 : 3, account); }

    public void logout() { calls.add("logout"); callback.onResult(account == null ? 8 : 7, null); }

    public void pay(DcPayParam param) { calls.add("pay"); payParam = param; callback.onResult(paid ? 9 : 11, null); }

    public void onBackPressed() { calls.add("onBackPressed"); activity.finish(); }

    public void enterGame(DcRoleParam role) { calls.add("enterGame"); roleParam = role; }

    public void createRole(DcRoleParam role) { calls.add("createRole"); roleParam = role; }

    public void roleUpLevel(DcRoleParam role) { calls.add("roleUpLevel"); roleParam = role; }

    public void onCreate(Bundle bundle) { calls.add("onCreate"); }

    public void onStart() { calls.add("onStart"); }

    public void onPause() { calls.add("onPause"); }

    public void onResume() { calls.add("onResume"); }

    public void onStop() { calls.add("onStop"); }

    public void onDestroy() { calls.add("onDestroy"); }

    public void onRestart() { calls.add("onRestart"); }

    public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
}
