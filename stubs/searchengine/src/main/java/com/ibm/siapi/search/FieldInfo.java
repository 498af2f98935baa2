/* Stand-in for the portal's search API (SIAPI; no public artifact): a field that the documents of a collection carry. Called members only. */
package com.ibm.siapi.search;

public interface FieldInfo {
    String getID();

    boolean isFieldSearchable();

    boolean isReturnable();
}
