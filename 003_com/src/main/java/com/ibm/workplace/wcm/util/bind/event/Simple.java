/*
 * Named event that carries a single Value, as elements and attributes do.
 */
package com.ibm.workplace.wcm.util.bind.event;

public interface Simple
    extends Entity
{
    Value getValue();
    boolean isCdata();
}
