package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.workplace.osgi.services.transaction.ITransactionEvent;
import com.ibm.workplace.osgi.services.transaction.ITransactionStatusListener;

/**
 * A single shared instance that records whether a transaction is in progress, as reported by the
 * transaction service.
 */
public class NotesTransactionListener implements ITransactionStatusListener
{
	private boolean _isNotesBusy;
	private static NotesTransactionListener s_txnListener = new NotesTransactionListener();
	
	private NotesTransactionListener()
	{
		
	}
	
	public static NotesTransactionListener getInstance()
	{
		return s_txnListener;
	}
	
	public boolean isNotesBusy()
	{
		return _isNotesBusy;
	}
		
	/**
	 * This function is called when the transaction service notifies us of an event.
	 * Basically, determines if there is a ongoing transaction.
	 */
	public void handleEvent( ITransactionEvent txnEvent )
	{
		// Only status 1 marks the client busy; 0, -1 and every other value mark it idle.
		switch( txnEvent.status )
		{
			case 0:
				_isNotesBusy = false;
				break;
				
			case 1:
				_isNotesBusy = true;
				break;
			
			case -1:
				_isNotesBusy = false;
				break;
			
			default:
				_isNotesBusy = false;
				break;			
		}
	}
}
