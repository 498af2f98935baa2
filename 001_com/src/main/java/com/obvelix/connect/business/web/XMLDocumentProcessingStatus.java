package com.obvelix.connect.business.web;

import com.obvelix.connect.data.ProcessableStatus;

import java.io.Serializable;

/**
 * Tracks the processing status of an XML document.
 */
public class XMLDocumentProcessingStatus implements ProcessableStatus,
		Serializable {
	/**
	 * The values run from 0 to 8 in the order of the processing stages. Each one needs a matching
	 * case in toString.
	 */
	public static final int UNPROCESSED = 0;
	public static final int PARSING = 1;
	public static final int PARSED = 2;
	public static final int QUALIFYING = 3;
	public static final int QUALIFIED = 4;
	public static final int PROCESSING_CONNECT_TAGS = 5;
	public static final int CONNECT_TAGS_PROCESSED = 6;
	public static final int MERGING_RESPONSES = 7;
	public static final int RESPONSES_MERGED = 8;

	private static final String UNPROCESSED_MSG = "Unprocessed";
	private static final String PARSING_MSG = "Parsing";
	private static final String PARSED_MSG = "Parsed";
	private static final String QUALIFYING_MSG = "Qualifying URLs";
	private static final String QUALIFIED_MSG = "URLs Qualified";
	private static final String PROCESSING_CONNECT_TAGS_MSG = "Processing CONNECT tags";
	private static final String CONNECT_TAGS_PROCESSED_MSG = "CONNECT tags processed";
	private static final String MERGING_RESPONSES_MSG = "Merging responses";
	private static final String RESPONSES_MERGED_MSG = "Responses merged";

	/**
	 * This is set to UNPROCESSED by the constructor.
	 */
	private int m_currentStatus;

	/**
	 * Create a new XMLDocumentProcessingStatus instance
	 */
	public XMLDocumentProcessingStatus() {
		// Initialize ourselves to the unprocessed status
		m_currentStatus = UNPROCESSED;
	}

	/**
	 * Set the current status of the processing.
	 * 
	 * @param p_currentStatus
	 *            The current status of the processing.
	 */
	public void setCurrentStatus(int p_currentStatus) {
		// There is no range check, so any int is stored. Values outside 0 to 8 only show up in
		// toString.
		m_currentStatus = p_currentStatus;
	}

	/**
	 * Return the current status of the processing.
	 * 
	 * @return The current status of the processing.
	 */
	public int getCurrentStatus() {
		return m_currentStatus;
	}

	/**
	 * Provides the text description of the current status.
	 * 
	 * @return The string description of the current status.
	 */
	@Override
	public String toString() {
		switch (getCurrentStatus()) {
		case UNPROCESSED:
			return UNPROCESSED_MSG;

		case PARSING:
			return PARSING_MSG;

		case PARSED:
			return PARSED_MSG;

		case QUALIFYING:
			return QUALIFYING_MSG;

		case QUALIFIED:
			return QUALIFIED_MSG;

		case PROCESSING_CONNECT_TAGS:
			return PROCESSING_CONNECT_TAGS_MSG;

		case CONNECT_TAGS_PROCESSED:
			return CONNECT_TAGS_PROCESSED_MSG;

		case MERGING_RESPONSES:
			return MERGING_RESPONSES_MSG;

		case RESPONSES_MERGED:
			return RESPONSES_MERGED_MSG;
		}
		// Any value without a case above, such as -1 or 9, ends up here.
		return "Error: No known status!";
	}
}
