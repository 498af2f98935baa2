/*
 * A ListResourceBundle with no parent logic of its own: every lookup is answered from the one
 * static table, in which each row pairs a key with either a String or a String[]. Array-valued
 * rows must be read with getStringArray or getObject, because getString casts the value to String
 * and throws ClassCastException on an array. The string rows hold tokens joined by "+" and are
 * kept as written.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

/**
 * The base of the LocaleElements bundles: the default formats that the language and country
 * bundles override, and the lists of choices that only this bundle holds. The "calendar",
 * "calendarView", "period", "equipment" and "timezone" lists are in the order of the labels
 * that PreferenceStore gives them; "nlv" lists the languages whose application text is installed,
 * and stands at index 12, where LoginAction reads it.
 */
public class LocaleElements extends ListResourceBundle {
    /**
     * The static array is returned as it stands, not a copy. ListResourceBundle reads it when it
     * first loads its keys, so every instance of this bundle shares the same rows.
     */
    public Object[][] getContents() {
        return mContents;
    }

    /**
     * Lookups by key do not depend on row order, but a reader that takes "nlv" by position does.
     * Counting from 0, "address" through "supplement_css" fill rows 0 to 7, "calendar" through
     * "period" fill rows 8 to 11, and "nlv" is row 12, so inserting or removing a row above it
     * moves it. Appending new rows at the end keeps the position. The "timezone" and other choice
     * lists must stay in the order the class comment describes, and "supplement_css" is an empty
     * array.
     */
    static final Object[][] mContents = {
        {"address", "addr1+addr2+city+state+pcode+country"},
        {"name", "first+last"},
        {"date", "dd+mm+yy"},
        {"time", "hh+mm+ampm"},
        {"currency", "$"},
        {"position", "front"},
        {"mmmmmyyyy", "MMMM yyyy"},
        {"supplement_css", new String[0]},
        {"calendar", new String[] {"gregorian", "hebrew", "islamicCivil", "islamicReligious", "buddhist", "japanese"}},
        {"datePicker", new String[] {"gregorian", "hebrew", "islamicCivil", "islamicReligious", "buddhist", "japanese"}},
        {"calendarView", new String[] {"viewDay", "viewWeek", "viewMonth"}},
        {"period", new String[] {"days", "weeks", "months", "years"}},
        {"nlv", new String[] {"en"}},
        {"equipment", new String[] {"overheadProjector", "videoProjector", "television", "vcr", "dvd", "microphone"}},
        {"timezone", new String[] {
            "MIT", "HST", "AST", "Pacific/Pitcairn", "PST", "MST",
            "PNT", "America/Costa_Rica", "CST", "America/Guayaquil", "America/Lima", "EST",
            "IET", "America/Asuncion", "America/Caracas", "America/Cuiaba", "America/Guyana", "America/Halifax",
            "America/La_Paz", "America/Manaus", "America/Santiago", "PRT", "CNT", "AGT",
            "America/Cayenne", "America/Fortaleza", "America/Godthab", "America/Miquelon", "America/Montevideo", "America/Paramaribo",
            "BET", "Atlantic/South_Georgia", "America/Scoresbysund", "Atlantic/Azores", "Atlantic/Cape_Verde", "Atlantic/Jan_Mayen",
            "Africa/Casablanca", "Atlantic/Canary", "Europe/Dublin", "Europe/London", "GMT", "WET",
            "Africa/Algiers", "Africa/Bangui", "Africa/Windhoek", "ECT", "ART", "Africa/Johannesburg",
            "Africa/Tripoli", "Asia/Jerusalem", "CAT", "EET", "Asia/Aden", "Asia/Baghdad",
            "EAT", "Europe/Moscow", "MET", "Asia/Dubai", "Asia/Tbilisi", "Europe/Samara",
            "Indian/Mahe", "Indian/Mauritius", "Indian/Reunion", "NET", "Asia/Kabul", "Asia/Aqtobe",
            "Asia/Ashgabat", "Asia/Ashkhabad", "Asia/Bishkek", "Asia/Dushanbe", "Asia/Tashkent", "Asia/Yekaterinburg",
            "Indian/Chagos", "Indian/Kerguelen", "Indian/Maldives", "PLT", "IST", "Asia/Katmandu",
            "Antarctica/Mawson", "Asia/Almaty", "Asia/Colombo", "Asia/Novosibirsk", "Asia/Thimphu", "BST",
            "Asia/Rangoon", "Indian/Cocos", "Asia/Jakarta", "Asia/Bangkok", "Asia/Krasnoyarsk", "Indian/Christmas",
            "VST", "Antarctica/Casey", "Asia/Brunei", "Asia/Hong_Kong", "Asia/Irkutsk", "Asia/Kuala_Lumpur",
            "Asia/Manila", "Asia/Singapore", "Asia/Taipei", "Asia/Ujung_Pandang", "Asia/Ulaanbaatar", "CTT",
            "Asia/Jayapura", "Asia/Seoul", "Asia/Tokyo", "Asia/Yakutsk", "Pacific/Palau", "ACT",
            "Australia/Adelaide", "Australia/Broken_Hill", "AET", "Antarctica/DumontDUrville", "Asia/Vladivostok", "Australia/Brisbane",
            "Australia/Hobart", "Pacific/Guam", "Pacific/Port_Moresby", "Pacific/Saipan", "Pacific/Truk", "Australia/Lord_Howe",
            "Asia/Magadan", "Pacific/Efate", "Pacific/Kosrae", "Pacific/Noumea", "Pacific/Ponape", "SST",
            "Pacific/Norfolk", "Asia/Kamchatka", "NST", "Pacific/Fiji", "Pacific/Tongatapu"
        }}
    };
}
