/*
 * Defines SingleSDK, the abstract base each channel subclasses: init, logout, charge, buy and exit
 * must be written per channel and answer the game through an IDispatcherCb, while the other
 * methods have defaults. login only saves the game's listener, so a subclass that overrides it
 * without calling super leaves accountActionListener null. The lifecycle hooks and uploadUserData
 * have empty bodies, so a channel overrides only those its SDK needs.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SingleSDKChannelAPI {

    /**
     * The base that a channel extends.
     */
    public static abstract class SingleSDK {

        /**
         * Nothing in this base assigns it, so it stays null unless a subclass sets it.
         */
        protected UserInfo userInfo;
        protected String mChannelId;
        /**
         * Null until login runs.
         */
        protected IAccountActionListener accountActionListener;

        /**
         * Set by the code that loads the channel, before init.
         */
        public void setChannelId(String channelId) {
            this.mChannelId = channelId;
        }

        public abstract void init(Activity activity, boolean isDebug, IDispatcherCb dispatcherCb);

        public void login(Activity activity, IDispatcherCb dispatcherCb, IAccountActionListener listener) {
            this.accountActionListener = listener;
        }

        public abstract void logout(Activity activity, IDispatcherCb dispatcherCb);

        /**
         * charge takes a currency name, a rate and allowUserChange, while buy instead names one
         * product with its id and a count.
         */
        public abstract void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb dispatcherCb);

        public abstract void buy(Activity activity, String orderNum, String roleId, String roleName, String serverId, String productName, String productId, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb dispatcherCb);

        public abstract void exit(Activity activity, IDispatcherCb dispatcherCb);

        public void uploadUserData(Activity context, JSONObject data) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onStart(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb dispatcherCb) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }
    }
}
