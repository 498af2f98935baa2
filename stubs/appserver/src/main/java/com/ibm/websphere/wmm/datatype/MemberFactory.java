/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemberFactory {
    public static Member getInstance() {
        return getInstance((short) 0, MemberIdentifierFactory.getInstance());
    }

    public static Member getInstance(final short memberType, final MemberIdentifier memberIdentifier) {
        final Map attributes = new LinkedHashMap();
        return new Member() {
            private MemberIdentifier identifier = memberIdentifier;

            public MemberIdentifier getMemberIdentifier() {
                return identifier;
            }

            public void setMemberIdentifier(MemberIdentifier identifier) {
                this.identifier = identifier;
            }

            public short getMemberType() {
                return memberType;
            }

            public Attribute getAttribute(String name) {
                return (Attribute) attributes.get(name);
            }

            public void addAttribute(Attribute attribute) {
                attributes.put(attribute.getName(), attribute);
            }

            public Attributes getAttributes() {
                Attributes all = com.ibm.ws.wmm.datatype.impl.AttributesFactory.getInstance();
                for (java.util.Iterator it = attributes.values().iterator(); it.hasNext();) {
                    all.addAttribute((Attribute) it.next());
                }
                return all;
            }
        };
    }
}
