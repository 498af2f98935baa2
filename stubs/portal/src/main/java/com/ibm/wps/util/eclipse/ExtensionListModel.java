/* Stand-in for the portal server's access to the plug-in extension registry (no public artifact): the
   objects made from the extensions of an extension point. Called members only. */
package com.ibm.wps.util.eclipse;

import com.ibm.portal.ListModel;
import java.util.Iterator;

public interface ExtensionListModel<T, E> extends ListModel<E> {
    Iterator<E> iterator();
}
