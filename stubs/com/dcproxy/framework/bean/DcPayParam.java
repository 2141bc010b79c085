// Stand-in for the 9130 channel SDK's pay parameters; a game brings the real SDK.
package com.dcproxy.framework.bean;

public class DcPayParam {
    public String cpBill, productId, productName, productDesc, serverId, roleId, roleName, extension, serverName;
    public int price, roleLevel;

    public void setCpBill(String cpBill) { this.cpBill = cpBill; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setPrice(int price) { this.price = price; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
}
