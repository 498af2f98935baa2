/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** How a list of members is sorted: by the values of attributes, in order of priority. */
public interface SortControl {
    String[] getSortAttributes();

    boolean isAscending();
}
