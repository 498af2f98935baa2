package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Model bean class for specifying a Scheduled Report email recipient.
 */
public class ReportRecipientBean extends BaseObject {

	private static final long serialVersionUID = 1L;

/**
 * Bit 1 tracks this field and bit 2 the email address. Subclasses start at UNUSEDBIT, 3.
 */
private String mScheduledreportOid;
	private String mEmailAddress;

	/** Index that can be used by subclasses to further specialize the fields used in this bean */
	public static final int UNUSEDBIT = 3;

	/**
	 * Sets no fields, so no dirty bit is raised.
	 */
	public ReportRecipientBean() {
	}

	public ReportRecipientBean(final String oid) {
		super(oid);
	}

		public String getScheduledreportOid()
	{
		return mScheduledreportOid;
	}

	public boolean isScheduledreportOidDirty()
	{
		return getBit(1);
	}

	public void setScheduledreportOid( String scheduledreportOid )
	{
		// Null over null, or an equal string, leaves bit 1 clear, so reassigning the same value is
		// not reported as a change.
		if (( scheduledreportOid == null && mScheduledreportOid != null ) || (scheduledreportOid != null && !scheduledreportOid.equals(mScheduledreportOid))) {
			mScheduledreportOid = scheduledreportOid;
			setBit( 1 , true);
		}
	}

			public String getEmailAddress()
	{
		return mEmailAddress;
	}

	public boolean isEmailAddressDirty()
	{
		return getBit(2);
	}

	public void setEmailAddress( String emailAddress )
	{
		if (( emailAddress == null && mEmailAddress != null ) || (emailAddress != null && !emailAddress.equals(mEmailAddress))) {
			mEmailAddress = emailAddress;
			setBit( 2 , true);
		}
	}

}
