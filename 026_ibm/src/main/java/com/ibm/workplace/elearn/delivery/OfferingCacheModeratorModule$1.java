/*
 * Loads a class by name and turns ClassNotFoundException into a NoClassDefFoundError that keeps
 * the original exception as its cause.
 */
package com.ibm.workplace.elearn.delivery;

class OfferingCacheModeratorModule$1
{
	static Class class$com$ibm$workplace$elearn$delivery$OfferingCacheModeratorModule;

	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(cnfe);
		}
	}
}
