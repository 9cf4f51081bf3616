// Stand-in for the channel SDK's pay order, which is not part of this project.
package com.swsdk.sdk.entity;

public class SWPayEntity extends SWEntity {
    public void setProductId(String productId) { put("productId", productId); }
    public void setCurrency(String currency) { put("currency", currency); }
    public void setProductName(String productName) { put("productName", productName); }
    public void setProductDesc(String productDesc) { put("productDesc", productDesc); }
    public void setGamecno(String gamecno) { put("gamecno", gamecno); }
    public void setRoleId(String roleId) { put("roleId", roleId); }
    public void setExtraData(String extraData) { put("extraData", extraData); }
    public void setRoleName(String roleName) { put("roleName", roleName); }
    public void setServerId(String serverId) { put("serverId", serverId); }
    public void setServerName(String serverName) { put("serverName", serverName); }
    public void setRoleLevel(String roleLevel) { put("roleLevel", roleLevel); }
    public void setVipLevel(String vipLevel) { put("vipLevel", vipLevel); }
    public void setChannel(String channel) { put("channel", channel); }
    public void setBalance(String balance) { put("balance", balance); }
    public void setUid(String uid) { put("uid", uid); }
}
