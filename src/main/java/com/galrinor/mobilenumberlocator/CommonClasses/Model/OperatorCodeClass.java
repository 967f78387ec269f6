/*
 * Value object whose five fields are set together by the constructor, then read or replaced one at
 * a time through getters and setters, with no checks on any value.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Model;

/**
 * Plain holder for one operator code entry: the two-letter country code, the dialling prefix, the
 * network name and coordinates.
 */
public class OperatorCodeClass {
    /**
     * These fields have package access, so other classes in the model package can read or write
     * them without the accessors.
     */
    String countryNameCode;
    String dialPrefix;
    String mobilenetwork;

    public String getDialPrefix() {
        return dialPrefix;
    }

    public void setDialPrefix(String dialPrefix) {
        this.dialPrefix = dialPrefix;
    }

    /**
     * The coordinates are boxed Double values, so they can hold null, and unboxing a null into a
     * double throws NullPointerException.
     */
    Double countrylat;
    Double countrylong;
    public OperatorCodeClass(String countryNameCode,String dialPrefix,String mobilenetwork,Double countrylat,Double countrylong){
        this.countryNameCode=countryNameCode;
        this.dialPrefix=dialPrefix;
        this.mobilenetwork=mobilenetwork;
        this.countrylat=countrylat;
        this.countrylong=countrylong;
    }

    public String getCountryNameCode() {
        return countryNameCode;
    }

    public void setCountryNameCode(String countryNameCode) {
        this.countryNameCode = countryNameCode;
    }

    public String getMobilenetwork() {
        return mobilenetwork;
    }

    public void setMobilenetwork(String mobilenetwork) {
        this.mobilenetwork = mobilenetwork;
    }

    public Double getCountrylat() {
        return countrylat;
    }

    public void setCountrylat(Double countrylat) {
        this.countrylat = countrylat;
    }

    public Double getCountrylong() {
        return countrylong;
    }

    public void setCountrylong(Double countrylong) {
        this.countrylong = countrylong;
    }
}
