/* Stand-in for the member directory's (WMM) factories in its implementation package, which the learning server's member directory manager calls: called members only. */
package com.ibm.ws.wmm.datatype.impl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.StringSet;

public class AttributesFactory {
    /** An empty set of attributes, kept in the order they are added. */
    public static Attributes getInstance() {
        final Map attributes = new LinkedHashMap();
        return new Attributes() {
            public Attribute getAttribute(String name) {
                return (Attribute) attributes.get(name);
            }

            public void addAttribute(Attribute attribute) {
                attributes.put(attribute.getName(), attribute);
            }

            public StringSet getAttributeNames() {
                StringSet names = StringSetFactory.getInstance();
                for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
                    names.add((String) it.next());
                }
                return names;
            }

            public int size() {
                return attributes.size();
            }
        };
    }
}
