/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.ArrayList;
import java.util.List;

public class AttributeFactory {
    public static Attribute getInstance(String name, Object value) {
        List values = new ArrayList();
        values.add(value);
        return getInstance(name, values);
    }

    public static Attribute getInstance(final String name, List initialValues) {
        final List values = new ArrayList(initialValues);
        return new Attribute() {
            public String getName() {
                return name;
            }

            public Object getValue() {
                return values.isEmpty() ? null : values.get(0);
            }

            public List getValues() {
                return values;
            }

            public void addValues(List more) {
                values.addAll(more);
            }
        };
    }
}
