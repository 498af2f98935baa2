/* Stand-in for the portal's search API (SIAPI; no public artifact): one found document. Called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.common.NameValuePair;
import java.util.Date;

public interface Result {
    String getDocumentID();

    String getDocumentURI();

    String getDocumentSource();

    String getTitle();

    String getDescription();

    Date getDate();

    double getScore();

    /** The values of the field, or null. */
    String[] getFields(String name);

    NameValuePair[] getFields();
}
