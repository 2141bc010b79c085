package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * How a channel job answers the game.
 */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
