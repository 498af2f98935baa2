/*
 * Runs the collected steps in three phases: each step's preExecute, then a main action that
 * executes the ordinary steps followed by all event-log steps, then each step's postExecute. The
 * main action runs through DefaultTransactionManager when the constructor flag is set, and is
 * called directly otherwise. Event-log steps come from add and from composite steps in m_steps,
 * including nested ones. Post-execute failures are logged per step and do not stop later steps.
 * Any other exception makes the workspace manager log in again before the exception is rethrown.
 */
package com.ibm.workplace.wcm.services.transaction;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.concurrent.AsyncProcessor;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.EventLogTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SaveWorkspace;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class that encapsulates several TransactionSteps into a single block.
 *  
 */
public class TxUnitOfWork extends AbstractUnitOfWork
{
	private final static Logger s_log = WCMLogger.getLogger(TxUnitOfWork.class);
	
	/**
	 * Fixed at construction; decides whether the main action is wrapped by
	 * DefaultTransactionManager.
	 */
	private final boolean m_useTransactions;
    
    TxUnitOfWork(boolean useTransactions)
    {
        m_useTransactions = useTransactions;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.UnitOfWork#run()
     */
    public void run() throws Exception
    {
    	try
    	{   
    		{
    			final Logger logger = s_log;
    			if (s_log.isLoggable(Level.FINEST))
    			{
    				s_log.finest("Beginning preExecute loop");
    			}
    			
    			for (TransactionStep transactionStep : m_steps)
    			{
    				if (logger.isLoggable(Level.FINEST))
    				{
    					logger.finest("Calling preExecute on step " + transactionStep);
    				}
    				// A failing preExecute leaves run at once, so no step is executed.
    				transactionStep.preExecute();
    			}
    			
    			// Executes the steps, then the event log steps, optionally inside a transaction.
    			Callable action = new Callable()
    			{
    				public Object call()  throws Exception 
    				{
    					if (logger.isLoggable(Level.FINEST))
    					{
    						logger.finest("Starting transaction execute loop");
    					}
    					
    					// Only the first SaveWorkspace step runs; later ones are skipped with an
    					// INFO log and a stack dump. For steps [Save, X, Save], Save and X
    					// execute.
    					boolean savedExecuted = false;
    					
    					for (TransactionStep transactionStep : m_steps)
    					{    
    	                    if (logger.isLoggable(Level.FINEST))
			    			{
    	                    	logger.log(Level.FINEST, "About to execute transaction step {0}", transactionStep);
			    			}
    	                    
    	                    
    				        // Any save after the first one is skipped.
    				        if (savedExecuted && transactionStep instanceof SaveWorkspace )
                            {
    				            s_log.log(Level.INFO,"Multiple redundant saves being called. Dumping stack.  Fix this!!!");
                                Thread.dumpStack();
                            }
    				        
    				        else 
    				        {   				        
    	    				    if (transactionStep instanceof SaveWorkspace)
    				            {
    	    				        savedExecuted = true;
    				            }
                            
    					 		transactionStep.execute();
    				        }
    					}
    					
    					// Collect the event log steps of composite steps, including nested ones.
    					for (TransactionStep transactionStep : m_steps)
    					{
    						if (transactionStep instanceof CompositeTransactionStep)
    						{
    							if (logger.isLoggable(Level.FINEST))
    			    			{
    	                            logger.log(Level.FINEST, "Extracting EventLogSteps from CompositeTransactionStep", transactionStep);
    			    			}    							
    							
    							CompositeTransactionStep compositeTransactionStep = (CompositeTransactionStep) transactionStep;
    							// Appends to the list add filled, so directly added event-log
    							// steps run before those taken from composites, which follow in
    							// m_steps order.
    							m_eventLogTransactionSteps.addAll(compositeTransactionStep.getChildEventLogSteps());
    						}
    					}
    					
    					try
    					{   
    						if (m_eventLogTransactionSteps != null && m_eventLogTransactionSteps.size() > 0)
    						{
		    					for (EventLogTransactionStep transactionStep : m_eventLogTransactionSteps)
		    					{
		    						if (logger.isLoggable(Level.FINEST))
		    						{
		    							logger.log(Level.FINEST, "About to execute event transaction step {0}", transactionStep);
		    						}
		    						
		    						// Event-log steps run only after every ordinary step has
		    						// executed, and inside the same transaction when one is used.
		    						transactionStep.execute();
		    					}
    						}
                            
    					}
    					catch (Throwable t)
    					{   
    					    throw t;
    					}	
    					
                        return null;
    				   }				
    			};
                
      
    			// The flag is read here, so the same action runs with or without a transaction.
    			if (m_useTransactions)
    		    {
                    DefaultTransactionManager.call(action);
                    
    		    }
                else
                {   action.call();
                }
    			
    			
    			for (TransactionStep transactionStep : m_steps)
    			{
    				try
    				{
    					if (logger.isLoggable(Level.FINEST))
    					{
    						logger.finest("About to postExecute transaction step " + transactionStep);
    					}
    					// When processAsync returns true, postExecute is not called here;
    					// otherwise it runs inline.
    					if (!AsyncProcessor.processAsync(transactionStep))
    					{
    						transactionStep.postExecute();
    					}
    				} 
    				catch (Exception p_ex)
    				{ 
    					// The error is logged as SEVERE with a localized message and then
    					// swallowed, so one failing postExecute neither skips later steps nor
    					// fails run.
    					String errorMessage = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
    							"ERROR_POST_PROCESSING_FAILED");
    					logger.log(Level.SEVERE, errorMessage, p_ex);
    				}
    			
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		// Reached by exceptions from preExecute or the main action; postExecute errors are
    		// caught above and never get here.
    		ServiceLayerManager.getWorkspaceManager().relogin();
    		throw e;
    	}
    }
}
