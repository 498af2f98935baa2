package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.DeliverySessionFacade;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LSURLEncoder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * Builds Enrollment elements from one enrollment row, in basic, online or full form.
 */
public class EnrollmentElement
{
    /** The Logger to be used in this class */
    private Logger _logger = Logger.getLogger( EnrollmentElement.class.getName());

    // names of the lists of enrollments
    public static  final String  ELEMENT_ENROLLMENTS = "Enrollments";
   
    // name of the single enrollment
    private static final String ELEMENT_ENROLLMENT = "Enrollment";

    // attributes of enrollment objects
    private static final String ENROLL_ID      = "Id";
    private static final String ENROLL_USERDISPLAY  = "UserDisplayName";
    private static final String ENROLL_DATE    = "EnrollmentDate";
    private static final String ENROLL_STATUS  = "EnrollmentStatus";
    private static final String ENROLL_COLLAB  = "CollaborationURL";
    private static final String ENROLL_LAUNCH  = "LaunchOnlineURL";
    private static final String ENROLL_LDAP_ID  = "LdapId";


    // the supported list of states an enrollment can be in
    private static final String STATUS_UNKNOWN    = "Unknown";
    private static final String STATUS_PENDING    = "PendingApproval";
    private static final String STATUS_APPROVED   = "EnrollmentApproved";
    private static final String STATUS_DENIED     = "EnrollmentDenied";
    private static final String STATUS_NOSHOW     = "NoShow";
    private static final String STATUS_UNENROLLED = "UnEnrolled";
    private static final String STATUS_ENROLLED   = "Enrolled";
    private static final String STATUS_COMPLETED  = "Completed";
    private static final String STATUS_INCOMPLETE = "Incomplete";

    public static final String COL_DISCUSSION_SERVER_URL = "discussion_server_url";

    private ArrayList errors = new ArrayList(0);
    /**
     * Set only by the RowSet constructor. It stays null after the default constructor or after a
     * failed lookup, and getFullElement and getElementOnline dereference it.
     */
    DeliverySessionFacade mDeliverySession;

    String   mUserDisplayName;
    String   mLdapId;
    String   mId;               // enrollment id
    String   mCourseId;
    Date     mEnrollDate;
    String   mEnrollStatus;

    // Discussion forum info
    int mDiscussType;
    String mDiscussServerUrl;
    String mDiscussServerFile;
    String mDiscussDirectUrl;


    /** Default constructor
      */
    public EnrollmentElement()
    {
        // nothing to do
    }


    /** Constructor, which extracts data from the row set columns
      * @param enroll - an MQB row set of enrollment data
      */
    public EnrollmentElement(RowSet enroll)
    throws MappingException
    {
        this();

        mId         = enroll.getString("OID");
        mEnrollDate = enroll.getDate("ENROLLDATE");
        // The numeric state is turned into a name once, here. States not listed in getStateString
        // become "".
        mEnrollStatus = getStateString(enroll.getInt("STATE"));
        mUserDisplayName = enroll.getString("DISPLAY_NAME");
        mCourseId   = enroll.getString("CATALOGENTRY_OID");

        // extract Discussion Info for online enrollments
        mDiscussType = enroll.getInt("DISCUSSION_TYPE");
        // The column name is public so that other code can refer to the same column.
        mDiscussServerUrl = enroll.getString(COL_DISCUSSION_SERVER_URL);
        mDiscussServerFile = enroll.getString("DISCUSSION_FILE_NAME");
        mDiscussDirectUrl = enroll.getString("DISCUSSION_URL");

        mLdapId     = enroll.getString("LDAP_ID");
      try
      {
        // A failed lookup is logged and not rethrown, so construction still completes.
        mDeliverySession = (DeliverySessionFacade)ServiceLocator.getService(DeliverySessionFacade.SERVICE_NAME);
      }
      catch (ServiceException ex)
      {
        _logger.log(Level.SEVERE, ex.getMessage(), ex);
      }
    }


    /**
     * @return true if the object creation resulted in errors
     */
    public boolean hasErrors()
    {
        return (errors.size() > 0);
    }

    /**
     * Return a list of errors that occured during the course of parsing the
     * response elements.
     */
    public List getErrors()
    {
        return errors;
    }

    /**
     * Create an Element from the enrollment, including the online urls,
     * the course and, if present, the offering.
     */
    public Element getFullElement(RowSet enroll, OfferingsModule offmod, String context )
    throws Exception
    {
        // The enroll row set must still be on the row this object was built from. The course and
        // offering data are read from it here, so that row also needs TYPE, CODE, TITLE and
        // OFFERING_OID columns.
        Element eenroll = new Element( ELEMENT_ENROLLMENT );

        // Id is an attribute rather than an element
        eenroll.setAttribute( ENROLL_ID, mId );

          eenroll.addContent( new Element(ENROLL_DATE).addContent( LMSAPIUtil.getxsddate(mEnrollDate)   ));
          eenroll.addContent( new Element(ENROLL_STATUS).addContent( mEnrollStatus));
          eenroll.addContent( new Element(ENROLL_USERDISPLAY).addContent( mUserDisplayName));
          eenroll.addContent( new Element(ENROLL_LDAP_ID).addContent( mLdapId));

          // Discussion URL
          String collaborateURL = getCollaborationURL(mDiscussType, mDiscussServerUrl,
              mDiscussServerFile, mDiscussDirectUrl);

          eenroll.addContent( new Element(ENROLL_COLLAB).addContent( collaborateURL));
          // Launch URL for the enrollment id. This call needs mDeliverySession from the RowSet
          // constructor.
          eenroll.addContent( new Element(ENROLL_LAUNCH).addContent( mDeliverySession.getLaunchURLForCourse(mId)));

         // Course  for the Type fetched courses=1, cert=3,curric=4
          CourseElement course = new CourseElement( enroll, "CATALOGENTRY_OID" );
          
          Element ecourse =  course.getElement( context );
          
          // also get the offering for this from the this enrollments offering oid 
          String offoid = enroll.getString("OFFERING_OID");
          
          // The offering is nested inside the course element, not the enrollment. Only a null oid
          // skips the lookup; an empty string is still looked up.
          if ( offoid != null )
          {
               OfferingHelper offHelper = offmod.findOfferingByOid(offoid);
               
               Element eoffering = new OfferingElement(offHelper).getElement( context );
               
               ecourse.addContent( eoffering );
          }
          eenroll.addContent( ecourse );

        return eenroll;
    }

    /**
     * Create an Element from the basic enrollment data.
     */
    public Element getElement()
    {
        Element eenroll = new Element( ELEMENT_ENROLLMENT );

        // Id is an attribute rather than an element
        eenroll.setAttribute( ENROLL_ID, mId );

          eenroll.addContent( new Element(ENROLL_DATE).addContent( LMSAPIUtil.getxsddate(mEnrollDate)   ));
          eenroll.addContent( new Element(ENROLL_STATUS).addContent( mEnrollStatus));
          eenroll.addContent( new Element(ENROLL_USERDISPLAY).addContent( mUserDisplayName));
          eenroll.addContent( new Element(ENROLL_LDAP_ID).addContent( mLdapId));

        return eenroll;
    }

    /**
     * Create an Element from the basic enrollment data plus the
     * collaboration and launch urls.
     */
    public Element getElementOnline()
    {
        // Starts from the basic element, so the collaboration and launch URLs come after date,
        // status, display name and LDAP id.
        Element eenroll = getElement();

        // Discussion URL
        String collaborateURL = getCollaborationURL(mDiscussType, mDiscussServerUrl,
                mDiscussServerFile, mDiscussDirectUrl);

        eenroll.addContent( new Element(ENROLL_COLLAB).addContent( collaborateURL));
        eenroll.addContent( new Element(ENROLL_LAUNCH).addContent( mDeliverySession.getLaunchURLForCourse(mId)));

        return eenroll;
    }

    /** Return a string based on the integer state value in the table */
    protected String getStateString(int state)
    {
        // Unlisted states, for example 4 or 101, give the empty string rather than "Unknown",
        // which is used only for 0.
        String retval = "";
        switch (state)
        {
            case 0:
                retval = STATUS_UNKNOWN;
                break;
            case 1:
                retval = STATUS_PENDING;
                break;
            case 2:
                retval = STATUS_APPROVED;
                break;
            case 3:
                retval = STATUS_DENIED;
                break;
            case 10:
                retval = STATUS_NOSHOW;
              break;
            case 90:
                retval = STATUS_UNENROLLED;
                break;
            case 100:
                retval = STATUS_ENROLLED;
                break;
            case 110:
                retval = STATUS_COMPLETED;
                break;
            case 111:
                retval = STATUS_INCOMPLETE;
                 break;
        }
        return retval;
    }

    /**
     * Types 1 and 2 give the server URL followed by the encoded file name. Types 3 to 6 give the
     * direct URL unchanged. Any other type gives "".
     */
    public String getCollaborationURL(int discussType, String discussServerUrl, String discussFile,
        String discussDirectUrl )
    {
    String collabURL = "";

    // A slash is added only when missing, so "srv/d" becomes "srv/d/" and "srv/d/" is left as it
    // is.
    if (null != discussServerUrl && !discussServerUrl.endsWith( "/"))
        discussServerUrl = discussServerUrl + "/";

    if (discussType == 1 || discussType == 2)
    {
      // URL is the discussion server url followed by the encoded discussion file name
      collabURL = discussServerUrl + LSURLEncoder.encode( discussFile);
    }
    else if (discussType == 3 || discussType == 4
            || discussType == 5 || discussType == 6)
    {
      collabURL = discussDirectUrl;
    }

    return collabURL;
    }

}
