/*
 * Builds an in-memory table of dialing prefixes, one OperatorCodeClass per row, each made from a
 * short region code, a prefix string, an operator name and two decimal numbers. Rows that cover a
 * whole calling code leave the operator name empty, while rows that split a calling code by
 * carrier add digits to the prefix and name the carrier. The constructor only keeps the Context.
 * loadCountryCodes appends the whole table to a list field in source order and returns that same
 * list, so list order and the number of calls both decide what a caller receives.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Classes;

import android.content.Context;

import com.galrinor.mobilenumberlocator.CommonClasses.Model.OperatorCodeClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one growing list of rows per instance. No method here reads the list back, searches it,
 * sorts it or trims it, so any matching of a dialed number against the prefixes happens in
 * whatever code receives the list.
 */
public class MobileNetworkClass {
    /**
     * Stored by the constructor. Building the table uses only literals, so the rows come out the
     * same whatever Context is passed in.
     */
    Context context;
    /**
     * Created once with the instance and never cleared, so rows pile up across calls to
     * loadCountryCodes. Callers get this object itself rather than a copy, so adding to or
     * removing from the returned list also changes what later calls on the same instance return.
     */
    List<OperatorCodeClass> countryCodesModelClassList = new ArrayList<>();


    /**
     * Does no loading: the list stays empty until loadCountryCodes runs, so code that reads rows
     * must call that method first. The Context is stored as given, and nothing here checks it for
     * null.
     */
    public MobileNetworkClass(Context context) {
        this.context = context;

    }


    /**
     * Appends the entire table to the list field, one add per row in source order, then returns
     * the field. Nothing guards against a repeat call. If a first call on a fresh instance leaves
     * the list with N rows, a second call appends the same N rows again and returns a list of 2N,
     * with the second copy starting at index N. Calling it once per instance, or keeping the first
     * result, keeps each row present once.
     */
    public List<OperatorCodeClass> loadCountryCodes() {

        // Row zero has empty strings and two zero numbers, so real entries start at index 1. Code
        // that shows the list or walks it from the start meets this blank row before any region,
        // and any code that indexes rows by position has to allow for this offset.
        countryCodesModelClassList.add(new OperatorCodeClass("", "", "", 0.0, 0.0));
        // The AF rows extend calling code +93 with three more digits and name a carrier. Several
        // prefixes map to one name: for example, +93070 and +93071 both give AWCC, so the operator
        // name alone does not pick a single row. Every AF row repeats the same pair of numbers,
        // 67.71 and 33.9391.
        countryCodesModelClassList.add(new OperatorCodeClass("AF", "+93070", "AWCC", 67.71, 33.9391));
        countryCodesModelClassList.add(new OperatorCodeClass("AF", "+93071", "AWCC", 67.71, 33.9391));
        countryCodesModelClassList.add(new OperatorCodeClass("AF", "+93079", "Roshan (TDC)", 67.71, 33.9391));
        countryCodesModelClassList.add(new OperatorCodeClass("AF", "+93722", "Roshan (TDC)", 67.71, 33.9391));
        countryCodesModelClassList.add(new OperatorCodeClass("AF", "+93732", "Etisalat Afghanistan", 67.71, 33.9391));
        countryCodesModelClassList.add(new OperatorCodeClass("AF", "+93772", "MTN Afghanistan", 67.71, 33.9391));

        // The PK rows are +92 plus three digits, grouped by operator rather than by number. +92321
        // (WARID) sits between +92300 and +92301, and +92345 comes before +92341. A search that
        // assumes sorted prefixes, such as a binary search, would need the list sorted first. No
        // row holds the bare code +92, so a Pakistani number whose first digits match none of
        // these rows has no country-level row here.
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92300", "JAZZ", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92321", "WARID", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92301", "JAZZ", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92302", "JAZZ", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92303", "JAZZ", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92304", "JAZZ", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92305", "JAZZ", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92306", "JAZZ", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92345", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92341", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92342", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92343", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92344", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92346", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92347", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92348", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92349", "TELENOR", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92314", "ZONG", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92311", "ZONG", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92312", "ZONG", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92313", "ZONG", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92315", "ZONG", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92316", "ZONG", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92317", "ZONG", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92333", "UFONE", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92336", "UFONE", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92334", "UFONE", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92335", "UFONE", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92332", "UFONE", 69.3451, 30.3753));
        countryCodesModelClassList.add(new OperatorCodeClass("PK", "+92331", "UFONE", 69.3451, 30.3753));

        // From here on most rows carry only a calling code and an empty operator name. Prefix
        // lengths differ from row to row, from two characters in +7 to five in +1684, so no fixed
        // count of leading characters of a dialed number lines up with every row. A comparison has
        // to use each row's own prefix length.
        countryCodesModelClassList.add(new OperatorCodeClass("AL", "+355", "", 20.1683, 41.1533));
        countryCodesModelClassList.add(new OperatorCodeClass("DZ", "+213", "", 1.6596, 28.0339));
        // +1684 begins with +1, which is the prefix of the PR row further down. If a caller tests
        // a dialed number with startsWith and stops at the first hit, +1684123 stops here because
        // this row comes earlier in the list. With the order reversed, it would stop at PR
        // instead.
        countryCodesModelClassList.add(new OperatorCodeClass("AS", "+1684", "", 170.1322, 14.2710));
        countryCodesModelClassList.add(new OperatorCodeClass("AD", "+376", "", 1.5218, 42.5063));
        countryCodesModelClassList.add(new OperatorCodeClass("AO", "+244", "", 17.8739, 11.2027));
        countryCodesModelClassList.add(new OperatorCodeClass("AI", "+1264", "", 63.0686, 18.2206));
        // AQ and NF (further down) both carry +672, so one prefix can belong to more than one
        // region, and the region code is what tells them apart.
        countryCodesModelClassList.add(new OperatorCodeClass("AQ", "+672", "", 135.00, 82.8628));
        countryCodesModelClassList.add(new OperatorCodeClass("AR", "+54", "", 63.6167, 38.4161));
        countryCodesModelClassList.add(new OperatorCodeClass("AG", "+1268", "", 61.7964, 17.0608));
        countryCodesModelClassList.add(new OperatorCodeClass("AM", "+374", "", 45.0382, 40.0691));
        countryCodesModelClassList.add(new OperatorCodeClass("AW", "+297", "", 69.9683, 12.5211));

        // AU rows are +61 plus three digits. The CX and CC rows further down hold the bare +61, so
        // a number such as +61012555 begins with this row's prefix and also with theirs. In list
        // order the AU rows come first. Every AU row repeats 133.7751 and 25.2744.
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61012", "Telstra Corporation Limited", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61022", "Singtel Optus Proprietary Limited", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61072", "Vodafone Network Pty. Ltd.", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61112", "Telstra Corporation Ltd.", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61182", "Pactel International Pty Ltd", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61232", "Challenge Networks Pty Ltd", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61302", "Compatel Limited", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61352", "MessageBird Pty Ltd", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61882", "Pivotel Group Pty Limited", 133.7751, 25.2744));
        countryCodesModelClassList.add(new OperatorCodeClass("AU", "+61992", "One.Tel", 133.7751, 25.2744));

        // Country-only rows resume. Regions follow one another without any sort that the code
        // depends on, and carrier blocks sit among them wherever they were written.
        countryCodesModelClassList.add(new OperatorCodeClass("AT", "+43", "", 14.5501, 47.5162));
        countryCodesModelClassList.add(new OperatorCodeClass("AZ", "+994", "", 47.5769, 40.1431));
        countryCodesModelClassList.add(new OperatorCodeClass("BS", "+1242", "", 77.3963, 25.0343));
        countryCodesModelClassList.add(new OperatorCodeClass("BH", "+973", "", 50.5577, 26.0667));

        // BD rows are +880 plus two digits. As with PK, the order follows operators, not digits:
        // +88015, +88018, +88013, +88017 and so on. Every BD row repeats 90.3563 and 23.6850.
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88015", "TeleTalk", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88018", " Airtel/Robi", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88013", " Grameenphone", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88017", " Grameenphone", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88014", "Banglalink", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88019", "Banglalink", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88037", "National Phone", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88038", "PeoplesTel", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88033", "RanksTel", 90.3563, 23.6850));
        // These three rows share +88006 and differ only in operator name, so a lookup by that
        // prefix can find three carriers. In list order the Bijoy Phone row is met first, then
        // Onetel, then Dhaka Phone.
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88006", " Bijoy Phone", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88006", "Onetel", 90.3563, 23.6850));
        countryCodesModelClassList.add(new OperatorCodeClass("BD", "+88006", "Dhaka Phone", 90.3563, 23.6850));
        // BB holds +1246, another prefix that starts with +1 and so also begins with the PR row's
        // bare +1. It is placed right after the BD block, ahead of the BY row.
        countryCodesModelClassList.add(new OperatorCodeClass("BB", "+1246", "", 59.5432, 13.1939));


        // Country-only rows again. BM +1441 and VG +1284 are further +1 prefixes that come before
        // PR in list order.
        countryCodesModelClassList.add(new OperatorCodeClass("BY", "+375", "", 27.9534, 53.7098));
        countryCodesModelClassList.add(new OperatorCodeClass("BE", "+32", "", 4.4699, 50.5039));
        countryCodesModelClassList.add(new OperatorCodeClass("BZ", "+501", "", 88.4976, 17.1899));
        countryCodesModelClassList.add(new OperatorCodeClass("BJ", "+229", "", 2.3158, 9.3077));
        countryCodesModelClassList.add(new OperatorCodeClass("BM", "+1441", "", 64.7505, 32.3078));
        countryCodesModelClassList.add(new OperatorCodeClass("BT", "+975", "", 90.4336, 27.5142));
        countryCodesModelClassList.add(new OperatorCodeClass("BO", "+591", "", 63.5887, 16.2902));
        countryCodesModelClassList.add(new OperatorCodeClass("BA", "+387", "", 17.6791, 43.9159));
        countryCodesModelClassList.add(new OperatorCodeClass("BW", "+267", "", 24.6849, 22.3285));
        countryCodesModelClassList.add(new OperatorCodeClass("BR", "+55", "", 51.9253, 14.2350));
        countryCodesModelClassList.add(new OperatorCodeClass("IO", "+246", "", 71.8765, 6.3432));
        countryCodesModelClassList.add(new OperatorCodeClass("VG", "+1284", "", 64.6400, 18.4207));
        countryCodesModelClassList.add(new OperatorCodeClass("BN", "+673", "", 114.7277, 4.5353));
        countryCodesModelClassList.add(new OperatorCodeClass("BG", "+359", "", 25.4858, 42.7339));
        countryCodesModelClassList.add(new OperatorCodeClass("BF", "+226", "", 1.5616, 12.2383));
        countryCodesModelClassList.add(new OperatorCodeClass("+BI", "+257", "", 29.9189, 3.3731));
        countryCodesModelClassList.add(new OperatorCodeClass("KH", "+855", "", 104.9910, 12.5657));
        countryCodesModelClassList.add(new OperatorCodeClass("CM", "+237", "", 12.3547, 7.3697));

        // CA rows are +1 plus four digits. Some prefix strings appear in both the CA and US
        // blocks: +12200, +13900 and +15100 each have a CA row here and a US row later. For
        // example, a first-match search on +12200 finds CA Telus Mobility before US T - Mobile,
        // because the CA block is earlier. The region code is the only string field that separates
        // them.
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+11000", "Data on Tap Inc.", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+11311", "Xplornet Communications", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+12200", "Telus Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+12222", "Telus Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+12700", "Bragg Communications", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+13000", "Ambra Solutions", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+13300", "Blue Canada Wireless Inc.", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+13611", "Telus Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+13900", "Dryden Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+14800", "SSi Connexions", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+15100", "Videotron", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+15600", "Lynx Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+16000", "Iristel", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+16100", "Bell Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+16300", "Bell Aliant", 106.3468, 56.1304));
        // +16533 appears here and again two rows below with another operator name, so this prefix
        // maps to two CA rows. List order puts Telus Mobility first and SaskTel Mobility second.
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+16533", "Telus Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+17500", "SaskTel Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+16533", "SaskTel Mobility", 106.3468, 56.1304));
        countryCodesModelClassList.add(new OperatorCodeClass("CA", "+19911", "Halton Regional Police Service", 106.3468, 56.1304));

        // Country-only rows resume after the CA block. KY +1345 is one more +1 prefix that sits
        // ahead of PR.
        countryCodesModelClassList.add(new OperatorCodeClass("CV", "+238", "", 23.0418, 16.5388));
        countryCodesModelClassList.add(new OperatorCodeClass("KY", "+1345", "", 19.3133, 81.2546));
        countryCodesModelClassList.add(new OperatorCodeClass("CF", "+236", "", 20.9394, 6.6111));
        countryCodesModelClassList.add(new OperatorCodeClass("TD", "+235", "", 18.7322, 15.4542));
        countryCodesModelClassList.add(new OperatorCodeClass("CL", " +56", "", 71.5430, 35.6751));
        countryCodesModelClassList.add(new OperatorCodeClass("CN", "+86", "", 104.1954, 35.8617));
        // CX and CC both hold +61, the same string that begins every AU carrier row above. These
        // two rows differ only in region code and in their two numbers.
        countryCodesModelClassList.add(new OperatorCodeClass("CX", "+61", "", 105.6904, 10.4475));
        countryCodesModelClassList.add(new OperatorCodeClass("CC", "+61", "", 96.8710, 12.1642));
        countryCodesModelClassList.add(new OperatorCodeClass("CO", "+57", "", 74.2973, 11.6455));
        countryCodesModelClassList.add(new OperatorCodeClass("KM", "+269", "", 43.3333, 21.2367));
        countryCodesModelClassList.add(new OperatorCodeClass("CK", "+682", "", 159.777, 21.2367));
        countryCodesModelClassList.add(new OperatorCodeClass("CR", "+506", "", 83.7534, 9.7489));
        countryCodesModelClassList.add(new OperatorCodeClass("HR", "+385", "", 15.2000, 45.1000));
        countryCodesModelClassList.add(new OperatorCodeClass("CU", "+53", "", 77.7812, 21.5218));
        // CW holds +599, which the AN row later repeats together with the same two numbers.
        countryCodesModelClassList.add(new OperatorCodeClass("CW", "+599", "", 68.9900, 12.1696));
        countryCodesModelClassList.add(new OperatorCodeClass("CY", "+357", "", 33.4299, 35.1264));
        countryCodesModelClassList.add(new OperatorCodeClass("CZ", "+420", "", 15.4730, 49.8175));
        countryCodesModelClassList.add(new OperatorCodeClass("CI", "+225", "", 5.5471, 7.5400));
        countryCodesModelClassList.add(new OperatorCodeClass("CD", "+243", "", 21.7587, 4.0383));
        countryCodesModelClassList.add(new OperatorCodeClass("DK", "+45", "", 9.5018, 56.2639));
        countryCodesModelClassList.add(new OperatorCodeClass("DJ", "+253", "", 42.5903, 11.8251));
        countryCodesModelClassList.add(new OperatorCodeClass("DM", "+1767", "", 61.3710, 15.4150));
        countryCodesModelClassList.add(new OperatorCodeClass("EC", "+593", "", 78.1834, 1.8312));
        countryCodesModelClassList.add(new OperatorCodeClass("EG", "+20", "", 30.8025, 26.8206));
        countryCodesModelClassList.add(new OperatorCodeClass("SV", "+503", "", 88.8965, 13.7942));
        countryCodesModelClassList.add(new OperatorCodeClass("GQ", "+240", "", 10.2679, 1.6508));
        countryCodesModelClassList.add(new OperatorCodeClass("ER", "+291", "", 39.7823, 15.1794));
        countryCodesModelClassList.add(new OperatorCodeClass("EE", "+372", "", 25.0136, 58.5953));
        countryCodesModelClassList.add(new OperatorCodeClass("ET", "+251", "", 40.4897, 9.1450));
        // FK holds +500, which the GS row later repeats with different numbers.
        countryCodesModelClassList.add(new OperatorCodeClass("FK", "+500", "", 59.5236, 51.7963));
        countryCodesModelClassList.add(new OperatorCodeClass("FO", "+298", "", 6.9118, 61.8926));
        countryCodesModelClassList.add(new OperatorCodeClass("FJ", "+679", "", 178.0650, 17.7134));
        // FI holds +358, which the final AX row of the table also holds.
        countryCodesModelClassList.add(new OperatorCodeClass("FI", "+358", "", 25.7482, 61.9241));
        countryCodesModelClassList.add(new OperatorCodeClass("FR", "+33", "", 2.2137, 46.2276));
        countryCodesModelClassList.add(new OperatorCodeClass("GF", "+594", "", 53.1258, 3.9339));
        countryCodesModelClassList.add(new OperatorCodeClass("PF", "+689", "", 149.4068, 17.6797));
        countryCodesModelClassList.add(new OperatorCodeClass("GA", "+241", "", 11.6094, 0.8037));
        countryCodesModelClassList.add(new OperatorCodeClass("GM", "+220", "", 15.3101, 13.4432));
        countryCodesModelClassList.add(new OperatorCodeClass("GE", "+995", "", 82.9001, 32.1656));
        countryCodesModelClassList.add(new OperatorCodeClass("DE", "+49", "", 10.4515, 51.1657));
        countryCodesModelClassList.add(new OperatorCodeClass("GH", "+233", "", 1.0232, 7.9465));
        countryCodesModelClassList.add(new OperatorCodeClass("GI", "+350", "", 5.3536, 36.1408));
        countryCodesModelClassList.add(new OperatorCodeClass("GR", "+30", "", 21.8243, 39.0742));
        countryCodesModelClassList.add(new OperatorCodeClass("GL", "+299", "", 42.6043, 71.7069));
        countryCodesModelClassList.add(new OperatorCodeClass("GD", "+1473", "", 61.6790, 12.1165));
        // GP holds +590, which the BL and MF rows further down also hold.
        countryCodesModelClassList.add(new OperatorCodeClass("GP", "+590", "", 61.5510, 16.2650));
        countryCodesModelClassList.add(new OperatorCodeClass("GU", "+1671", "", 144.7937, 13.4443));
        countryCodesModelClassList.add(new OperatorCodeClass("GT", "+502", "", 90.2308, 15.7835));
        // GG holds +44, which IM and JE also hold and which begins each GB carrier row near the
        // end of the table. GG is the first of these in list order.
        countryCodesModelClassList.add(new OperatorCodeClass("GG", "+44", "", 2.5895, 49.4482));
        countryCodesModelClassList.add(new OperatorCodeClass("GN", "+224", "", 9.6966, 9.9456));
        countryCodesModelClassList.add(new OperatorCodeClass("GW", "+245", "", 9.6966, 9.6966));
        countryCodesModelClassList.add(new OperatorCodeClass("GY", "+592", "", 58.9302, 4.8604));
        countryCodesModelClassList.add(new OperatorCodeClass("HT", "+509", "", 72.2852, 18.9712));
        countryCodesModelClassList.add(new OperatorCodeClass("VA", "+379", "", 12.4534, 41.9029));
        countryCodesModelClassList.add(new OperatorCodeClass("HN", "+504", "", 86.2419, 15.2000));
        countryCodesModelClassList.add(new OperatorCodeClass("HK", "+852", "", 114.1694, 22.3193));
        countryCodesModelClassList.add(new OperatorCodeClass("HU", "+36", "", 19.5033, 47.1625));
        countryCodesModelClassList.add(new OperatorCodeClass("IS", "+354", "", 19.0208, 64.9631));
        // IN rows are +91 plus three digits. These seven consecutive rows share +91404 with
        // several operator names, so a prefix lookup here can return more than one carrier. In
        // list order SISTEMA SHYAM comes first.
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91404", "SISTEMA SHYAM", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91404", "Vodafone", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91404", "Airtel", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91404", "Airtel", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91404", "Idea", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91404", "Reliance Telecom", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91404", "SPICE", 78.9629, 20.5937));
        // The remaining IN rows each hold a different prefix and are not in numeric order: +91574
        // precedes +91405, and +91974 precedes +91845. Every IN row repeats 78.9629 and 20.5937.
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91574", "BSNL", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91405", "VIDEOCON (HFCL)-GSM", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91855", "SPICE", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91755", "Airtel", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91974", "Airtel", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91845", "VIDEOCON (HFCL)-GSM", 78.9629, 20.5937));
        countryCodesModelClassList.add(new OperatorCodeClass("IN", "+91944", "Vodafone", 78.9629, 20.5937));

        // ID is a country-only row placed between the IN and IR carrier blocks.
        countryCodesModelClassList.add(new OperatorCodeClass("ID", "+62", "", 113.9213, 0.7893));
        countryCodesModelClassList.add(new OperatorCodeClass("IR", " +98011", "Ertebatat Iran", 53.6880, 32.4279));
        // IR rows are +98 plus three digits, each naming one carrier and repeating 53.6880 and
        // 32.4279.
        countryCodesModelClassList.add(new OperatorCodeClass("IR", "+98022", "NeginTel", 53.6880, 32.4279));
        countryCodesModelClassList.add(new OperatorCodeClass("IR", "+98088", "Shatel Mobile", 53.6880, 32.4279));
        countryCodesModelClassList.add(new OperatorCodeClass("IR", "+98100", "Samantel Mobile", 53.6880, 32.4279));
        countryCodesModelClassList.add(new OperatorCodeClass("IR", "+98400", "Ertebatat Mobinnet", 53.6880, 32.4279));
        countryCodesModelClassList.add(new OperatorCodeClass("IR", "+98933", "Iraphone", 53.6880, 32.4279));
        countryCodesModelClassList.add(new OperatorCodeClass("IR", "+98999", "TCI of Iran and Rightel", 53.6880, 32.4279));

        // IQ holds a longer prefix, +96444, yet leaves the operator empty, so an empty name does
        // not by itself mean the prefix is a bare calling code.
        countryCodesModelClassList.add(new OperatorCodeClass("IQ", "+96444", "", 43.6793, 33.2232));
        countryCodesModelClassList.add(new OperatorCodeClass("IE", "+353", "", 7.6921, 53.1424));
        // IM shares +44 with GG above and JE below, and the region code separates them.
        countryCodesModelClassList.add(new OperatorCodeClass("IM", "+44", "", 4.5481, 54.2361));
        countryCodesModelClassList.add(new OperatorCodeClass("IL", "+972", "", 34.8516, 31.0461));
        countryCodesModelClassList.add(new OperatorCodeClass("IT", "+39", "", 12.5674, 41.8719));
        countryCodesModelClassList.add(new OperatorCodeClass("TZ", "+255", "", 34.8888, 6.3690));
        countryCodesModelClassList.add(new OperatorCodeClass("JM", "+1876", "", 77.2975, 18.1096));
        countryCodesModelClassList.add(new OperatorCodeClass("JP", "+81", "", 138.2529, 36.2048));
        // JE is the third country-only row with +44. All three come before the GB carrier rows.
        countryCodesModelClassList.add(new OperatorCodeClass("JE", "+44", "", 2.1312, 49.2144));
        countryCodesModelClassList.add(new OperatorCodeClass("JO", "+962", "", 36.2384, 30.5852));
        // KZ holds +7, which also begins every RU carrier row further down, such as +70111 and
        // +78111. KZ comes first in list order.
        countryCodesModelClassList.add(new OperatorCodeClass("KZ", "+7", "", 66.9237, 48.0196));
        countryCodesModelClassList.add(new OperatorCodeClass("KE", "+254", "", 37.9062, 0.0236));
        countryCodesModelClassList.add(new OperatorCodeClass("KI", "+686", "", 168.7340, 3.3704));
        countryCodesModelClassList.add(new OperatorCodeClass("XK", "+383", "", 20.9030, 42.6026));
        countryCodesModelClassList.add(new OperatorCodeClass("KW", "+965", "", 47.4818, 29.3117));
        countryCodesModelClassList.add(new OperatorCodeClass("KG", "+996", "", 74.7661, 41.2044));
        countryCodesModelClassList.add(new OperatorCodeClass("LA", "+856", "", 102.4955, 19.8563));
        countryCodesModelClassList.add(new OperatorCodeClass("LV", "+371", "", 24.6032, 56.8796));
        countryCodesModelClassList.add(new OperatorCodeClass("LB", "+961", "", 35.8623, 33.8547));
        countryCodesModelClassList.add(new OperatorCodeClass("LS", "+266", "", 28.2336, 29.6100));
        countryCodesModelClassList.add(new OperatorCodeClass("LR", "+231", "", 9.4295, 6.4281));
        countryCodesModelClassList.add(new OperatorCodeClass("LY", "+218", "", 17.2283, 26.3351));
        countryCodesModelClassList.add(new OperatorCodeClass("LI", "+423", "", 9.5554, 47.1660));
        countryCodesModelClassList.add(new OperatorCodeClass("LT", "+370", "", 23.8813, 55.1694));
        countryCodesModelClassList.add(new OperatorCodeClass("LU", "+352", "", 6.1296, 49.8153));
        countryCodesModelClassList.add(new OperatorCodeClass("MO", "+853", "", 113.5439, 22.1987));
        countryCodesModelClassList.add(new OperatorCodeClass("MK", "+389", "", 21.7453, 41.6086));
        countryCodesModelClassList.add(new OperatorCodeClass("MG", "+261", "", 46.8691, 18.7669));
        countryCodesModelClassList.add(new OperatorCodeClass("MW", "+265", "", 34.3015, 13.2543));
        countryCodesModelClassList.add(new OperatorCodeClass("MY", "+60", "", 101.9758, 4.2105));
        countryCodesModelClassList.add(new OperatorCodeClass("MV", "+960", "", 73.2207, 3.2028));
        countryCodesModelClassList.add(new OperatorCodeClass("ML", "+223", "", 3.9962, 17.5707));
        countryCodesModelClassList.add(new OperatorCodeClass("MT", "+356", "", 14.3754, 35.9375));
        countryCodesModelClassList.add(new OperatorCodeClass("MH", "+692", "", 171.1845, 7.1315));
        countryCodesModelClassList.add(new OperatorCodeClass("MQ", "+596", "", 61.0006, 14.6818));
        countryCodesModelClassList.add(new OperatorCodeClass("MR", "+222", "", 57.5522, 20.3484));
        // YT holds +262, and so does the RE row further down.
        countryCodesModelClassList.add(new OperatorCodeClass("YT", "+262", "", 45.1662, 12.8275));
        countryCodesModelClassList.add(new OperatorCodeClass("MX", "+52", "", 102.5528, 23.6345));
        countryCodesModelClassList.add(new OperatorCodeClass("FM", "+691", "", 150.5508, 7.4256));
        countryCodesModelClassList.add(new OperatorCodeClass("MD", "+373", "", 28.3699, 47.4116));
        countryCodesModelClassList.add(new OperatorCodeClass("MC", "+377", "", 7.4246, 43.7384));
        countryCodesModelClassList.add(new OperatorCodeClass("MN", "+976", "", 103.8467, 46.8625));
        countryCodesModelClassList.add(new OperatorCodeClass("ME", "+382", "", 19.3744, 42.7087));
        countryCodesModelClassList.add(new OperatorCodeClass("MS", "+1664", "", 62.1874, 16.7425));
        countryCodesModelClassList.add(new OperatorCodeClass("MA", "+212", "", 7.0926, 31.7917));
        countryCodesModelClassList.add(new OperatorCodeClass("MZ", "+258", "", 35.5296, 18.6657));
        countryCodesModelClassList.add(new OperatorCodeClass("MM", "+95", "", 95.9560, 21.9162));
        countryCodesModelClassList.add(new OperatorCodeClass("NA", "+264", "", 18.4904, 22.9576));
        countryCodesModelClassList.add(new OperatorCodeClass("NR", "+674", "", 166.9315, 0.5228));
        countryCodesModelClassList.add(new OperatorCodeClass("NP", "+977", "", 84.1240, 28.3949));
        countryCodesModelClassList.add(new OperatorCodeClass("NL", "+31", "", 5.2913, 52.1326));
        // AN repeats CW's prefix +599 and both of its numbers, 68.9900 and 12.1696, so the two
        // rows differ only in region code.
        countryCodesModelClassList.add(new OperatorCodeClass("AN", "+599", "", 68.9900, 12.1696));
        countryCodesModelClassList.add(new OperatorCodeClass("NC", "+687", "", 165.6180, 20.9043));
        // NZ holds +64, which the PN row a little further down repeats.
        countryCodesModelClassList.add(new OperatorCodeClass("NZ", "+64", "", 174.8860, 40.9006));
        countryCodesModelClassList.add(new OperatorCodeClass("NI", "+505", "", 85.2072, 12.8654));
        countryCodesModelClassList.add(new OperatorCodeClass("NE", "+227", "", 8.0817, 17.6078));
        countryCodesModelClassList.add(new OperatorCodeClass("NG", "+234", "", 8.6753, 9.0820));
        countryCodesModelClassList.add(new OperatorCodeClass("NU", "+683", "", 169.8672, 19.0544));
        // NF repeats +672 from the AQ row, with different numbers.
        countryCodesModelClassList.add(new OperatorCodeClass("NF", "+672", "", 0.8864, 52.6140));
        countryCodesModelClassList.add(new OperatorCodeClass("KP", "+850", "", 127.5101, 40.3399));
        countryCodesModelClassList.add(new OperatorCodeClass("MP", "+1670", "", 145.6739, 15.0979));
        countryCodesModelClassList.add(new OperatorCodeClass("NO", "+47", "", 8.4689, 60.4720));
        countryCodesModelClassList.add(new OperatorCodeClass("OM", "+968", "", 55.9754, 21.4735));
        countryCodesModelClassList.add(new OperatorCodeClass("PW", "+680", "", 134.5825, 7.5150));
        countryCodesModelClassList.add(new OperatorCodeClass("PS", "+970", "", 35.2332, 31.9522));
        countryCodesModelClassList.add(new OperatorCodeClass("PA", "+507", "", 80.7821, 8.5380));
        countryCodesModelClassList.add(new OperatorCodeClass("PG", "+675", "", 143.9555, 6.3150));
        countryCodesModelClassList.add(new OperatorCodeClass("PY", "+595", "", 58.4438, 23.4425));
        countryCodesModelClassList.add(new OperatorCodeClass("PE", "+51", "", 75.0152, 9.1900));
        countryCodesModelClassList.add(new OperatorCodeClass("PH", "+63", "", 121.7740, 12.8797));
        // PN holds +64, the same prefix as NZ above.
        countryCodesModelClassList.add(new OperatorCodeClass("PN", "+64", "", 128.3242, 24.3768));
        countryCodesModelClassList.add(new OperatorCodeClass("PL", "+48", "", 19.1451, 51.9194));
        countryCodesModelClassList.add(new OperatorCodeClass("PT", "+351", "", 8.2245, 39.3999));
        // PR holds the bare +1, which begins every +1 prefix in the table. AS, AI, AG, BS, BB, BM,
        // VG, CA, KY, DM, GD, GU, JM and MP rows come earlier in the list, while KN, LC, VC, SX,
        // TT, TC, US and VI rows come later. For a first-match startsWith search, a +1869 number
        // would stop here at PR before reaching KN.
        countryCodesModelClassList.add(new OperatorCodeClass("PR", "+1", "", 66.5901, 18.2208));
        countryCodesModelClassList.add(new OperatorCodeClass("QA", "+974", "", 51.1839, 25.3548));
        countryCodesModelClassList.add(new OperatorCodeClass("CG", "+242", "", 15.8277, 0.2280));
        countryCodesModelClassList.add(new OperatorCodeClass("RO", "+40", "", 24.9668, 45.9432));

        // RU rows are +7 plus four digits and also begin with KZ's bare +7. They are not in
        // numeric order: +79221 comes before +78111, which is the last RU row. Every RU row
        // repeats 105.3188 and 61.5240.
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+70111", "Mobile TeleSystems", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+70222", "MegaFon PJSC", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+70333", "Nizhegorodskaya Cellular Communications", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+71000", "Dontelekom", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+71111", "Scartel", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+71666", "Miatel", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+71999", "INDIGO", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+72000", "Tele2", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+73555", "EKATERINBURG-2000", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+75000", "Bezlimitno.ru", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+76222", "Tinkoff Mobile", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+79221", "Primtelefon", 105.3188, 61.5240));
        countryCodesModelClassList.add(new OperatorCodeClass("RU", "+78111", "Votek Mobile", 105.3188, 61.5240));

        // Country-only rows resume after the RU block.
        countryCodesModelClassList.add(new OperatorCodeClass("RW", "+250", "", 29.8739, 1.9403));
        // BL holds +590, shared with GP above and MF a few rows below. The three rows differ by
        // region code and numbers.
        countryCodesModelClassList.add(new OperatorCodeClass("BL", "+590", "", 62.8333, 17.9000));
        countryCodesModelClassList.add(new OperatorCodeClass("RE", "+262", "", 55.5364, 21.1151));
        countryCodesModelClassList.add(new OperatorCodeClass("SH", "+290", "", 5.7089, 15.9650));
        countryCodesModelClassList.add(new OperatorCodeClass("KN", "+1869", "", 62.7830, 17.3578));
        countryCodesModelClassList.add(new OperatorCodeClass("LC", "+1758", "", 60.9789, 13.9094));
        countryCodesModelClassList.add(new OperatorCodeClass("MF", "+590", "", 63.0501, 18.0708));
        countryCodesModelClassList.add(new OperatorCodeClass("PM", "+508", "", 56.3159, 46.8852));
        countryCodesModelClassList.add(new OperatorCodeClass("VC", "+1784", "", 61.2872, 12.9843));
        countryCodesModelClassList.add(new OperatorCodeClass("WS", "+685", "", 172.1046, 13.7590));
        countryCodesModelClassList.add(new OperatorCodeClass("SM", "+378", "", 12.4578, 43.9424));
        countryCodesModelClassList.add(new OperatorCodeClass("ST", "+239", "", 6.6131, 0.1864));
        countryCodesModelClassList.add(new OperatorCodeClass("SA", "+966", "", 45.0792, 23.8859));
        countryCodesModelClassList.add(new OperatorCodeClass("SN", "+221", "", 14.4524, 14.4974));
        countryCodesModelClassList.add(new OperatorCodeClass("RS", "+381", "", 21.0059, 44.0165));
        countryCodesModelClassList.add(new OperatorCodeClass("SC", "+248", "", 55.4920, 4.6796));
        countryCodesModelClassList.add(new OperatorCodeClass("SL", "+232", "", 11.7799, 8.4606));
        countryCodesModelClassList.add(new OperatorCodeClass("SG", "+65", "", 103.8198, 1.3521));
        // SX holds +1721 and repeats both numbers of the MF row, 63.0501 and 18.0708.
        countryCodesModelClassList.add(new OperatorCodeClass("SX", "+1721", "", 63.0501, 18.0708));
        countryCodesModelClassList.add(new OperatorCodeClass("SK", "+421", "", 19.6990, 48.6690));
        countryCodesModelClassList.add(new OperatorCodeClass("SI", "+386", "", 14.9955, 46.1512));
        countryCodesModelClassList.add(new OperatorCodeClass("SB", "+677", "", 160.1562, 9.6457));
        countryCodesModelClassList.add(new OperatorCodeClass("SO", "+252", "", 46.1996, 5.1521));
        countryCodesModelClassList.add(new OperatorCodeClass("ZA", "+27", "", 22.9375, 30.5595));
        // GS repeats FK's +500.
        countryCodesModelClassList.add(new OperatorCodeClass("GS", "+500", "", 36.5879, 54.4296));
        countryCodesModelClassList.add(new OperatorCodeClass("KR", "+82", "", 127.7669, 35.9078));
        countryCodesModelClassList.add(new OperatorCodeClass("SS", "+211", "", 31.3070, 6.8770));
        countryCodesModelClassList.add(new OperatorCodeClass("ES", "+34", "", 3.7492, 40.4637));
        countryCodesModelClassList.add(new OperatorCodeClass("LK", "+94", "", 80.7718, 7.8731));
        countryCodesModelClassList.add(new OperatorCodeClass("SD", "+249", "", 30.2176, 12.8628));
        countryCodesModelClassList.add(new OperatorCodeClass("SR", "+597", "", 56.0278, 3.9193));
        countryCodesModelClassList.add(new OperatorCodeClass("SE", "+46", "", 18.6435, 60.1282));
        countryCodesModelClassList.add(new OperatorCodeClass("SZ", "+268", "", 31.4659, 26.5225));
        countryCodesModelClassList.add(new OperatorCodeClass("CH", "+41", "", 6.1432, 46.2044));
        countryCodesModelClassList.add(new OperatorCodeClass("SY", "+963", "", 38.9968, 34.8021));
        countryCodesModelClassList.add(new OperatorCodeClass("TJ", "+992", "", 71.2761, 38.8610));
        countryCodesModelClassList.add(new OperatorCodeClass("TW", "+886", "", 120.9605, 23.6978));
        countryCodesModelClassList.add(new OperatorCodeClass("TH", "+66", "", 100.9925, 15.8700));
        countryCodesModelClassList.add(new OperatorCodeClass("TL", "+670", "", 125.7275, 8.8742));
        countryCodesModelClassList.add(new OperatorCodeClass("TG", "+228", "", 0.8248, 8.6195));
        countryCodesModelClassList.add(new OperatorCodeClass("TK", "+690", "", 171.8484, 9.2002));
        countryCodesModelClassList.add(new OperatorCodeClass("TT", "+1868", "", 61.2225, 10.6918));
        countryCodesModelClassList.add(new OperatorCodeClass("TN", "+216", "", 9.5375, 33.8869));
        countryCodesModelClassList.add(new OperatorCodeClass("TR", "+90", "", 35.2433, 38.9637));
        countryCodesModelClassList.add(new OperatorCodeClass("TM", "+993", "", 59.5563, 38.9697));
        countryCodesModelClassList.add(new OperatorCodeClass("TC", "+1649", "", 71.7979, 21.6940));
        countryCodesModelClassList.add(new OperatorCodeClass("TV", "+688", "", 177.6493, 7.1095));
        // GB rows are +44 plus three digits, so each also begins with the bare +44 of GG, IM and
        // JE, which all sit earlier in the list. 03.4360 is a floating-point literal, which Java
        // reads as decimal 3.436, because a leading zero makes only integer literals octal.
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44011", " Mundio Mobile Limited", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44033", " Jersey Airtel Ltd", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44044", " FMS Solutions Ltd", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44078", " Vodafone", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44122", " Network Rail Infrastructure Ltd", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44188", " Cloud9", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44255", " Truphone", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44366", " Sure Isle of Man Ltd.", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44588", " Manx Telecom", 03.4360, 55.3781));
        // +44033 appears both here and on the Jersey Airtel row above, so this prefix gives two GB
        // operators. List order meets Jersey Airtel first.
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44033", " UK Broadband Limited", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44777", " BT Group", 03.4360, 55.3781));
        countryCodesModelClassList.add(new OperatorCodeClass("GB", "+44944", " Hutchison 3G UK Ltd", 03.4360, 55.3781));

        // Country-only rows between the GB and US blocks.
        countryCodesModelClassList.add(new OperatorCodeClass("UG", "+256", "", 32.2903, 1.3733));
        countryCodesModelClassList.add(new OperatorCodeClass("UA", "+380", "", 31.1656, 48.3794));
        countryCodesModelClassList.add(new OperatorCodeClass("AE", "+971", "", 53.8478, 23.4241));

        // US rows are +1 plus four digits, so each begins with PR's +1, which sits earlier in the
        // list. Several also repeat CA prefixes: +12200, +13900 and +15100. Every US row repeats
        // 95.7129 and 37.0902.
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10044", " AT & T", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10055", " AT & T", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10066", "AT & T", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10100", " AT & T", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10122", " AT & T", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10133", " AT & T", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10144", " AT & T", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10155", " Southern Communications", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10166", " AT & T Mobility", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10177", " North Sight Communications Inc.", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10344", " Airpeak", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10533", " Sprint", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+10544", " Alltel US", 95.7129, 37.0902));
        // One operator covers the consecutive prefixes +12000 through +12600 in steps of 100, so
        // an operator name can map to many rows.
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+12000", " T - Mobile", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+12100", " T - Mobile", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+12200", " T - Mobile", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+12300", " T - Mobile", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+12400", " T - Mobile", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+12500", " T - Mobile", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+12600", " T - Mobile USA", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+13111", " Farmers Wireless", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+13200", " Smith Bagley, Inc.", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+13600", " Cellular Network Partnership", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+13900", " TX - 11Acquisition, LLC", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+14200", " Cincinnati Bell Wireless", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+14500", " Viaero Wireless", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+15100", " Nsight", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+15300", " Iowa Wireless Services LLC", 95.7129, 37.0902));
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+16500", " Chevron USA, Inc.", 95.7129, 37.0902));
        // +16200 follows +16500, so the US block is not sorted by prefix either.
        countryCodesModelClassList.add(new OperatorCodeClass("US", "+16200", " Screened Images, Inc.", 95.7129, 37.0902));


        // Country-only rows resume. VI +1340 is the last +1 prefix in list order.
        countryCodesModelClassList.add(new OperatorCodeClass("UY", "+598", "", 55.7658, 32.5228));
        countryCodesModelClassList.add(new OperatorCodeClass("VI", "+1340", "", 64.8963, 18.3358));
        countryCodesModelClassList.add(new OperatorCodeClass("UZ", "+998", "", 64.5853, 41.3775));
        countryCodesModelClassList.add(new OperatorCodeClass("VU", "+678", "", 166.9592, 15.3767));
        countryCodesModelClassList.add(new OperatorCodeClass("VE", "+58", "", 66.5897, 6.4238));
        // VN rows are +84 plus three digits, grouped by operator: Viettel, MobiFone, VinaPhone,
        // S-Fone, Vietnamobile and Beeline. Digits are out of order across the groups; for
        // example, +84070 follows +84098, and +84052 follows +84092. Every VN row repeats 108.2772
        // and 14.0583.
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84032", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84033", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84034", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84035", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84036", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84037", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84038", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84039", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84096", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84097", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84098", "Viettel Mobile", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84070", "MobiFone", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84076", "MobiFone", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84077", "MobiFone", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84078", "MobiFone", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84079", "MobiFone", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84089", "MobiFone", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84090", "MobiFone", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84081", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84082", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84083", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84084", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84085", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84086", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84088", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84091", "VinaPhone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84094", "VinaPhone ", 108.2772, 14.0583));
        // S-Fone has a single prefix, +84095, placed between the VinaPhone rows and the
        // Vietnamobile rows.
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84095", "S-Fone ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84092", "Vietnamobile ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84052", "Vietnamobile ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84056", "Vietnamobile ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84058", "Vietnamobile ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84059", "Beeline  ", 108.2772, 14.0583));
        countryCodesModelClassList.add(new OperatorCodeClass("VN", "+84099", "Beeline  ", 108.2772, 14.0583));


        // These are the last country-only rows. AX, the final row of the table, shares +358 with
        // FI, which appears much earlier, so a first-match search on +358 reaches FI first.
        countryCodesModelClassList.add(new OperatorCodeClass("WF", "+681", "", 178.1165, 14.2938));
        countryCodesModelClassList.add(new OperatorCodeClass("YE", "+967", "", 48.5164, 15.5527));
        countryCodesModelClassList.add(new OperatorCodeClass("ZM", "+260", "", 27.8493, 13.1339));
        countryCodesModelClassList.add(new OperatorCodeClass("ZW", "+263", "", 29.1549, 19.0154));
        countryCodesModelClassList.add(new OperatorCodeClass("AX", "+358", "", 19.9156, 60.1785));

        // Returns the field itself, which now holds every row from this call plus any rows left
        // from earlier calls on the same instance.
        return countryCodesModelClassList;
    }
}
