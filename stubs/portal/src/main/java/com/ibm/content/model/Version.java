/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.model;

import java.util.Date;
import java.util.List;

public interface Version {
    /** The labels of the version, oldest first. */
    List getLabels();

    Date getCreated();

    String getComments();
}
