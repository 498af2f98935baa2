package com.obvelix.connect.data;

/**
 * Marker for objects that may require additional processing.
 */
public interface Processable
{
}
