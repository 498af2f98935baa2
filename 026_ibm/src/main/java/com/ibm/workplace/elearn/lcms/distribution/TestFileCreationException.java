/*
 * Checked exception that TestUtil.createTestFile throws to wrap I/O failures while creating its
 * temporary file; each constructor passes straight to Exception's.
 */
package com.ibm.workplace.elearn.lcms.distribution;

public class TestFileCreationException
    extends Exception
{
	private static final long serialVersionUID = 1L;

    public TestFileCreationException()
    {
        super();
    }

    public TestFileCreationException(String msg)
    {
        super(msg);
    }
    
    public TestFileCreationException(String msg, Throwable t)
    {
    	super(msg, t);
    }
    
    public TestFileCreationException(Throwable t)
    {
    	super(t);
    }
}
