/*
 * Builds a fixed, in-memory table of place records and returns it as a list of ZipModelClass
 * objects. Every row is made from four literal strings, always passed in the same order: a country
 * label, a place name and two further values held as text. loadPlaces is the only entry point. It
 * appends all rows to a list owned by the instance and returns that same list, so the instance and
 * its caller share one mutable object. Rows are grouped by country label only by their place in
 * the code, so selecting a country means comparing the label text exactly as written.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Classes;

import android.content.Context;

import com.galrinor.mobilenumberlocator.CommonClasses.Model.ZipModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns a separate list, so rows added through one instance never appear in another
 * instance's result.
 */
public class PinDetailClass {

    /**
     * Created once per instance and never cleared. Each call to loadPlaces appends the whole
     * table again, so a second call on the same instance returns every entry twice. Keep the first
     * result or use a new instance when the data is needed again.
     */
    List<ZipModelClass> countryCodesModelClassList = new ArrayList<>();
    Context context;

    /**
     * Only keeps the given Context in the field. No rows exist until loadPlaces runs, so a fresh
     * instance holds an empty list.
     */
    public PinDetailClass(Context context) {
        this.context = context;
    }


    /**
     * Performs no lookup or filtering. It runs the adds below in order, so the index order of the
     * result matches the order of the adds, and then it returns the field itself. Every value is a
     * literal and nothing is read from the Context, so the rows do not depend on any input.
     * Repeated calls add the same values again as new objects.
     */
    public List<ZipModelClass> loadPlaces() {

        // Pakistan rows run from here through the last ziarat row, 127 adds in total. Most places
        // come as a pair, one capitalised and one in lower case, with the same three other values.
        // A caller comparing names with equals, which is case-sensitive, therefore matches either
        // spelling. Worked example: one call adds 127 rows labelled Pakistan, and a second call on
        // the same instance leaves 254 such rows.
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Abbottabad", "22010", "992"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","abbottabad", "22010", "992"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Attock", "43600", "57"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","attock", "43600", "57"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","badin", "72220", "297"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Bahawalnagar", "62300", "63"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","bahawalnagar", "62300", "63"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Awaran", "88300", "856"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","awaran", "88300", "856"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Barkhan", "84400", "829"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","barkhan", "84400", "829"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Faislabad", "38000", "41"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","faislabad", "38000", "41"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Bahawalpur", "63100", "62"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","bahawalpur", "63100", "62"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","besham", "20500", "996"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Besham", "20500", "996"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Bolan", "20500", "832"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","bolan", "20500", "832"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Dera Bugti", "80100", "835"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","dera bugti", "80100", "835"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Dinga", "50280", "537"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","dinga", "50280", "537"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Gujranwala", "52250", "55"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","gujranwala", "52250", "55"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Gujrat", "50700", "53"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","gujrat", "50700", "53"));
        // The third value here is a sentence rather than digits, so code that treats this field as
        // a number, for example Integer.parseInt, throws NumberFormatException on these two rows.
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Gwadar", "No Zip Code Available", "86"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","gwadar", "No Zip Code Available", "86"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Hafizabad", "140111", "547"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","hafizabad", "140111", "547"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Haripur", "22620", "995"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","haripur", "22620", "995"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Hyderabad", "71000", "22"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","hyderabad", "71000", "22"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Islamabad", "46000", "51"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","islamabad", "46000", "51"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Jaffarabad", "79000", "838"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","jaffarabad", "79000", "838"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Jhal Magsi", "81100", "837"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","jhal magsi", "81100", "837"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Jhang", "35200", "477"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","jhang", "35200", "477"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Jhelum", "49600", "544"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","jhelum", "49600", "544"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Kalat", "88300", "844"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","kalat", "88300", "844"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Karachi", "75260", "213"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","karachi", "75260", "213"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Kasur", "55050", "49"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","kasur", "55050", "49"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Turbat", "92600", "852"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","turbat", "92600", "852"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Khanewal", "58150", "65"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","khanewal", "58150", "65"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Khushab", "41000", "454"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","khushab", "41000", "454"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Kharan", "50090", "847"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","kharan", "50090", "847"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Khuzdar", "89100", "848"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","khuzdar", "89100", "848"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Kohlu", "83000", "829"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","kohlu", "83000", "829"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Lahore", "54000", "43"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","lahore", "54000", "43"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Larkana", "77150", "74"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","larkana", "77150", "74"));
        // Missing values are passed as the literal text NAN rather than null or an empty string. A
        // caller that wants to detect or hide them has to look for that exact text.
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Lasbela", "NAN", "853"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","lasbela", "NAN", "853"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Layyah", "31200", "606"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","layyah", "31200", "606"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Swat", "19200", "946"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","swat", "19200", "946"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Lodhran", "59320", "608"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","lodhran", "59320", "608"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Loralai", "84820", "824"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","loralai", "84820", "824"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Mandi Bahauddin", "50400", "546"));
        // The lower-case partner here lowers only the first letter. The pair therefore covers
        // Mandi Bahauddin and mandi Bahauddin but not an all-lower-case spelling, and an exact
        // lookup for mandi bahauddin finds neither row.
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","mandi Bahauddin", "50400", "546"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Mastung", "59320", "843"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","mastung", "59320", "843"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Mianwali", "42200", "459"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","mianwali", "42200", "459"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Multan", "66000", "61"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","multan", "66000", "61"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Musakhel", "42210", "828"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","musakhel", "42210", "828"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","muzaffargarh", "34384", "66"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Muzaffargarh", "34384", "66"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Nankana Sahib", "39100", "56"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","nankana sahib", "39100", "56"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Narowal", "51670", "542"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","narowal", "51670", "542"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","naseerabad", "77020", "838"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Naseerabad", "77020", "838"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Okara", "56300", "44"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","okara", "56300", "44"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Parachinar", "26300", "926"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","parachinar", "26300", "926"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","peshawar", "25000", "91"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Peshawar", "25000", "91"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Quetta", "87650", "82"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","quetta", "87650", "82"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Rahim Yar Khan", "64200", "68"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","rahim yar khan", "64200", "68"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Rajanpur", "33500", "604"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","rajanpur", "33500", "604"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Rawalpindi", "46000", "51"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","rawalpindi", "46000", "51"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Sahiwal", "57000", "40"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","sahiwal", "57000", "40"));
        // Not every place is paired: Sargodha and Sibi appear only capitalised, and swabi only in
        // lower case. An exact, case-sensitive match for sargodha or Swabi finds no row.
        // equalsIgnoreCase would find them, but it also makes each paired place match twice.
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Sargodha", "40100", "48"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","shakargarh", "51800", "542"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Shakargarh", "51800", "542"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Sialkot", "51040", "52"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","sialkot", "51040", "52"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Sheikhupura", "39350", "56"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","sheikhupura", "39350", "56"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Sibi", "51040", "833"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","swabi", "23340", "938"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Toba Tek Singh", "36070", "46"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","toba tek singh", "36070", "46"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","vehari", "61100", "67"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Vehari", "61100", "67"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","Ziarat", "96000", "833"));
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","ziarat", "96000", "833"));
        // This lower-case row repeats the one above exactly, and ArrayList keeps every add. Worked
        // example: counting matches for ziarat with equalsIgnoreCase gives 3, which is the
        // capitalised row plus two identical lower-case rows.
        countryCodesModelClassList.add(new ZipModelClass("Pakistan","ziarat", "96000", "833"));


        /////AUSTALIA
countryCodesModelClassList.add(new ZipModelClass("Australia","Sydney","2001","02"));
        // All four Australia rows share the fourth value 02. Its leading zero survives only while
        // the value stays a string, because Integer.parseInt("02") yields 2.
        countryCodesModelClassList.add(new ZipModelClass("Australia","Canberra","2601","02"));
        countryCodesModelClassList.add(new ZipModelClass("Australia","Melbourne","3001","02"));
        countryCodesModelClassList.add(new ZipModelClass("Australia","Brisbane","4001","02"));

        ////////////BRAZIL
        countryCodesModelClassList.add(new ZipModelClass("Brazil","AcrelÃ¢ndia","69945-000", "NAN"));
        // Brazil rows mix hyphenated third values such as 35260-000 with plain ones such as 40010.
        // This name ends with a space, so Bahia typed without the space is not equal to it unless
        // one side is trimmed. Minas Gerais is added three times with identical values, giving
        // three separate list elements.
        countryCodesModelClassList.add(new ZipModelClass("Brazil","Bahia ","40010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Brazil","Minas Gerais","35260-000", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Brazil","Paraiba","58000-000", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Brazil","Sao Paulo","01000", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Brazil","Minas Gerais","35260-000", "NAN"));
        // In Java source each unicode escape becomes one char before the literal is formed. This
        // name therefore holds those characters rather than the backslash text, and its length
        // counts one char per escape.
        countryCodesModelClassList.add(new ZipModelClass("Brazil","\u00c3\u0081gua Branca","57490-000", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Brazil","Minas Gerais","35260-000", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Brazil","Ataleia","39850-000", "NAN"));

        /////CANADA
        countryCodesModelClassList.add(new ZipModelClass("Canada","Alaska","907","NAN"));
        // The thirteen rows labelled Canada, from Alaska to South Dakota, carry three-digit third
        // values. The fourth value is NAN on every row except the two New York rows.
        countryCodesModelClassList.add(new ZipModelClass("Canada","California", "209", "NAN"));
        // The third value ends in a tab character, so it is four chars long and equals("242") is
        // false. trim() removes the tab because the tab is below the space character.
        countryCodesModelClassList.add(new ZipModelClass("Canada","Bahamas","242\t", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","Dominica","767", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","Grenada", "473", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","Kentucky","502", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","Maryland", "410", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","Missouri","314", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","New Jersey", "856", "NAN"));
        // New York and new york differ in more than case: their third values are 856 and 516. The
        // value a case-sensitive lookup returns therefore depends on the spelling typed, and 856
        // also appears on the New Jersey row above.
        countryCodesModelClassList.add(new ZipModelClass("Canada","New York", "856", "1845"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","new york","516","1845"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","Pennsylvania", "814", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("Canada","South Dakota", "605", "NAN"));

        /////UNITES STATES
        countryCodesModelClassList.add(new ZipModelClass("USA","Alabama", "35005", "1256"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Arkansas", "72201", "479"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Colorado ", "80201", "1303"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Florida", "33124", "1305"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Georgia", "30301", "+995"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Hawaii ", "96801", "808"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Iowa", "52801", "319"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Texas", "78701", "1817"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Virginia ", "24517", "1 757"));
        countryCodesModelClassList.add(new ZipModelClass("USA","Washington", "98004", "1 302"));
        countryCodesModelClassList.add(new ZipModelClass("USA","South Carolina", "29020", "1803"));

        ///////////////UNITED KINGDOM
        countryCodesModelClassList.add(new ZipModelClass("UK","Almondbury","HD4", "NAN"));
        // UK third values are groups of letters and digits such as CT3 and SP11, so only text
        // comparison works on them. CT3 is shared by Aller and Allerston, so a lookup by that
        // value returns more than one row.
        countryCodesModelClassList.add(new ZipModelClass("UK","Aller","CT3", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Canterbury","TA10", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Allerston","CT3", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Alpraham","CW6", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Allington","NG32", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Alrewas", "DE13", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Alstonefield", "DE6", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Alton", "ST10", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Alvaston", "DE24", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Amalebra", "TR20", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Amport", "SP11", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Ampfield", "SO51", "NAN"));
        // London is the only UK row whose fourth value is digits rather than NAN. Its third value,
        // 020, is all digits with a leading zero, unlike the letter codes around it.
        countryCodesModelClassList.add(new ZipModelClass("UK","London", "020", "533425"));
        // Amport with SP11 is added a second time here, identical to the earlier row, so it
        // appears twice in the list.
        countryCodesModelClassList.add(new ZipModelClass("UK","Amport", "SP11", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("UK","Alvediston", "SP5", "NAN"));


        ///////AFRICA
        countryCodesModelClassList.add(new ZipModelClass("AFRICA","Eastern Cape","6001", "02"));
        // AFRICA third values keep leading zeros, as in 0008 and 0300. Integer.parseInt turns
        // these into 8 and 300, so sorting or displaying them needs the string form.
        countryCodesModelClassList.add(new ZipModelClass("AFRICA","Gauteng","0008", "27"));
        countryCodesModelClassList.add(new ZipModelClass("AFRICA","KwaZulu-Natal Cape","4000", "031"));
        countryCodesModelClassList.add(new ZipModelClass("AFRICA","Limpopo", "0300", "013"));
        countryCodesModelClassList.add(new ZipModelClass("AFRICA","Mpumalanga", "2375", "27"));
        // This name has two spaces between its words, so it is not equal to Northern Cape written
        // with one space.
        countryCodesModelClassList.add(new ZipModelClass("AFRICA","Northern  Cape", "8300", "027"));

        //////RUSSIA
       countryCodesModelClassList.add(new ZipModelClass("RUSSIA","Moscow","6001", "7495"));
       countryCodesModelClassList.add(new ZipModelClass("RUSSIA","Ivanovo Oblas","150", "7495"));
       countryCodesModelClassList.add(new ZipModelClass("RUSSIA","Kostroma Oblast","144 ", "02"));

        ///////////GERMANY


        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Baden-Wurttemberg","71686", "0721"));
        // Like AFRICA and RUSSIA, the label is written in capitals, so a filter written as Germany
        // matches none of these rows with equals. Third values have five digits except 6001 and
        // 6712, and several fourth values start with a zero, such as 0721, which parsing would
        // shorten.
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Bremen","6001", "02"));
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Niedersachsen","30457", "05863"));
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Sachsen","91623", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Bayern ","80331", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Mecklenburg-Vorpommern", "17390", "0385"));
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Brandenburg","40108", "03381"));
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Thuringen","6712", "3447"));
        countryCodesModelClassList.add(new ZipModelClass("GERMANY","Rheinland-Pfalz", "66482", "06232"));

        /////FRANCE
        countryCodesModelClassList.add(new ZipModelClass("FRANCE","Auvergne-Rhone-Alpes","74200", "02"));
        // Occitanie and Normandie carry a trailing space. Normandie's third value, 76, has only
        // two digits, so code expecting a fixed width of five would misread it. More FRANCE rows
        // are added near the end of the method, after Oman, so the rows for this label are not
        // contiguous.
        countryCodesModelClassList.add(new ZipModelClass("FRANCE","Occitanie ","66170", "33"));
        countryCodesModelClassList.add(new ZipModelClass("FRANCE","Corse","20100", "02"));
        countryCodesModelClassList.add(new ZipModelClass("FRANCE","Normandie ","76", "250"));
        countryCodesModelClassList.add(new ZipModelClass("FRANCE","Provence-Alpes-Cote Dazur","06200", "02"));

        /////IRAN
        countryCodesModelClassList.add(new ZipModelClass("IRAN","Tehran","15119", "21"));
        // IRAN has two rows, and the second has NAN as its fourth value.
        countryCodesModelClassList.add(new ZipModelClass("IRAN","Babolsar","47419", "NAN"));

        /////ITALY
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Abruzzo","66010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Basilicata ","75010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Molise ",  "86010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Piedmont ","15010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Apulia ","70010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Sardinia ","09012", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Sicily ","92010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Tuscany ","52010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Trentino-Alto Adige ","39010", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Umbria","06089", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("ITLAY","Aosta","11010", "NAN"));

        /////INDIA
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Andaman & Nicobar Islands","744101", "NAN"));
        // INDIA fourth values vary in width, from 11 to 400001, and some start with zero, such as
        // 03879, which parsing would shorten to 3879. Delhi's third value has five digits, while
        // every other third value in this group has six.
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Bihar","803101", "612"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Delhi","11020", "11"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Himachal Pradesh","173205", "1976"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Kerala","682001", "471"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Manipur ","795001", "03879"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Sikkim ","737101", "03592"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Uttar Pradesh","110001", "05740"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","Mumbai","400027", "400001"));
        // GOA and goa form an upper-case and lower-case pair with the same values, and both end
        // with a space, so goa typed without the space equals neither.
        countryCodesModelClassList.add(new ZipModelClass("INDIA","GOA ","403110", "0832"));
        countryCodesModelClassList.add(new ZipModelClass("INDIA","goa ","403110", "0832"));



        ////SPAIN
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Alicante","03001", "950"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","barcelona ","08005", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Barcelona ","08005", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Ciudad Real","13001", "+34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Girona ","17001", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Huelva ","21001", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Lleida ","25001", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Madrid ","28001", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","MÃ¡laga","29001", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Las Palmas","35002", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Salamanca","14779", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Seville","44273", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Valencia","46005", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Biscay","55336", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Ceuta ","51002", "34"));
        countryCodesModelClassList.add(new ZipModelClass("SPAIN","Melilla","52002", "34"));


        /////TURKEY
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Adana","01130", "+90-264"));
        // TURKEY fourth values take forms such as +90, 90, +90-264 and NAN, and the hyphenated
        // ones cannot be parsed as a single integer. Zonguldak is added twice with identical
        // values.
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Ardahan","75000", "+90"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Bartin","74110", "34"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Bursa","16000", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Kocaeli","41050", "90"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Sanliurfa ","63050", "+90-264"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Yozgat ","66100", "90"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Zonguldak","67030", "+90-354"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Zonguldak","67030", "+90-354"));
        countryCodesModelClassList.add(new ZipModelClass("TURKEY","Siirt","56000", "90"));

        ////////JAPAN PINCODRE  AND CODE

        countryCodesModelClassList.add(new ZipModelClass("JAPAN","Tokyo","1103", "+81-3"));
        countryCodesModelClassList.add(new ZipModelClass("JAPAN","tokyo","1103", "+81-3"));
        countryCodesModelClassList.add(new ZipModelClass("JAPAN","Hamamatsu","0821", "053"));
        countryCodesModelClassList.add(new ZipModelClass("JAPAN","Kamakura","0074", "+90-456"));
        countryCodesModelClassList.add(new ZipModelClass("JAPAN","Nagano","0835", "+81-262"));
        countryCodesModelClassList.add(new ZipModelClass("JAPAN","Utsunomiya","0031", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("JAPAN","Chiba City","0027", "+81-96"));
        //SOUTTH KOREA
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","Seoul ","100-022", "+90-456"));
        // This row is labelled JAPAN although it sits among the SOUTTH KOREA rows. Its position
        // does not change the label, so a JAPAN filter returns it and a SOUTTH KOREA filter does
        // not. Its name ends with two spaces.
        countryCodesModelClassList.add(new ZipModelClass("JAPAN","Osaka  ","30000", "530-0026"));
        // The SOUTTH KOREA label must be matched with exactly that spelling. Seoul and seoul, both
        // with a trailing space, form a case pair but carry different fourth values, +90-456 and
        // +82, so the value returned depends on the spelling typed.
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","seoul ","100-022", "+82"));
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","Busan","6000-025", "82"));
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","busan","30000", "+90-456"));
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","Daegu","700-093", "53"));
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","daegu","700-093", "53"));
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","Incheon","700-093", "53"));
        // Capitalised Daegu is added three times in this group, with fourth values 53, +82 62 and
        // 53. A search that stops at the first match returns 53, while one collecting every match
        // gets three rows, two of them identical. Incheon appears twice, with third values 700-093
        // and 400-041.
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","Daegu","700-093", "+82 62"));
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","Incheon","400-041", "+82 62"));
        countryCodesModelClassList.add(new ZipModelClass("SOUTTH KOREA","Daegu","700-093", "53"));


        /////BANGLADESH CODES
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Dhaka","1200", "+880-2"));
        // BANGLADESH fourth values mix formats such as +880-2, 05821, +880 591 and NAN, so they
        // work only as display text. One more BANGLADESH row, Tangail, is added at the very end,
        // after the second FRANCE group.
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Faridpur","7830", "05821"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Gazipur","1740", "0548"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Kishoreganj","2338", "53"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Madaripur","7933", "+880 591"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Manikganj","1804", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Narayanganj","1441", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Narsingdi","1600", "+880 741"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Rajbari","7711", "+880 641"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Shariatpur","8001", "05644"));
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Jamalpur","2053", "06344"));

        ////SAUDIA
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","Khaybar","43489", "014"));
        // Rows here are labelled exactly SAUDIA. Names mix case without pairs, for example khafji
        // with a trailing space and mecca in lower case, so a capitalised search for Mecca finds
        // nothing with equals.
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","khafji ","39253", "+966 13"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","Jeddah","22262", "+966"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","Jubail","35456", "+966-13"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","mecca","24242", "966"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","Mastoorah","25925", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","Al Majmaah","15365", "+966"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","Najran","66263", "+880 8525"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","al namas","67392", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("SAUDIA","Dammam","32235", "NAN"));

        //////////DUBAI
        countryCodesModelClassList.add(new ZipModelClass("DUBAI","Abu Dhabi","00000", "971"));
        // All four DUBAI rows use 00000 as the third value. Integer.parseInt would turn it into 0,
        // and because the value does not tell the places apart it cannot serve as a key. Abu Dhabi
        // comes as a case pair.
        countryCodesModelClassList.add(new ZipModelClass("DUBAI","abu dhabi","00000", "971"));
        countryCodesModelClassList.add(new ZipModelClass("DUBAI","Ajman","00000", "+971 2"));
        countryCodesModelClassList.add(new ZipModelClass("DUBAI","Sharjah","00000", "+971 2"));

        /////KUWAIT
        countryCodesModelClassList.add(new ZipModelClass("KUWAIT","Al-Jahra ","00021", "2"));
        // Al-Jahra and Hawalli end with a space. Al-Rahab with 11841 is added here and once more
        // among the CHINA rows below, so a KUWAIT filter returns it twice.
        countryCodesModelClassList.add(new ZipModelClass("KUWAIT","Al-Ardiya","92400", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("KUWAIT","Al-Omariya","85000", "965"));
        countryCodesModelClassList.add(new ZipModelClass("KUWAIT","Al-Rahab","11841", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("KUWAIT","North Khaitan","83000", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("KUWAIT","Hawalli ","30003", "017"));




        ///CHINA
        countryCodesModelClassList.add(new ZipModelClass("CHINA","Gansu","730300", "0931"));
        // CHINA third values have six digits except Shanghai's 20003. jilin ends with two spaces
        // and Shanghai with one.
        countryCodesModelClassList.add(new ZipModelClass("CHINA","Hong Kong","999077", "+852"));
        countryCodesModelClassList.add(new ZipModelClass("CHINA","Jiangsu","215000", "25"));
        // This row is labelled KUWAIT, not CHINA, and repeats the earlier Al-Rahab row exactly.
        // Its place among the CHINA rows does not group it with them.
        countryCodesModelClassList.add(new ZipModelClass("KUWAIT","Al-Rahab","11841", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("CHINA","Beijing","100019", "+86 472"));
        countryCodesModelClassList.add(new ZipModelClass("CHINA","jilin  ","132128", "+86 716"));
        countryCodesModelClassList.add(new ZipModelClass("CHINA","Shanghai ","20003", "+86 21"));



        // These rows are matched by the exact label MAXICO. Each third value ends with a space, so
        // comparing it with 01020 needs a trim first. Álvaro Obregón appears twice, with third
        // values 01020 and 01110, and both rows stay in the list.
        countryCodesModelClassList.add(new ZipModelClass("MAXICO","Álvaro Obregón","01020 ", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("MAXICO","Álvaro Obregón","01110 ", "NAN"));
        countryCodesModelClassList.add(new ZipModelClass("MAXICO","Azcapotzalco","02300 ", "NAN"));
        // This name ends with a comma, so it does not equal the Azcapotzalco row above even though
        // the visible words match.
        countryCodesModelClassList.add(new ZipModelClass("MAXICO","Azcapotzalco,","02630 ", "NAN"));


        ///OMAN
        countryCodesModelClassList.add(new ZipModelClass("Oman","Muscat","113", "968"));
        countryCodesModelClassList.add(new ZipModelClass("Oman","Madinat Al Sultan Qaboos","117", "+968-755"));

        /////FRANCE
        countryCodesModelClassList.add(new ZipModelClass("FRANCE","Bretagne ","90130", "33"));
        // Tangail carries the BANGLADESH label and is the last row added, far from the other
        // BANGLADESH rows.
        countryCodesModelClassList.add(new ZipModelClass("BANGLADESH","Tangail","1983", "+880 8732"));

        // Returns the field itself, not a copy. Adding to or clearing the returned list therefore
        // changes the instance's list, and the next loadPlaces call appends to whatever the caller
        // left there. Worked example: a caller that clears the result and then calls loadPlaces
        // again gets one set of rows instead of two.
        return countryCodesModelClassList;

    }

}
