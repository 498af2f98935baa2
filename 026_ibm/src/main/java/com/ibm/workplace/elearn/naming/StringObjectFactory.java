/*
 * Turns a JNDI Reference whose class name is java.lang.String into the content of its first
 * address, and returns null for any other input.
 */
package com.ibm.workplace.elearn.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Used to create String objects out of referenceables.
 */
public class StringObjectFactory implements ObjectFactory
{
	public Object getObjectInstance(Object ref, Name name, Context nameContext, Hashtable environment) throws Exception
	{
		if (ref instanceof Reference)
		{
			Reference objectRef = (Reference)ref;
			String className = objectRef.getClassName();
			if (!"java.lang.String".equals(className))
				return null;
			int refSize = objectRef.size();
			if (refSize < 1)
				return null;
			// Only address 0 is read, and any later addresses are ignored; its content is returned
			// without a type check.
			RefAddr address = objectRef.get(0);
			Object value = address.getContent();
			
			return value;
		}
		return null;
	}
}
