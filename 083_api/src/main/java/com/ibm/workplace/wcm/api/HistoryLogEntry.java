package com.ibm.workplace.wcm.api;

/**
 * An entry of the history of an item.
 */
public interface HistoryLogEntry
{
}
