package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * Iterates over the history of an item.
 */
public interface HistoryLogIterator extends Iterator<HistoryLogEntry>
{
}
