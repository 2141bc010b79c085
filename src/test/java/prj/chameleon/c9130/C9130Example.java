/*
 * Runs one game session, from init through exit, against the channel with JyslSDK and prints each
 * answer the game gets; nothing is asserted, so it only shows behaviour. Setting ShadowLog.stream
 * sends android.util.Log output, including the c9130 tag, to the console next to the printed
 * answers. The account is entered before login because JyslSDK answers login from whatever account
 * it holds.
 */
package prj.chameleon.c9130;

import android.app.Activity;

import com.dcproxy.openapi.JyslSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import prj.chameleon.channelapi.IDispatcherCb;

/**
 * The start: does a game's part with C9130ChannelApi under Robolectric and prints what the game gets back.
 * Run with: mvn -q test -Dtest=C9130Example
 */
@RunWith(RobolectricTestRunner.class)
public class C9130Example {

    private static IDispatcherCb print(String job) {
        return (code, data) -> System.out.println(job + ": " + code + " " + data);
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        C9130ChannelApi channel = new C9130ChannelApi();
        channel.setChannelId("9130");
        channel.init(activity, true, print("init"));

        JyslSDK.getInstance().enterAccount("10001", "player1", "token-10001");
        channel.login(activity, print("login"), () -> System.out.println("account logout"));

        channel.uploadUserData(activity, new JSONObject(Map.of("roleID", "r1", "roleName", "Hero", "roleLevel", 12,
                "serverID", "s1", "serverName", "Server One", "role_update_time", 1766000000L,
                "role_create_time", 1765000000L, "action", 1)));
        // 600 fen, which under the whole-yuan rule the tests check gives a price of 6.
        channel.buy(activity, "order-1", "r1", "Hero", "s1", "60 gems", "gems60", "60 gems for Hero", 1, 600, "", print("pay"));

        channel.onPause(activity);
        channel.onResume(activity, print("resume"));
        // An account is held, so JyslSDK answers this logout with 7 rather than 8.
        channel.logout(activity, print("logout"));
        channel.exit(activity, print("exit"));
        System.out.println("activity finishing: " + activity.isFinishing());
    }
}
