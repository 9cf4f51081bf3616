// Stand-in for the channel SDK's role report, which is not part of this project.
package com.swsdk.sdk.entity;

public class SWRoleEntity extends SWEntity {
    public void setServerId(String serverId) { put("serverId", serverId); }
    public void setServerName(String serverName) { put("serverName", serverName); }
    public void setRoleName(String roleName) { put("roleName", roleName); }
    public void setRoleId(String roleId) { put("roleId", roleId); }
    public void setRoleLevel(String roleLevel) { put("roleLevel", roleLevel); }
    public void setVipLevel(String vipLevel) { put("vipLevel", vipLevel); }
    public void setUserId(String userId) { put("userId", userId); }
    public void setPower(String power) { put("power", power); }
    public void setCurrency(String currency) { put("currency", currency); }
    public void setBalance(String balance) { put("balance", balance); }
    public void setRoleCreateTime(String roleCreateTime) { put("roleCreateTime", roleCreateTime); }
    public void setType(String type) { put("type", type); }
}
