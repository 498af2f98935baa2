package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;

/**
 * This interface extends the <code>DeliveryConstants</code> interface. Implementations
 * of this interface are expected to be used as a tool store.
 * 
 */
public interface DeliveryTools extends DeliveryConstants {

	/**
	 * Returns the tool stored in the tool store with the 
	 * given name.
	 * @param name the name of the tool.
	 */
	DeliveryTool getTool(String name);

}
