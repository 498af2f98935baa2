/*
 * Adds a type name and an identity-matching test to a persistable identity.
 */
package com.selmevio.identity;

import com.selmevio.persistency.xml.XMLisable;

public interface Identity<T> extends XMLisable, com.ibm.workplace.wcm.api.Identity<T>
{

	public String getType();

	public boolean matches(Identity identity);

}
