/*
 * Previous-page link: it shows while the iterator has a previous page and targets the current page
 * number minus one.
 */
package com.ibm.workplace.elearn.taglib;

public class PageControlPrevTag extends PageControlChangerTag
{
    private static final long serialVersionUID = 1L;

    public boolean hasPage()
    {
    	return mPageIter.hasPreviousPage();
    }

    public int incAmount()
    {
    	// Adding -1 to go to the previous group.
    	return -1;	
    }


    @Override
	public void release()
    {
        super.release();
    }
}
