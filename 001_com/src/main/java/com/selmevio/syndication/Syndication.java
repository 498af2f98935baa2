/*
 * Holds the syndication module's process-wide state: one static instance carrying the syndicator
 * and subscriber interfaces, created by init and cleared by destroy. init and destroy are
 * synchronized on the class, while isReady and the two getters read the static field without
 * locking. The getters assume init has already run. The two unlock helpers do not use that state:
 * each checks whether a deployment item in the current workspace is locked by another user and, if
 * so, releases the lock with system access, logging and swallowing lock errors.
 */
package com.selmevio.syndication;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.TaskManager;
import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInitException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * State object when the Syndication module is initialized.
 * 
 */

public final class Syndication {
	/**
	 * Built once when the class loads, in the form "v" + major.minor.maintenance.minorMaintenance
	 * + " (bld " + build number, a space, build date + ")".
	 */
	public static final String SYNDICATION_HEADER =                             
                "IBM Web Content Manager Syndication v" + 
                SelmevioVersion.getMajorVersion() + '.' +
                SelmevioVersion.getMinorVersion() + '.' + 
                SelmevioVersion.getMaintenanceVersion() + '.' +
                SelmevioVersion.getMinorMaintenanceVersion() + " (bld " + 
                SelmevioVersion.getBuildNum() + ' ' +
                SelmevioVersion.getBuildDate() + ')';
    
    private static final String CHECK_SUBSCRIPTION_TASK = "CheckSubscriptionsTask";
    private static final int CHECK_SUBSCRIPTION_TASK_DELAY = 30;

    /**
     * The single module instance; null means init has not run yet or destroy has cleared it.
     */
    private static Syndication s_syndication          = null;
	private static Logger      s_log                  = WCMLogger.getLogger(Syndication.class);

	private SyndicatorInterface m_syndicatori;
	private SubscriberInterface m_subscriberi;

	/**
	 * Private internal constructor
	 * 
	 * @param syndicatori the Syndicator interface
	 * @param subscriberi the Subscriber interface
	 */

	private Syndication(SyndicatorInterface syndicatori,
			SubscriberInterface subscriberi) {
		m_syndicatori = syndicatori;
		m_subscriberi = subscriberi;
	}

	/**
	 * <p>
	 * init.
	 * </p>
	 * 
	 * @param syndicatori a {@link com.selmevio.syndication.data.SyndicatorInterface} object.
	 * @param subscriberi a {@link com.selmevio.syndication.data.SubscriberInterface} object.
	 * @throws com.obvelix.connect.business.module.ModuleInitException if any.
	 */
	public static synchronized void init(SyndicatorInterface syndicatori,
			SubscriberInterface subscriberi) throws ModuleInitException {

		// A second init while an instance exists does nothing, so interfaces passed later never
		// replace the first ones. After destroy, init builds fresh state and calls
		// TaskManager.init again.
		if (s_syndication == null) {
			// initialize the task manager before creating the module state
			TaskManager.init();

			// Assigned only after TaskManager.init returns, so if that call throws, the instance
			// stays null and isReady keeps reporting false.
			s_syndication = new Syndication(syndicatori, subscriberi);
			
                        s_log.log(Level.FINE, ResourceBundleUtils.getString(SyndicationBundleKeyConstants.BUNDLE_NAME, 
                                        SyndicationBundleKeyConstants.SYND_DEBUG_ACTIVE));
		}
	}

	/**
	 * isReady.
	 * 
	 * @return <code>true</code> if the module is ready
	 */
	public static boolean isReady() {
		// True from a completed init until destroy; check this before calling the getters.
		return s_syndication != null;
	}

	/**
	 * <p>
	 * getSyndicatorInterface.
	 * </p>
	 * 
	 * @return a {@link com.selmevio.syndication.data.SyndicatorInterface} object.
	 */
	public static SyndicatorInterface getSyndicatorInterface() {
		// Dereferences the static instance directly, so calling this before init or after destroy
		// throws NullPointerException.
		return s_syndication.m_syndicatori;
	}

	/**
	 * <p>
	 * getSubscriberInterface.
	 * </p>
	 * 
	 * @return a {@link com.selmevio.syndication.data.SubscriberInterface} object.
	 */
	public static SubscriberInterface getSubscriberInterface() {
		// Same precondition as getSyndicatorInterface: init must have run.
		return s_syndication.m_subscriberi;
	}

	/**
	 * Release the PlutoSyndicator
	 * 
	 * @param syndicator the PlutoSyndicator to release
	 */
	public static void unlockSyndicator(PlutoSyndicator syndicator) {

		LockService lockService = WCMServiceManager.getService(LockService.class);
		IdentityReference ref = syndicator.extractReference();
		Workspace workspace = ServiceLayerManager.getWorkspaceManager()
				.getWorkspace();
		try {
			// Unlocks only when the item is locked and the current user is not the lock owner, so
			// a lock the caller holds is left in place. SYSTEM_ACCESS lets the unlock release
			// another user's lock.
			if (lockService.isLocked(workspace, ref)
					&& (!lockService.isLockOwner(workspace, ref))) {
			    if (s_log.isLoggable(Level.FINER)) s_log.finer("unlockSyndicator(): PlutoSyndicator was locked by different user, unlock..");
				lockService.unlock(AccessContext.SYSTEM_ACCESS, ref);
			}
		} catch (ItemNotLockedException e) {
		        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "unlockSyndicator(): Warning: Exception unlocking item: " + e, e);
		} catch (UnlockNodeFailedException e) {
                        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "unlockSyndicator(): Warning: Exception unlocking item: " + e, e);
		} catch (AuthorisationException e) {
                        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "unlockSyndicator(): Warning: Exception unlocking item: " + e, e);
		} catch (LockRetrievalException e) {
                        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST, "unlockSyndicator(): Warning: Exception unlocking item: " + e, e);
		}

	}

	/**
	 * Release the PlutoSubscriber
	 * 
	 * @param subscriber the PlutoSubscriber to release
	 */
	public static void unlockSubscriber(PlutoSubscriber subscriber) {

		LockService lockService = WCMServiceManager.getService(LockService.class);
		IdentityReference ref = subscriber.extractReference();
		Workspace workspace = ServiceLayerManager.getWorkspaceManager()
				.getWorkspace();
		try {
			// Same lock check as unlockSyndicator, except the unlock message is logged at FINEST
			// rather than FINER.
			if (lockService.isLocked(workspace, ref)
					&& (!lockService.isLockOwner(workspace, ref))) {
			    if (s_log.isLoggable(Level.FINEST)) s_log.finest("unlockSubscriber(): PlutoSubscriber was locked by different user, unlock..");
				lockService.unlock(AccessContext.SYSTEM_ACCESS, ref);
			}
		} catch (ItemNotLockedException e) {
		        // Unlike unlockSyndicator, the exception goes to the logger only as text; the
		        // stack trace is written to standard error, and only when FINEST is enabled.
		        if (s_log.isLoggable(Level.FINEST)) { 
		            s_log.finest("unlockSubscriber(): Warning: Exception unlocking item: " + e);
		            e.printStackTrace();
		        }
		} catch (UnlockNodeFailedException e) {
                        if (s_log.isLoggable(Level.FINEST)) { 
                            s_log.finest("unlockSubscriber(): Warning: Exception unlocking item: " + e);
                            e.printStackTrace();
                        }
		} catch (AuthorisationException e) {
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.finest("unlockSubscriber(): Warning: Exception unlocking item: " + e);
                            e.printStackTrace();
                        }
		} catch (LockRetrievalException e) {
                        if (s_log.isLoggable(Level.FINEST)) { 
                            s_log.finest("unlockSubscriber(): Warning: Exception unlocking item: " + e);
                            e.printStackTrace();
                        }
		}

	}

	/**
	 * <p>destroy.</p>
	 */
	public static synchronized void destroy() {
                if (s_log.isLoggable(Level.FINE)) 
                        s_log.log(Level.FINE, "Called destroy for Syndication");
                // Once the reference is cleared, isReady returns false and the getters throw until
                // init runs again; nothing here touches TaskManager.
                s_syndication = null;
	}


}
