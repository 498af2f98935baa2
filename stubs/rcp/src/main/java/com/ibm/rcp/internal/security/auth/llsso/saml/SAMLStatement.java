/*
 * Stand-in for the RCP platform's SAML 1.x model (com.ibm.rcp.internal.security.auth.llsso.saml):
 * a statement of an assertion.
 */
package com.ibm.rcp.internal.security.auth.llsso.saml;

public abstract class SAMLStatement
{
}
