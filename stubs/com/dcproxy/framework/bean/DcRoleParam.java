// Stand-in for the 9130 channel SDK's role parameters; a game brings the real SDK.
package com.dcproxy.framework.bean;

public class DcRoleParam {
    public String roleId, roleName, serverId, serverName, roleLevelTime, roleCreateTime;
    public int roleLevel;

    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleLevelTime(String roleLevelTime) { this.roleLevelTime = roleLevelTime; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
}
