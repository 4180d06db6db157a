/*
 * Carries a user's token, names and avatar URL together with an optional nested VipInfo, all as
 * mutable fields set through setters.
 */
package com.solvalor.base.api.response;

public class UserInfos {
    private String headimgurl;

    private String nickname;

    private String token;

    private String username;

    /**
     * Nested membership record; stays null until setVipInfo is called.
     */
    private VipInfo vipInfo;

    @Override
    public String toString() {
        return "UserInfos{" +
                "token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", vipInfo=" + vipInfo +
                '}';
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
