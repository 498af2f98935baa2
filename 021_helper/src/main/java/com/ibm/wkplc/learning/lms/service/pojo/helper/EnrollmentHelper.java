/*
 * Builds an EnrolledCourse from one RowSet row by reading fixed column positions. It first fills
 * shared learning-object fields through CommonConversions, then sets collaboration and discussion
 * links, an enrollment status, an optional launch URL and a chat flag. createEnrolledCourseFromRow
 * drives this work, calling getStatus for the status and isChatEnabled for the chat flag.
 * isChatEnabled looks up a bean in the CollaborationModule by offering or catalog entry id. The
 * only static fields are a launch path constant and a logger, so no state carries between calls.
 */
package com.ibm.wkplc.learning.lms.service.pojo.helper;

import com.ibm.wkplc.learning.lms.util.CommonConversions;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.model.ModelLogMgr;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.util.CourseTypeUtil;
import com.ibm.workplace.elearn.util.LSURLEncoder;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Utility class to assist in the conversion of data objects to the corresponding Protocol Level Objects 
 *
 */
public class EnrollmentHelper {
    
	/**
	 * Appended after the launch base URL and followed by the URL-encoded enrollment OID to form
	 * the launch link.
	 */
	private static final String ENROLLMENT_LAUNCH_URL = "delivery/launch.do?enrollmentID=";
	private static LogMgr _logger = ModelLogMgr.get();

    /**
     * Private constructor; the class exposes only static methods.
     */
    private EnrollmentHelper()
    {
    }

    /**
     * Converts a basic DB data object to a enrollment Object
     * 
     * @param rs the raw table data
     * @param collabM the Collaboration Module
     * 
     * @return EnrolledCourse object
     * 
     * @throws MappingException
     */
    public static EnrolledCourse createEnrolledCourseFromRow( RowSet rs, CollaborationModule collabM) throws MappingException
    {
        EnrolledCourse enrolledCourse = new EnrolledCourse();

        // Runs before the column reads below, so the specific setters after it take precedence for
        // any field that both set.
        CommonConversions.fillBasicLearningObjectInfo( rs, enrolledCourse );

        // enrollment OID
        enrolledCourse.setEnrollmentOid( rs.getString( 0 ) );

        // offering OID    
        enrolledCourse.setOfferingOid( rs.getString( 2 ) );

        // no description for now
        enrolledCourse.setDescription( "" );

        // set course type
        boolean isSynchronous = rs.getBoolean( 49 );
        // The int from CourseTypeUtil is turned into a string by concatenation, and this string is
        // what getStatus later receives as type.
        enrolledCourse.
                setCourseType( "" + CourseTypeUtil.databaseToServiceLayer( 
                    1, rs.getInt( 16 ), isSynchronous ) );
        
        // set online status
        enrolledCourse.setOnlineStatus( CommonConversions.getCourseOnlineStatus( rs ) );
        
        enrolledCourse.setDiscussionNCS( rs.getBoolean( 42 ) );
        
        // get base url for discussion and collaboration
        String baseUrl = rs.getString( 29 );
        if( baseUrl != null && !baseUrl.endsWith("/"))
        {
            baseUrl = baseUrl + "/";
        }
        
        // get collab id and encode for URL
        String unencodedCollabId = rs.getString( 11 );
        // Only the column 10 value is URL-encoded; the column 11 value stays raw for the
        // collaboration types that use it directly.
        String collabId = LSURLEncoder.encode( rs.getString( 10 ) );

        // set collaboration and discussion
        int collabType = rs.getInt( 8 );
        // Both collaboration and discussion URL are set on every path: types 1 and 2 get base URL
        // plus encoded id, types 3 to 6 get the raw id, and any other value gets empty strings.
        switch( collabType )
        {
        case 1:
        case 2:
            enrolledCourse.setCollaboration( baseUrl+collabId );
            enrolledCourse.setDiscussionURL( baseUrl+collabId );
            break;
        case 3:
        case 4:
        case 5:
        case 6:
            // unencoded id
            enrolledCourse.setCollaboration( unencodedCollabId );
            enrolledCourse.setDiscussionURL( unencodedCollabId );
            break;
        default:
            enrolledCourse.setCollaboration( "" );
            enrolledCourse.setDiscussionURL( "" );
        }

        int status = rs.getInt( 5 );
        enrolledCourse.setEnrollmentStatus( getStatus(
                               enrolledCourse.getCourseType(), status, rs )
        );

        int access = rs.getInt( 15 );
        int delivery = rs.getInt( 14 );
        int outcome = rs.getInt( 4 ); 
        boolean highlandManual = rs.getBoolean( 13 );
        
        // Becomes true when any listed delivery code, status 101, access 4 or outcome 1 holds; in
        // that case setLaunchUrl is never called.
        boolean noLaunchReasons = false;
        
        if( delivery == 1 ||
            delivery == 3 ||
            delivery == 5 ||
            delivery == 8 ||
            delivery == 9 ||
            delivery == 10 ||
            delivery == 11 ||
            status == 101 ||
            access == 4 ||
            ( outcome == 1 && highlandManual ) ||
            ( outcome == 1 ) )
        {
            noLaunchReasons = true;
        }
        
        if( !noLaunchReasons )
        {
            String link = null;
            // When column 31 is false and column 16 is 3, the stored link in column 35 is used as
            // is, even if it is null.
            if( !rs.getBoolean( 31 ) && rs.getInt( 16 ) == 3 )
            {
                // ok life is simple, the link is right there
                link = rs.getString( 35 );
                enrolledCourse.setLaunchUrl( link );
            }
            else
            {
                // if there is no url there is nothing to do here ;)
                String launchBaseUrl = rs.getString( 23 );
                // A null or empty base URL means no launch URL is set for this enrollment.
                if( launchBaseUrl == null || launchBaseUrl.equals( "") )
                {
                    // it's a no-launchable class...leave
                }
                else
                {
                    if( !( launchBaseUrl.endsWith("/") || launchBaseUrl.endsWith("\\") ))
                    {
                        launchBaseUrl = launchBaseUrl + '/';
                    }
                    
                    launchBaseUrl = launchBaseUrl + ENROLLMENT_LAUNCH_URL;
                    launchBaseUrl = launchBaseUrl + LSURLEncoder.encode(enrolledCourse.getEnrollmentOid());
                    enrolledCourse.setLaunchUrl( launchBaseUrl );
                }
            }
        }
        
        // check whether chat is enabled
        boolean isChatEnabled = isChatEnabled( enrolledCourse.getOfferingOid(), enrolledCourse.getCatalogEntryOid(), collabM );
        // Chat is resolved last, after the offering OID has been read from the row.
        enrolledCourse.setChatEnabled( isChatEnabled );

        return enrolledCourse;
    }
    
    /**
     * Tells whether chat feature is enabled for a course.
     *
     * @param offeringOid the course offering identifier.
     * @param catalogEntryOid the catalog entry identifier.
     * @param collabM the Collaboration Module.
     *
     * @return true if chat feature is enabled.
     */
    private static boolean isChatEnabled( String offeringOid, String catalogEntryOid, CollaborationModule collabM )
    {
        boolean isChatEnabled = false;
        // The offering OID is preferred, and the catalog entry OID is used only when it is null;
        // an empty offering OID is kept and then fails the length check.
        String refId = ( offeringOid != null ) ? offeringOid : catalogEntryOid;
        if( collabM != null && refId != null && refId.length() > 0 )
        {
            CollaborationBean collabBean = null;
            if( collabM != null )
            {
                try
                {
                    collabBean = collabM.findCollaborationBeanByReferenceID( refId );
                }
                catch( SystemBusinessException sbe )
                {
                   // A lookup failure is logged and leaves collabBean null, so chat reads as
                   // disabled instead of the exception propagating.
                   if( _logger.isErrorEnabled() )
                   {
                     _logger.error( "err_exception_details"
                         , "Feature.NOT AVAILABLE"
                         , new Object[] { sbe.getMessage() }
                         , sbe
                     );
                   }
                }
            }
            
            if( collabBean != null )
            {
                // Chat is enabled only when the bean has a non-null, non-empty chat server id.
                isChatEnabled = ( collabBean.getChatServerId() != null ) && ( collabBean.getChatServerId().length() > 0 );
            }
        }
        return isChatEnabled;
    }


    /**
     * Derives a status code from the row. A status of 1 passes straight through; otherwise column
     * 33 and column 24 decide, in the order success 9, failed 5, complete 4, resumable 3, else 2.
     */
    public static int getStatus(
        final String     type
        ,final int       status
        ,final RowSet    rs ) throws MappingException
    {
        if(status == 1)
        {
          return 1;
        }
        boolean success = false;
        boolean failed = false;
        boolean completd = false;
        boolean canResume = false;
        // A null in column 33 sets neither flag; true sets success and false sets failed.
        if( rs.getObject( 33 ) != null )
        {
          if( rs.getBoolean( 33 ) == true )
          {
            success = true;
          }
          else
          {
            failed = true;
          }
        }
        
        if(    rs.getObject(24) != null )
        {
          double percent = rs.getDouble(24);
          // Progress counts as complete at 0.99999 or above, so 0.999995 is complete, while 0.5 or
          // exactly 0 sets canResume instead.
          if( percent != 0 && percent >= 0.99999 )
          {
            completd = true;
          }
          else
          {
            canResume = true;
          }
        }
        
        // Order decides ties: column 33 false with progress 1.0 sets both failed and completd, and
        // 5 is returned because failure is checked before completion.
        if( success )
        {
          return 9;
        }
        else if( failed )
        {
          return 5;
        }
        else if( completd )
        {
          return 4;
        }
        else if( canResume )
        {
          return 3;
        }
        else
        {
          return 2;
        }
    }

}
