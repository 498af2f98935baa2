/*
 * Keeps a per-thread stack of open WcmTransactions so that nesting is checked: each transaction
 * pushes itself when created and pops itself on commit or rollback. Popping anything other than
 * the top unwinds the stack down to that transaction and throws IllegalStateException naming the
 * skipped ones. Clearing the thread's scope does the same for everything still open. isActive and
 * isClear use peek, so asking does not create a scope.
 */
package com.ibm.workplace.wcm.data.transaction;

import com.ibm.workplace.wcm.util.WcmThreadLocal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

class TransactionScope
{
    private static WcmThreadLocal<TransactionScope> s_scopes =
		new WcmThreadLocal<TransactionScope>()
    {
    	protected TransactionScope create()
    	{
    		return new TransactionScope();
    	}
    	
    	protected void cleanup(TransactionScope scope)
    	{
    		scope.doClear();
    	}
	};
	
	private Stack<WcmTransaction> m_stack = new Stack<WcmTransaction>();
	    
    public static void clear()
    {
    	s_scopes.remove();
    }
    
    private void doClear()
    {
    	if (m_stack.isEmpty())
    	{
    		return;
    	}
    	// With null, no element can match, so getDanglers empties the whole stack and every open
    	// transaction is reported.
    	reportDanglingTransactions(null);
    }
	
    static void push(WcmTransaction transaction)
    {
    	s_scopes.get().doPush(transaction);
    }

    static boolean isClear()
    {
    	TransactionScope scope = s_scopes.peek();
    	if (scope != null)
    	{
    		return scope.m_stack.empty();
    	}
    	return true;
    }
    
	public static boolean isActive()
    {
    	// use peek to avoid prematurely creating thread local scope
    	TransactionScope scope = s_scopes.peek();
    	if (scope == null)
    	{
    		return false;
    	}
    	return !scope.m_stack.empty();
    }
	
	private void doPush(WcmTransaction transaction)
	{
		if (transaction == null)
		{
			throw new NullPointerException("push called with null transaction");
		}
		m_stack.push(transaction);
	}
	
	static void pop(WcmTransaction transaction)
	{
		s_scopes.get().doPop(transaction);
	}
	
	private void doPop(WcmTransaction transaction)
	{
		if (transaction == null)
		{
			throw new NullPointerException("pop called with null transaction");
		}
		if (m_stack.isEmpty())
		{
			throw new IllegalStateException("transaction scope is empty");
		}
		// Compared with equals, which none of the WcmTransaction classes here override, so this is
		// an identity check.
		if (transaction.equals(m_stack.peek()))
		{
			m_stack.pop();
		}
		else
		{
			// Example: with stack [A, B, C], C on top, a call to pop(B) reports C as unclosed and
			// removes B too, leaving A; if the argument is not on the stack, everything is removed
			// and reported.
			reportDanglingTransactions(transaction);
		}
	}
	
	private void reportDanglingTransactions(WcmTransaction transaction)
	{
		List<WcmTransaction> danglers = getDanglers(transaction);
		if (danglers.size() == 0)
		{
			return; // all is well
		}
		StringBuilder builder = generateDanglerMessage(danglers);
		throw new IllegalStateException(builder.toString());
	}

	private StringBuilder generateDanglerMessage(List<WcmTransaction> danglers)
	{
		StringBuilder builder = new StringBuilder();
		if (danglers.size() > 1)
		{
			builder.append("these transactions have not been closed: ");
		}
		else
		{
			builder.append("this transaction has not been closed: ");
		}
		for (Iterator<WcmTransaction> it = danglers.iterator(); it.hasNext();)
		{
			WcmTransaction transaction = it.next();
			builder.append(transaction.toString());
			if (it.hasNext())
			{
				builder.append(", ");
			}
		}
		return builder;
	}

	private List<WcmTransaction> getDanglers(WcmTransaction transaction)
	{
		List<WcmTransaction> result = new ArrayList<WcmTransaction>();
		while (!m_stack.isEmpty())
		{
			WcmTransaction top = m_stack.pop();
			// The matching transaction is popped but not listed, so the caller's own pop is still
			// carried out before the exception.
			if (top.equals(transaction))
			{
				break;
			}
			result.add(top);
		}
		return result;
	}
	
	/**
	 * Clear the transaction scope stack.
	 */
	static void reset()
	{
		s_scopes.get().m_stack.clear();
	}
}
