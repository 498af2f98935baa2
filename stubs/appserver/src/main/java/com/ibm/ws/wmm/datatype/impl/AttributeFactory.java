/* Stand-in for the member directory's (WMM) factories in its implementation package, which the learning server's member directory manager calls: called members only. */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Attribute;

public class AttributeFactory {
    public static Attribute getInstance(String name, Object value) {
        return com.ibm.websphere.wmm.datatype.AttributeFactory.getInstance(name, value);
    }
}
