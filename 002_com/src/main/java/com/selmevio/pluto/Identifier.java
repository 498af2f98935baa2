/*
 * Pairs an int unique id with a typed identifier value.
 */
package com.selmevio.pluto;

public interface Identifier<I>
{
	int getUniqueID();

	I getIdentifier();
}
