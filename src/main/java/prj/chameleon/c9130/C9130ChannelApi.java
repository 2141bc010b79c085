/*
 * Connects the channel interface the game calls to the JyslSDK singleton. Each request stores its
 * dispatcher callback in a field and forwards the call to the SDK. The SDK answers later through
 * onResult, which turns SDK result codes into the codes passed to the stored callbacks. Role data
 * from uploadUserData is kept so later purchases can add server name and role level. Activity
 * lifecycle events go to the superclass first and are then forwarded to the SDK.
 */
package prj.chameleon.c9130;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.callback.DcResultCallback;
import com.dcproxy.openapi.JyslSDK;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

/**
 * 9130sdk开放平台
 */
public class C9130ChannelApi extends SingleSDKChannelAPI.SingleSDK implements DcResultCallback {

    /**
     * One callback per operation; a new request overwrites the stored one, so only the latest
     * caller of each kind is answered, and payCb is not cleared after use, so it stays set and can
     * also receive later results.
     */
    private IDispatcherCb initCb;
    private IDispatcherCb loginCb;
    private IDispatcherCb payCb;
    private IDispatcherCb exitCb;

    /**
     * Null until the first uploadUserData call; after that it holds the last reported role data
     * for buy() to read.
     */
    private JSONObject uploadParams;//用于支付时传参

    /**
     * Besides holding the callback, null here marks a logout that the game did not request, which
     * onResult case 7 uses to pick who is told.
     */
    private IDispatcherCb logoutCb;

    @Override
    public void init(Activity activity, boolean isDebug, IDispatcherCb dispatcherCb) {
        Log.d("9130 init");
        this.initCb = dispatcherCb;

        // The result callback is registered before init so the init outcome (codes 1 and 2)
        // reaches onResult.
        JyslSDK.getInstance().onCreate(new Bundle());
        JyslSDK.getInstance().setResultCallback(this);
        JyslSDK.getInstance().init(activity);
    }


    @Override
    public void login(Activity activity, IDispatcherCb dispatcherCb, IAccountActionListener listener) {
        super.login(activity, dispatcherCb, listener);
        Log.d("9130 login");

        this.loginCb = dispatcherCb;
        // The outcome arrives later in onResult as code 3 or 4.
        JyslSDK.getInstance().login();
    }

    @Override
    public void logout(Activity activity, IDispatcherCb dispatcherCb) {
        Log.d("9130 logout");
        this.logoutCb = dispatcherCb;
        JyslSDK.getInstance().logout();
    }

    /**
     * In this channel only buy() starts a payment.
     */
    @Override
    public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb dispatcherCb) {
        //空实现
    }

    @Override
    public void buy(Activity activity, String orderNum, String roleId, String roleName, String serverId, String productName, String productId, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb dispatcherCb) {
        Log.d("9130 buy");

        this.payCb = dispatcherCb;
        DcPayParam mPayParam = new DcPayParam();
        mPayParam.setCpBill(orderNum);
        mPayParam.setProductId(productId);
        mPayParam.setProductName(productName);
        mPayParam.setProductDesc(payInfo);
        mPayParam.setServerId(serverId);
        mPayParam.setRoleId(roleId);
        mPayParam.setRoleName(roleName);
        // Integer division drops the remainder: 600 becomes 6, and 650 also becomes 6.
        mPayParam.setPrice(realPayMoney / 100); //sdk单位是元,换算一下
        // The order number is sent both as the bill and as the extension.
        mPayParam.setExtension(orderNum);

        // If buy() runs before any role data was uploaded, server name and role level are left
        // unset.
        if (uploadParams != null) {
            //代打服名字和等级
            mPayParam.setServerName(uploadParams.optString("serverName"));
            // optInt gives 0 when the key is absent or not numeric.
            mPayParam.setRoleLevel(uploadParams.optInt("roleLevel"));
        }

        JyslSDK.getInstance().pay(mPayParam);
    }

    @Override
    public void exit(Activity activity, IDispatcherCb dispatcherCb) {
        Log.d("9130 exit");
        this.exitCb = dispatcherCb;
        // Exit goes through the SDK's back-press handling.
        JyslSDK.getInstance().onBackPressed();
    }

    @Override
    public void uploadUserData(Activity context, JSONObject data) {
        super.uploadUserData(context, data);
        Log.d("9130 upload user data params = " + data);

        // This is stored before parsing, so buy() still picks up serverName and roleLevel even
        // when the action is missing and the role report is skipped.
        this.uploadParams = data;

        // A missing or mistyped action aborts the report and is only printed; other absent keys
        // are sent as "" or 0.
        try {

            // Keys here are roleID and serverID, while buy() reads serverName and roleLevel from
            // the same stored object.
            DcRoleParam dcRoleParam = new DcRoleParam();
            dcRoleParam.setRoleId(data.optString("roleID"));
            dcRoleParam.setRoleName(data.optString("roleName"));
            dcRoleParam.setRoleLevel(data.optInt("roleLevel"));
            dcRoleParam.setServerId(data.optString("serverID"));
            dcRoleParam.setServerName(data.optString("serverName"));
            // Missing timestamps become "0" because optLong falls back to 0.
            dcRoleParam.setRoleLevelTime(String.valueOf(data.optLong("role_update_time")));
            dcRoleParam.setRoleCreateTime(String.valueOf(data.optLong("role_create_time")));

            int action = data.getInt("action");
            // Action 1 enters the game, 2 creates a role and 3 reports a level-up; any other value
            // builds the parameters but sends nothing.
            if (action == 1) {
                JyslSDK.getInstance().enterGame(dcRoleParam);
            } else if (action == 2) {
                JyslSDK.getInstance().createRole(dcRoleParam);
            } else if (action == 3) {
                JyslSDK.getInstance().roleUpLevel(dcRoleParam);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(int code, JSONObject result) {
        // SDK codes that are not listed, such as 5, 6 or 12, fall through to default and are
        // ignored.
        switch (code) {
            case 1://初始化成功
                Log.d("9130 init success");
                if (initCb != null) {
                    // 0 is passed to the caller as success.
                    initCb.onFinished(0, null);
                }
                break;
            case 2://初始化失败
                Log.d("9130 init fail");
                if (initCb != null) {
                    // Init failure is reported to the caller as 8.
                    initCb.onFinished(8, null);
                }
                break;
            case 3://登录成功
                Log.d("9130 login success");

                try {
                    // The inherited userInfo is replaced on every successful login; if userid,
                    // account or token is missing, getString throws, only the stack trace is
                    // printed, and loginCb gets no answer.
                    userInfo = new UserInfo();
                    userInfo.uid = result.getString("userid");
                    userInfo.name = result.getString("account");
                    userInfo.sessionID = result.getString("token");

                    // The response uses the fixed false and "" values shown here.
                    JSONObject data = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
                    Log.d("9130 userInfo: " + userInfo);
                    if (loginCb != null) {
                        loginCb.onFinished(0, data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4://登录失败
                Log.d("9130 login fail");
                if (loginCb != null) {
                    // Login failure is reported as 4 with no data.
                    loginCb.onFinished(4, null);
                }
                break;
            case 7://注销成功
                Log.d("9130 logout success");
                // A logout that the game asked for is answered once with 22; one raised by the SDK
                // itself goes to accountActionListener.
                if (logoutCb == null) {
                    accountActionListener.onAccountLogout();
                } else {
                    logoutCb.onFinished(22, null);
                    // Cleared so the next logout started by the SDK goes to the account listener
                    // instead.
                    logoutCb = null;
                }
                break;
            case 8://注销失败
                Log.d("9130 logout fail");
                if (logoutCb != null) {
                    // Also cleared, so a later logout success is not sent as a reply to this
                    // request.
                    logoutCb.onFinished(23, null);
                    logoutCb = null;
                }
                break;
            case 9://支付成功
                Log.d("9130 pay success");
                if (payCb != null) {
                    // payCb is not cleared, so a later result for another order would reach the
                    // same callback unless buy() replaced it.
                    payCb.onFinished(0, null);
                }
                break;
            case 10://支付待支付
                Log.d("9130 pay wait");
                // A pending payment sends nothing; the caller keeps waiting for code 9, 11 or 13.
                break;
            case 11://支付失败
                Log.d("9130 pay fail");
                if (payCb != null) {
                    payCb.onFinished(11, null);
                }
                break;
            case 13://取消支付
                Log.d("9130 pay cancel");
                if (payCb != null) {
                    // Cancel is reported as 12, failure as 11.
                    payCb.onFinished(12, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.d("9130 onActivityResult");
        // Activity results are passed on so SDK screens started for results can finish their flow.
        JyslSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.d("9130 onStart");
        // Each lifecycle hook runs the superclass version first and then the matching SDK method.
        JyslSDK.getInstance().onStart();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.d("9130 onPause");
        JyslSDK.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity, IDispatcherCb dispatcherCb) {
        super.onResume(activity, dispatcherCb);
        Log.d("9130 onResume");
        JyslSDK.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.d("9130 onNewIntent");
        JyslSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.d("9130 onStop");
        JyslSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.d("9130 onDestroy");
        // The SDK is destroyed after the superclass cleanup.
        JyslSDK.getInstance().onDestroy();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.d("9130 onRestart");
        // Restart is forwarded in the same order as the other lifecycle hooks.
        JyslSDK.getInstance().onRestart();
    }

}
