/*
 * Scheduled task that finds offerings whose enrollment date has passed and emails a notice for
 * each one whose enrollment count is below its minimum. runTask drives
 * processMinimumEnrollmentCheck, which loops over those offerings and calls
 * sendEmailToOfferingManager for each short one. That method builds the recipients from the
 * catalog entry's access entries, the offering owner and an optional email contact, then hands
 * them to the notification agent. Both private methods share the service references held in the
 * instance fields.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.manager.EnrollableMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean;
import com.ibm.workplace.elearn.model.ItemAccessBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class EnrollmentCheckTask implements TaskOwner
{
	public EnrollmentCheckTask() throws ServiceException
	{
	}
	
	/**
	 * Catches Throwable, so no exception or error reaches the caller; it is logged under
	 * err_ENRL_MINIENROLLTASKERROR instead. The catch sits outside the loop, so a failure on one
	 * offering ends the pass, and later offerings are not checked until the next run.
	 */
	@Override
    public void runTask()
	{
       try
       {
            processMinimumEnrollmentCheck();
       }
       catch (Throwable t)
       {
           _logger.error("err_ENRL_MINIENROLLTASKERROR","Other",new Object[]{t.toString()},t);       
       }
	}

	public String getOwnerId()
	{
		return OWNER_ID;
	}
	
    private void processMinimumEnrollmentCheck()
		throws MappingException, SQLException, EmailEngineException, SystemBusinessException, MethodCheckException
	{
    	List eoheList = mEnrollableMgr.findEnrollableOfferingHelpersPastEnrollDate();
    	Iterator it = eoheList.iterator();
    	
    	while (it.hasNext())
		{
    		EnrollableOfferingHelperBean eohb = (EnrollableOfferingHelperBean)(it.next());
			String catalogEntryOid = eohb.getCatalogentryOid();
			String offeringOid = eohb.getOfferingOid();
			int minEnrollment = eohb.getEnrollmin();
			int enrollmentCount = mEnrollmentMgr.getEnrollmentCount(catalogEntryOid, offeringOid);
			// The test is strictly less than: with enrollmin 5, a count of 4 sends a notice and a
			// count of 5 does not, and with enrollmin 0 a count of 0 sends nothing.
			if (enrollmentCount < minEnrollment)
			{
            	sendEmailToOfferingManager(enrollmentCount, eohb);
			}
		}
    }

    private void sendEmailToOfferingManager(int enrollmentCount, EnrollableOfferingHelperBean eohb)
    	throws MappingException, SQLException, EmailEngineException, SystemBusinessException, MethodCheckException
    {
        String catalogEntryOid = eohb.getCatalogentryOid();
        CatalogEntryHelper ceh = mOfferingsModule.findCatalogEntryByOid(catalogEntryOid, CatalogEntryHelper.Options.INITIAL);
        // Recipients are added in order: access entries, then the offering owner, then the email
        // contact. No duplicate check is made, so a user reached by two of these routes appears in
        // toUsers twice.
        List userlist = new ArrayList();
        List iaList = ceh.getItemAccessBeans();
		Iterator it = iaList.iterator();
		while (it.hasNext())
		{
			ItemAccessBean iab = (ItemAccessBean)(it.next());
			int accesslevel = iab.getAccesslevel();
			// Only access entries with a level of 300 or more contribute, and each one's match
			// string is read as a distinguished name.
			if (accesslevel >= 300)
			{
				String userDn = iab.getMatchString();
				userlist.add(mUserModule.getUserByDistinguishedName(userDn));
			}
		}

		String offeringOid = eohb.getOfferingOid();
		OfferingHelper offeringHelper = mOfferingsModule.findOfferingByOid(offeringOid);
		String offeringManagerOid = offeringHelper.getOwnerOid();
		User offeringManagerUser = mUserModule.getUserByOid_unchecked(offeringManagerOid);
        userlist.add(offeringManagerUser);
        
        //Add contact person as well.
        String emailContactOid = ceh.getEmailContactOid();
        // The contact is optional; with no contact oid the notice goes only to the access-entry
        // users and the owner.
        if (emailContactOid != null)
        {
        	User emailContactUser = mUserModule.getUserByOid(emailContactOid);
        	userlist.add(emailContactUser);
        }
        User[] toUsers = (User[])userlist.toArray(new User[userlist.size()]);
        User fromUser = mNotificationAgent.getDefaultFromUser();

        // The offering detail arguments are built first and passed into the enrollment detail call
        // along with the count that fell short.
        Hashtable emailMap = NotificationConstants.getEnrollmentDetailArguments(offeringHelper, enrollmentCount, 
                				NotificationConstants.getOfferingDetailArguments(offeringHelper, true));
        mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_ENROLL_NOTFULL, toUsers, 
                				"notificationEnrollmentClassTooSmall", emailMap, fromUser);
    }
		
	private static LogMgr _logger = ModuleLogMgr.get();
	/**
	 * Instance initializers run each time the constructor runs, before its empty body, so every
	 * task instance fetches its own references from ServiceLocator.
	 */
	private EnrollableMgr mEnrollableMgr = (EnrollableMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollableMgr");
	private EnrollmentMgr mEnrollmentMgr = (EnrollmentMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
	private OfferingsMgr mOfferingsMgr = (OfferingsMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.OfferingsMgr");
	private OfferingsModule mOfferingsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
	private UserModule mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
	private NotificationAgent mNotificationAgent = (NotificationAgent)ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
	
	private static final String OWNER_ID = "TS_module.EnrollmentCheckTask";
}
