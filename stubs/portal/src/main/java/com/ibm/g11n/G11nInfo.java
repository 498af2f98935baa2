/* Stand-in for the globalization library shipped with the portal server (no public artifact): called members only. */
package com.ibm.g11n;

/** A user's globalization information. */
public interface G11nInfo {

    /** The styles of a formatted date. */
    public static final class FormatStyle {
        public static final FormatStyle FULL = new FormatStyle("full");
        public static final FormatStyle LONG = new FormatStyle("long");
        public static final FormatStyle MEDIUM = new FormatStyle("medium");
        public static final FormatStyle SHORT = new FormatStyle("short");
        public static final FormatStyle VSHORT = new FormatStyle("vshort");

        private final String name;

        private FormatStyle(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }
}
