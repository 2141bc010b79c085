package prj.chameleon.channelapi;

/**
 * The game's listener for account changes that the channel SDK raises by itself.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
