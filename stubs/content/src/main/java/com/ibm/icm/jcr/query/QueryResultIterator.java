/* Stand-in for the content repository server's JCR implementation (no public artifact): the nodes a query
   found, with the error that ended the query early, if any. */
package com.ibm.icm.jcr.query;

import javax.jcr.NodeIterator;

public interface QueryResultIterator extends NodeIterator {
    Exception getError();
}
