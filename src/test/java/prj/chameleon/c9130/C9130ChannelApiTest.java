/*
 * Runs C9130ChannelApi against JyslSDK under Robolectric and checks both the codes the game
 * receives and the calls JyslSDK records. setUp resets the shared JyslSDK and inits a fresh
 * channel, so codes always starts with init's 0 and calls with three entries. The cb lambda
 * records every code and the latest data. Some tests call channel.onResult directly, either to
 * send result codes JyslSDK never sends itself (2, 10, 13) or to send a result with no request
 * behind it.
 */
package prj.chameleon.c9130;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.openapi.JyslSDK;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

@RunWith(RobolectricTestRunner.class)
public class C9130ChannelApiTest {

    /**
     * getInstance returns one process-wide object, so its state outlives each test unless setUp
     * resets it.
     */
    private final JyslSDK sdk = JyslSDK.getInstance();
    /** Every code the game got, starting with init's. */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Replaced on each answer, so asserts see only the most recent answer's data.
     */
    private JSONObject data;
    private final IDispatcherCb cb = (code, data) -> {
        codes.add(code);
        // The lambda's parameter is also named data, so this. is needed to reach the field;
        // without it only the parameter would change.
        this.data = data;
    };
    private int accountLogouts;
    private final IAccountActionListener listener = () -> accountLogouts++;
    private Activity activity;
    private C9130ChannelApi channel;

    @Before
    public void setUp() {
        // Clears the call log, account and paid flag so one test's sign-in or payment cannot leak
        // into the next; payParam and roleParam are simply overwritten by later pay and role
        // calls.
        sdk.calls.clear();
        sdk.enterAccount(null, null, null);
        sdk.setPaid(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new C9130ChannelApi();
        channel.setChannelId("9130");
        // JyslSDK's init answers result 1 at once, which reaches the game as code 0 before any
        // test body runs.
        channel.init(activity, false, cb);
    }

    private List<String> callsAfterInit() {
        // Skips the three calls init records; if init makes a different number of SDK calls this
        // index has to change too.
        return sdk.calls.subList(3, sdk.calls.size());
    }

    /**
     * The two times are longs here, and the role test expects them to reach the SDK as the strings
     * "200" and "100".
     */
    private static JSONObject role(int action) {
        return new JSONObject(Map.of("roleID", "r1", "roleName", "Hero", "roleLevel", 12, "serverID", "s1",
                "serverName", "S1", "role_update_time", 200L, "role_create_time", 100L, "action", action));
    }

    private void buy(int fen) {
        // fen is passed as realPayMoney; the buy tests expect whole yuan from it, so 1999 becomes
        // a price of 19.
        channel.buy(activity, "o1", "r1", "Hero", "s1", "Gems", "g60", "60 gems", 1, fen, "", cb);
    }

    @Test
    public void initRegistersCallbackBeforeSdkInitAndReportsOutcome() {
        // The callback must be set first because JyslSDK's init calls callback.onResult at once,
        // which would throw a NullPointerException with no callback set.
        assertEquals(List.of("onCreate", "setResultCallback", "init"), sdk.calls);
        // JyslSDK's init only ever sends 1, so result 2 is fed directly; the game should get 8.
        channel.onResult(2, null);
        assertEquals(List.of(0, 8), codes);
    }

    @Test
    public void loginHandsSignedInAccountToGameOrFails() throws JSONException {
        // JyslSDK's login answers 3 with userid, account and token, which must reach the game as
        // uid, name and sessionID, plus the channel id from setUp.
        sdk.enterAccount("u1", "alice", "tok");
        channel.login(activity, cb, listener);
        assertEquals(List.of(0, 0), codes);
        assertEquals("u1", data.getString("uid"));
        assertEquals("alice", data.getString("name"));
        assertEquals("tok", data.getString("sessionID"));
        assertEquals("9130", data.getString("channelId"));

        sdk.enterAccount(null, null, null);
        // With no account JyslSDK answers 4, and the game also gets 4.
        channel.login(activity, cb, listener);
        assertEquals(List.of(0, 0, 4), codes);
    }

    @Test
    public void loginResultMissingAKeyGivesNoAnswer() {
        // A result 3 without a token key is expected to produce no answer at all, not an error
        // code, so codes holds only init's 0.
        channel.onResult(3, new JSONObject(Map.of("userid", "u1", "account", "alice")));
        assertEquals(List.of(0), codes);
    }

    @Test
    public void gameLogoutIsAnsweredOnceAndSdkLogoutGoesToListener() {
        // Trace: login with no account gives 4; logout with no account makes JyslSDK answer 8,
        // seen as 23; after enterAccount its logout answers 7, seen as 22. Of the three 7 results,
        // one becomes the game's 22 and two reach the listener.
        channel.login(activity, cb, listener);
        channel.logout(activity, cb);
        channel.onResult(7, null);
        sdk.enterAccount("u1", "alice", "tok");
        channel.logout(activity, cb);
        channel.onResult(7, null);
        assertEquals(List.of(0, 4, 23, 22), codes);
        assertEquals(2, accountLogouts);
    }

    @Test
    public void buyBuildsPayParamAndReportsOutcome() {
        // The role is uploaded first so the pay parameters can take serverName S1 and roleLevel 12
        // from it.
        channel.uploadUserData(activity, role(1));
        buy(1999);
        DcPayParam pay = sdk.payParam;
        // 1999 fen is 19.99 yuan, and the int price keeps only the 19.
        assertEquals(19, pay.price);
        // The order id fills both cpBill and extension, and payInfo becomes productDesc.
        assertEquals(List.of("o1", "o1", "g60", "Gems", "60 gems", "s1", "r1", "Hero", "S1"), List.of(pay.cpBill,
                pay.extension, pay.productId, pay.productName, pay.productDesc, pay.serverId, pay.roleId, pay.roleName, pay.serverName));
        assertEquals(12, pay.roleLevel);

        // The first, unpaid buy got 11 and passed it on as 11; once paid, JyslSDK answers 9, seen
        // as 0, and 13 fed directly gives 12.
        sdk.setPaid(true);
        buy(1999);
        channel.onResult(13, null);
        assertEquals(List.of(0, 11, 0, 12), codes);
    }

    @Test
    public void buyUnderOneYuanBeforeRoleUploadAndPending() {
        // 99 fen gives a price of 0, and with no role uploaded serverName stays null.
        buy(99);
        assertEquals(0, sdk.payParam.price);
        assertNull(sdk.payParam.serverName);
        // The 10 adds nothing after the unpaid 11, so the list stays [0, 11].
        channel.onResult(10, null);
        assertEquals(List.of(0, 11), codes);
    }

    @Test
    public void roleReportActionsReachSdk() {
        // Actions 1, 2 and 3 map in order to enterGame, createRole and roleUpLevel, while action 4
        // makes no SDK call; roleParam then holds action 3's role.
        for (int action = 1; action <= 4; action++) {
            channel.uploadUserData(activity, role(action));
        }
        assertEquals(List.of("enterGame", "createRole", "roleUpLevel"), callsAfterInit());
        DcRoleParam role = sdk.roleParam;
        assertEquals(List.of("r1", "Hero", "s1", "S1", "200", "100"), List.of(role.roleId, role.roleName,
                role.serverId, role.serverName, role.roleLevelTime, role.roleCreateTime));
        assertEquals(12, role.roleLevel);
    }

    @Test
    public void incompleteRoleReportSendsNothingButFeedsBuy() {
        JSONObject role = role(1);
        // Without an action key no SDK call is made, yet the role is still kept, as its serverName
        // in the pay parameters shows.
        role.remove("action");
        channel.uploadUserData(activity, role);
        buy(100);
        assertEquals(List.of("pay"), callsAfterInit());
        assertEquals("S1", sdk.payParam.serverName);
    }

    @Test
    public void exitEndsActivity() {
        channel.exit(activity, cb);
        // In JyslSDK only onBackPressed calls finish, using the activity saved at init.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdk() {
        channel.onStart(activity);
        channel.onPause(activity);
        channel.onResume(activity, cb);
        channel.onStop(activity);
        channel.onDestroy(activity);
        channel.onRestart(activity);
        channel.onNewIntent(activity, new Intent());
        channel.onActivityResult(activity, 1, 2, null);
        // Each hook is expected to forward exactly once, in call order, with no other SDK calls in
        // between.
        assertEquals(List.of("onStart", "onPause", "onResume", "onStop", "onDestroy", "onRestart", "onNewIntent",
                "onActivityResult"), callsAfterInit());
    }
}
