package com.galrinor.mobilenumberlocator.CommonClasses.Model;

/**
 * Plain holder for one operator code entry: the combined code, its country code, the network name
 * and coordinates.
 */
public class OperatorCodeClass {
    String countrycodewithmobilenetwork;
    String countrycode;
    String mobilenetwork;

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    /**
     * These are boxed Doubles, so latitude and longitude can be null, and unboxing them into a
     * double would then throw.
     */
    Double countrylat;
    Double countrylong;
    /**
     * Arguments are stored as given, with no checks.
     */
    public OperatorCodeClass(String countrycodewithmobilenetwork,String countrycode,String mobilenetwork,Double countrylat,Double countrylong){
        this.countrycodewithmobilenetwork=countrycodewithmobilenetwork;
        this.countrycode=countrycode;
        this.mobilenetwork=mobilenetwork;
        this.countrylat=countrylat;
        this.countrylong=countrylong;
    }

    public String getCountrycodewithmobilenetwork() {
        return countrycodewithmobilenetwork;
    }

    public void setCountrycodewithmobilenetwork(String countrycodewithmobilenetwork) {
        this.countrycodewithmobilenetwork = countrycodewithmobilenetwork;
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
