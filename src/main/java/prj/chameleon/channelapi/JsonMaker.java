/*
 * Packs a login result into a JSONObject under fixed keys that the game reads by name.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {

    /**
     * The login response handed to the game.
     */
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channelId, boolean flag, String extra) throws JSONException {
        JSONObject response = new JSONObject();
        // A null string removes the key instead of storing null, so a game calling getString on
        // that key would throw.
        response.put("uid", uid);
        response.put("name", name);
        response.put("sessionID", sessionID);
        response.put("channelId", channelId);
        response.put("flag", flag);
        response.put("extra", extra);
        return response;
    }
}
