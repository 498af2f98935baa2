/*
 * Wraps one invitation record for display, passing course and inviter fields through and turning
 * raw values into page text. Course type codes become localized labels through the inherited
 * resource bundle. Location parts become one bracketed string with the missing parts removed.
 * Start, end and sent dates are rebuilt as day-only calendars in the inherited locale, falling
 * back to today when a date is absent. Equality and hash code rest only on the invitation OID, so
 * beans match by invite.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.Utils.LearningCalendar;
import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.workplace.learning.lms.data.invites.InviteData;

import java.util.Calendar;

public class InviteDataBean extends CourseCatalogJSFBean {
  public static final String CURRICULUM = "curriculum";
  public static final String LVC = "lvc";
  public static final String SELF_PACED = "selfPaced";
  public static final String BLENDED = "blended";
  public static final String CERTIFICATE = "certificate";
  public static final String PHYSICAL = "physical";

  private InviteData data;

  public InviteDataBean(InviteData data) {
    super();
    this.data = data;
  }

  public String getCourseTitle() {
    return data.getCourseTitle();
  }

  public String getCourseDescription(){
		return data.getCourseDescription();
	}

  public String getCourseId() {
    return data.getCourseId();
  }

  public String getTranslatedType()  {
    // The stored type is a string, and new Integer parses it, so a non-numeric type throws
    // NumberFormatException before any label is looked up.
    return convertTypeToStr(new Integer(data.getCourseType()));
  }

  /**
   * Returns the course language
   * 
   */
  public String getCourseLanguage() {
    return data.getCourseLanguage();
  }

  public boolean isHasDates() {
    // Codes "5" and "3" are the ones convertTypeToStr labels as blended and physical; every other
    // type, including the curriculum code "0", reports no dates.
    if ((getHiddenType().equals("5"))|| (getHiddenType().equals("3"))) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns invitor's display name (first name + last name)
   * 
   */
  public String getInviterDisplayName() {
    String displayName = "";
      displayName += data.getInviterFirstName();
      if (data.getInviterFirstName() != null) {
        displayName += " ";
      }
      displayName += data.getInviterLastName();
    return displayName;
  }

  /**
   * Returns invitor's name (inviter DN)
   * 
   */
  public String getInviterDN() {
    return data.getInviterDN();
  }

  /**
   * Returns a blank placeholder for the inviter email
   */
  public String getInviterEmail() {
    return " ";
  }

  /**
   *  Returns Course OID
   */
  public String getCourseOid() {
    return data.getCourseOid();
  }

  public String getHiddenType(){
    return data.getCourseType();
  }

  /**
   *  Returns Offering OID
   */
  public String getOfferingOid() {
    return data.getOfferingOid();
  }

	public String getLocation() {
		// Example: country "US", state null and city "Austin" give "(US,null,Austin)", which
		// formatString reduces to "(US,Austin)".
		String lcn = "(" + data.getCountry() + ","
				+ data.getState() + "," + data.getCity() + ")";
		lcn = formatString(lcn);
		// When all three parts are null the text reduces to "()" and is replaced by an empty
		// string, so nothing is shown.
		if (lcn.equals("()"))
			lcn = "";
		return lcn;
	}
  
	private static String formatString(String str) {
	    // The steps run in order: ",null" and "null," become commas, a double comma collapses
	    // once, then a comma beside either bracket is dropped. For example "(null,null,null)"
	    // becomes "(null,,)", then "(,,)", then "(,)" and finally "()". replaceAll takes regular
	    // expressions, hence the escaped brackets.
	    return str.replaceAll(",null",",").replaceAll("null,",",").
			   replaceAll(",,",",").replaceAll("\\(,","(").
			   replaceAll(",\\)",")");
	}



	/**
	 * Returns the formatted start date, or today's date if none is set.
	 */
	public String getStartDate() {
		Calendar cal = data.getStartDate();
		LearningCalendar learningCal = new LearningCalendar(Calendar
				.getInstance());
		if (cal != null) {
			// Only year, month and day are copied, so any time of day in the stored calendar is
			// dropped from the text.
			learningCal = new LearningCalendar(cal.get(Calendar.YEAR), cal
					.get(Calendar.MONTH), cal.get(Calendar.DATE));
		}
		learningCal.setLocale(getLocale());
		return learningCal.toString();
	}

	/**
	 * Returns the formatted end date, or today's date if none is set.
	 */
	public String getEndDate() {
		Calendar cal = data.getEndDate();
		LearningCalendar learningCal = new LearningCalendar(Calendar
				.getInstance());
		if (cal != null) {
			learningCal = new LearningCalendar(cal.get(Calendar.YEAR), cal
					.get(Calendar.MONTH), cal.get(Calendar.DATE));
		}
		learningCal.setLocale(getLocale());
		return learningCal.toString();
	}

	/**
	 * Returns an empty start time.
	 */
	public String getStartTime() {
		return "";
	}

  public String getInviteDate() {
    Calendar cal = data.getDateSent();
	LearningCalendar learningCal = new LearningCalendar(Calendar.getInstance());
	if (cal != null) {
		learningCal = new
				LearningCalendar(cal.get(Calendar.YEAR), cal
					.get(Calendar.MONTH), cal.get(Calendar.DATE));
	}	
	learningCal.setLocale(getLocale());
    return learningCal.toString();
  }

  /** The date sent, as a date to sort by: today for an invite without one, as getInviteDate shows it. */
  Calendar getDateSent() {
    Calendar cal = data.getDateSent();
    // Each call without a sent date returns a fresh current time, so in ascending date order such
    // invites sort after every invite sent earlier.
    return cal != null ? cal : Calendar.getInstance();
  }


  /**
   * Returns OID of invite itself
   */
  public String getInviteOid() {
    return data.getInvitationOid();
  }

    /**
   * Used internally to convert catalogentry type as integer to string.
   */
  private String convertTypeToStr(int type) {
    String result = "";
    // Example: type "4" parses to 4 and yields the bundle entry under "lvc"; any code outside 0 to
    // 5 gets the physical label, the same as 3.
    switch (type) {
      case 0 :
        result = (String) getResourceBundle().getObject(CURRICULUM);
        break;
      case 1 :
        result = (String) getResourceBundle().getObject(CERTIFICATE);
        break;
      case 2 :
        result = (String) getResourceBundle().getObject(SELF_PACED);
        break;
      case 3 :
        result = (String) getResourceBundle().getObject(PHYSICAL);
        break;
      case 4 :
        result = (String) getResourceBundle().getObject(LVC);
        break;
      case 5 :
        result = (String) getResourceBundle().getObject(BLENDED);
        break;
      default :
        result = (String) getResourceBundle().getObject(PHYSICAL);
        break;
    }
    return result;
  }

  public void setInviteOid(String inviteOid) {
    // Changing the OID changes equals and hashCode, so a bean should not be re-keyed while it is
    // held in a hash-based set or map.
    data.setInvitationOid(inviteOid);
  }

  /**
   * Two beans are equal when they hold the same invitation.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof InviteDataBean)) {
      return false;
    }
    String oid = getInviteOid();
    return oid == null ? ((InviteDataBean) obj).getInviteOid() == null : oid.equals(((InviteDataBean) obj).getInviteOid());
  }

  public int hashCode() {
    String oid = getInviteOid();
    // A null OID hashes to 0, which matches equals, where beans with null OIDs are equal to each
    // other and to no bean that has an OID.
    return oid == null ? 0 : oid.hashCode();
  }
}
