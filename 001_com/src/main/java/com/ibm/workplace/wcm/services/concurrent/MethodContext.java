package com.ibm.workplace.wcm.services.concurrent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The context in the WorkManager the method should be run in. Whether 
 * it is a user method or a system method. A system method will be run
 * in a PAC privileged block, from the PAC policy. This allows the code
 * to be run with full system credentials of the WAS admin. This should
 * be used sparingly.
 *
 */
public enum MethodContext
{
	/**
	 * Constants map to 0 and 1, the only values getContext accepts.
	 */
	SYSTEM(0),
	USER(1);
	
	private final int m_value;
	/**
	 * Each constant is one shared instance, so methods added here are seen by every caller using
	 * that context.
	 */
	private List<Method> m_methods = new ArrayList<Method>();
	private static final String NO_METHOD_NAME = "";
	
	private MethodContext(int value){
		m_value = value;	
	}
	
	public int value(){
		return m_value;	
	}
	
	/**
	 * Returns null for any value other than 0 or 1.
	 */
	public static MethodContext getContext(int value){
		MethodContext context = null;
		switch (value)
		{
			case 0:
			{
				context = SYSTEM;
				break;
			}
			case 1:
			{
				context = USER;
				break;
			}
			default:
			{
				break;				
			}
		}
		return context;
	}
	
	public void addMethod(Method method){
		m_methods.add(method);
	}
	
	
	public List<Method> getMethods(){
		// Returns the live list, so changes made through it alter the constant's shared list.
		return m_methods;
	}
	
	public Method[] getMethodNames(){
		// Copies into a new array, which is empty when no methods were added.
		return (m_methods.size() == 0) ? new Method[] {} :  m_methods.toArray(new Method[m_methods.size()]);
	}		
}
