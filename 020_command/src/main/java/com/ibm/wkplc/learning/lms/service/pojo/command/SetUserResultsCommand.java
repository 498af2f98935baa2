/*
 * Records one learner's results for one course from a ResultsData record. execute fetches the
 * results service and resolves the learner. It then searches the learner's top-level results for a
 * row matching the course, and runs an EnrollUserCommand and searches again when none is found. It
 * copies the supplied times, completion amount, score, satisfied flag and duration into that
 * enrollment's first ResultsHelper and saves it. Finally it marks the enrollment completed or back
 * to enrolled. mResultsModule is set only inside execute and is read by getEnrollmentOid, so that
 * helper depends on execute having run its service lookup first.
 */
package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.command.CommandException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.dataloader.ResultsData;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SetUserResultsCommand extends BaseCommand {
    private static final long serialVersionUID = 1L;
    /**
     * Input record, read by execute, getEnrollmentOid and updateEnrollment; never reassigned after
     * construction.
     */
    private ResultsData mResultsData;
    /**
     * Stays null until execute looks up the service; getEnrollmentOid dereferences it without a
     * check.
     */
    private ResultsModule mResultsModule = null;
    /**
     * Supplies the localized message text put into thrown exceptions, while _logger writes the
     * same keys to the log.
     */
    private static LogMgr _legacyLogger = CommandLogMgr.get();
    private static Logger _logger = Logger.getLogger(SetUserResultsCommand.class.getName(), "com.ibm.wkplc.learning.lms.service.pojo.command.command");

    /**
     * Leaves mResultsData null, so execute would fail on its first use of the record.
     */
    private SetUserResultsCommand() {
    }

    /**
     * Hands the logger name and stack-trace threshold to BaseCommand; the single-argument
     * constructor relies on BaseCommand's defaults.
     */
    public SetUserResultsCommand(ResultsData resultsData, String loggerName, long stackTraceThreshold) {
        super(loggerName, stackTraceThreshold);
        mResultsData = resultsData;
    }

    public SetUserResultsCommand(ResultsData results) {
        mResultsData = results;
    }

    public void execute() throws EnvironmentalBusinessException, SystemBusinessException {
        try {
            mResultsModule = (ResultsModule) ServiceLocator.getService(ResultsModule.SERVICE_NAME);
        }
        catch (ServiceException se) {
            Object[] parms =
                new Object[] { SetUserResultsCommand.class.getName(), se.getMessage()};
            // Logs and throws with the same key and parameters, so the log entry and the exception
            // message match.
            _logger.log(Level.SEVERE, "err_service", parms);
            throw new SystemBusinessException(_legacyLogger.getString("err_service", parms));
        }

        try {
            User user = CommandUtility.getUser(mResultsData.getStudentDistinguishedName());
            // Null here means no results row matched the course code, and the title where one is
            // given.
            String enrollmentOID = getEnrollmentOid(user, mResultsData.getCourseCode());  
            
            if(null ==  enrollmentOID){
                if(_logger.isLoggable(Level.INFO)){
                    _logger.log(Level.INFO, "info_enrolling", new Object[] {user.getLdapId(), mResultsData.getCourseCode()}); 
                }              
                //if we don't get catalog from call back through, try to enroll the student
                Object coseCategory = null;
                Object coseFunding = null;
                java.util.Calendar cal = java.util.Calendar.getInstance(java.util.Locale.getDefault());
                // Sums the default zone's raw offset and current daylight offset in milliseconds;
                // for example, +1h zone plus 1h DST gives 7,200,000.
                long tzOffset = cal.get(java.util.Calendar.ZONE_OFFSET) + cal.get(java.util.Calendar.DST_OFFSET);
                // Shifts the start date back by that offset and 10 ms more: a start of
                // 1,000,000,000 with offset 7,200,000 gives 992,799,990; west of UTC the offset is
                // negative, so the date moves later.
                long enrollDate = (mResultsData.getStartDate()-tzOffset)-10;
                
                EnrollData enrollData = new EnrollData(mResultsData.getStudentDistinguishedName(),
                        mResultsData.getCourseCode(), mResultsData.getCourseTitle(), enrollDate);
               
                EnrollUserCommand command = new EnrollUserCommand(enrollData);
                // If enrolling throws SystemBusinessException, it is only logged and the second
                // search is skipped, so enrollmentOID stays null and the check below throws.
                try {
                    command.execute(); 
                    //do the call back through again.
                    enrollmentOID = getEnrollmentOid(user, mResultsData.getCourseCode()); 
                    
                } catch (SystemBusinessException sbe) {
                    //may have already enrolled, so should not be an issue
                    if(_logger.isLoggable(Level.INFO)){
                       _logger.log(Level.INFO, "err_course_entry_not_found_using_parameter_provided"); 
                    }                    
                }   
            }
            
            // Reached with null both when enrolling failed and when the repeated search still
            // found no matching row.
            if (enrollmentOID == null) {
                throw new CommandException(_legacyLogger.getString("err_catalog_not_found",
                                                             new Object[] { mResultsData.getCourseCode(), mResultsData.getCourseTitle()}));
            }
            
            // Uses only the first ResultsHelper of the enrollment's results; later entries are
            // left untouched.
            ResultsHelper resHelper = (mResultsModule.getEnrollmentResults(enrollmentOID)).getResultsHelper(0);

            //check to see which fields need to be updated, if in doubt check res file       
            long dateMilli = mResultsData.getStartDate();
            // A negative date counts as not supplied and leaves the stored value as is; zero is
            // accepted and stored as the epoch.
            if (dateMilli >= 0)  resHelper.setStarttime(new Date(dateMilli));
            
            dateMilli = mResultsData.getCompletionDate();
            if (dateMilli >= 0)  resHelper.setEndtime(new Date(dateMilli));
            
            // Unlike the other fields, the completion amount is copied unconditionally.
            resHelper.setCompletionAmount(mResultsData.getCompletionAmount());  

            // The score is read through byteValue, so only a byte value above -1 is written as the
            // raw score.
            if (mResultsData.getScore().byteValue() > -1.0)  resHelper.setRawScore(new Double(mResultsData.getScore().byteValue()));
            
            // The satisfied flag is written only when the record says it was explicitly set, so an
            // unset flag does not overwrite a stored one.
            if (mResultsData.hasSetSatisifedStatus()) resHelper.setIsSatisfied(new Boolean(mResultsData.isSatisifed()));
            
            if (mResultsData.getTimeSpent() > -1)  {
                // Divides the time spent by 1000, for example 90,500 becomes 90.5.
                double time = new Long(mResultsData.getTimeSpent()).doubleValue() / 1000.0;
                resHelper.setDuration(new Double(time));
            }
            
            // The result is saved before the enrollment state changes, so a failure in
            // updateEnrollment does not undo it.
            mResultsModule.setResult(resHelper);
            
            //a completion amount of 1.0 marks the enrollment completed
            boolean setUncompleted = resHelper.getCompletionAmount().doubleValue() == 1.0;
            // The flag is true only for exactly 1.0; any other amount, such as 0.99, sends the
            // enrollment back to the enrolled state, and an ApplicationBusinessException from that
            // step is ignored.
            try {
                updateEnrollment(enrollmentOID, setUncompleted); 
            } catch (ApplicationBusinessException abe) {
                //enrollment bean cannot be found. Not a problem, because Results, for this case, is not stored in LMS schema
            }           
        }
        catch (MappingException e) {
            // Each catch below logs at SEVERE and rethrows as SystemBusinessException under its
            // own message key, so callers see a single exception type.
            Object[] parms =
                new Object[] { SetUserResultsCommand.class.getName(), e.getMessage()};
            _logger.log(Level.SEVERE, "err_mapping", parms);
            throw new SystemBusinessException(_legacyLogger.getString("err_mapping", parms));
        }
        catch (SQLException e) {
            Object[] parms =
                new Object[] { SetUserResultsCommand.class.getName(), e.getMessage()};
            _logger.log(Level.SEVERE, "err_sql_ex", parms);
            throw new SystemBusinessException(_legacyLogger.getString("err_sql_ex", parms));
        }
        catch (MethodCheckException e) {
            Object[] parms =
                new Object[] { SetUserResultsCommand.class.getName(), e.getMessage()};
            _logger.log(Level.SEVERE, "err_method_check", parms);
            throw new SystemBusinessException(_legacyLogger.getString("err_method_check", parms));
        }
        catch (IncompleteParametersException ipe) {
            Object[] parms =
                new Object[] { SetUserResultsCommand.class.getName(), ipe.getMessage()};
            _logger.log(Level.SEVERE, "err_incomplete_param", parms);
            throw new SystemBusinessException(_legacyLogger.getString("err_incomplete_param", parms));
        }
    }
    
    
    /**
     * Walks the user's top-level results page by page and returns the OID of the first row whose
     * CODE equals the course code and whose TITLE equals the course title, any title matching when
     * the record's title is null or empty. Returns null when no page or row matches.
     */
    private String getEnrollmentOid(User mappedUser, String externalCourseId)
    throws SystemBusinessException, MethodCheckException, SQLException, MappingException {
		String enrollmentOID = null;
	    //r.next does not exist if not found, so must do all this
	    RowSet rs;
	    PageIterator itr = mResultsModule.getTopLevelResultsForUser(mappedUser, mappedUser.getLanguagePreference());
	    // Stops fetching further pages once an OID is found; later pages are never read.
	    while (itr.hasNextPage() & enrollmentOID == null) {
	    	rs = itr.getNextPage(); 
	        while (rs.next() && enrollmentOID == null) {
	            String code = rs.getString("CODE");
	            String title = rs.getString("TITLE");
	            
	            //search for what we need to update on, i.e. guaranteed to exist in db
	            if(code.equals(mResultsData.getCourseCode())){
	            	if (mResultsData.getCourseTitle() == null || mResultsData.getCourseTitle().length() <= 0 ||
	            			title.equals(mResultsData.getCourseTitle())) {
	            		enrollmentOID = rs.getString("OID");	            		
	            	}            	
	            }
	        }
	    }
	    return enrollmentOID;
    }
    
    
    /**
     * Moves the enrollment to completed or enrolled. If the module lookup fails or no enrollment
     * has this OID, nothing changes and no error is raised. A null or empty OID throws
     * CommandException, and from execute only an empty string can arrive here.
     */
    private void updateEnrollment(String enrollmentOID, boolean setComplete)
        throws SystemBusinessException, ApplicationBusinessException, MethodCheckException {
        
            if (enrollmentOID != null && enrollmentOID.length() > 0) {
                EnrollmentModule enrollmentModule = null;
                try {
                    enrollmentModule =
                        (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
                } catch (ServiceException e) {
                    //assume no exception for now
                }
                EnrollmentBean enrollmentBean = null;
                if (enrollmentModule != null) {
                    enrollmentBean = enrollmentModule.findEnrollmentByOID(enrollmentOID);
                }
                if (enrollmentBean != null) {
                    if (setComplete) {
                       // The completion timestamp is set only for a date above zero, stricter than
                       // the zero-or-more test used for the result times.
                       if (mResultsData.getCompletionDate() > 0)
                               enrollmentBean.setCompletedOn(new java.sql.Timestamp(mResultsData.getCompletionDate()));
                        // 110: completed state
                        enrollmentBean.setState(EnrollmentBean.STATUS_COMPLETED);
                        // The bean is given its new state before the module call persists the
                        // completion.
                        enrollmentModule.completeEnrollment(enrollmentBean);
                    } else {
                       // 100: uncompleted state
                       enrollmentBean.setState(EnrollmentBean.STATUS_ENROLLED);
                       // The bean is reset to the enrolled state before the module call, whether
                       // or not it was previously completed.
                       enrollmentModule.uncompleteEnrollment(enrollmentBean, false);
                    }
                
                }
            } else {

                throw new CommandException(_legacyLogger.getString("err_catalog_not_found",
                                                             new Object[] {
                                mResultsData.getCourseCode(), mResultsData.getCourseTitle()}));
              
            }
    }

}
