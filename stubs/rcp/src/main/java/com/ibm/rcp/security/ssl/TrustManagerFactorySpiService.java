/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.ssl): an OSGi service that
 * makes the trust manager factory of the platform's "ServiceProxy" trust manager type.
 */
package com.ibm.rcp.security.ssl;

import javax.net.ssl.TrustManagerFactorySpi;

public interface TrustManagerFactorySpiService
{
    public TrustManagerFactorySpi newInstance(Object parameter);
}
