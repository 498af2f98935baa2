package com.ibm.wkplc.learning.lms.util;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.CertificateStatus;
import com.ibm.workplace.learning.lms.data.common.CourseOnlineStatus;

import java.util.Locale;

/**
 * Conversions shared by the service implementations of the public learning API, from database
 * rows and codes to the API's data objects.
 * 
 * The row methods read the enrollment rows of EnrollmentMgr's enrollment-for-user query, whose
 * columns are: 3 catalog entry oid, 4 online state, 12 catalog entry code, 28 title.
 */
public class CommonConversions
{
    /**
     * Built on first use by getResourceString.
     */
    private static I18nFacade mFacade = null;

    private CommonConversions()
    {
    }

    /**
     * Fills the catalog entry oid, code and title of the learning object from the row.
     */
    public static void fillBasicLearningObjectInfo(RowSet rs, CatalogEntry learningObject)
        throws MappingException
    {
        learningObject.setCatalogEntryOid(rs.getString(3));
        learningObject.setCode(rs.getString(12));
        learningObject.setTitle(rs.getString(28));
    }

    /**
     * Enrollment online state 0 is online (it is what forcing a course online writes); any other
     * state means the course is taken offline.
     * 
     * @return a CourseOnlineStatus value
     */
    public static int getCourseOnlineStatus(RowSet rs)
        throws MappingException
    {
        return rs.getInt(4) == 0 ? CourseOnlineStatus.STATE_ONLINE : CourseOnlineStatus.STATE_OFFLINE;
    }

    /**
     * @param certificateState a CertificateBean status
     * @return the CertificateStatus value
     */
    public static int getCertificateStatus(int certificateState)
    {
        switch (certificateState)
        {
        case CertificateBean.STATUS_ACTIVE:
            return CertificateStatus.STATUS_ACTIVE;
        case CertificateBean.STATUS_EXPIRED:
            return CertificateStatus.STATUS_EXPIRED;
        case CertificateBean.STATUS_RENEWAL:
            return CertificateStatus.STATUS_RENEWAL;
        default:
            return CertificateStatus.STATUS_UNKNOWN;
        }
    }

    /**
     * @return the English text of the key in the application resources
     */
    public static synchronized String getResourceString(String key)
    {
        if (mFacade == null)
        {
            // The bundle path is "resources" followed by CustomizationSet.TEXTPATH.
            String bundleName = new StringBuffer().append("resources").append(CustomizationSet.TEXTPATH).toString();
            mFacade = new I18nFacade(bundleName, "ApplicationResources");
        }
        return mFacade.getString(Locale.ENGLISH, key);
    }
}
