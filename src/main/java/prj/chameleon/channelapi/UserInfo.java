package prj.chameleon.channelapi;

/**
 * The account that the channel signed in.
 */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
