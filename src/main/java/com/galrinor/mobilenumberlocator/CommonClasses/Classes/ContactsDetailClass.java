/*
 * Builds an in-memory table of countries and returns it as a List. Each entry is a
 * CountryCodesModelClass holding a display name, a pair of two- and three-letter codes and a
 * dialing prefix string. A caller constructs ContactsDetailClass with a Context and then calls
 * loadCountryCodes, which appends every hard-coded entry to the instance's list and returns that
 * same list object. The list is the only state the method touches, so what it returns depends on
 * how many times loadCountryCodes has already run on the same instance.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Classes;

import android.content.Context;

import com.galrinor.mobilenumberlocator.CommonClasses.Model.CountryCodesModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no static state. Each instance owns its own list, so two instances that are each filled
 * once hold two separate lists with the same 243 entries in the same order.
 */
public class ContactsDetailClass {
    /**
     * Package-private and assigned only in the constructor. loadCountryCodes never reads it, so
     * the table's contents are the same whatever Context is passed. Because the constructor only
     * stores the reference and never dereferences it, a null Context is accepted.
     */
    Context context;
    /**
     * Only stores the Context. The list field is declared further down, but Java runs field
     * initializers before the constructor body regardless of where they appear in the source. The
     * list therefore exists, and is empty, as soon as the object is built, and stays empty until
     * loadCountryCodes is called.
     */
    public ContactsDetailClass(Context context) {
        this.context = context;
    }

    /**
     * Created once per instance and never reassigned. The reference loadCountryCodes returns is
     * this field itself, so a caller that adds, removes or clears items through the returned List
     * changes what this instance holds and what later calls hand back.
     */
    List<CountryCodesModelClass> countryCodesModelClassList = new ArrayList<>();

    /**
     * Fills the table purely by appending and never clears the list first. One call on a fresh
     * instance yields 243 entries, one per add below. A second call on the same instance yields
     * 486, with every country present twice and the three-empty-string entry at indexes 0 and 243.
     * For a single copy, call it once per instance or keep the first result.
     */
    public List<CountryCodesModelClass> loadCountryCodes()
    {
        // Position 0 holds an entry whose three strings are all empty, so the first named country
        // sits at index 1. Anything that maps list positions to countries is shifted by one:
        // position 1 is Afghanistan, not position 0.
        countryCodesModelClassList.add(new CountryCodesModelClass("", "", ""));
        // Going by the values, the constructor arguments are, in order: country name, then the
        // two-letter and three-letter codes joined by " / ", then the dialing prefix as text with
        // its leading "+". Afghanistan lands at index 1.
        countryCodesModelClassList.add(new CountryCodesModelClass("Afghanistan", "AF / AFG", "+93"));
        // Pakistan sits at index 2, ahead of the alphabetical run that starts with Albania. The
        // same three strings are added again at index 162. The list is therefore not sorted as a
        // whole, and a linear search by name that stops at the first hit lands on index 2.
        countryCodesModelClassList.add(new CountryCodesModelClass("Pakistan", "PK / PAK", "+92"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Albania", "AL / ALB", "+355"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Algeria", "DZ / DZA", "+213"));
        // Prefixes are free text, not numbers. This one separates the country code from the area
        // part with a space ("+1 684"), while others further down use a hyphen ("+1-345"). Code
        // that wants digits only must strip both separators; for example, "+1 684" reduces to
        // "1684".
        countryCodesModelClassList.add(new CountryCodesModelClass("American Samoa", "AS / ASM", "+1 684"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Andorra", "AD / AND", "+376"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Angola", "AO / AGO", "+244"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Anguilla", "AI / AIA", "+1 264"));
        // One string can carry several prefixes separated by ", ". Parsing "+672, +64" as a single
        // number fails, and an exact comparison with "+64" does not match it. A substring check
        // for "+64" does match, and it finds this entry at index 9 before New Zealand.
        countryCodesModelClassList.add(new CountryCodesModelClass("Antarctica", "AQ / ATA", "+672, +64"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Antigua and Barbuda", "AG / ATG", "+1 268"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Argentina", "AR / ARG", "+54"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Armenia", "AM / ARM", "+374"));
        // Strings are stored exactly as written, padding included. This code pair has a space on
        // both sides, so splitting " AW / ABW " on " / " gives " AW" and "ABW " rather than the
        // bare codes.
        countryCodesModelClassList.add(new CountryCodesModelClass("Aruba", " AW / ABW ", "+297"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Ascension Island", "AC / ASC", "+247"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Australia", "AU / AUS", "+61"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Austria", "AT / AUT", "+43"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Azerbaijan", "AZ / AZE", "+994"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Bahamas", "BS / BHS", "+1 242"));
        // This code pair ends in a space. An exact equals against "BH / BHR" is false for it,
        // while "AF / AFG" matches Afghanistan exactly. Many entries from here through the M
        // countries carry the same trailing space, so code comparisons need to trim first.
        countryCodesModelClassList.add(new CountryCodesModelClass("Bahrain", "BH / BHR ", "+973"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Bangladesh", "BD / BGD", "+880"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Barbados", "BB / BRB ", "+1 246"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Belarus", "BY / BLR", "+375"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Belgium", "BE / BEL", "+32"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Belize", "BZ / BLZ", "+501"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Benin", "BJ / BEN", "+229"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Bermuda", "BM / BMU", "+1 441"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Bhutan", "BT / BTN", "+975"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Bolivia", "BO / BOL", "+591"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Bosnia and Herzegovina", "BA / BIH", "+387"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Botswana", "BW / BWA", "+267"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Brazil", "BR / BRA", "+55"));
        countryCodesModelClassList.add(new CountryCodesModelClass("British Virgin Islands", "VG / VGB", "+1 284"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Brunei", "BN / BRN", "+673"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Bulgaria", "BG / BGR", "+359"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Burkina Faso", "BF / BFA", "+226"));
        // Shares the code pair "MM / MMR" and prefix "+95" with the "Myanmar" entry at index 146.
        // A lookup by either value that stops at the first match returns this entry, at index 36.
        countryCodesModelClassList.add(new CountryCodesModelClass("Burma (Myanmar)", "MM / MMR", "+95"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Burundi", "BI / BDI ", "+257"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Cambodia", "KH / KHM ", "+855"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Cameroon", "CM / CMR ", "+237"));
        // Canada and the United States both carry exactly "+1". Canada is at index 40 and the
        // United States at index 231, so a first-match lookup by prefix "+1" always returns
        // Canada. The prefix alone cannot tell the two apart.
        countryCodesModelClassList.add(new CountryCodesModelClass("Canada", "CA / CAN ", "+1"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Cape Verde", "CV / CPV ", "+238"));
        // From here on, most prefixes that extend "+1" use a hyphen ("+1-345") instead of the
        // space used earlier. Prefix matching with startsWith("+1") still catches both styles, but
        // it also catches Canada and the United States.
        countryCodesModelClassList.add(new CountryCodesModelClass("Cayman Islands", "KY / CYM ", "+1-345"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Central African Republic", "CF / CAF ", "+236"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Chad", "TD / TCD ", "+235"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Chile", "CL / CHL ", "+56"));
        countryCodesModelClassList.add(new CountryCodesModelClass("China", "CN / CHN ", "+86"));
        // Uses "+61", the same prefix as Australia at index 15 and the Cocos Islands right after
        // it. Three entries answer to this prefix, and a first-match lookup returns Australia.
        countryCodesModelClassList.add(new CountryCodesModelClass("Christmas Island", "CX / CXR ", "+61"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Cocos Islands", "CC / CCK ", "+61"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Colombia", "CO / COL ", "+57"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Comoros", "KM / COM ", "+269"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Cook Islands", "CK / COK ", "+682"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Costa Rica", "CR / CRI ", "+506"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Croatia", "HR / HRV ", "+385"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Cuba", "CU / CUB ", "+53"));
        // "+599" also appears on Netherlands Antilles at index 151. Curacao comes first, at index
        // 55, so it wins a first-match lookup.
        countryCodesModelClassList.add(new CountryCodesModelClass("Curacao", "CW / CUW", "+599"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Cyprus", "CY / CYP ", "+357"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Czech Republic", "CZ / CZE ", "+420"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Democratic Republic of the Congo", "CD / COD ", "+243"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Denmark", "DK / DNK ", "+45"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Djibouti", "DJ / DJI ", "+253"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Dominica", "DM / DMA ", "+1-767"));
        // Only the first of these three prefixes has a "+". Splitting on ", " gives "+1-809",
        // "1-829" and "1-849". A comparison that expects a leading "+" matches only the first
        // piece.
        countryCodesModelClassList.add(new CountryCodesModelClass("Dominican Republic", "DO / DOM ", "+1-809, 1-829, 1-849"));
        countryCodesModelClassList.add(new CountryCodesModelClass("East Timor", "TL / TLS ", "+670"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Ecuador", "EC / ECU ", "+593"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Egypt", "EG / EGY ", "+20"));
        countryCodesModelClassList.add(new CountryCodesModelClass("El Salvador", "SV / SLV", "+503"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Equatorial Guinea", "GQ / GNQ ", "+240"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Eritrea", "ER / ERI", "+291"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Estonia", "EE / EST ", "+372"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Ethiopia", "ET / ETH ", "+251"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Falkland Islands", "FK / FLK ", "+500"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Faroe Islands", "FO / FRO ", "+298"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Fiji", "FJ / FJI ", "+679"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Finland", "FI / FIN ", "+358"));
        countryCodesModelClassList.add(new CountryCodesModelClass("France", "FR / FRA ", "+33"));
        countryCodesModelClassList.add(new CountryCodesModelClass("French Polynesia", "PF / PYF ", "+689"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Gabon", "GA / GAB ", "+241"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Gambia", "GM / GMB ", "+220"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Georgia", "GE / GEO ", "+995"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Germany", "DE / DEU ", "+49"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Ghana", "GH / GHA ", "+233"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Gibraltar", "GI / GIB ", "+350"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Greece", "GR / GRC ", "+30"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Greenland", "GL / GRL ", "+299"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Grenada", "GD / GRD ", "+1-473"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Guam", "GU / GUM ", "+1-671"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Guatemala", "GT / GTM ", "+502"));
        // Country code plus a four-digit area part. startsWith("+44") is true here, for the Isle
        // of Man and Jersey entries, and for the United Kingdom's plain "+44". Only an exact
        // comparison singles out one of these four.
        countryCodesModelClassList.add(new CountryCodesModelClass("Guernsey", "GG / GGY ", "+44-1481"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Guinea", "GN / GIN ", "+224"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Guinea-Bissau", "GW / GNB ", "+245"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Guyana", "GY / GUY ", "+592"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Haiti", "HT / HTI ", "+509"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Honduras", "HN / HND", "+504"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Hong Kong", "HK / HKG ", "+852"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Hungary", "HU / HUN ", "+36"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Iceland", "IS / ISL ", "+354"));
        countryCodesModelClassList.add(new CountryCodesModelClass("India", "IN / IND", "+91"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Indonesia", "ID / IDN ", "+62"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Iran", "IR / IRN ", "+98"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Iraq", "IQ / IRQ ", "+964"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Ireland", "IE / IRL ", "+353"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Isle of Man", "IM / IMN ", "+44-1624"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Israel", "IL / ISR ", "+972"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Italy", "IT / ITA ", "+39"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Ivory Coast", "CI / CIV ", "+225"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Jamaica", "JM / JAM ", "+1-876"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Japan", "JP / JPN ", "+81"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Jersey", "JE / JEY ", "+44-1534"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Jordan", "JO / JOR ", "+962"));
        // "+7" is shared with Russia at index 178. Kazakhstan comes earlier, at index 110, so a
        // first-match lookup by this prefix returns Kazakhstan.
        countryCodesModelClassList.add(new CountryCodesModelClass("Kazakhstan", "KZ / KAZ ", "+7"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Kenya", "KE / KEN ", "+254"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Kiribati", "KI / KIR ", "+686"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Kosovo", "XK / XKX ", "+383"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Kuwait", "KW / KWT ", "+965"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Kyrgyzstan", "KG / KGZ ", "+996"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Laos", "LA / LAO ", "+856"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Latvia", "LV / LVA ", "+371"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Lebanon", "LB / LBN ", "+961"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Lesotho", "LS / LSO ", "+266"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Liberia", "LR / LBR ", "+231"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Libya", "LY / LBY ", "+218"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Liechtenstein", "LI / LIE ", "+423"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Lithuania", "LT / LTU ", "+370"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Luxembourg", "LU / LUX ", "+352"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Macau", "MO / MAC ", "+853"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Macedonia", "MK / MKD ", "+389"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Madagascar", "MG / MDG ", "+261"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Malawi", "MW / MWI ", "+265"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Malaysia", "MY / MYS ", "+60"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Maldives", "MV / MDV ", "+960"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Mali", "ML / MLI ", "+223"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Malta", "MT / MLT", "+356"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Marshall Islands", "MH / MHL ", "+692"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Mauritania", "MR / MRT", "+222"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Mauritius", "MU / MUS", "+230"));
        // "+262" is shared with Reunion at index 176. Mayotte is at index 136 and is the entry a
        // first-match lookup returns.
        countryCodesModelClassList.add(new CountryCodesModelClass("Mayotte", "YT / MYT", "+262"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Mexico", "MX / MEX", "+52"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Micronesia", "FM / FSM", "+691"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Moldova", "MD / MDA", "+373"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Monaco", "MC / MCO", "+377"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Mongolia", "MN / MNG ", "+976"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Montenegro", "ME / MNE", "+382"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Montserrat", "MS / MSR", "+1-664"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Morocco", "MA / MAR", "+212"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Mozambique", "MZ / MOZ", "+258"));
        // The second entry with "MM / MMR" and "+95", at index 146. The list therefore holds more
        // items than distinct code pairs.
        countryCodesModelClassList.add(new CountryCodesModelClass("Myanmar", "MM / MMR", "+95"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Namibia", "NA / NAM", "+264"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Nauru", "NR / NRU", "+674"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Nepal", "NP / NPL", "+977"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Netherlands", "NL / NLD", "+31"));
        // Repeats Curacao's "+599" under a different code pair, "AN / ANT". A match on the code
        // pair is unique here where the prefix is not.
        countryCodesModelClassList.add(new CountryCodesModelClass("Netherlands Antilles", "AN / ANT", "+599"));
        countryCodesModelClassList.add(new CountryCodesModelClass("New Caledonia", "NC / NCL", "+687"));
        // "+64" also belongs to Pitcairn at index 170 and to the second part of Antarctica's
        // prefix string. New Zealand, at index 153, is the earliest exact "+64" match.
        countryCodesModelClassList.add(new CountryCodesModelClass("New Zealand", "NZ / NZL", "+64"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Nicaragua", "NI / NIC", "+505"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Niger", "NE / NER", "+227"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Nigeria", "NG / NGA", "+234"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Niue", "NU / NIU", "+683"));
        countryCodesModelClassList.add(new CountryCodesModelClass("North Korea", "KP / PRK", "+850"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Northern Mariana Islands", "MP / MNP", "+1-670"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Norway", "NO / NOR", "+47"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Oman", "OM / OMN", "+968"));
        // The second Pakistan entry, with the same three strings as index 2. It sits here, at
        // index 162, in its alphabetical place, so a reverse search by name finds this copy first.
        countryCodesModelClassList.add(new CountryCodesModelClass("Pakistan", "PK / PAK", "+92"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Palau", "PW / PLW", "+680"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Palestine", "PS / PSE", "+970"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Panama", "PA / PAN", "+507"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Papua New Guinea", "PG / PNG", "+675"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Paraguay", "PY / PRY", "+595"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Peru", "PE / PER", "+51"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Philippines", "PH / PHL", "+63"));
        // Another exact "+64", after New Zealand, so an exact first-match lookup never reaches
        // this entry.
        countryCodesModelClassList.add(new CountryCodesModelClass("Pitcairn", "PN / PCN", "+64"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Poland", "PL / POL", "+48"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Portugal", "PT / PRT", "+351"));
        // Two prefixes joined by a bare comma with no space. Splitting on ", ", which works for
        // Antarctica, leaves this string in one piece. Splitting on "," and trimming each piece
        // handles both forms.
        countryCodesModelClassList.add(new CountryCodesModelClass("Puerto Rico", "PR / PRI", "+1-787,+1-939"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Qatar", "QA / QAT", "+974"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Republic of the Congo", "CG / COG", "+242"));
        // Carries "+262" like Mayotte. A lookup by prefix that stops at the first hit never
        // returns Reunion.
        countryCodesModelClassList.add(new CountryCodesModelClass("Reunion", "RE / REU", "+262"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Romania", "RO / ROU", "+40"));
        // Shares "+7" with Kazakhstan, which is reached first at index 110.
        countryCodesModelClassList.add(new CountryCodesModelClass("Russia", "RU / RUS", "+7"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Rwanda", "RW / RWA", "+250"));
        // "+590" is shared with Saint Martin a few entries later, at index 184. This entry is at
        // index 180.
        countryCodesModelClassList.add(new CountryCodesModelClass("Saint Barthelemy", "BL / BLM", "+590"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Saint Helena", "SH / SHN", "+290"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Saint Kitts and Nevis", "KN / KNA", "+1-869"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Saint Lucia", "LC / LCA", "+1-758"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Saint Martin", "MF / MAF", "+590"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Saint Pierre and Miquelon", "PM / SPM", "+508"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Saint Vincent and the Grenadines", "VC / VCT", "+1-784"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Samoa", "WS / WSM", "+685"));
        countryCodesModelClassList.add(new CountryCodesModelClass("San Marino", "SM / SMR", "+378"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Sao Tome and Principe", "ST / STP", "+239"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Saudi Arabia", "SA / SAU", "+966"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Senegal", "SN / SEN", "+221"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Serbia", "RS / SRB", "+381"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Seychelles", "SC / SYC", "+248"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Sierra Leone", "SL / SLE", "+232"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Singapore", "SG / SGP", "+65"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Sint Maarten", "SX / SXM", "+1-721"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Slovakia", "SK / SVK", "+421"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Slovenia", "SI / SVN", "+386"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Solomon Islands", "SB / SLB", "+677"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Somalia", "SO / SOM", "+252"));
        countryCodesModelClassList.add(new CountryCodesModelClass("South Africa", "ZA / ZAF", "+27"));
        countryCodesModelClassList.add(new CountryCodesModelClass("South Korea", "KR / KOR", "+82"));
        countryCodesModelClassList.add(new CountryCodesModelClass("South Sudan", "SS / SSD", "+211"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Spain", "ES / ESP", "+34"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Sri Lanka", "LK / LKA", "+94"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Sudan", "SD / SDN", "+249"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Suriname", "SR / SUR", "+597"));
        // "+47" is Norway's prefix too. Norway sits at index 160, well before this entry at index
        // 208, and is what a first-match lookup returns.
        countryCodesModelClassList.add(new CountryCodesModelClass("Svalbard and Jan Mayen", "SJ / SJM", "+47"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Swaziland", "SZ / SWZ", "+268"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Sweden", "SE / SWE", "+46"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Switzerland", "CH / CHE", "+41"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Syria", "SY / SYR", "+963"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Taiwan", "TW / TWN", "+886"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Tajikistan", "TJ / TJK", "+992"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Tanzania", "TZ / TZA", "+255"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Thailand", "TH / THA", "+66"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Togo", "TG / TGO", "+228"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Tokelau", "TK / TKL", "+690"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Tonga", "TO / TON", "+676"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Trinidad and Tobago", "TT / TTO", "+1-868"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Tunisia", "TN / TUN", "+216"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Turkey", "TR / TUR", "+90"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Turkmenistan", "TM / TKM", "+993"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Turks and Caicos Islands", "TC / TCA", "+1-649"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Tuvalu", "TV / TUV", "+688"));
        countryCodesModelClassList.add(new CountryCodesModelClass("U.S. Virgin Islands", "VI / VIR", "+1-340"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Uganda", "UG / UGA", "+256"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Ukraine", "UA / UKR", "+380"));
        countryCodesModelClassList.add(new CountryCodesModelClass("United Arab Emirates", "AE / ARE", "+971"));
        countryCodesModelClassList.add(new CountryCodesModelClass("United Kingdom", "GB / GBR", "+44"));
        // The United States is at index 231, after Canada, so only a match on the name or on "US /
        // USA" reaches it; "+1" alone stops at Canada.
        countryCodesModelClassList.add(new CountryCodesModelClass("United States", "US / USA", "+1"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Uruguay", "UY / URY", "+598"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Uzbekistan", "UZ / UZB", "+998"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Vanuatu", "VU / VUT", "+678"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Vatican", "VA / VAT", "+379"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Venezuela", "VE / VEN", "+58"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Vietnam", "VN / VNM", "+84"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Wallis and Futuna", "WF / WLF", "+681"));
        // "+212" is also Morocco's prefix, at index 144. This entry comes last of the two, at
        // index 239.
        countryCodesModelClassList.add(new CountryCodesModelClass("Western Sahara", "EH / ESH", "+212"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Yemen", "YE / YEM", "+967"));
        countryCodesModelClassList.add(new CountryCodesModelClass("Zambia", "ZM / ZMB", "+260"));
        // The last entry, at index 242, so a single call leaves the list at 243 items: the empty
        // entry plus 242 named ones, with Pakistan and the MM / MMR pair each counted twice.
        countryCodesModelClassList.add(new CountryCodesModelClass("Zimbabwe", "ZW / ZWE", "+263"));
        // Returns the field itself, not a copy. The caller and this instance share one list, and a
        // repeat call appends to and returns that same object.
        return countryCodesModelClassList;
    }
}
