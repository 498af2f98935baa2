/*
 * Wraps a MethodDispatcher as the source of a standard event, so listeners can get back the
 * dispatcher to run; a shared EVENT instance instead carries a plain Object as its source.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.EventObject;
import java.util.logging.Logger;

public class MethodDispatchEvent extends EventObject
{
	private static Logger s_log = WCMLogger.getLogger(MethodDispatchEvent.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Built through the private constructor, so calling getDispatchedMethod on this instance fails
	 * its cast.
	 */
	public static MethodDispatchEvent EVENT = new MethodDispatchEvent(new Object());
	
	private MethodDispatchEvent(Object source)
	{
		super(source);
	}
	
	public MethodDispatchEvent(MethodDispatcher dispatcher)
	{
		super(dispatcher);		
	}
	
	public MethodDispatcher getDispatchedMethod(){
		return (MethodDispatcher)getSource();
	}						
}
