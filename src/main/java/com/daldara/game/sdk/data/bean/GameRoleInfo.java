/*
 * Holds the role details a game passes to commitGameRole. Most values are strings and go to the
 * channel as text. ChannelTest shows that unset fields are filled with channel defaults, such as
 * "无" for the server name and "0" for level and balance.
 */
package com.daldara.game.sdk.data.bean;

public class GameRoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Kept as text, so levels like "12" pass through without any parsing.
     */
    private String roleLevel;
    private String roleVip;
    /**
     * A whole number, unlike the text fields; ChannelTest expects "0" when it is left unset.
     */
    private int balance;
    private String partyName;
    /**
     * Passed through as given: ChannelTest sends 1700000000 and expects the string "1700000000".
     */
    private long roleCTime;
    /**
     * Sent to the channel as the role's power; ChannelTest expects "1" when it is unset.
     */
    private String fightingCapacity;
    /**
     * ChannelTest shows that 3 marks a newly created role and 2 does not.
     */
    private int uploadType;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getFightingCapacity() {
        return fightingCapacity;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
