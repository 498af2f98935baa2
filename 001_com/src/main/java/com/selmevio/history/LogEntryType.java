/*
 * Defines a fixed set of history log entry kinds, each wrapping one int code, and maps those codes
 * to a message bundle name and a lookup key for translation. Two static maps keyed by code are
 * filled once in the static block. Instances hold only the code and look it up in the maps on
 * every call, so a type's bundle and key depend solely on its code. Equality and hashing also rest
 * solely on the code, so any two instances with the same code are interchangeable. Codes from
 * 10000 to 19999 count as user comments and carry no map entries.
 */
package com.selmevio.history;

import java.util.HashMap;
import java.util.Map;

/**
 * Works as a typesafe enumeration built from static constants, so further codes can be added by
 * subclasses through the protected constructor. Such a subclass constant has no bundle or key,
 * because the maps are private and filled only here.
 */
public class LogEntryType
{

	/**
	 * Maps a code to the name of the message bundle that holds its text; getMessageBundle and
	 * hasTranslation read it. It must stay declared before the static block, which refers to it
	 * and fills it.
	 */
	private transient static Map<Integer, String> m_msgBundles = new HashMap<Integer, String>();

	/**
	 * Maps a code to the lookup key within that bundle. The static block puts into both maps for
	 * every code it lists, so a code is in both maps or in neither.
	 */
	private transient static Map<Integer, String> m_msgKeys = new HashMap<Integer, String>();
	
	/**
	 * Code -1 is also the field's default and has no map entries, so this constant never reports a
	 * translation.
	 */
	public static final LogEntryType UNAVAILABLE 				= new LogEntryType(-1);	
	/**
	 * Each constant needs a distinct code, because equals and hashCode compare only the code. Two
	 * constants sharing one would be equal and would share one map entry.
	 */
	public static final LogEntryType DOCUMENT_CREATED 			= new LogEntryType(1100);
	public static final LogEntryType DOCUMENT_CREATED_AS_COPY 	= new LogEntryType(1200);
	public static final LogEntryType DOCUMENT_UPDATED 			= new LogEntryType(1300);
	public static final LogEntryType DOCUMENT_MOVED 			= new LogEntryType(1400);
	public static final LogEntryType DOCUMENT_REVERTED 			= new LogEntryType(1500);
	public static final LogEntryType DOCUMENT_IMPORTED 			= new LogEntryType(1600);
	public static final LogEntryType DOCUMENT_DELETED 			= new LogEntryType(1700);	
	public static final LogEntryType DOCUMENT_APPLY_AUTHORING_TEMPLATE = new LogEntryType(1800);
	
	// LifeCycle constants
	public static final LogEntryType DRAFT_CANCELED				= new LogEntryType(2100);
	public static final LogEntryType DRAFT_CREATED 				= new LogEntryType(2200);
	
	// Workflow constants
	public static final LogEntryType WORKFLOW_NEXT_STAGE		= new LogEntryType(3100);	
	public static final LogEntryType WORKFLOW_APPROVED 			= new LogEntryType(3200);	
	public static final LogEntryType WORKFLOW_REJECTED			= new LogEntryType(3300);
	public static final LogEntryType WORKFLOW_REJECTED_STAGE_EXECUTED = 
		new LogEntryType(3310);
	public static final LogEntryType WORKFLOW_RESTARTED 		= new LogEntryType(3400);
	public static final LogEntryType WORKFLOW_CHANGED 			= new LogEntryType(3500);
	
	public static final LogEntryType STATE_REVERT_TO_DRAFT 		= new LogEntryType(4400);
	
	public static final LogEntryType HISTORY_ENTRIES_REMOVED	= new LogEntryType(20100);
	
	// Project lifecycle constants.
	public static final LogEntryType	PROJECT_DOCUMENT_ADDED			= new LogEntryType(5300);
	public static final LogEntryType	PROJECT_DOCUMENT_REMOVED		= new LogEntryType(5400);	
	
			// Additional Pluto constants:
	public static final LogEntryType STATE_TO_PUBLISHED 			= new LogEntryType(4100);
	/**
	 * Declared out of numeric order; declaration order has no effect, since codes serve only as
	 * map keys and in equality and range checks.
	 */
	public static final LogEntryType STATE_REVERT_TO_PUBLISHED 		= new LogEntryType(4500);
	public static final LogEntryType STATE_TO_PENDING_PUBLISHED 	= new LogEntryType(4200);
	
			// Project specific actions:
	public static final LogEntryType PROJECT_CHANGED_STATE			= new LogEntryType(5500);
	public static final LogEntryType PROJECT_ENTERED_PENDING 		= new LogEntryType(5540);
	public static final LogEntryType PROJECT_ENTERED_REVIEW 		= new LogEntryType(5510);
	public static final LogEntryType PROJECT_ENTERED_REJECTED 		= new LogEntryType(5520);
	public static final LogEntryType PROJECT_ENTERED_SYNDICATING 	= new LogEntryType(5530);
	public static final LogEntryType PROJECT_ENTERED_PUBLISHING 	= new LogEntryType(5550);
	public static final LogEntryType PROJECT_ENTERED_PUBLISHED 		= new LogEntryType(5560);
	public static final LogEntryType PROJECT_ENTERED_PUBLISH_FAILED = new LogEntryType(5570);
	public static final LogEntryType PROJECT_ENTERED_ACTIVE 		= new LogEntryType(5505);
	
	public static final LogEntryType	PROJECT_SUBMITTED_FOR_REVIEW			= new LogEntryType(5700);
	public static final LogEntryType	PROJECT_WITHDRAWN_FROM_REVIEW			= new LogEntryType(5750);
	public static final LogEntryType	PROJECT_APPROVED						= new LogEntryType(5800);
	public static final LogEntryType	PROJECT_REJECTED						= new LogEntryType(5850);
	public static final LogEntryType	PROJECT_APPROVAL_WITHDRAWN 				= new LogEntryType(5900);
	
	// User comment codes (range 10000-19999)
	public static final LogEntryType	COMMENT_DRAFT_CANCELLED			= new LogEntryType(10100);
	/**
	 * None of the comment constants from 10100 to 11600 has map entries. Each returns null for
	 * bundle and key and false from hasTranslation, while isComment returns true.
	 */
	public static final LogEntryType	COMMENT_DRAFT_CREATED			= new LogEntryType(10200);
	public static final LogEntryType	COMMENT_WORKFLOW_APPROVED 		= new LogEntryType(10300);
	public static final LogEntryType	COMMENT_WORKFLOW_REJECTED		= new LogEntryType(10400);
	public static final LogEntryType	COMMENT_WORKFLOW_PUBLISHED		= new LogEntryType(10500);
	public static final LogEntryType	COMMENT_WORKFLOW_NEXT_STAGE		= new LogEntryType(10600);
	public static final LogEntryType	COMMENT_WORKFLOW_PREVIOUS_STAGE	= new LogEntryType(10700);
	public static final LogEntryType	COMMENT_WORKFLOW_PROCESS_NOW	= new LogEntryType(10800);
	public static final LogEntryType	COMMENT_WORKFLOW_RESTARTED		= new LogEntryType(10900);
	
	public static final LogEntryType	COMMENT_PROJECT_SUBMITTED_FOR_REVIEW	= new LogEntryType(11200);
	public static final LogEntryType	COMMENT_PROJECT_WITHDRAWN_FROM_REVIEW	= new LogEntryType(11300);
	public static final LogEntryType	COMMENT_PROJECT_APPROVAL_WITHDRAWN		= new LogEntryType(11600);
	
	public static final LogEntryType	COMMENT_PROJECT_APPROVED			= new LogEntryType(11400);
	public static final LogEntryType	COMMENT_PROJECT_REJECTED			= new LogEntryType(11500);
	
	
	// Allows API callers to add free-form messages to log entries.  No translation is provided.
	public static final LogEntryType	API_FREE_FORM_MESSAGE			= new LogEntryType(11100);
	
	/**
	 * Runs once at class load, after the map initializers above, and pairs each listed code with a
	 * bundle and key. Codes not listed here, such as -1 and everything from 10000 to 19999, stay
	 * untranslated.
	 */
	static
	{
		m_msgBundles.put(1100, "com.selmevio.pluto.util.util");m_msgKeys.put(1100, "SERV_DOCUMENT_CREATED_BY_1");		
		m_msgBundles.put(1200, "com.ibm.workplace.wcm.services.content.content");m_msgKeys.put(1200, "COPIED_FROM");		
		m_msgBundles.put(1300, "com.selmevio.pluto.util.util");m_msgKeys.put(1300, "SERV_DOCUMENT_UPDATED_BY_1");		
		m_msgBundles.put(1400, "com.ibm.workplace.wcm.services.content.content");m_msgKeys.put(1400, "MOVED_FROM");		
		m_msgBundles.put(1500, "com.ibm.workplace.wcm.services.versioning.versioning");m_msgKeys.put(1500, "VERSION_RESTORED_HISTORY_ITEM_1");		
		// Imported documents reuse the bundle and key of created documents (1100), so both render
		// the same text.
		m_msgBundles.put(1600, "com.selmevio.pluto.util.util");m_msgKeys.put(1600, "SERV_DOCUMENT_CREATED_BY_1");
		m_msgBundles.put(1700, "com.selmevio.pluto.util.util");m_msgKeys.put(1700, "SERV_DOCUMENT_DELETED_BY_1");
		m_msgBundles.put(1800, "com.ibm.workplace.wcm.services.content.content");m_msgKeys.put(1800, "APPLY_TEMPLATE_SUCCESS_1");
		
		m_msgBundles.put(2100, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(2100, "SERV_WORKFLOW_DRAFT_CANCELLED_1");
		m_msgBundles.put(2200, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(2200, "SERV_WORKFLOW_DRAFT_CREATED_1");	
		
		// Workflow constants
		m_msgBundles.put(3100, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(3100, "SERV_WORKFLOW_MOVED_3");
		m_msgBundles.put(3200, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(3200, "SERV_WORKFLOW_APPROVED_2");	
		m_msgBundles.put(3300, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(3300, "SERV_WORKFLOW_DECLINED_3");
		m_msgBundles.put(3310, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(3310, "SERV_WORKFLOW_REJECTED_STAGE_EXECUTED_1");
		m_msgBundles.put(3400, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(3400, "SERV_WORKFLOW_RESTARTED_2");	
		m_msgBundles.put(3500, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(3500, "SERV_WORKFLOW_CHANGED_2");	
		m_msgBundles.put(4400, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(4400, "SERV_SYSTEM_WORKFLOW_REVERTED_TO_DRAFT_1");
		
		// Lies above 19999, so isComment returns false for this code.
		m_msgBundles.put(20100, "com.selmevio.servermisc");m_msgKeys.put(20100, "SERV_CLEAR_HISTORY_LOG_MESSAGE");	
		
		m_msgBundles.put(5300, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5300, "ADD_ITEM_TO_PROJECT");
		m_msgBundles.put(5400, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5400, "REMOVE_ITEM_FROM_PROJECT");
		
		// Additional Pluto constants:
		m_msgBundles.put(4100, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(4100, "SERV_CUSTOM_WORKFLOW_PUBLISHED_1");
		m_msgBundles.put(4500, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(4500, "SERV_WORKFLOW_DEEXPIRED_1");
		m_msgBundles.put(4200, "com.selmevio.pluto.workflow.workflowbundle");m_msgKeys.put(4200, "SERV_WORKFLOW_PENDING_PUBLISHED_1");
		
		// Project specific actions:
		m_msgBundles.put(5500, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5500, "PROJECT_STATE_CHANGED_1");
		m_msgBundles.put(5540, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5540, "PROJECT_ENTERED_PENDING_0");
		m_msgBundles.put(5510, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5510, "PROJECT_ENTERED_REVIEW_0");
		m_msgBundles.put(5520, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5520, "PROJECT_ENTERED_REJECTED_0");
		m_msgBundles.put(5530, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5530, "PROJECT_ENTERED_SYNDICATING_0");
		m_msgBundles.put(5550, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5550, "PROJECT_ENTERED_PUBLISHING_0");
		m_msgBundles.put(5560, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5560, "PROJECT_ENTERED_PUBLISHED_0");
		m_msgBundles.put(5570, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5570, "PROJECT_ENTERED_PUBLISH_FAILED_0");		
		m_msgBundles.put(5505, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5505, "PROJECT_ENTERED_ACTIVE_0");
		
		m_msgBundles.put(5700, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5700, "PROJECT_SUBMITTED_FOR_REVIEW_BY_1");
		m_msgBundles.put(5750, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5750, "PROJECT_WITHDRAWN_FROM_REVIEW_BY_1");		
		m_msgBundles.put(5800, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5800, "PROJECT_APPROVED_BY_1");
		m_msgBundles.put(5850, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5850, "PROJECT_REJECTED_BY_1");
		m_msgBundles.put(5900, "com.ibm.workplace.wcm.data.project.projectbundle");m_msgKeys.put(5900, "PROJECT_APPROVAL_WITHDRAWN_BY_1");
	}
	
	/**
	 * Protected, so outside code obtains types through the constants or through a subclass. The
	 * code is stored as given, with no range or duplicate check.
	 */
	protected LogEntryType(int type)
	{
		m_HistoryLogEntryType = type;
	}
	
	/**
	 * Although this field is declared after the constructor, its initializer still runs before the
	 * constructor body, so the passed code always replaces the -1 default.
	 */
	private int m_HistoryLogEntryType = -1;
	
	/**
	 * Returns the same value as hashCode.
	 */
	public int HashCode() { 
		return m_HistoryLogEntryType;
	}
	
	/**
	 * Returns the code itself, which matches equals, so equal types land in the same hash bucket;
	 * for example, DOCUMENT_UPDATED hashes to 1300.
	 */
	@Override
	public int hashCode() {
		return m_HistoryLogEntryType;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof LogEntryType) {
			LogEntryType other = (LogEntryType) o;
			return  this.m_HistoryLogEntryType == other.m_HistoryLogEntryType;
		}
		// Reached only for null or a non-LogEntryType argument. Object.equals compares identity,
		// so this returns false.
		return super.equals(o);
	}
	
	/**
	 * Returns the history log entry type
	 */
	public int getCode()
	{
		return m_HistoryLogEntryType;
	}
	
	/**
	 * Returns the name of the message bundle for the code
	 */
	public String getMessageBundle()
	{
		// Looks up the code at call time and returns null for a code with no entry, for example
		// COMMENT_DRAFT_CREATED (10200).
		return m_msgBundles.get(m_HistoryLogEntryType);
	}

	/**
	 * Returns the message lookup key for the code
	 */
	public String getMessageKey()
	{
		// Does the same lookup in the key map; DOCUMENT_IMPORTED (1600) yields the same key as
		// DOCUMENT_CREATED.
		return m_msgKeys.get(m_HistoryLogEntryType);
	}
	
	
	/**
	 * If this code has a valid translation
	 */
	public boolean hasTranslation()
	{
		// True only when the code is not -1 and both maps hold it. For example, 5300 gives true,
		// and 11100 gives false because the static block never adds it.
		return !(m_HistoryLogEntryType == -1) && m_msgKeys.containsKey(m_HistoryLogEntryType) && m_msgBundles.containsKey(m_HistoryLogEntryType);
	}
	
	
	/**
	 * Compare to another log entry type.
	 * 
	 */
	public boolean equals(LogEntryType type)
	{
		// This overload is chosen at compile time when the argument's static type is LogEntryType.
		// It dereferences the argument, so a null throws NullPointerException instead of returning
		// false.
		return m_HistoryLogEntryType == type.m_HistoryLogEntryType;
	}
	
	/**
	 * Returns true if this is a user comment code, false if not.
	 * 
	 */
	public boolean isComment(){
		// Both bounds are inclusive. API_FREE_FORM_MESSAGE (11100) counts as a comment, while
		// HISTORY_ENTRIES_REMOVED (20100) and UNAVAILABLE (-1) do not.
		return this.getCode() >= 10000 && this.getCode() <= 19999; 
	}
	
	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		// A null bundle or key is appended as the text null. For example, UNAVAILABLE gives
		// m_HistoryLogEntryType: -1. messageBundle: null. messageKey: null, hasTranslation: false.
		buf.append("m_HistoryLogEntryType: ").append(this.m_HistoryLogEntryType)
				.append(". messageBundle: ").append(getMessageBundle())
				.append(". messageKey: ").append(getMessageKey())
				.append(", hasTranslation: ").append(hasTranslation());
		return buf.toString();
	}
}
