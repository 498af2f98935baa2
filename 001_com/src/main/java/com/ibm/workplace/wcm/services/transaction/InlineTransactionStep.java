package com.ibm.workplace.wcm.services.transaction;

import com.ibm.workplace.wcm.util.Callable;

public class InlineTransactionStep extends AbstractTransactionStep
{
	private Callable m_preCallable = null;
	private Callable m_mainCallable = null;
	private Callable m_postCallable = null;
	private Object m_result = null;
	
	protected InlineTransactionStep()
	{
	}
	
	/**
	 * Returns a transaction step whose main body of execution is contained within the parameters.
	 * @param mainCallable the callable run on execute
	 * @return the new step
	 */
	public final static InlineTransactionStep getStep(Callable mainCallable)
	{
		// Construct a new inline callable at the indicated location.
		InlineTransactionStep r = new InlineTransactionStep();
		r.setMainCallable(mainCallable);
		return r;
	}
	
	/**
	 * Returns a transaction which has potential for preExecute, execute, and postExecute callables.
	 * @param preCallable the callable run on preExecute
	 * @param mainCallable the callable run on execute
	 * @param postCallable the callable run on postExecute
	 * @return the new step
	 */
	public final static InlineTransactionStep getStep(Callable preCallable, Callable mainCallable, Callable postCallable)
	{
		// Construct a new inline callable at the indicated location.
		InlineTransactionStep r = new InlineTransactionStep();
		r.setPreCallable(preCallable);
		r.setMainCallable(mainCallable);
		r.setPostCallable(postCallable);
		return r;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
	 */
	public void execute() throws Exception
	{
		if (m_mainCallable != null)
		{
			m_result = m_mainCallable.call();
		}
	}

	protected void setMainCallable(Callable mainCallable)
	{
		m_mainCallable = mainCallable;
	}
	
	protected void setPostCallable(Callable postCallable)
	{
		m_postCallable = postCallable;
	}
	
	protected void setPreCallable(Callable preCallable)
	{
		m_preCallable = preCallable;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#postExecute()
	 */
	public void postExecute() throws Exception
	{
		if (m_postCallable != null)
		{
			m_postCallable.call();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#preExecute()
	 */
	public void preExecute() throws Exception
	{
		if (m_preCallable != null)
		{
			m_preCallable.call();
		}
	}

	public Object getResult()
	{
		return m_result;
	}
	
}
