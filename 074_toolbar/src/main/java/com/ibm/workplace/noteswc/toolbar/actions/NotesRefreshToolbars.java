/*
 * Handles IPC events of type 31 whose data is a byte array by scheduling a background
 * ProcessNotesRequests job named UpdateToolbars, passing it the text after the first colon.
 * ToolbarPlugin's updating flag allows one job at a time. The flag is set before scheduling and
 * cleared by a job-change listener when the job ends. Events that arrive while the flag is set
 * only mark that an update is needed and raise the skip count. The singleton
 * NotesTransactionListener is registered with the transaction service on the first byte event for
 * which that service is available.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.osgi.services.transaction.ITransactionStatusService;

import java.util.logging.Level;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;

public class NotesRefreshToolbars implements IpcListener
{	
	private static final String reqXml	= "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<request><gettoolbars></gettoolbars></request> ";
	/**
	 * Becomes true once the listener is registered. While the service is null it stays false, so
	 * registration is tried again on later events.
	 */
	private boolean _txnListenerAdded	= false;
	
	/**
	 * This function is called when an IPC event is received.
	 */
	public void handleEvent( IpcEvent event )
	{
		Object data 			= event.data;
        int  type 				= event.type;
        
        // Return if this is not a toolbar update event
        if ( type != 31 ) {
        	return;
        }
        
		if( data instanceof byte[] )
		{	
			if( !_txnListenerAdded )
			{
				ITransactionStatusService txnSvc = ToolbarPlugin.getDefault().getTransactionService();
				if (txnSvc != null)
				{
					txnSvc.addListener( NotesTransactionListener.getInstance() );
					_txnListenerAdded = true;
				}
			}
			
			// Recorded for every byte event, whether a job is started or skipped.
			ToolbarPlugin.setLastTimeReceived( System.currentTimeMillis() );
 
			if( ToolbarPlugin.isUpdating() )
			{
				// An update is already running; remember that another one is needed
				ToolbarPlugin.setNeedUpdate( true );
				
				ToolbarPlugin.skippedMaint();
				
				if( ToolbarLogger.get().isLoggable( Level.FINEST ) )
				{
					ToolbarLogger.get().finest( "===== Toolbar Skipped Maintenance Count: " + ToolbarPlugin.getSkipCount() );
				}
			}
			else
			{
				IJobChangeListener listener = new IJobChangeListener()
				{
					// Called when the job ends in any result, so clearing the flag here lets the
					// next event start a new job.
					public void done( IJobChangeEvent event )
					{
						ToolbarPlugin.setUpdating( false );
					}
	
					public void aboutToRun( IJobChangeEvent event ) { /* Not needed */ }
	
					public void awake( IJobChangeEvent event ) { /* Not needed */ }
	
					public void running( IJobChangeEvent event ) { /* Not needed */ }
	
					public void scheduled( IJobChangeEvent event ) { /* Not needed */ }
	
					public void sleeping( IJobChangeEvent event ) { /* Not needed */ }
				};
			
				byte[] bData	= (byte[]) data;
				String xml		= null;
								
				// The payload is the text after the first ':'
				String txnData		= new String( bData );
				// For example, "id:<x/>" gives "<x/>". With no colon, or with a colon as the last
				// character, xml stays null and the job is still scheduled with it.
				int txnDataIndex	= txnData.indexOf( ":" );
				if( txnDataIndex != -1 )
				{
					if( txnDataIndex + 1 < txnData.length() )
					{
						xml = txnData.substring( txnDataIndex + 1 );
					}
				}
				ProcessNotesRequests notesRequest = new ProcessNotesRequests( "UpdateToolbars", xml );
				notesRequest.setUser( false );
				notesRequest.setSystem( true );
				notesRequest.addJobChangeListener( listener );
				
				// Set before schedule, so an event that arrives before the job runs is counted as
				// skipped instead of starting a second job.
				ToolbarPlugin.setUpdating( true );
				notesRequest.schedule();	
			}
		}
	}
}
