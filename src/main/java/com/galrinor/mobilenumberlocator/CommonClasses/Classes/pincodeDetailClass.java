/*
 * Builds an in-memory table of per-country records, one PinCodeModelClasses object per country.
 * Each record holds a name, a two-letter and a three-letter code joined by " / ", and three
 * further strings. The constructor stores the Context and creates an empty list, and loadpinCodes
 * fills that same list from fixed literal values. It then returns the list object itself, not a
 * copy. No file, network or database is read, so the content changes only when these add calls
 * change.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Classes;

import android.content.Context;

import com.galrinor.mobilenumberlocator.CommonClasses.Model.PinCodeModelClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no static state, so each instance starts with its own empty list and separate instances
 * never see each other's entries.
 */
public class pincodeDetailClass {

    Context context;
    /**
     * Assigned only in the constructor, so its reference stays the same for the life of the
     * instance. Every list that loadpinCodes returns from one instance is this same object.
     */
    List<PinCodeModelClasses> pinCodesModelClassList;

    /**
     * Needs no setup beyond construction: the list exists as soon as the constructor returns, so
     * loadpinCodes can be called at once without a null check. The Context argument is only
     * stored, and a null Context causes no error here.
     */
    public pincodeDetailClass(Context context) {

        // ArrayList keeps entries in insertion order and allows duplicates. That is why repeated
        // calls grow the list instead of replacing countries already present.
        pinCodesModelClassList = new ArrayList<>();
        this.context = context;

    }

    /**
     * Each call appends all 239 entries to the same list without clearing it first. The first call
     * returns 239 items, a second call on the same instance returns 478, and every country then
     * appears twice. Call it once per instance, or build a new instance for each fresh list.
     */
    public List<PinCodeModelClasses> loadpinCodes() {

        // Each add builds a new record from five string literals in a fixed order: name, code
        // pair, then three number fields. All five parameters are String, so swapping two of the
        // last three still compiles and the mistake shows only in the data. Afghanistan lands at
        // index 0 on the first call, and each following add takes the next index.
        pinCodesModelClassList.add(new PinCodeModelClasses("Afghanistan", "AF / AFG", "119", "112", "119"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Albania", "AL / ALB", "129", "127", "128"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Algeria", "DZ / DZA", "1548", "14", "14"));
        // The number fields are Strings, not ints. "911" would survive Integer.parseInt, but later
        // values such as "000", "N.A", "112 OR 133" and "10 111" would lose leading zeros or throw
        // NumberFormatException. Keep them as text when reading them back.
        pinCodesModelClassList.add(new PinCodeModelClasses("American Samoa", "AS / ASM", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Andorra", "AD / AND", "110", "116", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Angola", "AO / AGO", "113", "112/116", "115"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Anguilla", "AI / AIA", "911", "911", "911"));
        // A single field can be "N.A" while the others hold numbers: here only the first field is
        // "N.A" and the other two are "911". Code that shows or dials these values has to check
        // each field, not the whole country.
        pinCodesModelClassList.add(new PinCodeModelClasses("Antarctica", "AQ / ATA", "N.A", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Antigua and Barbuda", "AG / ATG", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Argentina", "AR / ARG", "101", "107", "100"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Armenia", "AM / ARM", "102", "103", "101"));
        // This code string has a space before and after it, and many later entries, from Bahrain
        // onward, end with a space. Nothing trims them. An exact equals against "AW / ABW" misses
        // this record while a trimmed comparison finds it, and splitting on " / " keeps the stray
        // spaces on the outer parts.
        pinCodesModelClassList.add(new PinCodeModelClasses("Aruba", " AW / ABW ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Ascension Island", "AC / ASC", "999", "999", "999"));
        // Leading zeros are part of the value. "000" parsed as an integer becomes 0, so this
        // entry, and later ones such as "019" or "112 OR 022", read correctly only as strings.
        pinCodesModelClassList.add(new PinCodeModelClasses("Australia", "AU / AUS", "000", "000", "000"));
        // Alternatives within a field are joined by the literal " OR " in upper case, as in "112
        // OR 133" here and "199 OR 112 OR 999" for Gibraltar. Splitting on " OR " gives one part
        // for a plain value and two or three parts for these. Trim each part, because one Turkey
        // field, "112 OR 155 ", ends with a space.
        pinCodesModelClassList.add(new PinCodeModelClasses("Austria", "AT / AUT", "112 OR 133", "144", "122"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Azerbaijan", "AZ / AZE", "102", "103", "101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bahamas", "BS / BHS", "911 OR 919", "911 OR 919", "911 OR 919"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bahrain", "BH / BHR ", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bangladesh", "BD / BGD", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Barbados", "BB / BRB ", "211", "511", "311"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Belarus", "BY / BLR", "102", "103", "101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Belgium", "BE / BEL", "101", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Belize", "BZ / BLZ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Benin", "BJ / BEN", "117", "112", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bermuda", "BM / BMU", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bhutan", "BT / BTN", "113", "112", "110"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bolivia", "BO / BOL", "110", "118", "119"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bosnia and Herzegovina", "BA / BIH", "122", "124", "123"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Botswana", "BW / BWA", "999", "997", "998"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Brazil", "BR / BRA", "190", "192", "193"));
        // When all three fields hold the same text, as here, a screen that shows them separately
        // repeats it three times. The record has no flag for a shared number, so any merging has
        // to compare the strings.
        pinCodesModelClassList.add(new PinCodeModelClasses("British Virgin Islands", "VG / VGB", "911 OR 999", "911 OR 999", "911 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Brunei", "BN / BRN", "993", "991", "995"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Bulgaria", "BG / BGR", "112 OR 166", "112 OR 150", "112 OR 160"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Burkina Faso", "BF / BFA", "17", "112", "18"));
        // This record and "Myanmar(Burma)" further down share the code string "MM / MMR" but hold
        // different number fields, so the code is not a unique key. A map keyed by it keeps only
        // whichever entry is put last, and a lookup by code can return either one depending on
        // search order.
        pinCodesModelClassList.add(new PinCodeModelClasses("Burma (Myanmar)", "MM / MMR", "199", "192", "191"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Burundi", "BI / BDI ", "117", "112", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cambodia", "KH / KHM ", "117", "119", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cameroon", "CM / CMR ", "117", "119", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Canada", "CA / CAN ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cape Verde", "CV / CPV ", "132", "130", "131"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cayman Islands", "KY / CYM ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Central African Republic", "CF / CAF ", "117", "1220", "118"));
        // Not every value is a short number. "2251-4242" here, "772-03-73" for Comoros and
        // "442-020" for Guinea contain hyphens, so a digits-only check or a numeric filter would
        // reject them as stored.
        pinCodesModelClassList.add(new PinCodeModelClasses("Chad", "TD / TCD ", "17", "2251-4242", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Chile", "CL / CHL ", "133", "131", "132"));
        pinCodesModelClassList.add(new PinCodeModelClasses("China", "CN / CHN ", "110", "120", "119"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Christmas Island", "CX / CXR ", "000", "000", "000"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cocos Islands", "CC / CCK ", "000", "000", "000"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Colombia", "CO / COL ", "112", "125", "119"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Comoros", "KM / COM ", "17", "772-03-73", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cook Islands", "CK / COK ", "999", "998", "996"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Costa Rica", "CR / CRI ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Croatia", "HR / HRV ", "192", "194", "193"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cuba", "CU / CUB ", "106", "104", "105"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Curacao", "CW / CUW", "911", "912", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Cyprus", "CY / CYP ", "112 OR 199", "112 OR 199", "112 OR 199"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Czech Republic", "CZ / CZE ", "158", "155", "150"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Democratic Republic of the Congo", "CD / COD ", "112", "N.A", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Denmark", "DK / DNK ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Djibouti", "DJ / DJI ", "17", "19", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Dominica", "DM / DMA ", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Dominican Republic", "DO / DOM ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("East Timor", "TL / TLS ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Ecuador", "EC / ECU ", "101", "131", "102"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Egypt", "EG / EGY ", "122", "123", "180"));
        pinCodesModelClassList.add(new PinCodeModelClasses("El Salvador", "SV / SLV", "911", "132", "913"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Equatorial Guinea", "GQ / GNQ ", "114", "115", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Eritrea", "ER / ERI", "113", "114", "116"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Estonia", "EE / EST ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Ethiopia", "ET / ETH ", "991", "907", "939"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Falkland Islands", "FK / FLK ", "112 OR 999", "112 OR 999", "112 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Faroe Islands", "FO / FRO ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Fiji", "FJ / FJI ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Finland", "FI / FIN ", "112", "112", "112"));
        // Several records repeat an identical triple: "17", "15", "18" appears here and for French
        // Polynesia, Mali, Monaco and Niger, and "911" three times appears for many others. Each
        // add still builds its own object, so editing one country's values changes only that
        // record.
        pinCodesModelClassList.add(new PinCodeModelClasses("France", "FR / FRA ", "17", "15", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("French Polynesia", "PF / PYF ", "17", "15", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Gabon", "GA / GAB ", "1730", "1300", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Gambia", "GM / GMB ", "117", "116", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Georgia", "GE / GEO ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Germany", "DE / DEU ", "110", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Ghana", "GH / GHA ", "191", "193", "192"));
        // This is one of the longest values, with three alternatives in each field. A view sized
        // for a single three-digit number must still fit "190 OR 112 OR 999".
        pinCodesModelClassList.add(new PinCodeModelClasses("Gibraltar", "GI / GIB ", "199 OR 112 OR 999", "190 OR 112 OR 999", "190 OR 112 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Greece", "GR / GRC ", "100", "166", "199"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Greenland", "GL / GRL ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Grenada", "GD / GRD ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Guam", "GU / GUM ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Guatemala", "GT / GTM ", "110", "128", "122"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Guernsey", "GG / GGY ", "112 OR 999", "112 OR 999", "112 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Guinea", "GN / GIN ", "117", "18", "442-020"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Guinea-Bissau", "GW / GNB ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Guyana", "GY / GUY ", "911", "913", "912"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Haiti", "HT / HTI ", "114", "116", "115"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Honduras", "HN / HND", "911", "195", "198"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Hong Kong", "HK / HKG ", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Hungary", "HU / HUN ", "107", "104", "105"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Iceland", "IS / ISL ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("India", "IN / IND", "100", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Indonesia", "ID / IDN ", "110", "118 OR 119", "112 OR 113 OR 1131"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Iran", "IR / IRN ", "110", "115", "125"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Iraq", "IQ / IRQ ", "104", "122", "115"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Ireland", "IE / IRL ", "999 OR 112", "999 OR 112", "999 OR 112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Isle of Man", "IM / IMN ", "112 OR 999", "112 OR 999", "112 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Israel", "IL / ISR ", "100", "101", "102"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Italy", "IT / ITA ", "113", "118", "115"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Ivory Coast", "CI / CIV ", "110 OR 111 OR 170", "185", "180"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Jamaica", "JM / JAM ", "119", "110", "110"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Japan", "JP / JPN ", "110", "119", "119"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Jersey", "JE / JEY ", "112 OR 999", "112 OR 999", "112 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Jordan", "JO / JOR ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Kazakhstan", "KZ / KAZ ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Kenya", "KE / KEN ", "112 OR 999 OR 911", "112 OR 999 OR 911", "112 OR 999 OR 911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Kiribati", "KI / KIR ", "192", "194", "193"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Kosovo", "XK / XKX ", "192", "194", "193"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Kuwait", "KW / KWT ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Kyrgyzstan", "KG / KGZ ", "102", "103", "101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Laos", "LA / LAO ", "191", "195", "190"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Latvia", "LV / LVA ", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Lebanon", "LB / LBN ", "999 OR 112", "140", "175"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Lesotho", "LS / LSO ", "123", "121", "122"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Liberia", "LR / LBR ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Libya", "LY / LBY ", "1515", "193", "1515"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Liechtenstein", "LI / LIE ", "117", "144", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Lithuania", "LT / LTU ", "112 OR 022", "112 OR 033", "112 OR 011"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Luxembourg", "LU / LUX ", "112 OR 113", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Macau", "MO / MAC ", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Macedonia", "MK / MKD ", "192", "194", "193"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Madagascar", "MG / MDG ", "117", "124", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Malawi", "MW / MWI ", "997", "998", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Malaysia", "MY / MYS ", "999", "999", "994"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Maldives", "MV / MDV ", "119", "102", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Mali", "ML / MLI ", "17", "15", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Malta", "MT / MLT", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Marshall Islands", "MH / MHL ", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Mauritania", "MR / MRT", "117", "101", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Mauritius", "MU / MUS", "112", "114", "115"));
        // Some records put the same first alternative in every field and vary only the second.
        // Here all three start with "112 OR " and end in "17", "15" and "18". Splitting each field
        // on " OR " gives that shared part first.
        pinCodesModelClassList.add(new PinCodeModelClasses("Mayotte", "YT / MYT", "112 OR 17", "112 OR 15", "112 OR 18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Mexico", "MX / MEX", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Micronesia", "FM / FSM", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Moldova", "MD / MDA", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Monaco", "MC / MCO", "17", "15", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Mongolia", "MN / MNG ", "105 OR 102", "105 OR 103", "105 OR 101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Montenegro", "ME / MNE", "122", "124", "123"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Montserrat", "MS / MSR", "911 OR 999", "911 OR 999", "911 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Morocco", "MA / MAR", "19", "15", "15"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Mozambique", "MZ / MOZ", "119", "117", "198"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Myanmar(Burma)", "MM / MMR", "999 OR 199", "999 OR 192", "999 OR 191"));
        // Some values contain a space inside the number, as "10 111" here, and "10 111" and "10
        // 177" for South Africa. Stripping all whitespace would merge this into "10111", and
        // splitting on spaces would break it in two. It stays whole under a split on " OR ",
        // because it contains no " OR ".
        pinCodesModelClassList.add(new PinCodeModelClasses("Namibia", "NA / NAM", "10 111", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Nauru", "NR / NRU", "110", "111", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Nepal", "NP / NPL", "100", "102", "101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Netherlands", "NL / NLD", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("New Caledonia", "NC / NCL", "112 OR 17", "112 OR 15", "112 OR 18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("New Zealand", "NZ / NZL", "111", "111", "111"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Nicaragua", "NI / NIC", "118", "128", "115"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Niger", "NE / NER", "17", "15", "18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Nigeria", "NG / NGA", "112", "112", "112"));
        // A record can carry "N.A" in all three number fields, as here and for Palestine,
        // Pitcairn, South Korea and others. Name and code are still filled in, so such entries
        // appear in the list and in any search by name even though no field holds digits.
        pinCodesModelClassList.add(new PinCodeModelClasses("North Korea", "KP / PRK", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Northern Mariana Islands", "MP / MNP", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Norway", "NO / NOR", "112", "113", "110"));
        // Value length varies from two characters ("15" and "16" for Pakistan, "19" for Morocco)
        // to four digits ("9999" here, "1515", "1669", "8200"), plus the hyphenated forms. No
        // fixed length or width check holds across the table.
        pinCodesModelClassList.add(new PinCodeModelClasses("Oman", "OM / OMN", "9999", "9999", "9999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Pakistan", "PK / PAK", "15", "1122", "16"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Palau", "PW / PLW", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Palestine", "PS / PSE", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Panama", "PA / PAN", "911 OR 104", "911", "911 OR 103"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Papua New Guinea", "PG / PNG", "112", "111", "110"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Paraguay", "PY / PRY", "911 OR 912", "911 OR 141", "911 OR 132"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Peru", "PE / PER", "911 OR 105", "911 OR 106", "911 OR 116"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Philippines", "PH / PHL", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Pitcairn", "PN / PCN", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Poland", "PL / POL", "997", "999", "998"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Portugal", "PT / PRT", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Puerto Rico", "PR / PRI", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Qatar", "QA / QAT", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Republic of the Congo", "CG / COG", "117", "N.A", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Reunion", "RE / REU", "112 OR 17", "112 OR 15", "112 OR 18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Romania", "RO / ROU", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Russia", "RU / RUS", "102", "103", "101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Rwanda", "RW / RWA", "112", "912", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saint Barthelemy", "BL / BLM", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saint Helena", "SH / SHN", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saint Kitts and Nevis", "KN / KNA", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saint Lucia", "LC / LCA", "911 OR 999", "911 OR 999", "911 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saint Martin", "MF / MAF", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saint Pierre and Miquelon", "PM / SPM", "112 OR 17", "112 OR 15", "112 OR 18"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saint Vincent and the Grenadines", "VC / VCT", "911 OR 999", "911 OR 999", "911 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Samoa", "WS / WSM", "999 OR 995", "999 OR 996", "999 OR 994"));
        pinCodesModelClassList.add(new PinCodeModelClasses("San Marino", "SM / SMR", "113", "118", "115"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Sao Tome and Principe", "ST / STP", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Saudi Arabia", "SA / SAU", "911 OR 999", "911 OR 997", "911 OR 998"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Senegal", "SN / SEN", "17", "18", "1515"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Serbia", "RS / SRB", "192 OR 112", "194", "193"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Seychelles", "SC / SYC", "112 OR 999 OR 133", "112 OR 999 OR 151", "112 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Sierra Leone", "SL / SLE", "019", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Singapore", "SG / SGP", "999", "995", "995"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Sint Maarten", "SX / SXM", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Slovakia", "SK / SVK", "158", "155", "150"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Slovenia", "SI / SVN", "112 OR 113", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Solomon Islands", "SB / SLB", "911 OR 999", "911 OR 999", "911 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Somalia", "SO / SOM", "888", "999", "555"));
        pinCodesModelClassList.add(new PinCodeModelClasses("South Africa", "ZA / ZAF", "10 111", "10 177", "10 177"));
        pinCodesModelClassList.add(new PinCodeModelClasses("South Korea", "KR / KOR", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("South Sudan", "SS / SSD", "999", "999", "999"));
        // Alternatives can differ in form, and one can start with zero, as "112 OR 091" shows.
        // Splitting on " OR " and keeping each part as text yields "112" and "091" without losing
        // the zero.
        pinCodesModelClassList.add(new PinCodeModelClasses("Spain", "ES / ESP", "112 OR 091", "112 OR 061", "112 OR 080"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Sri Lanka", "LK / LKA", "119", "110", "110"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Sudan", "SD / SDN", "999", "999", "999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Suriname", "SR / SUR", "115", "115 OR 113", "115 OR 110"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Svalbard and Jan Mayen", "SJ / SJM", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Swaziland", "SZ / SWZ", "999", "977", "933"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Sweden", "SE / SWE", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Switzerland", "CH / CHE", "117", "144", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Syria", "SY / SYR", "112", "110", "113"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Taiwan", "TW / TWN", "110", "119", "119"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Tajikistan", "TJ / TJK", "112 OR 102", "112 OR 103", "112 OR 101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Tanzania", "TZ / TZA", "112", "114", "115"));
        // Each field in a record is formatted on its own. Here the first field has two
        // alternatives, the second is a single four-digit value and the third is three digits, so
        // any parsing must be applied field by field.
        pinCodesModelClassList.add(new PinCodeModelClasses("Thailand", "TH / THA", "191 OR 911", "1669", "199"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Togo", "TG / TGO", "117", "8200", "118"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Tokelau", "TK / TKL", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Tonga", "TO / TON", "911 OR 922", "911 OR 933", "911 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Trinidad and Tobago", "TT / TTO", "999 OR 911", "811", "990"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Tunisia", "TN / TUN", "197", "198", "190"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Turkey", "TR / TUR", "112 OR 155 ", "112", "112 OR 155"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Turkmenistan", "TM / TKM", "112 OR 102", "112 OR 103", "112 OR 101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Turks and Caicos Islands", "TC / TCA", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Tuvalu", "TV / TUV", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("U.S. Virgin Islands", "VI / VIR", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Uganda", "UG / UGA", "112 OR 999", "911", "112 OR 999"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Ukraine", "UA / UKR", "102", "103", "101"));
        pinCodesModelClassList.add(new PinCodeModelClasses("United Arab Emirates", "AE / ARE", "999", "999 OR 998", "999 OR 997"));
        pinCodesModelClassList.add(new PinCodeModelClasses("United Kingdom", "GB / GBR", "999 OR 112", "999 OR 112", "999 OR 112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("United States", "US / USA", "911", "911", "911"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Uruguay", "UY / URY", "911 OR 109", "911 OR 105", "911 OR 104"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Uzbekistan", "UZ / UZB", "102", "101", "103"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Vanuatu", "VU / VUT", "112", "112", "112"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Vatican", "VA / VAT", "112 OR 113", "112 OR 118", "112 OR 115"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Venezuela", "VE / VEN", "911 OR 171", "911 OR 171", "911 OR 171"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Vietnam", "VN / VNM", "113", "115", "114"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Wallis and Futuna", "WF / WLF", "N.A", "N.A", "N.A"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Western Sahara", "EH / ESH", "150", "150", "150"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Yemen", "YE / YEM", "194", "191", "191"));
        pinCodesModelClassList.add(new PinCodeModelClasses("Zambia", "ZM / ZMB", "999 OR 911", "999 OR 992", "999 OR 993"));
        // This is the last add, so on a fresh instance the list holds indices 0 through 238 once
        // it runs. Zimbabwe is at 238 and Afghanistan at 0.
        pinCodesModelClassList.add(new PinCodeModelClasses("Zimbabwe", "ZW / ZWE", "999 OR 995", "999 OR 994", "999 OR 993"));

        // Returns the field itself. Anything the caller does to this list, such as sorting,
        // filtering or clearing in place, also changes this instance's list. The next loadpinCodes
        // call then appends after whatever is left, so clearing it first gives a fresh 239
        // entries.
        return pinCodesModelClassList;
    }

}
