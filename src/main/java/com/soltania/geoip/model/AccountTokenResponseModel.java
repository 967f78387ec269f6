package com.soltania.geoip.model;

import unnamed.JsonName;

public class AccountTokenResponseModel {
    @JsonName("expiry_date")
    private long expiryDate;
    @JsonName("token")
    private String token;
    @JsonName("user_id")
    private long userId;
    @JsonName("user_level")
    private int userLevel;

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
