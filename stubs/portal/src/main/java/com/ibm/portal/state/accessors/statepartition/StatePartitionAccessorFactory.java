/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.statepartition;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

public interface StatePartitionAccessorFactory {
    StatePartitionAccessorController getStatePartitionAccessorController(StateHolderController state) throws StateException;
}
