package com.ibm.workplace.wcm.api.editions;

/**
 * Creates, finds and compares editions.
 */
public interface EditionService
{
}
