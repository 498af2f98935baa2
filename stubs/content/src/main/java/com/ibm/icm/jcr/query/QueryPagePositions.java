/* Stand-in for the content repository server's JCR implementation (no public artifact): where the pages of a paged query start, kept between calls. Called members only. */
package com.ibm.icm.jcr.query;

public interface QueryPagePositions {
}
