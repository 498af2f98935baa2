/*
 * Parses expiry dates from HTTP header text and from prefixed REL/ABS expiry strings, and builds
 * display text for the latter. parseHeaderDate tries three shared date formats in turn and gives
 * null when none matches; the HttpHeader overload feeds it the EXPIRES attribute. parseConnectDate
 * and getExpiryDateDisplayString both split off the prefix, read REL values as an amount plus a
 * unit letter, and for ABS values try parseHeaderDate first, then a "dd MMM yyyy h:mm a" pattern
 * in GMT. On unusable input the display method returns its argument unchanged.
 */
package com.obvelix.connect.utils;

import com.obvelix.connect.connector.http.HttpHeader;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class ExpiryDateFormat {
    /**
     * The three formats are shared by every call, and SimpleDateFormat keeps parsing state in the
     * instance, which is why parseHeaderDate is synchronized while the other methods build their
     * own fallback format.
     */
    private static SimpleDateFormat RFC1123format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
    private static SimpleDateFormat RFC1036format = new SimpleDateFormat("EEEE, dd-MMM-yy HH:mm:ss zzz", Locale.US);
    private static SimpleDateFormat ASCTIMEformat = new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.US);

    public static synchronized Date parseHeaderDate(String value) {
        Date date;
        ParsePosition parsePosition = new ParsePosition(0);
        // Only this format gets its zone pinned to GMT because its pattern has no zone field; the
        // other two read the zone from the text.
        ASCTIMEformat.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (value != null) {
            try {
                // Formats are tried in order and the first non-null result wins; a
                // NumberFormatException from a format counts as no match.
                date = RFC1123format.parse(value, parsePosition);
            } catch (NumberFormatException e) {
                date = null;
            }
            if (date == null) {
                // Resetting the index makes the next format parse value from its start.
                parsePosition.setIndex(0);
                try {
                    date = RFC1036format.parse(value, parsePosition);
                } catch (NumberFormatException e2) {
                    date = null;
                }
                if (date == null) {
                    parsePosition.setIndex(0);
                    try {
                        date = ASCTIMEformat.parse(value, parsePosition);
                    } catch (NumberFormatException e3) {
                        date = null;
                    }
                }
            }
        } else {
            date = null;
        }
        return date;
    }

    public static Date parseHeaderDate(HttpHeader header) {
        String value = null;
        if (header != null) {
            // A null header gives a null value, which parseHeaderDate answers with null.
            value = header.getAttribute("EXPIRES");
        }
        return parseHeaderDate(value);
    }

    // Accepts "REL <n><D|H|M|S>" (offset from now) or "ABS <date>"; falls back to the current time.
    public static Date parseConnectDate(String str) {
        Date date = null;
        if (str != null) {
            int delim = str.indexOf(32);
            int period = 0;
            if (delim > -1) {
                boolean absolute = false;
                // The prefix is compared ignoring case, so "rel" and "Rel" also count.
                boolean relative = str.substring(0, delim).equalsIgnoreCase("REL");
                if (!relative) {
                    absolute = str.substring(0, delim).equalsIgnoreCase("ABS");
                }
                if (relative) {
                    try {
                        // The amount is everything between the separator and the last character:
                        // "REL 12H" gives 12. An amount that does not parse stays 0, so the result
                        // is the current time.
                        period = Integer.parseInt(str.substring(delim + 1, str.length() - 1));
                    } catch (NumberFormatException e) {
                    }
                    // The last character, in either case, picks the calendar field that period is
                    // added to; an unknown letter adds nothing, and a negative amount moves the
                    // date into the past.
                    char inc = str.charAt(str.length() - 1);
                    GregorianCalendar gc = new GregorianCalendar();
                    switch (inc) {
                        case 'D':
                        case 'd':
                            gc.add(6, period);
                            break;
                        case 'H':
                        case 'h':
                            gc.add(11, period);
                            break;
                        case 'M':
                        case 'm':
                            gc.add(2, period);
                            break;
                        case 'S':
                        case 's':
                            gc.add(13, period);
                            break;
                    }
                    date = gc.getTime();
                } else if (absolute) {
                    // Unlike the shared formats, this one is built without a Locale, so its month
                    // names follow the default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy h:mm a");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String validTime = str.substring(delim + 1, str.length());
                    date = parseHeaderDate(validTime);
                    if (date == null && validTime != null) {
                        try {
                            date = sdf.parse(validTime);
                        } catch (ParseException e2) {
                            date = null;
                        }
                    }
                }
            }
        }
        if (date == null) {
            date = new Date();
        }
        return date;
    }

    /**
     * Gives text such as "5 days" or "1 hour" for REL strings and the date text for parsable ABS
     * strings.
     */
    public static String getExpiryDateDisplayString(String str) {
        String result = null;
        if (str != null) {
            int delim = str.indexOf(32);
            int period = 0;
            if (delim > -1) {
                boolean absolute = false;
                boolean relative = str.substring(0, delim).equalsIgnoreCase("REL");
                if (!relative) {
                    absolute = str.substring(0, delim).equalsIgnoreCase("ABS");
                }
                if (relative) {
                    String temp = str.substring(delim + 1, str.length() - 1);
                    try {
                        // The number must parse before a unit is chosen; if it does not, result
                        // stays null and the input is returned.
                        period = Integer.parseInt(temp);
                        char field = str.charAt(str.length() - 1);
                        switch (field) {
                            case 'D':
                            case 'd':
                                result = temp + " day";
                                break;
                            case 'H':
                            case 'h':
                                result = temp + " hour";
                                break;
                            case 'M':
                            case 'm':
                                result = temp + " month";
                                break;
                            case 'S':
                            case 's':
                                result = temp + " second";
                                break;
                        }
                        // Only amounts above 1 get the plural s, so "REL 0D" shows "0 day" and
                        // "REL -2D" shows "-2 day".
                        if (result != null && period > 1) {
                            result = result + 's';
                        }
                    } catch (NumberFormatException e) {
                    }
                } else if (absolute) {
                    // The returned text is validTime as written, not a reformatted date, and it is
                    // used only when one of the parsers accepts it.
                    String validTime = str.substring(delim + 1, str.length());
                    Date expDate = parseHeaderDate(validTime);
                    if (expDate == null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy h:mm a");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        if (validTime != null) {
                            try {
                                expDate = sdf.parse(validTime);
                            } catch (ParseException e2) {
                                expDate = null;
                            }
                        }
                    }
                    if (expDate != null) {
                        result = validTime;
                    }
                }
            }
        }
        // Null input, a missing separator, an unknown prefix, an unknown unit letter or an
        // unparsable ABS date all return str itself.
        if (result == null) {
            result = str;
        }
        return result;
    }
}
