/*
 * Contract for actions on one contact; deleteContact takes phone before name, while blockContact
 * and ShareContact take name first.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Interfaces;

public interface ContactOperationsInterface {
    public void makeCall(String mobile);
    public void SendSMS(String mobile);
    public void blockContact(String name,String phone);
    public  boolean deleteContact(String phone,String name);
    public void ShareContact(String name,String phone);
}
