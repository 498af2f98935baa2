package com.ibm.workplace.internal.notes.security.auth;

import com.ibm.notes.internal.federated.manager.NotesFederatedLoginManager;
import com.ibm.rcp.security.auth.login.CanceledLoginException;
import com.ibm.workplace.internal.notes.security.CredentialDataReader;
import com.ibm.workplace.internal.notes.security.CredentialRequest;
import com.ibm.workplace.internal.notes.security.NotesAuthenticationListener;
import com.ibm.workplace.internal.notes.security.NotesAuthenticationState;
import com.ibm.workplace.internal.notes.security.NotesAuthenticationStateListener;
import com.ibm.workplace.internal.notes.security.NotesCredentials;
import com.ibm.workplace.internal.notes.security.SecurityJob;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.security.NotesPrincipal;
import com.ibm.workplace.noteswc.NotesBootstrap;
import com.ibm.workplace.noteswc.NotesListener;
import com.ibm.workplace.noteswc.NotesNativeCalls;
import com.ibm.workplace.noteswc.NoteswcPlugin;
import com.ibm.workplace.noteswc.util.NotesErrorToStatus;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Workplace Java Authentication and Authorization Service (JAAS) login module
 * for Notes. It waits for the Notes client to be authenticated, retrieves the
 * Notes credentials in a background job and adds the Notes principal and SSO
 * token to the platform subject.
 * 
 */

public class NotesLoginModule implements LoginModule {

	/**
	 * The flags below are static, so every instance of this module shares them. Once any instance
	 * commits, login() and commit() on every instance return true at once until logout() clears
	 * commitSucceed.
	 */
	private final static String CLASSNAME = NotesLoginModule.class.getName();
	// Logger
	private Logger _logger = SecurityPlugin.getLogger();
	// Debug tracing enabled
	private static boolean debug = false;
	// Is Notes installed locally?
	private static boolean isNotesInstalled = false;
	// Whether commit has already succeeded
	private static boolean commitSucceed = false;
	// Is this a correct version of Notes?
	private static boolean notesVersionOK = false;

	// Progress monitor used to cancel the modal context runs
	private IProgressMonitor modalContextProgress;
	// Sync Object
	private Object syncObj;
	// Platform Subject
	private Subject platformSubject;
	// Notes credentials
	private NotesCredentials notesCredentials;
	// Notes Principal
	private NotesPrincipal notesPrincipal;
	// Notes IPC dispatcher service from Notes automation code
	private IDispatcherService m_notesDispatcher;
	// Notes authentication state
	private NotesAuthenticationState m_currentNotesAuthState;

	/**
	 * 
	 * Notes LoginModule Constructor.
	 * 
	 */
	public NotesLoginModule() {
		// modalContextProgress is shared by every ModalContext run of this instance. abort, logout
		// and shutdown set it cancelled, and login() clears it again before it waits for the
		// Notes login.
		super();
		// Cancellation monitor
		modalContextProgress = new NullProgressMonitor();
		// Object used to control access to the auth State
		syncObj = new Object();
	}// End of method NotesLoginModule

	/**
	 * 
	 * Initialize this LoginModule's subject, wait for the Notes automation
	 * dispatcher service and register for Notes authentication state changes.
	 * 
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map sharedState, Map options) {
		// Add a shutdown listener so that the UI login thread goes down
		// nicely when the workbench closes.
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
			workbench.addWorkbenchListener(new ShutdownMonitor());
		} else {
			_logger
					.logp(
							Level.SEVERE,
							CLASSNAME,
							"initialize",
							SecurityPlugin
									.getResourceString("err.NotesLoginModule.err_workbench_not_init"));
		}// End of if workbench

		// Get the NotesBootstrap object
		try {
			// isNotesInstalled stays false when there is no bootstrap or it throws, and login()
			// then fails with the not-installed error.
			NotesBootstrap notesBootstrap = NotesBootstrap.getNotesBootstrap();
			if (notesBootstrap != null)
				isNotesInstalled = notesBootstrap.isNotesClientInstalled();
		} catch (Exception e) {
			_logger
					.logp(
							Level.SEVERE,
							CLASSNAME,
							"initialize",
							SecurityPlugin
									.getResourceString("err.NotesLoginModule.err_bootstrap"),
							e); //$NON-NLS-1$
		}// End of try catch bootstrap

		// Check the options parameter for specified debug / trace level
		debug = "true".equalsIgnoreCase((String) options.get("debug"));
		// A missing key or any value other than "true", in any case, turns tracing off. debug is
		// static, so the last initialize() decides it for every instance.
		if (debug && _logger != null)
			_logger.setLevel(Level.FINE);
		// Assign reference to the Subject
		platformSubject = subject;
		// Add Notes credentialsJob job change listener
		m_notesCredJob.addJobChangeListener(m_credJobListener);

		// Forked run: the dispatcher lookup is polled every 500 ms off the UI thread while the
		// display keeps processing events. It stops when the service appears, on cancellation or
		// interrupt, or when the Notes init job has failed.
		try {
			// Get the dispatcher service interface from Notes automation
			// plug-in
			ModalContext.run(new IRunnableWithProgress() {
				public void run(IProgressMonitor pm)
						throws InvocationTargetException, InterruptedException {
					// While we don't have a reference to the IPC service
					while (m_notesDispatcher == null) {
						// Check for cancellation
						ModalContext.checkCanceled(pm);
						// Attempt to acquire the dispatcher service
						m_notesDispatcher = SecurityPlugin.getDefault()
								.getNotesService();
						try {
							// If it's still non-existent; pause for half a second
							if (m_notesDispatcher == null) {
								TraceMsg(this.getClass().getName(), "run",
										"Waiting for Notes dispatcher service");
								Thread.sleep(500);
								// Thread.interrupted() also clears the interrupt flag.
								if (Thread.interrupted())
									break;
								// Check for cancellation
								ModalContext.checkCanceled(pm);
							}// End of if null

							IStatus jobStatus = NoteswcPlugin
									.get_initJobStatus();
							// If the notesInit job status is set and not ok
							if (jobStatus != null && !jobStatus.isOK()) {
								// CANCEL_STATUS is compared by identity. A cancelled init is not
								// logged as an error because login() reports it as a cancellation.
								if (jobStatus != Status.CANCEL_STATUS) {// Flag
									// Error
									_logger
											.logp(
													Level.SEVERE,
													this.getClass().getName(),
													"run",
													SecurityPlugin
															.getResourceString("err.NotesLoginModule.err_notes_init_failed"));
								}// End of if cancel status
								// Leaving here keeps m_notesDispatcher null. No state listener is
								// then registered, and the auth state stays null.
								break;
							}// End of if NotesInitJob status not ok
						} catch (InterruptedException ie) {
							TraceMsg(this.getClass().getName(), "run",
									SecurityPlugin
											.getResourceString("err.NotesLoginModule.err_interrupted_wait_dispatcher"));
							_logger
									.logp(
											Level.WARNING,
											this.getClass().getName(),
											"run",
											SecurityPlugin
													.getResourceString("err.NotesLoginModule.err_interrupted_wait_dispatcher"));
							break;
						}// End of try catch
					}// End of while
				}// End of run
			}// End of new IRunnableWithProgress
					, // PARAMS
					true, modalContextProgress, Display.getDefault());
		} catch (InvocationTargetException ite) {
			_logger
					.logp(
							Level.SEVERE,
							CLASSNAME,
							"initialize",
							SecurityPlugin
									.getResourceString("err.NotesLoginModule.err_notes_init_failed"),
							ite);
		} catch (InterruptedException e) {
			_logger
					.logp(
							Level.SEVERE,
							CLASSNAME,
							"initialize",
							SecurityPlugin
									.getResourceString("err.NotesLoginModule.err_notes_init_failed"),
							e);
		}// End of try run
		// Update the Auth state
		if (m_notesDispatcher != null) {
			// Add listener to the NotesAuthListener
			NotesAuthenticationListener notesAuthListener = SecurityPlugin
					.getDefault().getNotesAuthListener();
			if (notesAuthListener != null) {
				// The listener is added before the current state is read, so a change made between
				// the two steps is not lost.
				notesAuthListener.addListener(m_StateListener);
				setNotesAuthState(notesAuthListener.getCurrentState());
			}// End of if notesAuthListener
		}// End of if NotesAuthListener

	}// End of method initialize

	/**
	 * 
	 * Authenticate the user through Notes. Kicks off the initial Notes logon
	 * if needed and waits until the login succeeds or is cancelled; on success
	 * the job to retrieve the Notes credentials is scheduled.
	 * 
	 */
	public boolean login() throws LoginException {
		IStatus jobStatus = NoteswcPlugin.get_initJobStatus();
		// If the notesInit job status was a cancel one
		if (jobStatus == Status.CANCEL_STATUS) {
			throw new CanceledLoginException(
					SecurityPlugin
							.getResourceString("NotesLoginModule.exception_notes_cancelled")); //$NON-NLS-1$
		}// End of if cancel status

		// We're already authenticated; so return
		if (commitSucceed)
			return true;

		notesVersionOK = NotesNativeCalls.isCorrectNotesVersion();

		// If Notes is not installed
		if (!isNotesInstalled) {
			throw new LoginException(
					SecurityPlugin
							.getResourceString("err.NotesLoginModule.err_notes_not_installed")); //$NON-NLS-1$
		}// End of if not installed
		else if (jobStatus != null && !jobStatus.isOK()) { // If the NotesInitJob status is not ok
			LoginException le = new LoginException(
					SecurityPlugin
							.getResourceString("err.NotesLoginModule.err_notes_init_failed2"));
			le.initCause(jobStatus.getException());
			throw le;
		} else if (!notesVersionOK) {// Check the Notes version
			throw new LoginException(
					SecurityPlugin
							.getResourceString("err.NotesLoginModule.err_notes_wrong_version"));
		}// End of if not installed

		// Clear any earlier cancellation before waiting again
		modalContextProgress.setCanceled(false);
		// Read the Auth state
		getNotesAuthState();
		try {
			// Wait for the Notes login to complete
			ModalContext.run(new IRunnableWithProgress() {
				// Initial thread state
				NotesAuthenticationState threadState = getNotesAuthState();
				// Waited count
				long waitCnt = 0;
				// Sleep period
				int msSleep = 500;

				// threadState was read when this runnable was built, before run() starts. A null
				// state, as left when no dispatcher was found, matches none of these values, so no
				// initial logon is started.
				public void run(IProgressMonitor pm)
						throws InvocationTargetException, InterruptedException {
					if (threadState == NotesAuthenticationState.STATE_Unknown
							|| threadState == NotesAuthenticationState.STATE_StartupInProgress
							|| threadState == NotesAuthenticationState.STATE_SetupInProgress) {
						TraceMsg(this.getClass().getName(), "run",
								"Calling doInitialLogin ..");
						// Call into native calls
						NotesNativeCalls.doInitialLogon(this.getClass());
					}// End of if state unknown or startup in progress

					// If the platform is already authenticated there is no
					// need to wait for the user login.
					if (NotesFederatedLoginManager.getInstance()
							.isPlatformAuthenticated()) {
						// This sets only the shared state. threadState still holds its old value,
						// so the loop below runs one pass, sleeping 500 ms, before it sees
						// LoginSuccess and exits.
						setNotesAuthState(NotesAuthenticationState.STATE_LoginSuccess);
						_logger
								.logp(Level.FINE, this.getClass().getName(),
										"run", "Platform is already authenticated");
					}
					// Wait for login success or failure
					while (threadState != NotesAuthenticationState.STATE_LoginSuccess
							&& threadState != NotesAuthenticationState.STATE_LoginCancelled) {
						// Did the native listener come through & set flag?
						if (NotesListener.s_notesExited) {
							// The shared monitor stays cancelled after this. checkCanceled below
							// then throws InterruptedException, which login() reports as a
							// CanceledLoginException.
							modalContextProgress.setCanceled(true);
						}// End of if notesExited
						// Check for cancellation
						ModalContext.checkCanceled(pm);
						try {
							Thread.sleep(msSleep);
							waitCnt += msSleep;
							// waitCnt counts only slept time. 240 sleeps of 500 ms reach 120000
							// ms, so the warning repeats about every two minutes. The wait itself
							// has no time limit and ends only on success, cancellation or a
							// cancelled monitor.
							if (waitCnt > 120000) {
								_logger
										.logp(
												Level.WARNING,
												this.getClass().getName(),
												"run",
												SecurityPlugin
														.getResourceString("info.NotesLoginModule.trace_wait_current_state")
														+ threadState);
								waitCnt = 0;
							}// End of if
						} catch (InterruptedException ie) {
							// Ignore
						}// End of try catch
						// Update the auth State
						threadState = getNotesAuthState();
						if (_logger.isLoggable(Level.FINE)) {
							_logger.logp(Level.FINE, this.getClass().getName(),
									"run", "Login state is :" + threadState);
						}// End of if debug
					}// End of while
				}// End of run
			}// End of class IRunnableWithProgress
					, true, modalContextProgress, Display.getDefault());

		}// End of try
		catch (InvocationTargetException ite) {
			throw new LoginException(ite.getMessage());
		} catch (InterruptedException e) {
			CanceledLoginException cle = new CanceledLoginException(SecurityPlugin
					.getResourceString("NotesLoginModule.exception_notes_cancelled")); //$NON-NLS-1$
			cle.initCause(e);
			throw cle;
		}
		// Check last login state; if NotesAuthState = StateLoginSuccess then we
		// must have logged in OK
		boolean ret = false;
		NotesAuthenticationState authState = getNotesAuthState();
		// The credential job is started here so it runs in the background, and commit() joins it.
		// Returning false for any other state tells JAAS to ignore this module.
		if (authState == NotesAuthenticationState.STATE_LoginSuccess) {
			// Logged in; the subject is updated in commit.
			ret = true;
			// Start Notes credential job;
			m_notesCredJob.schedule();
		} else if (authState == NotesAuthenticationState.STATE_LoginCancelled) {
			throw new CanceledLoginException(
					SecurityPlugin
							.getResourceString("NotesLoginModule.exception_notes_cancelled")); //$NON-NLS-1$
		}// End of if loggedIn State
		return ret;
	}// End of method login

	/**
	 * 
	 * Waits for the credentials job and adds the Notes principal and SSO token
	 * to the subject.
	 * 
	 */
	public boolean commit() throws LoginException {
		TraceMsg(CLASSNAME, "commit", "Entering commit ..");
		// When commitSucceed is already set, true is returned without adding anything to this
		// module's subject.
		boolean retValue = false;
		// If we've already logged in
		if (commitSucceed)
			retValue = true;
		else if (getNotesAuthState() == NotesAuthenticationState.STATE_LoginSuccess) {
			// Retrieve the user's credentials
			try {
				// join() returns at once if the job was never scheduled. notesCredentials is then
				// still null and commit fails with the no-DN exception.
				ModalContext.run(new IRunnableWithProgress() {
					public void run(IProgressMonitor pm)
							throws InvocationTargetException,
							InterruptedException {
						// Check for cancellation
						ModalContext.checkCanceled(pm);
						try {
							// Wait for the credentials job to finish
							m_notesCredJob.join();
						} catch (InterruptedException ie) {
							// The wait for the job ends early here and the shared monitor is left
							// cancelled.
							pm.setCanceled(true);
						}// End of try / catch
					}// End of method run
				}// End of class IRunnableWithProgress
						, true, modalContextProgress, Display.getDefault());
			} catch (InvocationTargetException ite) {
				throw new LoginException(ite.getMessage());
			} catch (InterruptedException ie) {
				throw new LoginException(ie.getMessage());
			}
			// Check for a Notes canonical DN
			if (notesCredentials != null && notesCredentials.getCanonicalDN() != null) {
				// Add a notes principal for the Notes user
				notesPrincipal = new NotesPrincipal(notesCredentials
						.getCanonicalDN());
				platformSubject.getPrincipals().add(notesPrincipal);
				// Add the private sso credential to the subject
				if (notesCredentials.getSsoToken() != null)
					platformSubject.getPrivateCredentials().add(
							notesCredentials.getSsoToken());
				commitSucceed = true;
				retValue = true;
			}// End of if cn not null
			else {
				// A canonical DN is required; the SSO token is optional.
				throw new LoginException(
						SecurityPlugin
								.getResourceString("NotesLoginModule.exception_no_notesDN")); //$NON-NLS-1$
			}// end of if not cn
		}// end of if not OK

		return retValue;
	}// End of method commit

	/**
	 * 
	 * Need to cancel the background job to get Notes credentials, or log out
	 * if the commit already succeeded.
	 * 
	 */
	public boolean abort() throws LoginException {
		TraceMsg(CLASSNAME, "abort", "Entering abort ..");
		// Set the cancel flag on the ModalContext
		modalContextProgress.setCanceled(true);
		// User cancelled
		if (getNotesAuthState() == NotesAuthenticationState.STATE_LoginCancelled) {
			// Cancel notes credentialsJob thread; as login was cancelled
			m_notesCredJob.cancel();
			// Returning false tells JAAS to ignore this module after a user cancel.
			return false;
		}// End of NotesAuthState == StateLoginCancelled
		else if (getNotesAuthState() == NotesAuthenticationState.STATE_LoginSuccess
				&& commitSucceed) {
			logout();
		}// End of else if LoginSuccess && commit succeed
		else {
			// Cancel notes credentialsJob thread; since we failed to
			// authenticate
			m_notesCredJob.cancel();
		}
		return true;
	}// End of method abort

	/**
	 * 
	 * Removes the Notes principal and SSO token from the subject.
	 * 
	 */
	public boolean logout() throws LoginException {
		// cancel() keeps the job from starting if it has not run yet. The job body never checks
		// its monitor, so a running job still completes.
		m_notesCredJob.cancel();
		// Set the cancel flag on the ModalContext
		modalContextProgress.setCanceled(true);
		// Take any notes principal we added
		if (notesPrincipal != null) {
			platformSubject.getPrincipals().remove(notesPrincipal);
		} else {
			// This instance added no principal, so every NotesPrincipal in the subject is removed,
			// whatever added it. getPrincipals(Class) returns a separate set, so removing from the
			// subject's own set while iterating over this one is allowed.
			Set setPrincipals = platformSubject.getPrincipals(NotesPrincipal.class);
			if (setPrincipals != null ) {
				if (!setPrincipals.isEmpty()) {
					Iterator it=setPrincipals.iterator();
					while(it.hasNext())
						platformSubject.getPrincipals().remove((NotesPrincipal)it.next());
				}	
			}
		}// End of if notesPrincipal not null

		// Clear the credentials private sso token
		if (notesCredentials != null && notesCredentials.getSsoToken() != null)
			platformSubject.getPrivateCredentials().remove(
					notesCredentials.getSsoToken());

		// Clean up
		notesCredentials = null;
		notesPrincipal = null;
		// Cleared so the next login() goes through the full Notes wait again.
		commitSucceed = false;

		return true;
	}// End of method logout

	// ///////////// Private ////////////////////////

	// Current Notes authentication state listener
	private NotesAuthenticationStateListener m_StateListener = new NotesAuthenticationStateListener() {
		public void notifyStateChange(NotesAuthenticationState _newState) {
			// Called from the Notes listener side, so the state goes through the synchronized
			// setter.
			setNotesAuthState(_newState);
		}// End of notifyStateChange
	};// End of class NotesAuthState Listener

	// Job to retrieve Notes credentials
	private Job m_notesCredJob = new SecurityJob(SecurityPlugin.getResourceString("NotesLoginModule.jobName")) { //$NON-NLS-1$

		protected IStatus run(IProgressMonitor monitor) {
			IStatus jobStatus = Status.OK_STATUS;
			// Get the Notes user's credentials
			CredentialRequest request = new CredentialRequest();
			// Request the full name
			request.addNameToRequest();
			int status = 0;
			// Only reply[0] is read; it holds the reply data handed to the parser.
			byte[][] reply = new byte[2][];
			// Send the request
			status = m_notesDispatcher.sendMessage(request.toString(), reply);
			// A non-zero result is a Notes error code mapped to a status. notesCredentials is left
			// as it was.
			if (status != 0) {
				// Return an error status
				return NotesErrorToStatus.getStatus(status, SecurityPlugin.class);
			}// End of if status
			// Extract the parse data
			ByteArrayInputStream in = new ByteArrayInputStream(reply[0]);
			try {
				CredentialDataReader parser = new CredentialDataReader(in);
				parser.Parse();
				// Stored on the module field; commit() reads it after joining this job.
				notesCredentials = (NotesCredentials) parser.getResultObject();
				if (notesCredentials != null) {
					if (_logger.isLoggable(Level.FINE) || debug)
						TraceMsg(
								this.getClass().getName(),
								"run",
								"In Notes credential job user is : "
										+ notesCredentials.getCanonicalDN());
				}// End of if credentials if not null
			}// End of try
			catch (ParserException pe) {
				// On a parse failure notesCredentials keeps its earlier value. If that is null,
				// commit() fails with the no-DN exception.
				jobStatus = new Status(
						IStatus.ERROR,
						SecurityPlugin.class.toString(),
						IStatus.ERROR,
						pe.getMessage() != null ? pe.getMessage() : SecurityPlugin
								.getResourceString("NotesLoginModule.job_parser_exception"), pe); //$NON-NLS-1$			
			}// End of try / catch

			return jobStatus;
		}// End of method run

	}; // End of class job

	// Job change listener's
	private JobChangeAdapter m_credJobListener = new JobChangeAdapter() {
		// These callbacks only trace. The job's result reaches commit() through notesCredentials.
		public void aboutToRun(IJobChangeEvent event) {
			super.aboutToRun(event);
			TraceMsg(this.getClass().getName(), "aboutToRun",
					"About to run notes credential job...");
		}

		public void awake(IJobChangeEvent event) {
			super.awake(event);
			TraceMsg(this.getClass().getName(), "awake",
					"Awake notes credential job...");
		}

		public void done(IJobChangeEvent event) {
			super.done(event);
			TraceMsg(this.getClass().getName(), "done",
					"Done, Notes credential job...");
		}

		public void running(IJobChangeEvent event) {
			super.running(event);
			TraceMsg(this.getClass().getName(), "running",
					"Running Notes credential job...");
		}

		public void scheduled(IJobChangeEvent event) {
			super.scheduled(event);
			TraceMsg(this.getClass().getName(), "scheduled",
					"Scheduled notes credential job...");
		}

		public void sleeping(IJobChangeEvent event) {
			super.sleeping(event);
			TraceMsg(this.getClass().getName(), "sleeping",
					"Sleeping Notes credential job...");
		}

	};// End of class JobChangeAdapter

	// Implements the workbench post and pre shutdown listing
	private class ShutdownMonitor implements IWorkbenchListener {
		public void postShutdown(IWorkbench workbench) {
			modalContextProgress.setCanceled(true);
		}

		/**
		 * With no commit, the state is set to LoginCancelled. That ends the login wait loop and
		 * makes abort() cancel the credential job.
		 */
		public boolean preShutdown(IWorkbench workbench, boolean forced) {
			// Remove user from the subject
			if (commitSucceed) {
				try {
					logout();
				} catch (LoginException le) {
					// Ignore
				}// End of try catch
			}//End of if commit succeed
			else // Else set an auth state of cancelled to render this module inert
				setNotesAuthState( NotesAuthenticationState.STATE_LoginCancelled );
			
			// Cancel the modal context, causing thread to resume and exit
			modalContextProgress.setCanceled(true);
			// Shutdown is never vetoed.
			return true;
		}
	}// End of class ShutdownMonitor

	// //// Private ////////////////////////////////

	/**
	 * 
	 * Assign the current state to the LoginModule.
	 * 
	 */
	private void setNotesAuthState(NotesAuthenticationState state) {
		if (_logger.isLoggable(Level.FINE) || debug)
			TraceMsg(CLASSNAME, "setNotesAuthState", "Notes Auth state changed to :" +state );
		// Assign member field; must wrap code in sync block
		synchronized (syncObj) {
			// The state is written by the listener and read by the modal context thread. The lock
			// makes each write visible to the other threads, since the field is not volatile.
			m_currentNotesAuthState = state;
		}
	}// End of method setNotesAuthState
	
	/**
	 * 
	 * Synchronized access to the Notes auth state.
	 * 
	 */
	private NotesAuthenticationState getNotesAuthState() {
		// Read member field; must wrap code in sync block
		synchronized (syncObj) {

			return m_currentNotesAuthState;
		}
	}// End of getNotesAuthState

	/**
	 * 
	 * Dump something to the logger.
	 * 
	 */
	private void TraceMsg(String _classNm, String _methodNm,
			final String traceMsg) {
		// FINE logging goes to the logger. Otherwise, with debug set, the message goes to standard
		// output; with neither, nothing is written.
		if (_logger.isLoggable(Level.FINE)) {
			_logger.logp(Level.FINE, _classNm, _methodNm, traceMsg);
		} else if (debug) {
			System.out.println(">>>NoteLoginModule:" + traceMsg);
		}
	}// End of method TraceMsg

}// End of class NotesLoginModule
