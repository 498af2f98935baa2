package com.selmevio.deployment;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerResults;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * SyndicationSummary holds the information relating to a content syndication
 * process run
 * </p>
 */
public class SyndicationSummary implements Serializable {
	private static final long serialVersionUID = 1L;

	public SyndicationSummary(PersistencyConstructorArgument arg) {
	}

	public SyndicationSummary() {
	}

	/**
	 * New line character
	 */
	private static final char NEW_LINE = 0x0A;

	/**
	 * Flag to indicate whether the process that is sending the summary information is 
	 * performing a full update
	 */
	private boolean m_fullUpdate = false;

	/**
	 * String respresentation of the old state of the subscriber
	 */
	private String m_oldState = null;

	/**
	 * String representation of the new state of the subscriber
	 */
	private String m_newState = null;

	/**
	 * Date/time that the operation started
	 */
	private Date m_startDate = null;

	/**
	 * Date/time that the operation finished
	 */
	private Date m_finishedDate = null;

	/**
	 * Stringified detail of the operation results
	 */
	private String m_detail = null;

	/**
	 * Stringified detail of the remote operation results
	 */
	private String m_remoteDetail = null;

	/**
	 * A count of the number of updates sent to the subscriber
	 */
	private int m_updatesSent = 0;

	/**
	 * The total number of updates that are successful
	 */
	private int m_updatesTotalSucceeded = 0;

	/**
	 * The total number of updates that fail
	 */
	private int m_updatesTotalFailed = 0;

	/**
	 * A count of the number of updates processed. 
	 */
	private int m_updatesProcessed = 0;

	/**
	 * A count of the number of updates not required
	 */
	private int m_updatesNotRequired = 0;

	/**
	 * A count of the number of new items created
	 */
	private int m_updatesCreated = 0;
	
	/**
	 * A count of updates to existing items
	 */
	private int m_updatesToExistingItems =0;

	/**
	 * Count of the update failures
	 */
	private int m_updatesFailed = 0;

	/**
	 * A count of the number of moves sent to the subscriber
	 */
	private int m_moves = 0;

	/**
	 * A count of the number of moves that were already made 
	 * on the sublscriber
	 */
	private int m_alreadyMoved = 0;

	/**
	 * A count of the number of moves that were processed by 
	 * this run
	 */
	private int m_movedThisRun = 0;

	/**
	 * A count of the number of moves that failed
	 */
	private int m_movesFailed = 0;
	
	/**
	 * A count of the number of removes sent to the subscriber
	 */
	private int m_removes = 0;

	/**
	 * A count of the number of items that were already removed from the 
	 * subcriber before the starting of this syndication run
	 */
	private int m_alreadyRemoved = 0;

	/**
	 * A count of the number of removals that were processed by this run
	 */
	private int m_removedThisRun = 0;

	/**
	 * A count of the number of removals that failed
	 */
	private int m_removesFailed = 0;

	/**
	 * The status of the syndication
	 */
	private int m_status = 0;

	/**
	 * Count of the errors that have occurred
	 */
	private transient int m_errorCount = 0;

	/**
	 * Detail of the errors that have occurred. An error type is mapped to its occurrence count
	 */
	private HashMap m_errorSummary = new HashMap();

	/**
	 * MemberFixerResults object holding the results from the MemberFixerService
	 */
	private MemberFixerResults m_memberFixerResults = null;
	
	/*
	 * Indicates that things went perfect, i.e no errors during content syndication
	 */
	public static final int STATUS_SYNDICATION_SUCCEEDED = 0;

	/*
	 * Indicates that subscriber is already uptodate,hence syndication was not attempted
	 */
	public static final int STATUS_SYNDICATION_NOT_ATTEMPTED_UP_TO_DATE = 1;

	/*
	 * Indicates that a  syndication process is already in progress, 
	 * hence syndication was not attempted
	 */
	public static final int STATUS_SYNDICATION_NOT_ATTEMPTED_IN_PROGRESS = 2;

	/*
	 * Indicates that content syndication was not attempted
	 */
	public static final int STATUS_SYNDICATION_NOT_ATTEMPTED = 3;

	/*
	 * Indicates that ongoing content syndication  timed out
	 * without confirmation
	 */
	public static final int STATUS_SYNDICATION_TIMED_OUT_NO_CONFIRMATION = 4;

	/*
	 * Indicates that syndication completed with errors
	 */
	public static final int STATUS_SYNDICATION_COMPLETED_WITH_ERRORS = 5;

	/*
	 * Indicates that syndication was attempted and failed
	 */
	public static final int STATUS_SYNDICATION_ATTEMPTED_AND_FAILED = 6;

	/*
	 * Indicates that syndication failed on the syndicator
	 */
	public static final int STATUS_SYNDICATION_FAILED_ON_SYNDICATOR = 7;

	/*
	 * Indicates that syndication failed on the subscriber
	 */
	public static final int STATUS_SYNDICATION_FAILED_ON_SUBSCRIBER = 8;

	/*
	 * Indicates that ongoing syndication session was terminated 
	 * and no confirmation was received from the subscriber
	 */
	public static final int STATUS_SYNDICATION_TERMINATED_WITHOUT_CONFIRMATION = 9;
	 
	/*
	 * Indicates that the syndication plugin failed
	 * on the syndicator's side 
	 */
	public static final int STATUS_SYNDICATION_PLUGIN_FAILED_ON_SYNDICATOR = 10;

	/*
	 * Indicates that the syndication plugin failed
	 * on the subscriber's side
	 */
	public static final int STATUS_SYNDICATION_PLUGIN_FAILED_ON_SUBSCRIBER = 11;

	/*
	 * Indicates that the subscriber got restarted while syndication was incomplete
	 */
	public static final int STATUS_SUBSCRIBER_RESTARTED_WHILE_SYNDICATION_INCOMPLETE = 12;

	/**
	 * Return the count of unique updates that have succeeded
	 */
	public int getTotalUpdatesSucceeded() {
		return m_updatesTotalSucceeded;
	}

	/**
	 * Return the count of unique updates that have failed
	 */
	public int getTotalUpdatesFailed() {
		return m_updatesTotalFailed;
	}


	/**
	 * Return the count of updates not required
	 */
	public int getUpdatesNotRequired() {
		return m_updatesNotRequired;
	}

	/**
	 * Increment the count of updates not required
	 */
	public void incrementUpdatesNotRequired() {
		m_updatesNotRequired++;
		m_updatesSent++;
		m_updatesProcessed++;
		m_updatesTotalSucceeded++;
	}

	/**
	 * Return the count of updates failed
	 */
	public int getUpdatesFailed() {
		return m_updatesFailed;
	}

	/**
	 * Increment the count of updates failed
	 */
	public void incrementUpdatesFailed() {
		m_updatesFailed++;
		m_updatesSent++;
		m_updatesProcessed++;
		m_updatesTotalFailed++;
	}

	
	/**
	 * Increment the count of updates Created
	 */
	public void incrementUpdatesCreated() {
		m_updatesCreated++;
		m_updatesSent++;
		m_updatesProcessed++;
		m_updatesTotalSucceeded++;
	}

	
	/**
	 * Return the count of new items created
	 */
	public int getUpdatesCreated() {
		return m_updatesCreated;
	}

	/**
	 * Return the count of updates to existing items
	 */
	public int getUpdatesToExistingItems() {
		return m_updatesToExistingItems;
	}

	/**
	 * Increment the count of updates to existing items
	 */
	public void incrementUpdatesToExistingItems() {
		m_updatesToExistingItems++;
		m_updatesSent++;
		m_updatesProcessed++;
		m_updatesTotalSucceeded++;
	}
	
	
	/**
	 * Return the count of moves already applied
	 */
	public int getAlreadyMoved() {
		return m_alreadyMoved;
	}

	/**
	 * Increment the count of moves already applied
	 * and counts it as one of the unique updates that have succeeded 
	 */
	public void incrementAlreadyMoved() {
		m_alreadyMoved++;
		m_moves++;
		m_updatesProcessed++;
		m_updatesTotalSucceeded++;
	}

	/**
	 * Increment the count of moves done during the processing of this
	 * syndication run
	 * and counts it as one of the unique updates that have succeeded
	 */
	public void incrementMovesThisRun() {
		m_movedThisRun++;
		m_moves++;
		m_updatesProcessed++;
		m_updatesTotalSucceeded++;		
	}

	/**
	 * Return the count of moves successfully applied
	 */
	public int getMovesThisRun() {
		return m_movedThisRun;
	}

	/**
	 * Return the count of moves that failed
	 */
	public int getMovesFailed() {
		return m_movesFailed;
	}
	
	/**
	 * Increment the count of moves failed
	 */
	public void incrementMovesFailed() {
		m_movesFailed++;
		m_moves++;
		m_updatesProcessed++;
		m_updatesTotalFailed++;
	}
	
	/**
	 * Return the count of moves 
	 */
	public int getMoves() {
		return m_moves;
	}
	
	/**
	 * Return the count of removes already applied
	 */
	public int getAlreadyRemoved() {
		return m_alreadyRemoved;
	}

	/**
	 * Increment the count of removes already applied
	 * and counts as one of the unique updates that have succeeded
	 */
	public void incrementAlreadyRemoved() {
		m_alreadyRemoved++;
		m_removes++;
		m_updatesProcessed++;
		m_updatesTotalSucceeded++;		
	}

	/**
	 * Increment the count of removes during the processing of this
	 * syndication run
	 * and counts it as one of the unique updates that have succeeded
	 */
	public void incrementRemovesThisRun() {
		m_removedThisRun++;
		m_removes++;
		m_updatesProcessed++;
		m_updatesTotalSucceeded++;
	}

	/**
	 * Return the count of removes successfully applied
	 */
	public int getRemovesThisRun() {
		return m_removedThisRun;
	}

	/**
	 * Return the count of removes that failed
	 */
	public int getRemovesFailed() {
		return m_removesFailed;
	}
	
	/**
	 * Increment the count of removes failed
	 */
	public void incrementRemovesFailed() {
		m_removesFailed++;
		m_removes++;
		m_updatesProcessed++;
		m_updatesTotalFailed++;
	}
	
	


	/**
	 * Return the count of "unique" updates that were sent for processing during this syndication run  
	 */
	public int getUpdatesProcessed() {
		return m_updatesProcessed;
	}

	/**
	 * Return the count of removes 
	 */
	public int getRemoves() {
		return m_removes;
	}

	/**
	 * Return the number of errors that occurred during the syndication process
	 */
	public int getErrorCount() {
	    return m_errorCount;
	}
	
	/**
	 * Return status code to indicate the result of the most recent update
	 * This value could be compared with the all static constants , that indicate
	 * the possible values it can take
	 */
	public int getStatus() {
		return m_status;
	}
	
	public String getDetail() {
		return m_detail;
	}
	
	public void setDetail(String detail) {
		m_detail = detail;
	}
	
	public Date getFinishedDate() {
		return m_finishedDate;
	}

	public void setFinishedDate(Date finishedDate) {
		m_finishedDate = finishedDate;
	}

	public String getNewState() {
		return m_newState;
	}
	
	public void setNewState(String newState) {
		m_newState = newState;
	}

	public String getOldState() {
		return m_oldState;
	}
	
	public void setOldState(String oldState) {
		m_oldState = oldState;
	}
	
	public Date getStartDate() {
		return m_startDate;
	}

	public void setStartDate(Date startDate) {
		m_startDate = startDate;
	}

	public void addError(String errorid) {
		addError(errorid,1);
	}
	
	public void addError(String errorid, int occurrances) {
	    m_errorCount += occurrances;
		
	    Integer count = (Integer)m_errorSummary.get(errorid);
	    Integer newCount=null;
	    
	    if(count!=null) {
	    	newCount = new Integer(count+occurrances);
	    }else {
	    	newCount = new Integer(occurrances);
	    }
	    
	    m_errorSummary.put(errorid,newCount);
	}
	
	public boolean isFullUpdate() {
		return m_fullUpdate;
	}

	public void setFullUpdate(boolean fullUpdate) {
		this.m_fullUpdate = fullUpdate;
	}

	/**
	 * Return a count of the number of updates processed (succeeded and failed) during this
	 * update
	 */
	public int getUpdates() {
		return m_updatesSent;
	}
	
	/**
	 * Set the count of the number of updates sent during this
	 * update
	 */
	public void setUpdates(int updates) {
		m_updatesSent = updates;
	}
	
	public void setMoves(int moves) {
		m_moves = moves;
	}

	public void setRemoves(int removes) {
		m_removes = removes;
	}

	public void setStatus(int status) {
		m_status = status;
	}
	
	public void reset() {
		m_updatesSent = 0;
		m_updatesProcessed = 0;
		m_updatesNotRequired = 0;
		m_alreadyRemoved = 0;
		m_removedThisRun = 0;
		m_removes = 0;
		m_alreadyMoved = 0;
		m_movedThisRun = 0;
		m_moves = 0;
		m_startDate = null;
		m_finishedDate = null;
		m_detail = null;
		m_remoteDetail = null;
		m_errorSummary.clear();
		m_errorCount = 0;
		m_updatesTotalSucceeded=0;
		m_updatesTotalFailed = 0;
		m_updatesCreated = 0;
		m_updatesToExistingItems = 0;
		m_updatesFailed = 0;
		m_removesFailed = 0;
		m_movesFailed = 0;
	}
	
	/**
	 * Creates a serialized string representation of the object
	 * that can be persisted and converted back to the object later
	 * and returns this string representation.
	 * 
	 * @return a serialized string representation of the object
	 */
	public String toSerializedString() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			// Write the object out to a byte array
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			oos.close(); 

			// Convert to a hex string
			BigInteger bi = new BigInteger(baos.toByteArray());
			
			// Return the hex string representation 
			// of the object
			return bi.toString(16);
		}catch(IOException ioe) {
			throw new RuntimeException(ioe.getMessage(), ioe);
		}
	}

	/**
	 * Creates a SyndicationSummary object instance from its 
	 * serialized string representation and returns it.
	 * 
	 * @param serializedString serialized string representation of the object
	 * 
	 * @return a SyndicationSummary instance created from the serialized string representation
	 */
	public static final SyndicationSummary fromSerializedString(String serializedString) throws IOException {
			ObjectInputStream ois = null;
			
			// Convert from a hex string
			BigInteger bi = new BigInteger(serializedString, 16);

			// Read the object out from the byte array
			ByteArrayInputStream bais = new ByteArrayInputStream(bi.toByteArray());
			try {
				ois = new WsObjectInputStream(bais);
				return (SyndicationSummary)ois.readObject();
			} catch (ClassNotFoundException cnfe) {
				throw new IOException(cnfe.getMessage());
			} finally {
				if (ois != null) {
					ois.close();
				}
			}
	}

	/**
	 * @return the detail return from the subscriber
	 */
	public String getRemoteDetail() {
		return m_remoteDetail;
	}

	/**
	 * Return the status text
	 */
	public String getStatusText(Locale locale) {
		String statusKey = null;
		switch(m_status) {
			case STATUS_SYNDICATION_SUCCEEDED:
				statusKey = "STATUS_SYNDICATION_SUCCEEDED";
				break;
			case STATUS_SYNDICATION_NOT_ATTEMPTED:
				statusKey = "STATUS_SYNDICATION_NOT_ATTEMPTED";
				break;
			case STATUS_SYNDICATION_NOT_ATTEMPTED_UP_TO_DATE:
				statusKey = "STATUS_SYNDICATION_NOT_ATTEMPTED_UP_TO_DATE";
				break;
			case STATUS_SYNDICATION_TIMED_OUT_NO_CONFIRMATION:
				statusKey = "STATUS_SYNDICATION_TIMED_OUT_NO_CONFIRMATION";
				break;
			case STATUS_SYNDICATION_COMPLETED_WITH_ERRORS:
				statusKey = "STATUS_SYNDICATION_COMPLETED_WITH_ERRORS";
				break;
			case STATUS_SYNDICATION_ATTEMPTED_AND_FAILED:
				statusKey = "STATUS_SYNDICATION_ATTEMPTED_AND_FAILED";
				break;	
			case STATUS_SYNDICATION_FAILED_ON_SYNDICATOR:
				statusKey = "STATUS_SYNDICATION_ATTEMPTED_AND_FAILED";
				break;
			case STATUS_SYNDICATION_FAILED_ON_SUBSCRIBER:
				statusKey = "STATUS_SYNDICATION_FAILED_ON_SUBSCRIBER";
				break;
			case STATUS_SYNDICATION_NOT_ATTEMPTED_IN_PROGRESS:
				statusKey = "STATUS_SYNDICATION_NOT_ATTEMPTED_IN_PROGRESS";
				break;
			case STATUS_SYNDICATION_TERMINATED_WITHOUT_CONFIRMATION:
				statusKey = "STATUS_SYNDICATION_TERMINATED_WITHOUT_CONFIRMATION";
				break;
			case STATUS_SYNDICATION_PLUGIN_FAILED_ON_SYNDICATOR:
				statusKey = "STATUS_SYNDICATION_PLUGIN_FAILED_ON_SYNDICATOR";
				break;
			case STATUS_SYNDICATION_PLUGIN_FAILED_ON_SUBSCRIBER:
				statusKey = "STATUS_SYNDICATION_PLUGIN_FAILED_ON_SUBSCRIBER";
				break;
			default:
				statusKey = "STATUS_SYNDICATION_UNKNOWN";
		}

		return ResourceBundleUtils.getString("com.selmevio.deployment.deployment", statusKey, locale);
	}
	
	/**
	 * Return the detail text
	 */
	public String getDetailText(Locale locale) {
		return DeploymentUtils.decodeDetail(m_detail, locale);
	}

	/**
	 * Return the remote detail text
	 */
	public String getRemoteDetailText(Locale locale) {
		return DeploymentUtils.decodeDetail(m_remoteDetail, locale);
	}

	/**
	 * Return the old state text, not localized.
	 */
	public String getOldStateText() {
		return m_oldState;
	}

	/**
	 * Return the new state text, not localized.
	 */
	public String getNewStateText() {
		return m_newState;
	}

	/**
	 * Return the error details
	 */
	public Map getErrorSummary() {
		return m_errorSummary;
	}

	public void setRemoteDetail(String detail) {
		m_remoteDetail = detail;
	}

	public MemberFixerResults getMemberFixerResults() {
		return m_memberFixerResults;
	}

	public void setMemberFixerResults(MemberFixerResults memberFixerResults) {
		m_memberFixerResults = memberFixerResults;
	}
	
	/**
	 * Returns the SyndicationSummary stats report as a string output
	 */
	public String toString() {
		StringBuilder report = new StringBuilder();
		
		report.append("SyndicationSummary results | " +
				"start date: " + getStartDate() + NEW_LINE);
		report.append("Total Updates: " + getUpdatesProcessed() + NEW_LINE);
		report.append("Total Updates Succeeded: " + getTotalUpdatesSucceeded()+ NEW_LINE);
		report.append("Total Updates Failed: " + getTotalUpdatesFailed()+ NEW_LINE);
		report.append("Updates: " + getUpdates() + NEW_LINE);
		report.append("Updates created: " + getUpdatesCreated() + NEW_LINE);
		report.append("Updates updated: " + getUpdatesToExistingItems() + NEW_LINE);
		report.append("Updates Failed: " + getUpdatesFailed()+ NEW_LINE);
		report.append("Updates Not required: " + getUpdatesNotRequired()+ NEW_LINE);
		report.append("Moves: " + getMoves()+ NEW_LINE);
		report.append("Already moved: " + getAlreadyMoved()+ NEW_LINE);
		report.append("Moves Succeeded: " + getMovesThisRun()+ NEW_LINE);
		report.append("Moves failed: " + getMovesFailed()+ NEW_LINE);
		report.append("Removals: " + getRemoves()+ NEW_LINE);
		report.append("Already removed: " + getAlreadyRemoved()+ NEW_LINE);
		report.append("Removes Succeeded: " + getRemovesThisRun()+ NEW_LINE);
		report.append("Removals failed: " + getRemovesFailed()+ NEW_LINE);
		
		report.append("Oldstate: " + getOldState() + NEW_LINE);
		report.append("New State: " + getNewState()+ NEW_LINE);
		
		if(getMemberFixerResults() != null) {
			report.append("Result of the MemberFixerService during the syndication run");
			report.append("Items Processed: " + m_memberFixerResults.getItemsProcessed() + NEW_LINE);
			report.append("Items Saved: " + m_memberFixerResults.getItemsSaved() + NEW_LINE);
			report.append("Member References removed: " + m_memberFixerResults.getMemberReferencesRemoved() + NEW_LINE);
			report.append("Member References updated: " + m_memberFixerResults.getMemberReferencesUpdated() + NEW_LINE);
			report.append("Virtual Members updated: " + m_memberFixerResults.getLocalizedDNsUpdated() + NEW_LINE);
			report.append("Errors: " + m_memberFixerResults.getErrors() + NEW_LINE);
			report.append("Non-exist member references that have alternate DNs: " +
					m_memberFixerResults.getNonExistMemberReferencesThatHaveAlternateDNs() + NEW_LINE);
			report.append("Non-exist member references that have no alternate DNs: " +
					m_memberFixerResults.getNonExistMemberReferencesThatHaveNoAlternateDNs() + NEW_LINE);
			report.append("Member References with mismatch ExtIds: " +
					m_memberFixerResults.getMemberReferencesWithMismatchedExtIds() + NEW_LINE);
			report.append("Member References not in realm: " +
					m_memberFixerResults.getMemberReferencesNotInRealm() + NEW_LINE);
			report.append("Number of wrong Dn cases: " + 
					m_memberFixerResults.getNumberOfDNsWrongCase() + NEW_LINE);
			report.append("Unremoved Creators: " + 
					m_memberFixerResults.getUnremovedCreators() + NEW_LINE);
		}
		return report.toString();
	}
}
