/* Stand-in for the portal server's friendly URL support (no public artifact): the friendly selection
   service of one request. Called members only. */
package com.ibm.portal.resolver.friendly.service;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;
import com.ibm.portal.state.exceptions.StateException;

public interface FriendlySelectionService extends Disposable {
    FriendlyURLFactory getURLFactory() throws StateException, ModelException;
}
