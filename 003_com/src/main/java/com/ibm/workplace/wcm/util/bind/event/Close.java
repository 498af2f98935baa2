/*
 * Marker type for events that end an array or complex structure.
 */
package com.ibm.workplace.wcm.util.bind.event;

public interface Close
    extends Entity
{
}
