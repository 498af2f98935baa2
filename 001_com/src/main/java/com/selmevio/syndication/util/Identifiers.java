package com.selmevio.syndication.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.SimpleTimeZone;

/**
 * A class to generate ids for various parts (elements) of the syndication message. The format of each id depends on the element itself and has been designed in such a way so you can get enough
 * information from the id in order to be able to uniquely determine the context and sender/originator. Note that these ids are NOT meant to be globally unique by themselves (they are fairly unique
 * but should ONLY be considered unique when used with the rest of the syndication header - i.e., the publishing domain of the content object).
 */

public class Identifiers {
	// FIELDS:

	private static final String m_idSep = "-";

	private static final Random m_random = new Random();

	private static String m_domainName = null;

	/**
	 * Zero means the counter is not yet seeded. It is shared by every id type, so ids of different
	 * types draw from one sequence.
	 */
	private static long m_counter = 0;

	private static SimpleDateFormat m_dateId = null;

	/**
	 * Pads the counter to at least five digits, so 42 becomes "00042". Larger values print in full
	 * and are never cut.
	 */
	private static final DecimalFormat m_counterId = new DecimalFormat("00000");

	// CONSTRUCTORS:

	/**
	 * Private constructor for a utility class.
	 */

	private Identifiers() {
	}

	// PUBLIC METHODS:

	/**
	 * Returns a payload id.
	 */

	public static String getPayloadId() {
		StringBuffer sb = new StringBuffer();
		// The payload id puts the date before the domain, while request and response ids put the
		// domain first. Any parser must follow the order for each type.
		sb.append("PL");
		sb.append(m_idSep);
		sb.append(getDateId());
		sb.append(m_idSep);
		sb.append(getDomainId());
		sb.append(m_idSep);
		sb.append(getCounterId());
		return sb.toString();
	}

	/**
	 * Returns a request id.
	 */

	public static String getRequestId() {
		StringBuffer sb = new StringBuffer();
		sb.append("REQ");
		sb.append(m_idSep);
		sb.append(getDomainId());
		sb.append(m_idSep);
		sb.append(getDateId());
		sb.append(m_idSep);
		sb.append(getCounterId());
		return sb.toString();
	}

	/**
	 * Returns a response id.
	 */

	public static String getResponseId() {
		StringBuffer sb = new StringBuffer();
		sb.append("RSP");
		sb.append(m_idSep);
		sb.append(getDomainId());
		sb.append(m_idSep);
		sb.append(getDateId());
		sb.append(m_idSep);
		sb.append(getCounterId());
		return sb.toString();
	}

	/**
	 * Returns a package sequence id.
	 */

	public static String getPackageSequenceId(String p_packageId) {
		StringBuffer sb = new StringBuffer();
		sb.append("PSID");
		sb.append(m_idSep);
		sb.append(p_packageId);
		sb.append(m_idSep);
		sb.append(getDateId());
		sb.append(m_idSep);
		sb.append(getCounterId());
		return sb.toString();
	}

	/**
	 * Returns a package id.
	 */

	public static String getPackageId() {
		StringBuffer sb = new StringBuffer();
		sb.append("PI");
		sb.append(m_idSep);
		sb.append(getDateId());
		sb.append(m_idSep);
		sb.append(getCounterId());
		return sb.toString();
	}

	/**
	 * Returns a new timestamp.
	 */

	public static String getTimeStamp() {
		// Uses the same format as the date part of the ids, so a timestamp and an id made together
		// can be compared.
		return getDateId();
	}

	// PRIVATE METHODS:

	/**
	 * Returns a date-part for the id.
	 */

	private static synchronized String getDateId() {
		if (m_dateId == null) {
			// The milliseconds field "S" is not padded, so 5 ms prints as ",5". GMT keeps the date
			// part the same whatever the server's time zone.
			m_dateId = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss,S");
			m_dateId.setTimeZone(SimpleTimeZone.getTimeZone("GMT"));
		}
		Date date = new Date();
		return m_dateId.format(date);
	}

	/**
	 * Returns an incrementing counter-part for the id.
	 */

	private static synchronized String getCounterId() {
		// Seeds from a random start on the first call only. After that the counter just
		// increments.
		if (m_counter == 0) {
			// Make sure we have a new (random) start for the counter.

			m_counter = Math.abs(m_random.nextInt());
		}
		m_counter++;

		// m_counter has now been incremented. Return a formatted value of it.

		return m_counterId.format(m_counter);
	}

	/**
	 * Returns the domain part of the id.
	 */

	private static String getDomainId() {
		// The host name is looked up once and cached. If the lookup fails, a fixed placeholder is
		// used for the rest of the run.
		if (m_domainName == null) {
			try {
				InetAddress address = InetAddress.getLocalHost();
				m_domainName = address.getHostName();
			} catch (UnknownHostException e) {
				// Not problem, just continue
				m_domainName = "unable-to-determine-domain";
			}
		}
		return m_domainName;
	}

}
