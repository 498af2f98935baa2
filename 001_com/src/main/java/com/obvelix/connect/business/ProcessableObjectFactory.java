/*
 * Creates an object by class name through the inherited createObject and casts it to Processable.
 */
package com.obvelix.connect.business;

import com.obvelix.connect.data.Processable;
import com.obvelix.connect.utils.ObjectFactory;

public class ProcessableObjectFactory extends ObjectFactory
{
	public Processable create(String className)
	{
		// A created object that is not a Processable throws ClassCastException here.
		return (Processable)createObject(className);
	}

	public String getConfigLocation()
	{
		return "ProcessableObjectFactory";
	}
}
