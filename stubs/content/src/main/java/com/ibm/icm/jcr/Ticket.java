/* Stand-in for the content repository server's JCR implementation (no public artifact): called members only. */
package com.ibm.icm.jcr;

import com.ibm.icm.jcr.access.Member;

public interface Ticket {
    Member getUser();
}
