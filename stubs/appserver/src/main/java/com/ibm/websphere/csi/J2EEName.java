/* Stand-in for the application server's name of a component (application, module, component). */
package com.ibm.websphere.csi;

public interface J2EEName {
    String getApplication();

    String getModule();

    String getComponent();
}
