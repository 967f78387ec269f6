/*
 * Holds one country's name and short code together with its police, ambulance and fire brigade
 * numbers. All are strings that the constructor stores without checks and the setters can replace.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Model;

public class PinCodeModelClasses {
    String pinCountryName;
    String pinShortCode;
    String policenumber;

    /**
     * Arguments go in field order: country name, short code, police, ambulance, fire brigade.
     * Swapping two of the strings still compiles but stores them in the wrong fields.
     */
    public PinCodeModelClasses(String pinCountryName, String pinShortCode, String policenumber, String ambulance, String firebirgade) {
        this.pinCountryName = pinCountryName;
        this.pinShortCode = pinShortCode;
        this.policenumber = policenumber;
        this.ambulance = ambulance;
        this.firebirgade = firebirgade;
    }
    public String getPinCountryName() {
        return pinCountryName;
    }

    public void setPinCountryName(String pinCountryName) {
        this.pinCountryName = pinCountryName;
    }

    public String getPinShortCode() {
        return pinShortCode;
    }

    public void setPinShortCode(String pinShortCode) {
        this.pinShortCode = pinShortCode;
    }

    public String getPolicenumber() {
        return policenumber;
    }

    public void setPolicenumber(String policenumber) {
        this.policenumber = policenumber;
    }

    public String getAmbulance() {
        return ambulance;
    }

    public void setAmbulance(String ambulance) {
        this.ambulance = ambulance;
    }

    public String getFirebirgade() {
        return firebirgade;
    }

    public void setFirebirgade(String firebirgade) {
        this.firebirgade = firebirgade;
    }

    /**
     * Declared after the methods but set by the constructor like the others.
     */
    String ambulance;
    String firebirgade;
}
