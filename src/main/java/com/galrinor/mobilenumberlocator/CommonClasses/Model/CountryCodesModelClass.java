/*
 * Value object for one country row, set once in the constructor. ISDCodesList_Activity joins its
 * three fields into one list line, so a null field shows there as the text null.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Model;

/**
 * One country row of the ISD table: name, "ISO2 / ISO3" codes and the dialling code.
 */
public class CountryCodesModelClass {
    String countryName;
    String isoCodes;
    String dialCode;

    public CountryCodesModelClass(String countryName, String isoCodes, String dialCode) {
        this.countryName = countryName;
        this.isoCodes = isoCodes;
        this.dialCode = dialCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getIsoCodes() {
        return isoCodes;
    }

    public String getDialCode() {
        return dialCode;
    }
}
