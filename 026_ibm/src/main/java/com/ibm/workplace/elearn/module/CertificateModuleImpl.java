/*
 * Manages learners' certificates and decides, from enrollment results, when a program's
 * certificate is awarded, renewed, expired or withdrawn. The create, update, delete and find
 * methods each run a permission check first, then call CertificateMgr, and audit the writes.
 * completeItem rolls up an enrollment's results to decide whether to complete or uncomplete the
 * enrollment and adjust the certificate. completeCertificate derives the awarded-on and expires-on
 * dates, creates or updates the certificate, and emails the learner; renewCertificate puts a
 * certificate into state 3 and re-runs completeItem. init must run before any other method,
 * because every collaborator is resolved there.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.manager.CertificateMasterMgr;
import com.ibm.workplace.elearn.manager.CertificateMgr;
import com.ibm.workplace.elearn.manager.EnrollableMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.model.CertificateMasterBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.servlet.ServletException;

/**
 * Each public method checks permissions, delegates to a manager or module, and translates
 * MappingException and SQLException into SystemBusinessException. EmailEngineException and
 * MissingResourceException are only logged, so a failed notification never undoes a data change
 * that already happened.
 */
public class CertificateModuleImpl extends BaseModule implements
        CertificateModule
{
    /**
     * Static logger shared by all instances; it also supplies the localized message text used when
     * wrapping exceptions.
     */
    private static LogMgr _logger = ModuleLogMgr.get();

    /**
     * Collaborator references stay null until init runs; every public method uses at least one of
     * them, so calling any method before init fails.
     */
    private CertificateMgr mCertificateMgr;
    private CertificateMasterMgr mCertificateMasterMgr;
    private EnrollableMgr mEnrollableMgr;
    private EnrollmentMgr mEnrollmentMgr;
    private OfferingsMgr mOfferingsMgr;
    private UserModule mUserModule;
    private ResultsModule mResultsModule;
    private LMMRollupModule mLMMRollupModule;
    private MastersModule mMastersModule;
    private EnrollmentModule mEnrollmentModule;
    private NotificationAgent mNotificationAgent;
    private AuditManager mAuditManager;
    /**
     * Static, so it is shared by every instance of this module; together with the null check in
     * init, this limits the scheduling to the first initialization in the class loader.
     */
    private static CertificateCheckTask mCertificateCheckTask = null;

    /**
     * Constructor.
     */
    public CertificateModuleImpl()
    {
        super();
    }

    /**
     * @see BaseModule#init()
     */
    public void init() throws Exception
    {
        super.init();

        // Each lookup casts the registered service to its interface. A service registered under
        // one of these names with a different type throws ClassCastException, and init aborts
        // before the check task is scheduled.
        mCertificateMgr = (CertificateMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.CertificateMgr");

        mCertificateMasterMgr = (CertificateMasterMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.CertificateMasterMgr");

        mEnrollableMgr = (EnrollableMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.EnrollableMgr");

        mEnrollmentMgr = (EnrollmentMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");

        mOfferingsMgr = (OfferingsMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.OfferingsMgr");

        mAuditManager = (AuditManager) ServiceLocator
                .getService("com.ibm.workplace.elearn.audit.AuditManager");

        mUserModule = (UserModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.user.UserModule");

        // ResultsModule and LMMRollupModule are resolved through their SERVICE_NAME constants
        // instead of literal names; completeItem relies on both.
        mResultsModule = (ResultsModule) ServiceLocator
                .getService(ResultsModule.SERVICE_NAME);

        mLMMRollupModule = (LMMRollupModule) ServiceLocator
                .getService(LMMRollupModule.SERVICE_NAME);

        mMastersModule = (MastersModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.MastersModule");

        mEnrollmentModule = (EnrollmentModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.EnrollmentModule");

        mNotificationAgent = (NotificationAgent) ServiceLocator
                .getService("com.ibm.workplace.elearn.notification.NotificationAgent");

        // The task is created and handed to the TaskScheduler only while the static field is still
        // null, so instances created later reuse the task that is already active instead of
        // scheduling another.
        if (mCertificateCheckTask == null)
        {
            // Instantiate check task ...
            mCertificateCheckTask = new CertificateCheckTask();
            // ... and activate the task.
            TaskScheduler.getInstance().activateTask(mCertificateCheckTask);
        }
    }

    /**
     * Creates a certificate from the given values.
     * 
     * @param bean -
     *                the bean to have its values persisted
     * @exception MethodCheckException -
     *                on failure of the authorization check
     * @exception SystemBusinessException -
     *                on a mapping or SQL error
     * @see com.ibm.workplace.elearn.module.CertificateModule#createCertificate(com.ibm.workplace.elearn.model.CertificateBean)
     */
    public void createCertificate(CertificateBean bean)
            throws MethodCheckException, SystemBusinessException
    {
        // The permission check runs before any persistence. When it throws MethodCheckException,
        // nothing is written and nothing is audited.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.createCertificate");
        try
        {
            // The audit entry is written only after the manager call returns, so a create that
            // fails with a mapping or SQL error leaves no "cert_0001" audit record.
            mCertificateMgr.createCertificate(bean);
            audit("cert_0001", bean);
        } catch (MappingException me)
        {
            // The localized message embeds the original exception's text, and the exception itself
            // is kept as the cause for stack traces.
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.CertificateModule#updateCertificate(com.ibm.workplace.elearn.model.CertificateBean)
     */
    public void updateCertificate(CertificateBean bean)
            throws MethodCheckException, SystemBusinessException
    {
        // Follows the same check, persist, audit order as createCertificate, but audits under
        // "cert_0003".
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.updateCertificate");

        try
        {
            mCertificateMgr.updateCertificate(bean);
            audit("cert_0003", bean);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.CertificateModule#deleteCertificate(java.lang.String)
     */
    public void deleteCertificate(String oid) throws MethodCheckException,
            SystemBusinessException
    {
        // No bean exists after a delete, so the String overload of audit is used; it records only
        // the oid and the acting user.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.deleteCertificate");
        try
        {
            mCertificateMgr.deleteCertificateByOID(oid);
            audit("reso_0002", oid);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.CertificateModule#findByOid(java.lang.String)
     */
    public CertificateBean findByOid(String oid) throws MethodCheckException,
            SystemBusinessException
    {
        // Returns the manager's result unchanged; the outcome when no row matches the oid is
        // decided by CertificateMgr.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.findByOid");
        try
        {
            return mCertificateMgr.findCertificateByOID(oid);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.CertificateModule#findByUserOid(java.lang.String)
     */
    public List findByUserOid(String oid) throws MethodCheckException,
            SystemBusinessException
    {
        // Returns the manager's list of this user's certificates as is, with no filtering by
        // state.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.findByUserOid");
        try
        {
            return mCertificateMgr.findCertificateByUserOid(oid);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        }
    }

    /**
     * Sends a curriculum complete email to the person completing the program.
     * 
     * @param bean -
     *                a MasterBean representing the program which has been
     *                completed
     * @param enrollment -
     *                an EnrollmentBean representing the enrollment to this
     *                program
     * 
     * @exception SystemBusinessException
     */
    public void completeCurriculum(MasterBean bean, EnrollmentBean enrollment)
            throws MethodCheckException, ApplicationBusinessException,
            SystemBusinessException
    {
        // Only sends the curriculum-complete notification; neither the certificate nor the
        // enrollment is changed here.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.completeCurriculum");
        try
        {
            // The user is resolved from the enrollment's user oid and serves only as the
            // notification recipient and source of language preference.
            User user = mUserModule.getUserByOid_unchecked(enrollment
                    .getUserOid());

            sendCurriculumCompleteEmail(user, bean);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        } catch (EmailEngineException eme)
        {
            // Email and resource-bundle failures are logged and swallowed, so the caller sees
            // success even when no notification went out.
            _logger.error("err_emailengine_excep", "Feature.NOT AVAILABLE",
                    new Object[] { eme.toString() }, eme);
        } catch (MissingResourceException mre)
        {
            _logger.error("err_missing_resource_excep", "Dependency.NOT MET",
                    new Object[] { mre.toString() }, mre);
        }
    }

    /**
     * Awards the certificate for the enrollment's user, creating or updating
     * it, and sends a certificate complete email to the user.
     * 
     * @param bean -
     *                a MasterBean representing the program which has been
     *                completed
     * @param enrollment -
     *                an EnrollmentBean representing the enrollment to this
     *                program
     * 
     * @exception SystemBusinessException
     */
    public void completeCertificate(MasterBean bean, EnrollmentBean enrollment)
            throws MethodCheckException, ApplicationBusinessException,
            SystemBusinessException
    {
        // completeCertificate decides the award date in three steps: last completion time, then
        // the latest non-group end time, then the expiry date. It then creates or updates the
        // single certificate of this user for this master.
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.CertificateModuleImpl.completeCertificate");
        try
        {
            User user = mUserModule.getUserByOid_unchecked(enrollment
                    .getUserOid());

            // The certificate master must exist for the program. Its validity date and period are
            // read further down, outside the inner try, where a missing master would not fall back
            // to a default.
            CertificateMasterBean certificateMaster = mCertificateMasterMgr
                    .findCertificateMasterByMasterOID(bean.getOid());

            // Assigned by the lookup further down; that lookup, not the renewal check, decides
            // whether to create or update.
            CertificateBean certificate = null;
            Timestamp awardedOn;

            // first see if we are renewing or not
            try
            {
                // A certificate already in state 3, the state renewCertificate sets, makes
                // getLastDateCompleted ask the results module for renewal-aware completion times.
                CertificateBean certBean = mCertificateMgr
                        .findCertificateByUserAndMaster(enrollment
                                .getUserOid(), certificateMaster
                                .getMasterOid());

                boolean renewing = false;
                if (certBean != null && certBean.getState() == 3)
                {
                    renewing = true;
                }

                // Gives the latest end time among non-group results with progress, or null when no
                // such result has an end time.
                awardedOn = getLastDateCompleted(enrollment.getOid(), renewing);

                if (awardedOn == null)
                {
                    // either renewing or not, need there to be some value in
                    // the awarded on field
                    awardedOn = new Timestamp(System.currentTimeMillis());
                }
            } catch (Exception e)
            {
                // Any failure in the lookup above, including the ServletException thrown by
                // getLastDateCompleted, falls back to the current time. Past this block, awardedOn
                // is never null.
                awardedOn = new Timestamp(System.currentTimeMillis());
            }

            // if any non-group item has an end time, the awarded on date
            // becomes the latest of those end times
            ResultsModule rm = (ResultsModule) ServiceLocator
                    .getService(ResultsModule.SERVICE_NAME);
            ResultsEnrollmentHelper mReh = rm.getEnrollmentResults(enrollment
                    .getOid(), false);
            Timestamp lastDateCompleted = null;
            // awardedOn is reassigned on every non-null end time, so after the loop it equals the
            // maximum. For example, with end times t1 and then a later t2, the result is t2. When
            // no item has an end time, the value from the first pass survives.
            for (int ii = 0; ii < mReh.getNumEntries(); ii++)
            {
                ResultsHelper mRh = mReh.getResultsHelper(ii);
                if (!(mRh.getMetaDataTreeNodeHelper() instanceof GroupCurriculumTreeNodeHelper)
                        && mRh.getProgressBean() != null)
                {
                    Timestamp endtime = (Timestamp) mRh.getProgressBean().getEndtime();
                    if (endtime != null)
                        if (lastDateCompleted == null)
                        {
                            lastDateCompleted = endtime;
                            awardedOn = lastDateCompleted;
                        } else
                        {
                            if (endtime.after(lastDateCompleted))
                            {
                                lastDateCompleted = endtime;
                            }
                            awardedOn = lastDateCompleted;
                        }
                }
            }

            // look up the existing certificate of this user for this master
            certificate = mCertificateMgr.findCertificateByUserAndMaster(
                    enrollment.getUserOid(), bean.getOid());
            Timestamp expiresOn = null;

            // first check whether or not expires on is calculated for us, or we
            // have
            // to calculate it by adding the number of days from configuration
            if (null != certificateMaster.getCertificateValidityDate())
            {
                // expires on is predetermined
                expiresOn = certificateMaster.getCertificateValidityDate();
            } else
            {
                // calculate it, by adding number of days to awarded on
                Calendar calendar = Calendar.getInstance();
                // The period is added to the award date, not to the current time. For example,
                // awarded on the 20th with a period of 30 gives an expiry 30 days later in the
                // following month, because Calendar carries the overflow. A period of 0 expires at
                // the award instant.
                calendar.setTime(awardedOn);
                calendar.add(Calendar.DAY_OF_MONTH,
                        certificateMaster.getCertificateValidityPeriod());
                expiresOn = new Timestamp(calendar.getTime().getTime());
            }

            // The create branch goes through createCertificate, which repeats the permission check
            // and writes a "cert_0001" audit entry before the "cert_0004" entry below. The update
            // branch calls the manager directly and writes only "cert_0004".
            if (certificate == null)
            {
                // Create the certificate if it does not exist
                certificate = new CertificateBean();
                certificate.setMasterOid(bean.getOid());
                certificate.setUserOid(enrollment.getUserOid());
                certificate.setAwardedOn(awardedOn);
                certificate.setExpiresOn(expiresOn);
                certificate.setState(1);
                createCertificate(certificate);
                audit("cert_0004", certificate);
            } else
            {
                // update certificate and set to good
                certificate.setAwardedOn(awardedOn);
                certificate.setExpiresOn(expiresOn);
                certificate.setState(1);
                mCertificateMgr.updateCertificate(certificate);
                audit("cert_0004", certificate);
            }

            // Send certificate complete email
            sendCertificateCompleteToStudentEmail(user, certificate,
                    certificateMaster);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        } catch (EmailEngineException eme)
        {
            _logger.error("err_emailengine_excep", "Feature.NOT AVAILABLE",
                    new Object[] { eme.toString() }, eme);
        } catch (MissingResourceException mre)
        {
            _logger.error("err_missing_resource_excep", "Dependency.NOT MET",
                    new Object[] { mre.toString() }, mre);
        } catch (ServiceException s)
        {
            // A ServiceException, such as from the results-module lookup above, ends processing
            // before any certificate is written, and no exception reaches the caller.
            s.printStackTrace();
        }

    }

    /**
     * @see com.ibm.workplace.elearn.module.CertificateModule#completeItem(com.ibm.workplace.elearn.model.EnrollmentBean,
     *           com.ibm.workplace.elearn.model.CertificateBean)
     */
    public void completeItem(EnrollmentBean enrollment, CertificateBean certInput)
            throws MethodCheckException, ApplicationBusinessException,
            SystemBusinessException
    {
        // completeItem decides, after an item is completed, whether the enrollment's whole program
        // tree is satisfied. It then completes the enrollment, uncompletes it, deletes the
        // certificate, or moves the certificate into state 3, depending on two flags.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.completeItem");
        try
        {
            // The two flags give four cases: neither set, only renewal, only
            // initialAfterPriorRenewal, or both. These select the branch taken when the tree is
            // unsatisfied.
            boolean renewal = false;
            boolean initialAfterPriorRenewal = false;
            MasterBean master = mMastersModule.findMasterByEnrollmentOid(enrollment.getOid());

            // do not reacquire certbean as we are the result of completing certbean
            CertificateBean certBean = certInput;
            // The certificate is examined only when the master's type is 3; for other types both
            // flags stay false and certBean is whatever the caller passed.
            if (master.getType() == 3)
            {
                // curriculum has been completed, does this complete a
                // certificate?
                if (certBean == null)
                {
                    // A certificate is fetched only when the caller supplied none; it may still be
                    // null when the user has never been awarded one.
                    certBean = mCertificateMgr.findCertificateByUserAndMaster(
                            enrollment.getUserOid(), master.getOid());
                }
                if (certBean != null)
                {
                    // initialAfterPriorRenewal is set when the certificate was awarded after its
                    // last recorded renewal start, that is, re-awarded after a renewal had begun.
                    // With no renewal start recorded, it stays false.
                    Timestamp renewalStartedOn = certBean.getRenewalStartedOn();
                    Timestamp awardedOn = certBean.getAwardedOn();

                    // the certificate was awarded after the renewal was started
                    if (renewalStartedOn != null
                            && awardedOn.after(renewalStartedOn))
                    {
                        if (_logger.isTraceDebugEnabled())
                        {
                            _logger.traceDebug("CertificateModuleImpl",
                                    "completeItem", _logger
                                            .getString("DEBUG002"));
                        }
                        initialAfterPriorRenewal = true;
                    }

                    // The renewal flag comes only from state 3, independently of the timestamps
                    // checked above.
                    if (certBean.getState() == 3)
                    {
                        if (_logger.isTraceDebugEnabled())
                        {
                            _logger.traceDebug("CertificateModuleImpl",
                                    "completeItem", _logger
                                            .getString("DEBUG002"));
                        }
                        renewal = true;
                    }
                }
            }

            // we must look for all elements in the mastertree which were
            // completed after
            // we renewal, if any, we must check to see if tree is satisfied
            Timestamp renewalStartTimestamp = null;
            // A renewal start timestamp is passed to the rollup only when both flags hold, using
            // the award date as that point. In every other case the rollup receives null.
            if (renewal && initialAfterPriorRenewal)
            {
                renewalStartTimestamp = certBean.getAwardedOn();
                if (_logger.isTraceDebugEnabled())
                {
                    _logger
                            .traceDebug(
                                    "CertificateModuleImpl",
                                    "completeItem",
                                    _logger
                                            .getString(
                                                    "DEBUG003",
                                                    new Object[] { renewalStartTimestamp
                                                            .toString() }));
                }
            }

            // Determine if the whole tree is satisfied
            ResultsEnrollmentHelper reh = mResultsModule.getEnrollmentResults(enrollment.getOid(), renewal || initialAfterPriorRenewal);
            // A non-null node means some program node in the tree is still unsatisfied. The cast
            // requires the rollup to return a MasterCurriculumTreeNodeHelper.
            MasterCurriculumTreeNodeHelper incompleteProgramHelper = (MasterCurriculumTreeNodeHelper) mLMMRollupModule
                    .findUnsatisfiedProgramNode(reh, renewalStartTimestamp);
            if (incompleteProgramHelper != null)
            {
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.traceDebug("CertificateModuleImpl",
                            "completeItem", _logger.getString("DEBUG004"));
                }
                // The curriculum is incomplete: keep renewing or uncomplete
                sendNextToDoEmail(mUserModule
                        .getUserByOid_unchecked(enrollment.getUserOid()),
                        master, incompleteProgramHelper);

                // With neither flag, the certificate is deleted and the enrollment uncompleted.
                // With only renewal, nothing changes, so the certificate keeps renewing. With only
                // initialAfterPriorRenewal, the certificate goes back to state 3 with a new
                // renewal start. With both flags, no branch matches and nothing changes.
                if (certBean != null)
                {
                    // check whether actually completed or in renewal
                    if (!initialAfterPriorRenewal && !renewal)
                    {
                        // we are actually not completing and we have not
                        // initiated the renewal.
                        mCertificateMgr.deleteCertificateByOID(certBean
                                .getOid());
                        // Deletion comes first, so a failure while uncompleting still leaves the
                        // certificate removed.
                        mEnrollmentModule.uncompleteEnrollment(enrollment,
                                false);
                    } else if (!initialAfterPriorRenewal && renewal)
                    {
                        // we completed the program originally and may still
                        // be renewing

                    } else if (initialAfterPriorRenewal && !renewal)
                    {
                        // we have re-accomplished a certificate, and we are
                        // not supposed to be renewing it
                        certBean.setState(3);
                        // The renewal start is taken from the database clock through
                        // EnrollableMgr, the same source renewCertificate uses.
                        certBean.setRenewalStartedOn(mEnrollableMgr
                                .getDBTimestamp());
                        mCertificateMgr.updateCertificate(certBean);
                    }
                } else
                {
                    // a certificate did not exist and we have not finished
                    // this curriculum
                    mEnrollmentModule.uncompleteEnrollment(enrollment,
                            false);
                }
            } else
            {
                // Else, completing certificate, if necessary.
                if (null == certBean || renewal)
                {
                    mEnrollmentModule.completeEnrollment(enrollment);
                }
            }

        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        } catch (EmailEngineException eme)
        {
            _logger.error("err_emailengine_excep", "Feature.NOT AVAILABLE",
                    new Object[] { eme.toString() }, eme);
        } catch (MissingResourceException mre)
        {
            _logger.error("err_missing_resource_excep", "Dependency.NOT MET",
                    new Object[] { mre.toString() }, mre);
        }
    }

    /**
     * Transition a certificate to expired.
     * 
     * @see com.ibm.workplace.elearn.module.CertificateModule#expireCertificate(com.ibm.workplace.elearn.model.CertificateBean)
     */
    public void expireCertificate(CertificateBean bean)
            throws MethodCheckException, ApplicationBusinessException,
            SystemBusinessException
    {
        // Expiring sets state 2 on the caller's bean, persists it, audits "cert_0006", and then
        // notifies the certificate's user.
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.CertificateModuleImpl.expireCertificate");
        try
        {
            // The state is changed on the caller's object before the update. If the update throws,
            // the in-memory bean still reads 2 even though the row was not changed.
            bean.setState(2);
            mCertificateMgr.updateCertificate(bean);
            audit("cert_0006", bean);
            sendCertificateExpirationEmail(mUserModule
                    .getUserByOid_unchecked(bean.getUserOid()), bean);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        } catch (EmailEngineException eme)
        {
            _logger.error("err_emailengine_excep", "Feature.NOT AVAILABLE",
                    new Object[] { eme.toString() }, eme);
        } catch (MissingResourceException mre)
        {
            _logger.error("err_missing_resource_excep", "Dependency.NOT MET",
                    new Object[] { mre.toString() }, mre);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.module.CertificateModule#notifyUserOfPendingCertificateExpiration(com.ibm.workplace.elearn.model.CertificateBean)
     */
    public void notifyUserOfPendingCertificateExpiration(CertificateBean bean)
            throws MethodCheckException, ApplicationBusinessException,
            SystemBusinessException
    {
        // Only sends the pending-expiry notification; the certificate's state and dates are left
        // unchanged.
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.CertificateModuleImpl.notifyUserOfPendingCertificateExpiration");
        try
        {
            sendCertificateAboutToExpireEmail(mUserModule
                    .getUserByOid_unchecked(bean.getUserOid()), bean);
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        } catch (EmailEngineException eme)
        {
            _logger.error("err_emailengine_excep", "Feature.NOT AVAILABLE",
                    new Object[] { eme.toString() }, eme);
        } catch (MissingResourceException mre)
        {
            _logger.error("err_missing_resource_excep", "Dependency.NOT MET",
                    new Object[] { mre.toString() }, mre);
        }
    }

    /**
     * call this to set a certificate in the state of renewing the program
     */
    public boolean renewCertificate(CertificateBean bean, String enrollOid)
            throws MethodCheckException, ApplicationBusinessException,
            SystemBusinessException
    {
        // renewCertificate returns false without changes when the certificate is already renewing
        // or its master does not allow renewal. Otherwise it moves the certificate to state 3,
        // runs completeItem, and saves the renewal start.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.CertificateModuleImpl.renewCertificate");

        // already renewing
        if(bean.getState()==3){
            return false;
        }

        try            
        {
            // only allow renewal if configured to do so
            CertificateMasterBean cerTreeBean = mCertificateMasterMgr
                    .findCertificateMasterByMasterOID(bean.getMasterOid());
            // Renewal is refused when no certificate master exists, when it is not marked
            // renewable, or when it has no renew tree root. The bean's state is untouched in all
            // three cases.
            if((cerTreeBean == null)
                    || ! (cerTreeBean.getIsRenewable())
                    || (cerTreeBean.getRenewTreeRootOid()==null)){
                // do not proceed
                return false;
            }

            
            // mark the certificate as renewing first, completeItem relies on that state
            bean.setState(3);
            
            EnrollmentModule enrollmentModule = mEnrollmentModule;
            EnrollmentBean enrollment = enrollmentModule.findEnrollmentByOID(enrollOid);
            
            // completeItem sees the unsaved state 3 through the bean passed in, so its renewal
            // flag is true. Its MethodCheckException or ApplicationBusinessException propagates,
            // and the state change is then never persisted.
            completeItem(enrollment, bean);               
               
            // record when the renewal started, then update and audit
            bean.setRenewalStartedOn(mEnrollableMgr.getDBTimestamp());
            mCertificateMgr.updateCertificate(bean);
            audit("cert_0005", bean);
            
            // True means the certificate was saved in state 3 with a new renewal start and audited
            // under "cert_0005".
            return true;
        } catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_mapping_excep", new Object[] { me.toString() }), me);
        } catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString(
                    "err_sql_error", new Object[] { se.toString() }), se);
        }
    }

    /**
     * Sends a certificate expiration email notification when a certificate has
     * expired.
     * 
     * @param user -
     *                the User to take the fields from to put in the email body
     * @param bean -
     *                the CertificateBean who's master name we need
     */
    private void sendCertificateExpirationEmail(User user, CertificateBean bean)
            throws MappingException, SQLException, EmailEngineException,
            SystemBusinessException, MethodCheckException
    {
        // The sender comes from the notification agent; the recipient is the certificate's user.
        User fromUser = mNotificationAgent.getFromUser();
        // The code and title are looked up in the user's locale preference. The first element
        // fills the ID field and the second the name field.
        String[] comcode = mEnrollmentMgr.findMasterCodeAndTitle(bean
                .getMasterOid(), user.getLocalePreference().toString());
        String event = "notificationCertificateCertificateExpiration";
        Hashtable map = new Hashtable();
        map.put("certificateID", comcode[0]);
        map.put("certificateName", comcode[1]);
        // The expiry is rendered as a medium date and long time in the user's language preference;
        // the certificate must therefore have a non-null expiresOn.
        map.put("expirationDate", getDateFromTimestamp(bean.getExpiresOn(),
                user.getLanguagePreference()));

        mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_CERTIFICATE_EXPIRE, user,
                event, map, fromUser);
    }

    /**
     * Sends a email notification that the certificate is about to expire.
     * 
     * @param user -
     *                the User to take the fields from to put in the email body
     * @param bean -
     *                the CertificateBean who's master name we need
     */
    private void sendCertificateAboutToExpireEmail(User user,
            CertificateBean bean) throws MappingException, SQLException,
            EmailEngineException, SystemBusinessException, MethodCheckException
    {
        User fromUser = mNotificationAgent.getFromUser();
        String event = "notificationCertificateCertificateExpiration";

        String[] comcode = mEnrollmentMgr.findMasterCodeAndTitle(bean
                .getMasterOid(), user.getLocalePreference().toString());

        Hashtable map = new Hashtable();
        map.put("certificateID", comcode[0]);
        map.put("certificateName", comcode[1]);
        map.put("expirationDate", getDateFromTimestamp(bean.getExpiresOn(),
                user.getLanguagePreference()));

        // Uses the same event name as the expiration message but a different message type, which
        // is what sets the warning apart from the expiry notice.
        mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_CERTIFICATE_WARNING, user,
                event, map, fromUser);
    }

    /**
     * Prepares the fields of a "Next-To-Do" notification; no notification is
     * sent.
     * 
     * @param user -
     *                the User to take the fields from to put in the email body
     * @param curriculum -
     *                the MasterBean who's master name we need
     */
    private void sendNextToDoEmail(User user, MasterBean curriculum,
            MasterCurriculumTreeNodeHelper incompleteProgramHelper)
            throws EmailEngineException, MappingException, SQLException,
            SystemBusinessException, MethodCheckException
    {
        mUserModule.getThreadContext();
        // The title comes from the unsatisfied program node, not from the curriculum being
        // completed.
        BaseMasterHelper baseMasterHelper = incompleteProgramHelper
                .getMasterHelper();
        String userPrefLang = user.getLocalePreference().toString();
        // The preferred language is set on the helper before getTitle is read.
        baseMasterHelper.setUserPrefLang(userPrefLang);
        String name = baseMasterHelper.getTitle();
        String[] comcode = mEnrollmentMgr.findMasterCodeAndTitle(curriculum
                .getOid(), userPrefLang);
        String event = "notificationCurriculumNextToDo";
        Hashtable map = new Hashtable();
        map.put("curriculumID", comcode[0]);
        map.put("curriculumName", comcode[1]);
        map.put("nextThing", name);
    }

    /**
     * Send email notification to the student that he or she has completed the
     * certificate.
     * 
     * @param user -
     *                the User to take the fields from to put in the email body
     * @param certmasterBean -
     *                the CertificateMasterBean who's master name we need
     */
    private void sendCertificateCompleteToStudentEmail(User user,
            CertificateBean certificate, CertificateMasterBean certmasterBean)
            throws MappingException, SQLException, EmailEngineException,
            SystemBusinessException, MethodCheckException
    {
        // Unlike the expiry messages, the master code lookup here uses the user's language
        // preference rather than the locale preference string.
        User fromUser = mNotificationAgent.getFromUser();
        String event = "notificationProgramCompleted";
        Hashtable map = new Hashtable();
        String[] comcode = mEnrollmentMgr.findMasterCodeAndTitle(certmasterBean
                .getMasterOid(), user.getLanguagePreference());
        map.put("programID", comcode[0]);
        map.put("programName", comcode[1]);

        mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_CERTIFICATE_COMPLETE, user,
                event, map, fromUser);
    }

    /**
     * Send email notification about the student having completed the
     * certificate, naming the owner of the master as manager.
     * 
     * @param user -
     *                the User to take the fields from to put in the email body
     * @param certMasterBean -
     *                the MasterBean who's master name we need
     */
    private void sendCertificateCompleteToManagerEmail(User user,
            MasterBean certMasterBean) throws MappingException, SQLException,
            EmailEngineException, SystemBusinessException, MethodCheckException
    {
        User fromUser = mNotificationAgent.getFromUser();
        // The master's owner fills only the managerName field; the notification itself is
        // addressed to the user passed in, as in the other senders.
        User manager = mUserModule
                .getUserByOid_unchecked(certMasterBean
                .getOwnerOid());
        String event = "notificationProgramCompleted";
        Hashtable map = new Hashtable();
        String[] comcode = mEnrollmentMgr.findMasterCodeAndTitle(certMasterBean
                .getOid(), user.getLanguagePreference());
        map.put("programID", comcode[0]);
        map.put("programName", comcode[1]);
        map.put("managerName", manager.getDisplayName());
        map.put("userName", user.getDisplayName());

        mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_CERTIFICATE_COMPLETE, user,
                event, map, fromUser);
    }

    /**
     * Send email notification to the student that he or she has completed the
     * curriculum.
     * 
     * @param user -
     *                the User to take the fields from to put in the email body
     * @param certMasterBean -
     *                the MasterBean who's master name we need
     */
    private void sendCurriculumCompleteEmail(User user, MasterBean certMasterBean)
            throws MappingException, SQLException, EmailEngineException,
            SystemBusinessException, MethodCheckException
    {
        // Sends with MSGTYPE_CURRICULUM_COMPLETE, under the same event name that the
        // certificate-complete senders use.
        User fromUser = mNotificationAgent.getFromUser();
        String event = "notificationProgramCompleted";
        Hashtable map = new Hashtable();
        String[] comcode = mEnrollmentMgr.findMasterCodeAndTitle(certMasterBean
                .getOid(), user.getLanguagePreference());
        map.put("programID", comcode[0]);
        map.put("programName", comcode[1]);

        mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_CURRICULUM_COMPLETE, user,
                event, map, fromUser);
    }

    /* ------------------- Audit Trail ------------------ */

    /**
     * Register audit of action related to certificate.
     * 
     * @param action
     *                The action.
     * @param beanOid
     *                The audited oid.
     */
    private void audit(String action, String beanOid)
    {
        // Builds an audit record for actions where only an oid is known, such as after a delete.
        // The acting user is taken from the thread context, with placeholder identities filled in
        // when it is absent or incomplete.
        Hashtable params = new Hashtable(2);
        User threadContext = mUserModule.getCopyOfThreadContext();
        // No thread context, for example when no user is signed in for the call, gets a
        // placeholder webServices identity so the audit record always has an actor.
        if (threadContext == null)
        {
            threadContext = new User();
            threadContext.setOid("webServices_user_oid");
            threadContext.setLdapId("webServices");
            threadContext.setLastName("webServices");
            threadContext.setFirstName("webServices");
        }

        // Note: May be a certificate event fired at a time when the system has
        // no
        // valid user. Setting it to an anonymous user is required.
        if (threadContext.getOid() == null
                || threadContext.getOid().equals(""))
        {
            threadContext.setOid("anonymous_user_oid");
            threadContext.setLdapId("anonymous");
            threadContext.setLastName("anonymous");
            threadContext.setFirstName("anonymous");
        }

        // These checks fill in any single missing name or LDAP id, so every field is non-empty
        // before the distinguished name is read.
        if (null == threadContext.getLastName()
                || threadContext.getLastName().equals(""))
        {
            threadContext.setLastName("anonymous");
        }
        if (null == threadContext.getFirstName()
                || threadContext.getFirstName().equals(""))
        {
            threadContext.setFirstName("anonymous");
        }
        if (null == threadContext.getLdapId()
                || threadContext.getLdapId().equals(""))
        {
            threadContext.setLdapId("anonymous");
        }

        // The distinguished name is read only after the defaults above have been applied to the
        // context object.
        params.put("admin_name", threadContext.getDistinguishedName());
        params.put("bean_oid", beanOid);

        // Category "I" records only the acting user and oid, whereas the bean overload uses "P"
        // and adds the certificate holder's identity.
        AuditData data = new AuditData(action, "I", params);

        mAuditManager.audit(data);
    }

    /**
     * Register audit of action on a certificate.
     * 
     * @param action
     *                The action.
     * @param bean
     *                The audited certificate.
     */
    private void audit(String action, CertificateBean bean)
            throws SystemBusinessException
    {
        // Same actor resolution as the oid overload, plus the certificate holder. The holder is
        // looked up by the bean's user oid, so that oid must resolve to an existing user.
        Hashtable params = new Hashtable(3);
        User threadContext = mUserModule.getCopyOfThreadContext();
        if (threadContext == null)
        {
            threadContext = new User();
            threadContext.setOid("webServices_user_oid");
            threadContext.setLdapId("webServices");
            threadContext.setLastName("webServices");
            threadContext.setFirstName("webServices");
        }

        // Note: May be a certificate event fired at a time when the system has
        // no
        // valid user. Setting it to an anonymous user is required.
        if (threadContext.getOid() == null
                || threadContext.getOid().equals(""))
        {
            threadContext.setOid("anonymous_user_oid");
            threadContext.setLdapId("anonymous");
            threadContext.setLastName("anonymous");
            threadContext.setFirstName("anonymous");
        }

        if (null == threadContext.getLastName()
                || threadContext.getLastName().equals(""))
        {
            threadContext.setLastName("anonymous");
        }
        if (null == threadContext.getFirstName()
                || threadContext.getFirstName().equals(""))
        {
            threadContext.setFirstName("anonymous");
        }
        if (null == threadContext.getLdapId()
                || threadContext.getLdapId().equals(""))
        {
            threadContext.setLdapId("anonymous");
        }

        // admin_name identifies who performed the action; user_oid, together with the fields
        // passed below, identifies whose certificate it is.
        params.put("admin_name", threadContext.getDistinguishedName());
        params.put("bean_oid", bean.getOid());
        params.put("user_oid", bean.getUserOid());

        // The holder's LDAP id and names go into the AuditData fields, separate from the acting
        // user recorded in admin_name.
        User user = mUserModule.getUserByOid_unchecked(bean.getUserOid());

        AuditData data = new AuditData(action,
                "P", user.getLdapId(), user.getFirstName(),
                user.getLastName(), params);

        mAuditManager.audit(data);
    }

    // boolean useRenewalCompletionTime is passed on to the enrollment results
    // lookup and so determines which completion times are considered.
    private Timestamp getLastDateCompleted(String enrollmentID,
            boolean useRenewalCompletionTime) throws ServletException
    {

        // Stays null when no non-group result has a progress bean with an end time;
        // completeCertificate treats null as "use the current time".
        Timestamp timestamp = null;

        ResultsModule rm;
        try
        {
            rm = (ResultsModule) ServiceLocator
                    .getService(ResultsModule.SERVICE_NAME);

            ResultsEnrollmentHelper mReh = rm.getEnrollmentResults(
                    enrollmentID, useRenewalCompletionTime);

            for (int x = 0; x < mReh.getNumEntries(); x++)
            {
                ResultsHelper mRh = mReh.getResultsHelper(x);
                // Group nodes are skipped, so only end times of items other than group curriculum
                // nodes count toward the maximum.
                if (!(mRh.getMetaDataTreeNodeHelper() instanceof GroupCurriculumTreeNodeHelper)
                        && mRh.getProgressBean() != null)
                {
                    Timestamp endtime = (Timestamp) mRh.getProgressBean().getEndtime();
                    if (endtime != null)
                    {
                        // A running maximum: the first end time seeds it, and later ones replace
                        // it only when strictly later, so equal times keep the first.
                        if (timestamp == null)
                        {
                            timestamp = endtime;
                        } else if (endtime.after(timestamp))
                        {
                            timestamp = endtime;
                        }
                    }
                }
            }
        } catch (ServiceException e)
        {
            // All three checked failures are wrapped in ServletException. completeCertificate
            // catches that through its generic Exception handler and uses the current time
            // instead.
            throw new ServletException(e);
        } catch (SystemBusinessException e)
        {
            throw new ServletException(e);
        } catch (MethodCheckException e)
        {
            throw new ServletException(e);
        }

        return timestamp;
    }

    /**
     * The timestamp must not be null. The result is the date in MEDIUM style, a single space, and
     * the time in LONG style, both in the locale built from the language preference string.
     */
    private String getDateFromTimestamp(Timestamp timestamp,
            String languagePreference)
    {
        Date now = new Date(timestamp.getTime());

        // The locale comes from the language preference string and is passed both to the facade
        // and to each format call.
        Locale locale = LocaleUtil.createLocale(languagePreference);
        I18nFacade facade = new I18nFacade(locale);

        StringBuffer buf = new StringBuffer();
        // localized date followed by localized time
        buf.append(
                facade.formatDate(locale, now, DateFormat.MEDIUM))
                .append(" ").append(
                        facade.formatTime(locale, now,
                                DateFormat.LONG));
        return buf.toString();
    }
}
