/*
 * Plain value object for one contact row, read through getters. There are no setters, so every
 * field keeps the value given at construction.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Model;

/**
 * One contact row: an image resource, the name and the number. The contacts provider's three more
 * data columns (street, city, country) are passed in but nothing reads them, so they are not kept.
 */
public class ContactsModelClass {
    int imageId;
    String name;
    String phoneNumber;

    public ContactsModelClass(int imageId, String name, String phoneNumber) {
        this.imageId = imageId;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Yields the same object as the three-argument form given the same first three values.
     */
    public ContactsModelClass(int imageId, String name, String phoneNumber, String street, String city, String country) {
        this(imageId, name, phoneNumber);
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
