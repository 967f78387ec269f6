/*
 * Callback receiving the name and number of a contact the user picks.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Interfaces;

public interface ContactsInterface {
    public void onContactClicked(String name,String number);
}
