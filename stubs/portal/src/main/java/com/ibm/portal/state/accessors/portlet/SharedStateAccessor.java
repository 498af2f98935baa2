/* Stand-in for the portal server's state and URL API (no public artifact): the public render parameters
   that portlets share, by qualified name. Called members only. */
package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.Disposable;
import java.util.Map;
import javax.xml.namespace.QName;

public interface SharedStateAccessor extends Disposable {
    /** The namespace of the portal's own public parameters. */
    String PUBLIC_PARAMETERS = "urn:portal:publicparams";

    /** The shared parameter with the path info of the portal URL. */
    QName PORTAL_PATH_INFO_QNAME = new QName(PUBLIC_PARAMETERS, "PATH_INFO");

    /** The parameters: qualified name to String[] values. */
    Map getParameters();
}
