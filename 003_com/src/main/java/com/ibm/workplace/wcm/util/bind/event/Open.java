package com.ibm.workplace.wcm.util.bind.event;

/**
 * Identifer interface
 */
public interface Open
    extends Entity
{
}
