package com.ibm.workplace.elearn.taglib;

public class PageControlNextTag extends PageControlChangerTag
{
	private static final long serialVersionUID = 1L;

	/**
	 * A next link is shown only when the iterator reports a following page.
	 */
	public boolean hasPage()
	{
		return mPageIter.hasNextPage();	
	}

	public int incAmount()
	{
		// Adding +1 to go to the next group.
		return 1;	
	}


    @Override
	public void release()
    {
        super.release();
    }
}
