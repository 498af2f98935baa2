/* Stand-in for the portal server's query service (no public artifact): a provider failure that wraps
   its cause; the title is the cause's message in every locale. Called members only. */
package com.ibm.wps.services.queryservice.impl;

import com.ibm.portal.ListModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.queryservice.QueryProviderException;
import java.util.Collections;
import java.util.Locale;

public class QueryProviderExceptionDefaultImpl extends QueryProviderException {
    public QueryProviderExceptionDefaultImpl(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public String getTitle(Locale locale) {
        return getMessage();
    }

    public String getDescription(Locale locale) {
        return null;
    }

    public ListModel getLocales() {
        return ListModelHelper.from(Collections.singletonList(Locale.getDefault()));
    }
}
