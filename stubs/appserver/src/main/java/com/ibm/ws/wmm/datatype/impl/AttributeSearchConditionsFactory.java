/* Stand-in for the member directory's (WMM) factories in its implementation package, which the learning server's member directory manager calls: called members only. */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;

public class AttributeSearchConditionsFactory {
    public static AttributeSearchConditions getInstance(String attributeName) {
        return com.ibm.websphere.wmm.datatype.AttributeSearchConditionsFactory.getInstance(attributeName);
    }
}
