/*
 * Renders an activity event tree as plain text by overriding two AbstractActivityWriter hooks.
 * renderActivityEvent prints each event's display string on its own line. indent builds the
 * leading whitespace, placing a vertical bar for each ancestor level that is marked to be painted.
 */
package com.ibm.workplace.wcm.services.activity;

import com.ibm.workplace.wcm.data.activity.ActivityEvent;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

/**
 * Renders activity history in a simple text format.
 *
 */
public class TextActivityWriter extends AbstractActivityWriter {
    private static Logger s_log = WCMLogger.getLogger(TextActivityWriter.class);

    public static final String ITEM_ARROW_STRING = new String(new char[]{'+', '-', '-', '>'});
    public static final String ATTRIBUTE_ARROW_STRING = " \\---";

    protected void renderActivityEvent(PrintWriter writer, ActivityEvent activityEvent) {        
        // println ends the event with a line separator, so each event takes exactly one line.
        writer.println(activityEvent.formatDisplayString());
    }

    /**
     * Implement indention logic
     * @see AbstractActivityWriter#indent(java.io.PrintWriter, int, java.util.List)
     */
    protected void indent(PrintWriter writer, int totalIndents, List<Boolean> paintTags) {
        // A depth of zero or less prints nothing.
        if (totalIndents > 0) {
            // Each level above the current one takes four columns, so depth 3 gives an 8-character
            // buffer filled with spaces.
            char[] indentChars = new char[(totalIndents - 1) * 4];
            Arrays.fill(indentChars, ' ');
            for (int i = 0; i < totalIndents - 1; i++) {
                // A null paintTags list leaves every column blank; otherwise entry i decides
                // whether level i gets a bar.
                boolean isPainted = paintTags != null && paintTags.get(i);
                if (isPainted) {
                    // The bar sits in the first column of its level's block. For depth 3 with tags
                    // [true,false], the output is a bar followed by seven spaces.
                    indentChars[i * 4] = '|';
                }
            }
            writer.print(indentChars);
        }
    }
}
