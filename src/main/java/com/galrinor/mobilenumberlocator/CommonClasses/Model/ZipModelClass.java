package com.galrinor.mobilenumberlocator.CommonClasses.Model;

/**
 * One place row: country (name), city (phoneNumber), zip/pin code (street) and STD area code.
 */
public class ZipModelClass {
    String name;
    String phoneNumber;
    String street;
    String stdCode;

    public ZipModelClass(String name, String phoneNumber, String street, String stdCode) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.street = street;
        this.stdCode = stdCode;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getStdCode() {
        return stdCode;
    }
}
