/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.List;

/** A named attribute of a member, with one or more values. */
public interface Attribute {
    String getName();

    Object getValue();

    List getValues();

    void addValues(List values);
}
