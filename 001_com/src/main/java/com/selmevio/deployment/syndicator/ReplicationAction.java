package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.diagnostics.SyndicationDiagnostics;
import com.ibm.workplace.wcm.eventlog.action.EntryAction;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;

import java.util.HashSet;

/**
 * Tracks the latest modification time of the event log entries it processes.
 */
public class ReplicationAction implements EntryAction, Monitorable {
    /**
     * -1 means no entry has been seen yet. Any later entry at or after the held time replaces it.
     */
    long m_lastUpdate = -1;
    HashSet<String> m_projects = new HashSet<String>();

    /**
     * Set to true when actions have been processed.
     *
     */
    private boolean actionsProcessed = false;
    
  public void process(EntryContainer<?> container) { 
      long entryStamp = container.getLastModified();
			//Set m_lastUpdate to the time of the first Action
      if (m_lastUpdate == -1 ){
            m_lastUpdate = container.getLastModified();
            //set the flag to indicate action has been processed.
            actionsProcessed = true;
      //Compare the action timestamp with the last updated value and set m_lastUpdate to the later of the 2 values.
      } else {
          // Equal times still count as processed, so a repeated stamp sets the flag too.
          if (entryStamp >= m_lastUpdate ){
              m_lastUpdate = entryStamp;
              //set the flag to indicate action has been processed.
              actionsProcessed = true;
          }
      }
  }

    /**
     * Method returns a flag indicating if any actions were processed.
     * @return true if any actions were processed
     */
    public boolean didProcessActions(){
        return actionsProcessed;
    }
    
  public long getLastUpdate() {
    return m_lastUpdate;
  }
  
  /**
   * Monitoring events are ignored by this action.
   */
  public void notifyMonitor(SyndicationDiagnostics.Phases truth, Object value) {
    return;
  }
  
   
  public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[Replication Action ");
		builder.append("m_lastUpdate: " + m_lastUpdate + " ");
        builder.append("actionsProcessed: " + actionsProcessed + " ");
		builder.append("projects: " + m_projects + " ");
		builder.append("]");
		return(builder.toString());
	}
}
