/*
 * Holds an account token response as Gson fills it from JSON; each getter and setter reads or
 * writes one field.
 */
package com.soltania.geoip.model;

import com.google.gson.annotations.SerializedName;

public class AccountTokenResponseModel {
    /**
     * Gson maps by the SerializedName keys, so a missing key leaves the field at its default: 0
     * for the numbers, null for the token.
     */
    @SerializedName("expiry_date")
    private long expiryDate;
    @SerializedName("token")
    private String token;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_level")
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
