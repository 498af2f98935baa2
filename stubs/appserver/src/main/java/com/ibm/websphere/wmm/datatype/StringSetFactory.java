/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class StringSetFactory {
    public static StringSet getInstance() {
        return getInstance(16);
    }

    public static StringSet getInstance(int size) {
        final Set values = new LinkedHashSet(Math.max(size, 1));
        return new StringSet() {
            public void add(String value) {
                values.add(value);
            }

            public boolean contains(String value) {
                return values.contains(value);
            }

            public StringIterator iterator() {
                final Iterator it = values.iterator();
                return new StringIterator() {
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public String next() {
                        return (String) it.next();
                    }
                };
            }

            public String[] toStringArray() {
                return (String[]) values.toArray(new String[values.size()]);
            }

            public String toString() {
                return values.toString();
            }
        };
    }
}
