/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.HashMap;
import java.util.Map;

public class MemberTypeAttributeMapFactory {
    public static MemberTypeAttributeMap getInstance() {
        final Map names = new HashMap();
        return new MemberTypeAttributeMap() {
            public void setAttributeNames(short memberType, StringSet attributeNames) {
                names.put(Short.valueOf(memberType), attributeNames);
            }
        };
    }
}
