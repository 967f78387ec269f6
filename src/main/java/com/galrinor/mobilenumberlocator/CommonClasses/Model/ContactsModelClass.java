package com.galrinor.mobilenumberlocator.CommonClasses.Model;

/**
 * One contact row: an image resource, the name, the number and, from the contacts provider, three
 * more data columns (street, city, country).
 */
public class ContactsModelClass {
    int imageId;
    String name;
    String phoneNumber;
    String street;
    String city;
    String country;

    public ContactsModelClass(int imageId, String name, String phoneNumber) {
        this.imageId = imageId;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public ContactsModelClass(int imageId, String name, String phoneNumber, String street, String city, String country) {
        this(imageId, name, phoneNumber);
        this.street = street;
        this.city = city;
        this.country = country;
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
