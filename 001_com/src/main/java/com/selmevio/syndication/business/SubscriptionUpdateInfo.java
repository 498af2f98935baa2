package com.selmevio.syndication.business;

import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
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
import java.util.List;
import java.util.Map;

/**
 * Tracks the details of a single subscription update attempt.
 *
 */
public class SubscriptionUpdateInfo implements Comparable<SubscriptionUpdateInfo>, Serializable {
	private static final long serialVersionUID = 1L;
	public final static String UPDATEINFO_OBJECT_ATTRIBUTE = "updateInfo.object";

	private SubscriptionImpl m_subscription;
	private String m_messageId = null;
	private String m_packageId = null;
	private Syndicator m_syndicator;
	private Subscriber m_subscriber;
	private boolean m_packageMade = false;
	private Date m_lastCheckedDate = null; // date/time of last checked for updates
	private SyndicationSummary m_summary = new SyndicationSummary();
	private List<String> resultFromExtensions = null;

	/**
	 * Field initializers still run here, so m_summary is a new empty summary and every other field
	 * holds its declared default.
	 */
	@SuppressWarnings("unused")
	private SubscriptionUpdateInfo(PersistencyConstructorArgument arg) {
	}

	/**
	 * Constructor
	 *
	 * @param ithis
	 * @param subscriber
	 * @param subscription
	 * @param fullUpdate
	 */
	public SubscriptionUpdateInfo(Syndicator ithis, Subscriber subscriber, SubscriptionImpl subscription, boolean fullUpdate) {
		m_syndicator = ithis;
		m_subscriber = subscriber;
		m_subscription = subscription;
		m_summary.setFullUpdate(fullUpdate);
	}

	/**
	 * Constructor
	 *
	 * @param properties
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public SubscriptionUpdateInfo(Map properties) throws IOException, ClassNotFoundException {
		// If the attribute is absent, every field keeps its default. m_summary is still a fresh
		// SyndicationSummary because field initializers run in every constructor.
		String object = (String) properties.get(UPDATEINFO_OBJECT_ATTRIBUTE);
		if (object != null) {
			// toMap stores the serialized bytes as a signed two's-complement number in hex, so the
			// text may start with '-'. toByteArray returns the minimal two's-complement form. The
			// bytes come back unchanged only when toMap's first byte was not a redundant sign
			// byte.
			BigInteger bi = new BigInteger(object, 16);
			ByteArrayInputStream is = new ByteArrayInputStream(bi.toByteArray());
			ObjectInputStream ois = new WsObjectInputStream(is);
			try {
				// resultFromExtensions is not copied, so on this path it stays null.
				SubscriptionUpdateInfo oldProperties = (SubscriptionUpdateInfo) ois.readObject();
				m_syndicator = oldProperties.m_syndicator;
				m_subscriber = oldProperties.m_subscriber;
				m_subscription = oldProperties.m_subscription;
				m_messageId = oldProperties.m_messageId;
				m_packageId = oldProperties.m_packageId;
				m_packageMade = oldProperties.m_packageMade;
				m_lastCheckedDate = oldProperties.m_lastCheckedDate;
				m_summary = oldProperties.m_summary;
			} finally {
				ois.close();
			}
		}
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(SubscriptionUpdateInfo arg) {
		// Orders by syndicator, then subscriber, then subscription. A null key on this object, or
		// a null arg, throws NullPointerException.
		int comp = m_syndicator.compareTo(arg.getSyndicator());
		if (comp == 0) {
			comp = m_subscriber.compareTo(arg.getSubscriber());
		}
		if (comp == 0) {
			comp = m_subscription.compareTo(arg.getSubscription());
		}
		return comp;
	}

	/**
	 * Returns the object's identifier.
	 *
	 * @return the object's identifier.
	 */
	public String getId() {
		// Throws NullPointerException while no subscription is set.
		return this.getSubscription().getIceId();
	}

	/**
	 * @param arg
	 * @return true if both refer to the same syndicator, subscriber and subscription
	 */
	public boolean equals(SubscriptionUpdateInfo arg) {
		// True for the same instance, or for a non-null arg whose three keys all compare equal.
		// Message, package and summary data play no part.
		return this == arg || (arg != null && compareTo(arg) == 0);
	}

	/**
	 * Sets details of the packaged content after it has been made by the
	 * syndicator
	 *
	 * @param messageId
	 *            messageId of the package
	 * @param packageName
	 *            name of the package
	 * @param oldState
	 *            State before this import
	 * @param newState
	 *            State after this import
	 */
	public void setPackageDetails(String messageId, String packageName, String oldState, String newState) {
		// Package details and the state change are recorded together, so isPackageMade is true
		// whenever these were set here.
		m_packageMade = true;
		m_messageId = messageId;
		m_packageId = packageName;
		m_summary.setOldState(oldState);
		m_summary.setNewState(newState);
	}

	/**
	 * Start an attempt.
	 */
	public void startAttempt() {
		// Clears the per-attempt data but leaves m_packageMade and the full-update flag untouched.
		m_messageId = null;
		m_packageId = null;
		m_lastCheckedDate = null;
		// reset must come before setStartDate, or the new start date would be wiped.
		m_summary.reset();
		m_summary.setStartDate(new Date());
	}

	/**
	 * Finish a successful syndication session
	 *
	 * @param status
	 *            return status
	 * @param detail
	 *            a text describing the return
	 */
	public void finishSuccessfulAttempt(int status, String detail) {
		// Identical to finishFailedAttempt; only the status value tells the outcome apart.
		m_summary.setFinishedDate(new Date());
		m_summary.setDetail(detail);
		m_summary.setStatus(status);
	}

	/**
	 * Finish a failed syndication session
	 *
	 * @param status
	 *            return status
	 * @param detail
	 *            a text describing failure
	 */
	public void finishFailedAttempt(int status, String detail) {
		m_summary.setFinishedDate(new Date());
		m_summary.setDetail(detail);
		m_summary.setStatus(status);
	}

	/**
	 * @return Returns the subscription.
	 */
	public SubscriptionImpl getSubscription() {
		return m_subscription;
	}

	/**
	 * @return Returns the syndicator.
	 */
	public Syndicator getSyndicator() {
		return m_syndicator;
	}

	/**
	 * @return Returns the subscriber.
	 */
	public Subscriber getSubscriber() {
		return m_subscriber;
	}

	/**
	 * @return Returns the messageId.
	 */
	public String getMessageId() {
		return m_messageId;
	}

	/**
	 * @return Returns the packageId.
	 */
	public String getPackageId() {
		return m_packageId;
	}

	/**
	 * @return Returns the old state.
	 */
	public String getOldState() {
		return m_summary.getOldState();
	}

	/**
	 * @return Returns the new state.
	 */
	public String getNewState() {
		return m_summary.getNewState();
	}

	/**
	 * @return Returns the date/time of the last check for updates
	 */
	public Date getLastCheckedDate() {
		return m_lastCheckedDate;
	}

	/**
	 * Sets the lastCheckedDate to "now"
	 */
	public void setLastCheckedDate() {
		this.m_lastCheckedDate = new Date();
	}

	/**
	 * @return Returns the packageMade.
	 */
	public boolean isPackageMade() {
		return m_packageMade;
	}

	@Override
	public String toString() {
		// The message key takes three arguments: syndicator, subscriber and subscription.
		return ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_UPDATE_INFO_TOSTRING_3", new Object[] { getSyndicator(), getSubscriber(), getSubscription() });
	}

	/**
	 * @param arg
	 *            The syndicator to set.
	 */
	public void setSyndicator(Syndicator arg) {
		m_syndicator = arg;
	}

	/**
	 * @param arg
	 *            The subscriber to set.
	 */
	public void setSubscriber(Subscriber arg) {
		m_subscriber = arg;
	}

	/**
	 * @param arg
	 *            The subscription to set.
	 */
	public void setSubscription(SubscriptionImpl arg) {
		m_subscription = arg;
	}

	/**
	 * @param arg
	 *            The messageId to set.
	 */
	public void setMessageId(String arg) {
		m_messageId = arg;
	}

	/**
	 * @param arg
	 *            The packageId to set.
	 */
	public void setPackageId(String arg) {
		m_packageId = arg;
	}

	/**
	 * @param oldState
	 *            The old state to set
	 */
	public void setOldState(String oldState) {
		m_summary.setOldState(oldState);
	}

	/**
	 * @param newState
	 *            The new state to set
	 */
	public void setNewState(String newState) {
		m_summary.setNewState(newState);
	}

	/**
	 * @param arg
	 *            The packageMade to set.
	 */
	public void setPackageMade(boolean arg) {
		m_packageMade = arg;
	}

	/**
	 * @param arg
	 *            The lastCheckedDate to set.
	 */
	public void setLastCheckedDate(Date arg) {
		m_lastCheckedDate = arg;
	}

	/**
	 * @return whether this is a full update
	 */
	public boolean isFullUpdate() {
		return m_summary.isFullUpdate();
	}

	/**
	 * @return map holding this object serialized as a hex string
	 */
	public Map toMap() {
		Map<Object, Object> properties = new HashMap<Object, Object>();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			// Every non-null field, including the list in resultFromExtensions, must be
			// serializable at runtime. Otherwise a NotSerializableException surfaces as the
			// RuntimeException below.
			oos.writeObject(this);
			// Flush so that buffered block data reaches baos before its bytes are read.
			oos.flush();
			BigInteger bi = new BigInteger(baos.toByteArray());
			properties.put(UPDATEINFO_OBJECT_ATTRIBUTE, bi.toString(16));
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					// The bytes are already in properties, so a failing close only gets printed.
					e.printStackTrace();
				}
			}
		}

		return properties;
	}

	public SyndicationSummary getSummary() {
		return m_summary;
	}

	public void setSummary(SyndicationSummary arg) {
		m_summary = arg;
	}

	/**
	 * @return Returns the resultFromExtensions.
	 */
	public List<String> getResultFromExtensions() {
		return resultFromExtensions;
	}

	/**
	 * @param resultFromExtensions
	 *            The resultFromExtensions to set.
	 */
	public void setResultFromExtensions(List<String> resultFromExtensions) {
		this.resultFromExtensions = resultFromExtensions;
	}
}
