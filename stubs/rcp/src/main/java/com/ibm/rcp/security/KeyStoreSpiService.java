/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security): an OSGi service that makes
 * the key store implementation of the platform's "ServiceProxy" key store type.
 */
package com.ibm.rcp.security;

import java.security.KeyStoreSpi;

public interface KeyStoreSpiService
{
    public KeyStoreSpi newInstance(Object parameter);
}
