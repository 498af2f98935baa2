/*
 * Rough timing run that prints the clock before and after creating many Integer objects.
 */
package com.ibm.wkplc.test.util.logging;

public class LocalTest 
{
	
	public LocalTest() 
	{
	}

    public static void main(String[] args) 
    {
		int j = 0;
		Integer jo = null;
    	
    	System.out.println("starting ms = " + System.currentTimeMillis());
    	// Ten million boxings, each one discarded.
    	for (int i = 0; i < 10000000; i++)
    	{
    		jo = new Integer(i);
    	}
    	
    	System.out.println("starting ms = " + System.currentTimeMillis());
    }
}
