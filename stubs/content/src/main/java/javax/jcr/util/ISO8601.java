/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: dates in ISO 8601 form, as the query language writes them. Called members only. */
package javax.jcr.util;

import java.util.Calendar;

public final class ISO8601 {
    /** The date in ISO 8601 form, yyyy-MM-ddTHH:mm:ss.SSS with its zone offset (Z for UTC). */
    public static String format(Calendar date) {
        int offset = date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET);
        String zone;
        if (offset == 0) {
            zone = "Z";
        } else {
            int minutes = Math.abs(offset) / 60000;
            zone = String.format("%c%02d:%02d", offset < 0 ? '-' : '+', minutes / 60, minutes % 60);
        }
        return String.format("%04d-%02d-%02dT%02d:%02d:%02d.%03d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE),
                date.get(Calendar.SECOND), date.get(Calendar.MILLISECOND)) + zone;
    }

    private ISO8601() {
    }
}
