/* Stand-in for the globalization library shipped with the portal server (no public artifact): called members only. */
package com.ibm.icux.text;

import com.ibm.icu.util.ULocale;

/**
 * The order of the elements of a postal address: element types 0 country, 1 province, 2 city,
 * 3 address line, 5 postal code. This stand-in knows one layout for every territory: two address
 * lines, then city, province and postal code, then the country.
 */
public class AddressFormat {
    private static final int[][] LINES = { { 3 }, { 3 }, { 2, 1, 5 }, { 0 } };

    public AddressFormat(String territory, ULocale locale, boolean forDisplay) {
    }

    public int getNumberOfLines() {
        return LINES.length;
    }

    /** The type of an element of a line, or -1 past its last element. */
    public int getElementType(int line, int element) {
        return element < LINES[line].length ? LINES[line][element] : -1;
    }
}
