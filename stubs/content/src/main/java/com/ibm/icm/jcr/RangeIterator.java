/* Stand-in for the content repository server's JCR implementation (no public artifact): Called members only. */
package com.ibm.icm.jcr;

public interface RangeIterator {
    /** The number of elements; counting them all if asked, else as far as known. */
    long getSize(boolean exact);
}
