/* Stand-in for the portal server's friendly URL support (no public artifact): a URL that names the page
   it selects by its friendly name. Called members only. */
package com.ibm.portal.resolver.friendly;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import java.io.IOException;
import java.io.Writer;

public interface FriendlyURL {
    /** Selects the page by its friendly path. */
    void setSelection(String friendlyPath) throws StateException;

    void setSelection(ObjectID pageID) throws StateException;

    void setProtected(Boolean protectedAccess);

    /** Writes the URL and releases it. */
    void writeDispose(Writer writer) throws IOException, StateException;
}
