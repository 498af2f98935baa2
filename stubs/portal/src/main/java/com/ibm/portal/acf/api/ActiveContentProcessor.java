/* Stand-in for the portal server's active content filter (no public artifact): filters active
   content out of markup. Called members only. */
package com.ibm.portal.acf.api;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public interface ActiveContentProcessor {
    /** Writes the markup read without its active content; true if the markup was filtered. */
    boolean process(Reader reader, Writer writer) throws IOException, ActiveContentProcessorException;
}
