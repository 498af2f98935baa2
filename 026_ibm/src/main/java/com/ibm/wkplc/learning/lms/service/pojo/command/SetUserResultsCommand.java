/*
 * Records a learner's results for one course from a ResultsData payload, enrolling the learner
 * first when no enrollment is found, then moving the enrollment to a completed or uncompleted
 * state and, when a setting allows it, realigning certificate dates. execute looks up the results
 * and enrollment modules into fields that getEnrollment and updateCertificateExpireDate read, so
 * those helpers work only after execute has set them. Results are written to the first results
 * entry of the enrollment, and completion is judged from the completion amount just stored.
 * Service lookup, method-check and incomplete-parameter failures become SystemBusinessException,
 * while failures in the enrollment-state and certificate steps do not stop the command.
 */
package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.manager.CertificateMasterMgr;
import com.ibm.workplace.elearn.manager.CertificateMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CertificateModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.dataloader.ResultsData;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs as a queued command; all work happens in execute, driven by the ResultsData given at
 * construction.
 */
public class SetUserResultsCommand extends BaseCommand {

  private static final long serialVersionUID = 1L;

  /**
   * Setting key read by updateCertificateExpireDate; only the value "true", in any letter case,
   * enables certificate recalculation, and a missing or other value skips it entirely.
   */
  private static final String XPATH_SETTING_UPDATE_CERT =
      "enrollment@updateCertificateOnCompletionDateChange";
  /**
   * Consulted only for certificates in state 2; unless this setting is "true", such certificates
   * keep their dates.
   */
  private static final String XPATH_SETTING_UPDATE_EXPIRED_CERT =
      "enrollment@updateExpiredCertificateOnCompletionDateChange";

  private ResultsData mResultsData;
  /**
   * Both modules are assigned at the start of execute; the helper methods dereference them, so
   * calling a helper before execute would hit null.
   */
  private ResultsModule mResultsModule = null;
  private EnrollmentModule mEnrollmentModule = null;

  private static LogMgr _legacyLogger = CommandLogMgr.get();
  private static Logger _logger = Logger.getLogger(SetUserResultsCommand.class.getName(),
      "com.ibm.wkplc.learning.lms.service.pojo.command.command");

  private SetUserResultsCommand() {};

  /**
   * The group key and timeout go to BaseCommand; the one-argument constructor leaves whatever
   * BaseCommand sets by default.
   */
  public SetUserResultsCommand(ResultsData resultsData, String groupKey, long timeout) {
    super(groupKey, timeout);
    mResultsData = resultsData;
  }

  public SetUserResultsCommand(ResultsData resultsData) {
    mResultsData = resultsData;
  }


  @Override
  public void execute() throws EnvironmentalBusinessException, SystemBusinessException {
    try {
      // Lookups happen before any data is read, so a failed lookup is logged and rethrown as
      // SystemBusinessException with nothing changed.
      mResultsModule = (ResultsModule) ServiceLocator.getService(ResultsModule.SERVICE_NAME);
      mEnrollmentModule =
          (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
    } catch (ServiceException e) {
      _logger.log(Level.SEVERE, "err_service", new Object[] {SetUserResultsCommand.class.getName(),
          e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_service",
          new Object[] {SetUserResultsCommand.class.getName(), e.getMessage()}));
    }

    try {

      User user = CommandUtility.getUser(mResultsData.getStudentDistinguishedName());
      EnrollmentBean enrollmentBean =
          getEnrollment(user, mResultsData.getCourseCode());

      // With no enrollment, one is created through EnrollUserCommand and then looked up again; if
      // that command throws SystemBusinessException it is only logged, the enrollment stays null
      // and the CommandException below is thrown.
      if (enrollmentBean == null) {
        if (_logger.isLoggable(Level.INFO))
          _logger.log(Level.INFO, "info_enrolling", new Object[] {user.getLdapId(),
              mResultsData.getCourseCode()});

        CommandCallback enrollCallback = null;
        CommandExecutionContext context = null;

        // The enrollment date is the start date shifted by the local time zone offset
        // and set 10ms earlier.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        long tzOffset =
            calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // Example: a start date of 1,000,000,000 ms with a one-hour offset (3,600,000 ms, no
        // daylight saving) gives 1,000,000,000 - 3,600,000 - 10 = 996,399,990 ms.
        long enrollDate = mResultsData.getStartDate() - tzOffset - 10;

        EnrollData enrollData =
            new EnrollData(mResultsData.getStudentDistinguishedName(),
                mResultsData.getCourseCode(), mResultsData.getCourseTitle(), enrollDate);

        EnrollUserCommand eCmd = new EnrollUserCommand(enrollData);

        try {
          eCmd.execute();
          // The enrollment command's result is not returned, so the bean must be fetched again to
          // see the new enrollment.
          enrollmentBean = getEnrollment(user, mResultsData.getCourseCode());
        } catch (SystemBusinessException e) {
          if (_logger.isLoggable(Level.INFO))
            _logger.log(Level.INFO, "err_course_entry_not_found_using_parameter_provided");
        }

      }

      if (enrollmentBean != null) {

        ResultsEnrollmentHelper resultsEnrollmentHelper =
            mResultsModule.getEnrollmentResults(enrollmentBean.getOid());

        // Only the first results entry of the enrollment is updated; other entries stay as they
        // are.
        ResultsHelper resultsHelper = resultsEnrollmentHelper.getResultsHelper(0);

        // A negative start or completion date leaves the stored time unchanged, while zero is
        // accepted and stored.
        long myStartDate = mResultsData.getStartDate();
        if (myStartDate >= 0)
          resultsHelper.setStarttime(new Date(myStartDate));

        long myCompletionDate = mResultsData.getCompletionDate();
        if (myCompletionDate >= 0)
          resultsHelper.setEndtime(new Date(myCompletionDate));

        // Unlike the other fields, the completion amount is written on every run, and it alone
        // decides the completed state below.
        resultsHelper.setCompletionAmount(mResultsData.getCompletionAmount());

        if (mResultsData.getScore().byteValue() > -1.0)
          resultsHelper.setRawScore(new Double(mResultsData.getScore().byteValue()));

        if (mResultsData.hasSetSatisifedStatus()) {
          resultsHelper.setIsSatisfied(new Boolean((mResultsData.isSatisifed())));
        }

        // Time spent arrives in milliseconds and is stored in seconds, so 90,000 becomes 90.0; -1
        // or lower leaves the duration unchanged.
        if (mResultsData.getTimeSpent() > -1)
          resultsHelper.setDuration(new Double(
              new Long(mResultsData.getTimeSpent()).doubleValue() / 1000));

        // The result is stored before the certificate step because that step reads the current
        // enrollment's end time back from the results module.
        mResultsModule.setResult(resultsHelper);

        // Ensure that we are setting the state of the overall enrollment object
        try {
          // Example: an amount of 1.0 completes the enrollment, while 0.99999 or 0.5 sends it
          // through uncompleteEnrollment; an ApplicationBusinessException here does not stop the
          // certificate step.
          updateEnrollment(enrollmentBean,
              resultsHelper.getCompletionAmount() > 0.99999);
        } catch (ApplicationBusinessException e) {
        }

        // Check if the expiration dates of the certificates need to be updated.
        try {
          // Any failure in certificate recalculation arrives as LmsServiceException and does not
          // fail the command.
          updateCertificateExpireDate(enrollmentBean);
        } catch (LmsServiceException e) {
        }
      } else {
        throw new CommandException(_legacyLogger.getString("err_catalog_not_found", new Object[] {
            mResultsData.getCourseCode(), mResultsData.getCourseTitle()}));
      }
    } catch (MethodCheckException e) {
      _logger.log(Level.SEVERE, "err_method_check", new Object[] {
          SetUserResultsCommand.class.getName(), e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_method_check", new Object[] {
          SetUserResultsCommand.class.getName(), e.getMessage()}));
    } catch (IncompleteParametersException e) {
      _logger.log(Level.SEVERE, "err_incomplete_param", new Object[] {
          SetUserResultsCommand.class.getName(), e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_incomplete_param",
          new Object[] {SetUserResultsCommand.class.getName(), e.getMessage()}));
    }
  }

  private EnrollmentBean getEnrollment(User user, String encodedCourseNumber)
      throws SystemBusinessException {

    // Returns null when the user has no enrollment for that course number; execute uses null to
    // decide whether to enroll first.
    EnrollmentBean enrollmentBean =
        mEnrollmentModule.findEnrollmentByCourseNumberAndUserId(encodedCourseNumber,
            user.getUserId());

    if (enrollmentBean != null) {
      _logger.log(Level.INFO, "Updating enrollment for user '" + user.getLdapId()
          + "' in course '" + encodedCourseNumber + "'.");
    }

    return enrollmentBean;
  }

  private void updateEnrollment(EnrollmentBean enrollmentBean, boolean completed)
      throws SystemBusinessException, ApplicationBusinessException, MethodCheckException {

    // From execute the bean is never null here; a null bean would raise the same not-found
    // CommandException that execute uses.
    if (enrollmentBean != null) {

      EnrollmentModule enrollmentModule = null;

      try {
        // This method looks up its own module instance instead of reading the mEnrollmentModule
        // field.
        enrollmentModule =
            (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
      } catch (ServiceException e) {
        throw new SystemBusinessException(null, e);
      }

      if (completed) {
        // completedOn is copied only for a strictly positive completion date, so 0 leaves it
        // unchanged even though the results entry accepts 0 as an end time.
        if (mResultsData.getCompletionDate() > 0) {
          enrollmentBean.setCompletedOn(new Timestamp(mResultsData.getCompletionDate()));
        }

        // The state is set on the bean before the module call, so the call receives the new value
        // along with the bean.
        enrollmentBean.setState(110);
        enrollmentModule.completeEnrollment(enrollmentBean);
        _logger.log(Level.INFO, "Course enrollment was set to completed.");
      } else {
        enrollmentBean.setState(100);
        enrollmentModule.uncompleteEnrollment(enrollmentBean, false);
        _logger.log(Level.INFO, "Course enrollment was set to enrolled.");
      }
    } else {
      throw new CommandException(_legacyLogger.getString("err_catalog_not_found", new Object[] {
          mResultsData.getCourseCode(), mResultsData.getCourseTitle()}));
    }

  }

  private void updateCertificateExpireDate(EnrollmentBean enrollmentBean)
      throws LmsServiceException {
    try {

      // Create/get all the classes needed
      SettingsManager settingsManager = SettingsManager.getInstance();
      // Certificate work is skipped unless this setting reads "true"; all five services are then
      // looked up, and a failed lookup ends the method through the catch below.
      String updateCertificates =
          settingsManager.getSetting(XPATH_SETTING_UPDATE_CERT);

      if ((updateCertificates != null) && updateCertificates.equalsIgnoreCase("true")) {

        EnrollmentMgr enrollmentMgr =
            (EnrollmentMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
        CertificateMgr certificateMgr =
            (CertificateMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CertificateMgr");
        CertificateModule certificateModule =
            (CertificateModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CertificateModule");
        MastersModule mastersModule =
            (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        CertificateMasterMgr certificateMasterMgr =
            (CertificateMasterMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CertificateMasterMgr");

        // Get all enrollments related to this enrollment
        List enrollmentsList = enrollmentMgr.getRelatedEnrollments(enrollmentBean);
        // Each related enrollment is checked in turn; only those whose master has type 3 are
        // considered for certificate updates.
        Iterator enrollments = enrollmentsList.iterator();

        while (enrollments.hasNext()) {
          // Check if current enrollment belongs to a course
          // The enrollment and result has already been set
          EnrollmentBean nextEnrollmentBean =
              (EnrollmentBean) enrollments.next();
          MasterBean masterBean =
              mastersModule.findMasterByEnrollmentOid(nextEnrollmentBean.getOid());

          if (masterBean.getType() == 3) {

            _logger.log(Level.INFO, "Checking whether certificate dates need to be updated.");

            boolean updateCertAndExpireDate = false;
            boolean expiredCertificate = false;
            String userOid = nextEnrollmentBean.getUserOid();
            String masterOid = masterBean.getOid();
            CertificateBean certificateBean =
                certificateMgr.findCertificateByUserAndMaster(userOid, masterOid);

            // A missing certificate or one in state 3 is skipped; state 2 continues only when the
            // expired-certificate setting is "true", and is then flagged for the revival steps
            // below.
            if ((certificateBean != null)
                && (certificateBean.getState() != 3)) {
              // Update the dates if the certificate state is either current or expired
              updateCertAndExpireDate = true;

              // ..but if the expired certificate option is not set, then stop.
              if (certificateBean.getState() == 2) {
                String updateExpired =
                    settingsManager.getSetting(XPATH_SETTING_UPDATE_EXPIRED_CERT);

                if ((updateExpired == null) || !updateExpired.equalsIgnoreCase("true")) {
                  _logger.log(Level.INFO,
                      "Don't update certificate dates for expired certificates.");
                  // Move on to the remaining related enrollments.
                  continue;
                }
                expiredCertificate = true;
              }

            } else {

              // Certificates being renewed are left unchanged.
              _logger.log(Level.INFO,
                  "Don't update certificate dates for certificates being renewed.");
              // Move on to the remaining related enrollments.
              continue;
            }

            // Update the certificate
            if (updateCertAndExpireDate) {

              // Find the highest completion date from all the other enrollments that contribute to
              // this certificate.
              Timestamp existingCertificateTimestamp = certificateBean.getAwardedOn();
              // Collects the latest end time over the related enrollment's results, ignoring group
              // curriculum nodes and entries without progress or end time.
              Timestamp highestCompletionDate = null;

              ResultsEnrollmentHelper nextResultsEnrollmentHelper =
                  mResultsModule.getEnrollmentResults(nextEnrollmentBean.getOid(), false);
              for (int i = 0; i < nextResultsEnrollmentHelper.getNumEntries(); i++) {

                ResultsHelper nextResultsHelper = nextResultsEnrollmentHelper.getResultsHelper(i);
                if (!(nextResultsHelper.getMetaDataTreeNodeHelper() instanceof GroupCurriculumTreeNodeHelper)) {
                  ProgressBean progressBean = nextResultsHelper.getProgressBean();
                  if (progressBean != null) {

                    Timestamp endTime = (Timestamp) progressBean.getEndtime();
                    if (endTime != null && ((highestCompletionDate == null) || endTime.after(highestCompletionDate))) {
                      highestCompletionDate = endTime;

                    }
                  }
                }
              }

              // Also consider the completion date of the current enrollment, if its objective
              // is satisfied or has no satisfied status.
              ResultsEnrollmentHelper currentResultsEnrollmentHelper =
                  mResultsModule.getEnrollmentResults(enrollmentBean.getOid(), false);
              // The current enrollment's first entry counts only when it has a user objective
              // whose satisfied flag is null or true; without an objective it is left out.
              ResultsHelper currentResultsHelper =
                  currentResultsEnrollmentHelper.getResultsHelper(0);

              UserObjectiveBean userObjBean = currentResultsHelper.getUserObjectiveBean();
              if (userObjBean != null) {
                Boolean satisfied = userObjBean.getIsSatisfied();
                if ((satisfied == null) || satisfied.booleanValue()) {
                  ProgressBean progressBean = currentResultsHelper.getProgressBean();
                  if (progressBean != null) {

                    Timestamp endTime = (Timestamp) progressBean.getEndtime();
                    if (endTime != null && ((highestCompletionDate == null) || endTime.after(highestCompletionDate))) {
                      highestCompletionDate = endTime;

                    }
                  }
                }
              }

              // Update the completion date, if needed
              if ((highestCompletionDate != null) && !highestCompletionDate
                  .equals(existingCertificateTimestamp)) {
                // Compute the expired date using the validity period
                long milliSecInPeriod =
                    ((long) certificateMasterMgr.findCertificateMasterByMasterOID(
                        certificateBean.getMasterOid()).getCertificateValidityPeriod())
                        * ((long) (24 * 60 * 60 * 1000)); // days * hours * minutes * seconds *
                                                          // milliseconds
                Timestamp newExpiredDate =
                    new Timestamp(highestCompletionDate.getTime() + milliSecInPeriod);
                // The new expiry is the highest completion date plus validity days times
                // 86,400,000 ms; for example, 30 days adds 2,592,000,000 ms. Nothing changes when
                // the highest date is null or equals the current awarded date.
                if (expiredCertificate) {

                  if (newExpiredDate.getTime() < System.currentTimeMillis()) {
                    // This return leaves the whole method, so related enrollments after this one
                    // are not examined when a flagged certificate's new expiry is still in the
                    // past.
                    return;
                  } else {
                    // A certificate whose new expiry lies in the future moves to state 1, and its
                    // warning-mail flag is reset to 0 so a warning can be sent for the new date.
                    certificateBean.setState(1);

                    // The warning mail needs to be sent for the new expired date
                    certificateBean
                        .setWarningMailSent(0);
                  }
                }

                // Set the awarded date
                certificateBean.setAwardedOn(highestCompletionDate);
                // The awarded date and expiry are both taken from the same highest completion
                // date, so they always stay one validity period apart.
                certificateBean.setExpiresOn(newExpiredDate);

                // Update the bean
                certificateModule.updateCertificate(certificateBean);

                _logger.log(Level.INFO, "The certificate dates were updated.");
              } else {
                _logger.log(Level.INFO, "The certificate dates were not updated.");
              }
            }
          }
        }
      }
    } catch (Exception e) {
      // Every exception, including service lookup and unchecked ones, is wrapped in
      // LmsServiceException, which execute then ignores.
      throw new LmsServiceException(e);
    }
  }




  
}
