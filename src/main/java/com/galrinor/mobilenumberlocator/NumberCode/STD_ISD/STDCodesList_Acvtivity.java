/*
 * The parent's onCreate, layout and back handling are reused unchanged; only the title and the row
 * builder are replaced.
 */
package com.galrinor.mobilenumberlocator.NumberCode.STD_ISD;

import com.galrinor.mobilenumberlocator.CommonClasses.Classes.PinDetailClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.ZipModelClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the cities of PinDetailClass with their country and STD area code.
 */
public class STDCodesList_Acvtivity extends ISDCodesList_Activity {

    @Override
    String title() {
        return "STD Codes";
    }

    @Override
    List<String> rows() {
        // Most cities stand twice in the table (capitalised and lower case); each is listed once.
        List<ZipModelClass> places = new PinDetailClass(this).loadPlaces();
        Set<String> seen = new HashSet<>();
        List<String> rows = new ArrayList<>();
        for (ZipModelClass place : places) {
            // The key is country|city in lower case, with only the ends of the joined string
            // trimmed. So "Delhi" and "delhi" under one country give a single row, taken from the
            // first occurrence in table order.
            if (seen.add((place.getCountry() + "|" + place.getCity()).trim().toLowerCase())) {
                rows.add(place.getCity().trim() + ", " + place.getCountry() + "   " + place.getStdCode());
            }
        }
        return rows;
    }
}
