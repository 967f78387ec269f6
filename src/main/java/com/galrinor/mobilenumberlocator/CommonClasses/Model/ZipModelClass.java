/*
 * Value object for one place row, set once in the constructor. STDCodesList_Acvtivity lists each
 * country and city once, ignoring case, and shows the city, the country and the STD code.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Model;

/**
 * One place row: country, city, zip/pin code and STD area code.
 */
public class ZipModelClass {
    String country;
    String city;
    String zipCode;
    String stdCode;

    public ZipModelClass(String country, String city, String zipCode, String stdCode) {
        this.country = country;
        this.city = city;
        this.zipCode = zipCode;
        this.stdCode = stdCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getStdCode() {
        return stdCode;
    }
}
