package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.manager.CertificateMgr;
import com.ibm.workplace.elearn.model.CertificateBean;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.List;

/**
 * This task is responsible for checking expiring certificates, expiring
 * those that have passed their expiration date and warning users about
 * certificates that are about to expire.
 * 
 */
public class CertificateCheckTask implements TaskOwner
{
    private static LogMgr _logger = ModuleLogMgr.get();
    private CertificateMgr mCertificateMgr;
    private CertificateModule mCertificateModule;
    private NotificationAgent mNotificationAgent;

    /**
     * Owner id for the task.
     */
    private static final String OWNER_ID = "TS_module." + "CertificateCheckTask";

    /**
     * The constructor. We lookup all the services that we will need while the
     * task is running.
     */
    public CertificateCheckTask() throws ServiceException
    {
        // Services are looked up once, at construction. A lookup failure propagates as
        // ServiceException and no task is created.
        mCertificateMgr = (CertificateMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.CertificateMgr");
        mCertificateModule = (CertificateModule) ServiceLocator
                .getService(CertificateModule.SERVICE_NAME);

        mNotificationAgent = (NotificationAgent) ServiceLocator
                .getService("com.ibm.workplace.elearn.notification.NotificationAgent");
    }

    /**
     * If the current time has passed the expiration date of the certificate,
     * then the certificate is expired. Otherwise, we check all of the WARNING
     * dates and if any of them have passed, then we send a warning message to
     * the user. At most one warning is sent per certificate and run.
     */
    public void runTask()
    {
        try {

            // Reminder periods are counted in days, and 86400000 ms is 24 h. A 30-day period gives
            // 2,592,000,000 ms, which overflows int. The product stays long because oneDayInMillis
            // is long.
            long warning, oneDayInMillis = 86400000;

            warning = oneDayInMillis * mNotificationAgent.getCertificateFirstReminderPeriod();
            final long warning1Delta = warning;

            warning = oneDayInMillis * mNotificationAgent.getCertificateSecondReminderPeriod();
            final long warning2Delta = warning;

            warning = oneDayInMillis * mNotificationAgent.getCertificateThirdReminderPeriod();
            final long warning3Delta = warning;

            // Every threshold is measured from the database time, so all comparisons use one
            // clock.
            final Timestamp currentTimestamp = mCertificateMgr.getDBTimestamp();
            final Timestamp warning1Timestamp = new Timestamp(currentTimestamp.getTime()
                    + warning1Delta);
            final Timestamp warning2Timestamp = new Timestamp(currentTimestamp.getTime()
                    + warning2Delta);
            final Timestamp warning3Timestamp = new Timestamp(currentTimestamp.getTime()
                    + warning3Delta);

            // warning1Timestamp is the cut-off passed to the query.
            final List unexpiredCertificates = mCertificateMgr
                    .getUnexpiredCertificates(warning1Timestamp);

            for (int i = 0; i < unexpiredCertificates.size(); ++i)
            {
                final CertificateBean cb = (CertificateBean) unexpiredCertificates.get(i);
                boolean sentMessage = false;
                final int mailSent = cb.getWarningMailSent();

                // Expiry takes priority, so a certificate past its date is expired and gets no
                // warning.
                if (currentTimestamp.after(cb.getExpiresOn()))
                {
                    mCertificateModule.expireCertificate(cb);
                }
                else
                {
                    // Levels are checked first, second, third. sentMessage lets at most one fire
                    // per run, and mailSent < n keeps a level from repeating across runs. Example:
                    // with periods of 30 and 14 days and expiry in 10 days, a certificate with
                    // mailSent 0 gets level 1 this run and level 2 on the next.
                    if (!sentMessage && warning1Timestamp.after(cb.getExpiresOn())
                            && mailSent < 1)
                    {
                        sentMessage = true;
                        cb.setWarningMailSent(1);
                        mCertificateModule.notifyUserOfPendingCertificateExpiration(cb);
                    }
                    if (!sentMessage && warning2Timestamp.after(cb.getExpiresOn())
                            && mailSent < 2)
                    {
                        sentMessage = true;
                        cb.setWarningMailSent(2);
                        mCertificateModule.notifyUserOfPendingCertificateExpiration(cb);
                    }
                    if (!sentMessage && warning3Timestamp.after(cb.getExpiresOn())
                            && mailSent < 3)
                    {
                        sentMessage = true;
                        cb.setWarningMailSent(3);
                        mCertificateModule.notifyUserOfPendingCertificateExpiration(cb);
                    }

                    // Persist only when a warning went out, so the stored level is seen by the
                    // next run. Expired certificates are left to expireCertificate.
                    if (sentMessage)
                    {
                        mCertificateMgr.updateCertificate(cb);
                    }
                }
            }
        }
        catch (Throwable t)
        {
            // Throwable is caught so a failure does not escape the task. The remaining
            // certificates in this run are skipped.
            _logger.error("err_min_enroll_check_task", "Other", new Object[] { t.toString() }, t);
        }
    }

    public String getOwnerId()
    {
        return OWNER_ID;
    }
}
