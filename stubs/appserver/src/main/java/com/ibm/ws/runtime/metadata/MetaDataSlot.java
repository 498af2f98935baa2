/* Stand-in for the application server's slot of component metadata. */
package com.ibm.ws.runtime.metadata;

public interface MetaDataSlot {
}
