/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import java.io.Serializable;

/** The options of a list component. */
public interface IExtendedListModel extends Serializable {
    int getSize();

    Object getElementAt(int index);
}
