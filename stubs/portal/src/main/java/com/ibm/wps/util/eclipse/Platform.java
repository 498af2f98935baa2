/* Stand-in for the portal server's access to the plug-in extension registry (no public artifact). This
   host loads no plug-ins, so no extension point has extensions. */
package com.ibm.wps.util.eclipse;

import com.ibm.portal.ListModel;
import com.ibm.wps.model.impl.ListModelHelper;

public class Platform {

    /**
     * Instances of the classes that the extensions of the extension point name in the given
     * attribute, in order if asked.
     */
    public static ListModel createInstances(String extensionPointId, String attributeName, boolean inOrder) {
        return ListModelHelper.emptyList();
    }
}
