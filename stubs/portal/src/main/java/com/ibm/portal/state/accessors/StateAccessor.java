/* Stand-in for the portal server's state and URL API (no public artifact): reads the portal state that
   a request carries. Called members only. */
package com.ibm.portal.state.accessors;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import javax.servlet.ServletRequest;

public interface StateAccessor extends Disposable {
    StateHolder getStateHolder(ServletRequest request) throws StateNotInRequestException;
}
