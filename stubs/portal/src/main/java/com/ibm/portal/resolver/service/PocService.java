/* Stand-in for the portal server's piece-of-content service (no public artifact): the URL factory and
   the context of one request. Called members only. */
package com.ibm.portal.resolver.service;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.accessors.ContextAccessor;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;

public interface PocService extends Disposable {
    PocURLFactory getURLFactory();

    ContextAccessor getContextAccessor();
}
