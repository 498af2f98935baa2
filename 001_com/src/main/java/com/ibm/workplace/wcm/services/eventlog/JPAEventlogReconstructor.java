/*
 * Rebuilds the JPA event log for a virtual portal from the content repository. preinit checks a
 * RebuildSemaphore for the current virtual portal. If it reports a rebuild is required, preinit
 * saves the portal entry and sets an instance flag that rebuildEventLog reads later.
 * rebuildEventLog saves the system and project libraries and each library's own item and preset
 * folders on the calling thread. It then hands a worker thread the full per-library sweep (items
 * by type, deletion records, versions), the syndicators and the project-to-library links, and
 * completes the semaphore on success. Each write goes through the static save methods, one write
 * action per item, and those methods write nothing in subscriber-only replication mode.
 */
package com.ibm.workplace.wcm.services.eventlog;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.VirtualPortalImpl;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.concurrent.ReentrantComputingBarrier;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.domain.transformers.controllable.PlutoSyndicatorTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.DeletionDocumentSummaryTransformer;
import com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntry;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.jpa.PersistenceUnits;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.concurrent.ConcurrencyService;
import com.ibm.workplace.wcm.services.eventlog.ReconstructorOptions.Versions;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.version.Version;
import javax.persistence.EntityExistsException;
import javax.persistence.Query;

/**
 * Runs as a computing barrier over a Boolean. compute() produces that value by delegating to
 * doInitialize, so the result reflects only the synchronous part of a rebuild.
 */
public class JPAEventlogReconstructor extends ReentrantComputingBarrier<Boolean>{
	
	private static final String CLASS_NAME = JPAEventlogReconstructor.class.getName();
	/**
	 * Passed as the timeout argument to every perform call on the event log persistence unit, both
	 * per-item saves and the project link update.
	 */
	private static final int REBUILD_TIMEOUT_IN_SECONDS = 300;	
    /**
     * Each thread lazily gets its own RebuildContext on first get(). The context captures that
     * thread's id and a rebuild key when it is created.
     */
    private static final ThreadLocal<JPAEventlogReconstructor.RebuildContext> context = new ThreadLocal<JPAEventlogReconstructor.RebuildContext>() {

        protected JPAEventlogReconstructor.RebuildContext initialValue() {
            return new JPAEventlogReconstructor.RebuildContext();
        }
    };	
	
	/**
	 * Static, so it is evaluated once during class initialization. Every check in this class uses
	 * the replication mode as it was at that moment.
	 */
	private static boolean isSubscOnly = WCMServiceManager.getService(ReplicationService.class).isEnabled(new ReplicationService.Modes[]{ReplicationService.Modes.SUBSCRIBERONLY});
	/**
	 * Volatile because preInitEventlog sets it on the caller's thread, while the Runnable started
	 * by rebuildEventLog clears it on a worker thread.
	 */
	private volatile boolean m_rebuildRequired = false;
	/**
	 * Per instance, so the subscriber-only warning in preInitEventlog is logged at most once per
	 * reconstructor object.
	 */
	private boolean m_warningLogged = false;
    private final ReconstructorOptions m_options = ReconstructorOptions.DEFAULT;
	
	public JPAEventlogReconstructor(Class<Boolean> type) {
		super(type);
	}	

	public JPAEventlogReconstructor() {
		super(Boolean.class);
	}	

	/**
	 * Returns the validated instance itself so that its m_rebuildRequired flag is still set when
	 * doInitialize runs on it; a fresh instance would start with the flag false and skip the
	 * rebuild.
	 */
	public static JPAEventlogReconstructor preinit() {
		return new JPAEventlogReconstructor().preInitEventlog();
	}

	/**
	*Description: This method synchronizes the eventlog entries
	* of the given library in the current virtual portal.
	*
	* @param library
	*
	*  Return
	*
	* @return boolean
	*
	*/
	public boolean initialize(Library library) {

		// True only when doInitializeLibrary returns normally; any exception is logged and yields
		// false. In subscriber-only mode doInitializeLibrary writes nothing, yet this still
		// returns true.
		boolean result=false;
		try {

			VirtualPortalContext virtualPortalContext = WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
			Workspace diffSystemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
			doInitializeLibrary(diffSystemWorkspace, library, virtualPortalContext);
			result=true;

		} catch (Exception e) {
			Trace.error(CLASS_NAME, e.getMessage(), e);			
		}
		
		return result;
	}
	
	/**
	*Description: This method rebuilds the eventlog of the current
	* virtual portal if a rebuild is required. The libraries are
	* preinitialized first, the full synchronization then runs
	* asynchronously on a worker thread.
	*
	*  Return
	*
	* @return boolean
	*
	*/
	public static boolean initialize() {
		  // preinit and doInitialize must run on the same object, because the rebuild decision is
		  // kept in an instance field rather than passed along.
		  return preinit().doInitialize();  
	}

	/**
	 * Returns false only when rebuildEventLog throws. The worker thread's later success or failure
	 * cannot affect this value, since that work is only started here.
	 */
	public boolean doInitialize() {
		boolean result=true;
		try {			
			rebuildEventLog();									   

		} catch (Exception e) {
			Trace.error(CLASS_NAME, e.getMessage(), e);
			result=false;			
		}
		
		return result;			
	}

	/**
	 * Entry point used by the barrier; same result as calling doInitialize directly.
	 */
	public Boolean compute() {
		return this.doInitialize();
	} 	
 
	/**
	 * Returns the calling thread's context only. A library set on a worker thread during
	 * doInitializeLibrary is not visible from other threads.
	 */
	public static JPAEventlogReconstructor.RebuildContext getRebuildContext() {
		return context.get();
	}
	
	
	/**
	 * Decides whether a rebuild is needed for the current virtual portal. It records the outcome
	 * in m_rebuildRequired and saves the portal entry; no library work happens here.
	 */
	private JPAEventlogReconstructor preInitEventlog() {
		if(Trace.doTrace(CLASS_NAME))
		Trace.entering(CLASS_NAME, "preInitEventlog");
		
		
		if(isSubscOnly) {
			if(m_warningLogged == false) {
				Trace.log(CLASS_NAME, java.util.logging.Level.WARNING, 
						"The IBM Web Content Manager EventLog has been globally disabled." +
						"Web Content created during this period will not get replicated" +
					" unless the eventlog is reconstructed.");             
			m_warningLogged = true;
			}
		} else {
			try {
				VirtualPortalContext virtualPortalContext = WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
				
				Trace.log(CLASS_NAME, java.util.logging.Level.INFO,
				"Validating the IBM Web Content Manager Eventlog in Virtual Portal Instance #" +
				virtualPortalContext.getUniqueID());

				// The semaphore is built per virtual portal context. When its check throws, the
				// catch below logs the error and the flag stays false, so no rebuild follows.
				if(new RebuildSemaphore(virtualPortalContext).isRebuildRequired()) {
					// Set before the portal entry is saved. If initializeVirtualPortal then
					// throws, the flag stays true and rebuildEventLog still runs the rebuild.
					m_rebuildRequired = true;
					String message = new StringBuilder(128).append( 
					"Validation failed. The Eventlog for Virtual Portal Instance #")
					.append(virtualPortalContext.getUniqueID()).append(" will need to be synchronized asynchronously.").toString();					 
					Trace.log(CLASS_NAME, java.util.logging.Level.WARNING, message);	
					// The virtual portal itself is written to the event log before any library
					// entry, with no version history.
					this.initializeVirtualPortal(virtualPortalContext);
				} else {
					Trace.log(CLASS_NAME, java.util.logging.Level.WARNING, 
											"Virtual Portal Instance #" +
							virtualPortalContext.getUniqueID() + " validated");
				}
				
			} catch (Exception e) {
				// Errors are logged and swallowed so that preinit still returns the instance; the
				// caller cannot tell validation failed apart from the flag's value.
				Trace.error(CLASS_NAME, "Synchronization Failed. Error: " + e.getMessage(), e);									 
			}				
		}
		
		return this;
	}

	/**
	 * Does nothing unless preInitEventlog set m_rebuildRequired on this instance. It then runs a
	 * quick synchronous preinitialization and schedules the full synchronization on a worker
	 * thread.
	 */
	private void rebuildEventLog() {
		
		if(Trace.doTrace(CLASS_NAME)) {
			Trace.entering(CLASS_NAME, "rebuildEventLog");
		}

		
		if(isSubscOnly) {
			if(m_warningLogged == false) {
				Trace.log(CLASS_NAME, java.util.logging.Level.WARNING, "The Web Content Management EventLog has been disabled." +
						"Web Content created during this period will not get replicated" +
					" unless the eventlog is reconstructed.");             
			}
		} else {									
			if (m_rebuildRequired) {
				try {

					VirtualPortalContext virtualPortalContext = WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
					Workspace diffSystemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
					// Throws IllegalStateException when there is no system library. The catch
					// below logs it, but startWork sits outside that try, so the worker is still
					// scheduled and repeats the same check.
					this.assertSystemLibrary();
			
					Trace.log(CLASS_NAME, java.util.logging.Level.INFO,
							"Preinitializing the WCM System library in virtual portal: " +
								virtualPortalContext.getUniqueID());
					// System and project libraries are saved first, together with the Project
					// items found in the project library.
					this.initializeSystemLibraries(diffSystemWorkspace, virtualPortalContext);


					Trace.log(CLASS_NAME, java.util.logging.Level.INFO,
							"Preinitializing the WCM libraries in virtual portal: " +
								virtualPortalContext.getUniqueID());
					// This pass writes only each library's own entry and its preset folders,
					// without versions; item types and deletion records are left to the worker's
					// doInitializeLibrary calls.
					List libs = this.getAllLibraries(diffSystemWorkspace);
					int idx = 1;
					for(Iterator it = libs.iterator(); it.hasNext();) {
						Library library = (Library)it.next();
						Trace.log(CLASS_NAME, java.util.logging.Level.INFO,
								"Preinitializing library: " + library.getTitle() + "(" + idx + " of " + libs.size() + ")");
						// Save the entries
						save(library, virtualPortalContext, Versions.NOT_REQUIRED);
						// Retrieve and save presets
						Iterator presetFolders = queryAllPresetFoldersForLibrary(diffSystemWorkspace, library);
						save(presetFolders,virtualPortalContext, Versions.NOT_REQUIRED);
						idx++;
					}

					
				} catch (Exception ex3) {
					Trace.error(CLASS_NAME, "Synchronization Failed. Error: " + ex3.getMessage(), ex3);									 
				}
							
				// Whatever happened in the synchronous pass, the full synchronization is queued
				// here. Its exceptions are logged inside run and never reach the caller of
				// rebuildEventLog.
				WCMServiceManager.getService(ConcurrencyService.class).startWork(new Runnable() {	

					public void run() {
						boolean result = false;
						// Resolved on the worker thread when run executes, not captured from the
						// submitting thread.
						VirtualPortalContext virtualPortalContext = WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
						Trace.log(CLASS_NAME, java.util.logging.Level.WARNING, "Now rebuilding event log entries in vp " + virtualPortalContext.getUniqueID());

						try {

							Trace.log(CLASS_NAME, java.util.logging.Level.WARNING, 
									"Discrepancies found while verifying the eventlog for virtual portal instance " +
									virtualPortalContext.getUniqueID());

							Trace.log(CLASS_NAME, java.util.logging.Level.WARNING, 
									"Synchronizing with the Java Content Repository. This may take a while. Do not stop the process...");

							Workspace diffSystemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();


							// Checked again on the worker. A missing system library makes the
							// whole run fail before any library is synchronized.
							assertSystemLibrary();
							List libs = getAllLibraries(diffSystemWorkspace);
							int idx = 1;
							for(int i=0; i < libs.size(); i++) {
								Trace.log(CLASS_NAME, java.util.logging.Level.INFO,
										"Synchronizing library: " + ((Library)libs.get(i)).getTitle() + "(" + idx + " of " + libs.size() + ")");
								// Save the entries
								doInitializeLibrary(diffSystemWorkspace, (Library)libs.get(i), virtualPortalContext);
								idx++;
							}

							// Syndicators live under the system library's folder for the
							// syndicator class. They are saved without versions after all
							// libraries are done.
							Iterator synds = getSyndicatorsFromJCRRepository(diffSystemWorkspace, SystemLibraryUtils.getSystemLibrary());
							save(synds, virtualPortalContext, Versions.NOT_REQUIRED);

							Trace.log(CLASS_NAME, java.util.logging.Level.INFO,
									"Synchronizing WCM Projects...");
							// Runs after every library has been saved, because it rebuilds each
							// project's library set from library entries already in the event log.
							updateProjectLibraries(virtualPortalContext);
							
							Trace.log(CLASS_NAME, java.util.logging.Level.INFO,
									"Synchronization completed successfully for virtual portal instance " +
									virtualPortalContext.getUniqueID());
							// Reached only when every step above succeeded. On any exception the
							// flag stays true and completeRebuild is not called.
							m_rebuildRequired = false;
							new RebuildSemaphore(virtualPortalContext).completeRebuild();
						} catch (Exception ex2) {
							Trace.error(CLASS_NAME, "Synchronization Failed for vp: " + 
									virtualPortalContext.getUniqueID() + ", message: " + ex2.getMessage(), ex2);									 
						}

						if(Trace.doTrace(CLASS_NAME)) {
							Trace.exiting(CLASS_NAME, "rebuildEventLog", new Object[]{Boolean.valueOf(result)});
						}
					}
				});
			}	
		}
		
	}
	
	/**
	 * Runs in one write action. For every project entry of this virtual portal, it replaces the
	 * entry's library set with the result of FIND_LIBS_FOR_PROJECT. Copying into a HashSet
	 * collapses any duplicate rows.
	 */
	private void updateProjectLibraries(final VirtualPortalContext virtualPortal) {
		PersistenceUnits.getPersistenceUnit(EventLogPersistenceUnit.class).perform(new WriteAction<Void>() {

			public Void perform(TransactionContext txContext) {							
				// In subscriber-only mode the action commits nothing and returns null.
				if (!isSubscOnly) {
					JPAEventLogService eventLog = WCMServiceManager.getService(JPAEventLogService.class);
					VirtualPortalEntry vpEntry = eventLog.getVirtualPortalEntry(virtualPortal);
	
					Query query = PersistenceUnits.getPersistenceUnit(EventLogPersistenceUnit.class).getEntityManager().createNamedQuery("ALL_PROJECTS_FOR_VP");
					query.setParameter("VP", vpEntry);
					// Unchecked: the named query's result list is assumed to hold ProjectEntry
					// objects.
					List<ProjectEntry> allProjectsForVP = query.getResultList();

					for(ProjectEntry entry : allProjectsForVP) {
						Query findLibsForProject = PersistenceUnits.getPersistenceUnit(EventLogPersistenceUnit.class).getEntityManager().createNamedQuery("FIND_LIBS_FOR_PROJECT");
						findLibsForProject.setParameter("VP", vpEntry);
						findLibsForProject.setParameter("PID", entry.getID());
						entry.setLibraries(new HashSet<>(findLibsForProject.getResultList()));
					}
				}
				
				return null;
			}
			
		}, REBUILD_TIMEOUT_IN_SECONDS);
	}
	
	/**
	*Description: This method is used to queue a library
	* for being synchronized by a worker thread. 
	*
	* @param library
	*
	*  Return
	*
	* @return void
	*
	*/
	public static void initializeAsync(final Library library) {
		
		// Only a failure to submit the work is caught here. Exceptions thrown inside run happen
		// later on the worker thread and are not handled in this method.
		try {
			WCMServiceManager.getService(ConcurrencyService.class).startWork(new Runnable() {				
				public void run() {
					// The context and workspace are looked up on the worker thread. The worker
					// uses a new reconstructor whose doInitializeLibrary still honours
					// subscriber-only mode.
					VirtualPortalContext virtualPortalContext = WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
					Workspace diffSystemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();	
					(new JPAEventlogReconstructor()).doInitializeLibrary(diffSystemWorkspace, library, virtualPortalContext);
				}
			});
		} catch (Exception e) {
			Trace.error(CLASS_NAME, e.getMessage(), e);			
		}
	}
	
	/**
	*Description: This method is used to initialize the virtual
	* portal in the eventlog.
	*
	* @param context  Virtual portal context
	*
	*  Return
	*
	* @return void
	*
	*/
	private void initializeVirtualPortal(VirtualPortalContext context)
	       throws WCMServiceUnavailableException, VirtualPortalMappingException
	{		
		// The context is wrapped as a controllable so it goes through the same save path as any
		// repository item, without versions.
		save(new VirtualPortalImpl(context), context, Versions.NOT_REQUIRED);
	}
	


	
	/**
	*Description: This method is used to synchronize the entries
	* and versions of all entries for the library.
	*
	* @param library Library to synchronize
	*
	*  Return
	*
	* @return void
	*
	*/
	public static void initializeLibrary(Library library) {
		
		// Rejects null before the subscriber-only check, so a null library fails even while the
		// event log is disabled.
		if(library == null) {
			throw new IllegalArgumentException("The library cannot be null");
		}
		
		// Logged at INFO and skipped. The other entry points reach the same guard inside
		// doInitializeLibrary instead.
		if(isSubscOnly) {
			Trace.log(CLASS_NAME, java.util.logging.Level.INFO, "The request to rebuild the eventlog for library " +
					library.getName() + " has been ignored because the eventlog is currently disabled.");
		} else {
		  (new JPAEventlogReconstructor()).doInitializeLibrary(
	    		  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
	    		  library, 
	              WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext());
		}
	}	   
		   
	
	/**
	 * No subscriber-only check here; doInitializeLibrary applies its own.
	 */
	public static void initializeLibrary(Workspace diffSystemWorkspace, Library library, VirtualPortalContext context) {
		// Sync the entire library
		(new JPAEventlogReconstructor()).doInitializeLibrary(diffSystemWorkspace, library, context);
	}
	  
   /**
    * Writes one library's content in a fixed order: the library entry, its preset folders, the
    * items of each type in s_wcmClasses with all versions, then deletion records with the versions
    * of the deleted documents. Each step uses the per-item save, so one failed item does not undo
    * earlier ones.
    */
   public void doInitializeLibrary(Workspace diffSystemWorkspace, Library library, VirtualPortalContext context) {
	   
	   if(Trace.doTrace(CLASS_NAME)) {
		   Trace.entering(CLASS_NAME, "initializeLibrary", new Object[]{diffSystemWorkspace, library, context});	   
	   }

		if (!isSubscOnly) {
			// The current thread's context records the library while its items are saved. The
			// finally below clears it even on failure, so a pooled thread never carries a stale
			// library into later work.
			JPAEventlogReconstructor.context.get().setCurrentLibrary(library);
			try {
				save(library, context, Versions.NOT_REQUIRED);
				Iterator presetFolders = queryAllPresetFoldersForLibrary(diffSystemWorkspace, library);
				save(presetFolders, context, Versions.NOT_REQUIRED);
				for (int i = 0; i < s_wcmClasses.length; i++) {
					save(queryByTypeAndLibrary(s_wcmClasses[i], library, diffSystemWorkspace), context, Versions.REQUIRED);
				}
				Iterator deletedEventlogEntries = queryDeletedIn(library, diffSystemWorkspace);
				save(deletedEventlogEntries, context, Versions.REQUIRED);
			} finally {
				JPAEventlogReconstructor.context.get().clearCurrentLibrary();
			}
		}
	   
	   
	   if(Trace.doTrace(CLASS_NAME))
		   Trace.exiting(CLASS_NAME, "initializeSystemLibrary");		  	   
	}   
	  
	  
   /**
    * Saves the system library, the project library and every Project item in the project library,
    * none of them with versions. rebuildEventLog calls it before the per-library pass.
    */
   private void initializeSystemLibraries(final Workspace diffSystemWorkspace, final VirtualPortalContext context) {
	   
	   if(Trace.doTrace(CLASS_NAME))
		   Trace.entering(CLASS_NAME, "initializeSystemLibrary", new Object[]{diffSystemWorkspace, context});
	   
		Library systemLib = SystemLibraryUtils.getSystemLibrary();
		Library projLib = ProjectLibraryUtils.getProjectLibrary();
		
		save(systemLib, context, Versions.NOT_REQUIRED);
		save(projLib, context, Versions.NOT_REQUIRED);
		save(queryByTypeAndLibrary(Project.class, projLib, diffSystemWorkspace), context, Versions.NOT_REQUIRED);

	   if(Trace.doTrace(CLASS_NAME))
		   Trace.exiting(CLASS_NAME, "initializeSystemLibrary");
   } 
   
   /**
    * Builds an XPath for all preset folders under the library's ID and pages through the results
    * without a transformer; paging happens lazily as the caller iterates.
    */
   private static Iterator<Controllable> queryAllPresetFoldersForLibrary(final Workspace diffSystemWorkspace, final Library library) {
	   StringBuilder queryBuffer  = new StringBuilder(256);   
       String libraryID = library.extractReference().getID();   
	   RepositoryXPathBuilder.queryAllPresetFolders(queryBuffer, libraryID);
	   Iterator<Controllable> results =  new PagingIterator<Controllable>(diffSystemWorkspace, 
			                            queryBuffer.toString(), null,  null);	
	   
	   return results;	   
   }
	   
   /**
    * Persists one item in its own write action. Versions.REQUIRED additionally records every
    * repository version of the item. In subscriber-only mode the action only logs at FINER.
    */
   private static final <E extends JPAEntity<?>> void save(final Controllable controllable, 
           final VirtualPortalContext virtualPortalContext, final Versions versions) {
		
		PersistenceUnits.getPersistenceUnit(EventLogPersistenceUnit.class).perform(new WriteAction<Void>() {

			public Void perform(TransactionContext txContext) {							
				if (!isSubscOnly) {
					IdentityReference id = controllable.extractReference();
					if(Trace.doTrace(CLASS_NAME))Trace.log(CLASS_NAME, java.util.logging.Level.FINE,
							"Synchronizing entry " + id.getID() + " type: " + id.getType() + " vp: " + virtualPortalContext.getUniqueID());
					// A deletion record is saved as itself, but its versions are read from the
					// deleted document, identified by the UUID and type the summary carries.
					if(controllable instanceof DeletionDocumentSummary) {
						DeletionDocumentSummary controllable2 = (DeletionDocumentSummary)controllable;
						IdentityReference deletedId = new IdentityReference(controllable2.getDeletedDocumentUUID(), controllable2.getDeletedDocumentType());
						JPAEventLogService eventLog = WCMServiceManager.getService(JPAEventLogService.class);
						eventLog.save(controllable2, virtualPortalContext);
						if(versions == Versions.REQUIRED) {
							saveVersions(deletedId, virtualPortalContext);
						}
					} else {
						JPAEventLogService eventLog = WCMServiceManager.getService(JPAEventLogService.class);
						eventLog.save(controllable, virtualPortalContext);
						if(versions == Versions.REQUIRED) {
							saveVersions(controllable.extractReference(), virtualPortalContext);
						}	
					}
				} else {
					Trace.log(CLASS_NAME, java.util.logging.Level.FINER, "Eventlog disabled. Skipping update.");
				}
				
				return null;
			}
			
		}, REBUILD_TIMEOUT_IN_SECONDS);

	}

	   /**
	    * Saves each item from a lazily paged iterator through the single-item save, so each item
	    * commits on its own. Workspace caches are cleared periodically and always once at the end.
	    */
	   private static final <E extends JPAEntity<?>, V extends Controllable> void save(final Iterator<V> items, 
	           final VirtualPortalContext virtualPortalContext, final Versions versions) {

		int idx=0;
		if(!isSubscOnly) {
			try {				
				while(items.hasNext()) {
					Controllable item = items.next();
					try {
						save(item, virtualPortalContext, versions);
						// idx counts items already handled before the current one. The first clear
						// happens after item 252 (idx is 251 then). After the reset the count
						// starts over, so the next clear follows item 503, and so on every 251
						// items.
						if(idx > 250) {
							ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
							idx =0;
						}					
					} catch(EntityExistsException e) {
						Trace.log(CLASS_NAME, java.util.logging.Level.WARNING,
							"Skipping entry: " + item.extractReference().getID() + 
							" type:" + item.extractReference().getType() + " because it has been since modified");
					}				
					idx++;
				}
			} finally {
				ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();	
			}
		}						
	}
		   
	/**
	 * Looks the item up by UUID in the repository. If the node is versioned, one event log version
	 * entry is saved per repository version, stamped with that version's creation time in
	 * milliseconds.
	 */
	private static final void saveVersions(Identity<?> item, VirtualPortalContext virtualPortalContext) {
		try {
			Node versionedItem = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(item.getID());
			// Both casts assume the repository returns its own implementation classes, which
			// expose isVersioned and getAllVersions beyond the standard JCR interfaces.
			if(((com.ibm.icm.jcr.Node)versionedItem).isVersioned()) {					
				Version[] base = ((com.ibm.icm.jcr.version.Version)versionedItem.getBaseVersion()).getAllVersions();
				// A null version array is treated like an unversioned node, and nothing is saved.
				if(base != null) {
					int versionIndex = 1;
					int numVersions = base.length;
					for(Version version : base) {
						if(Trace.doTrace(CLASS_NAME))
							Trace.log(CLASS_NAME, java.util.logging.Level.FINE, "    Synchronizing version (" + 
								versionIndex + " of " + numVersions + ")");

						WCMServiceManager.getService(JPAEventLogService.class).saveVersion(item, version.getVersionDate().getTime(), virtualPortalContext);
						versionIndex++;
					}
				}
			}
		} catch(ItemNotFoundException e) {
			// The item is no longer in the repository, so it is skipped.
			if(Trace.doTrace(CLASS_NAME))
				Trace.finest(CLASS_NAME, "Could not find item " + item + 
					" to synchronize. Discarding");
		} catch (RepositoryException ex) {
			// Other repository errors are logged and not rethrown, so the calling save and its
			// write action still complete for the item itself.
			Trace.error(CLASS_NAME, ex.getMessage(), ex);
		}		
	}


	   
	   /**
	    * The LibraryService decides which libraries take part in the event log; this class adds no
	    * filtering.
	    */
	   private List<Library> getAllLibraries(Workspace diffSystemWorkspace) throws WCMServiceUnavailableException, RepositoryException {
		  return WCMServiceManager.getService(LibraryService.class).getAllLibrariesForEventlog(diffSystemWorkspace);
	   }
	   
	    /**
	     * Queries the system library's syndicator folder for syndicator items, including
	     * subfolders per the final true argument. Results are converted by the syndicator
	     * transformer while paging.
	     */
	    private Iterator<PlutoSyndicator> getSyndicatorsFromJCRRepository(final Workspace diffSystemWorkspace, final Library systemLib) {
	       StringBuilder queryBuffer  = new StringBuilder(256);
	       
	       String parentFolderID = systemLib.getFolderId(PlutoSyndicatorImpl.class);
	       RepositoryXPathBuilder.queryByType(queryBuffer, parentFolderID,
	   						 "ibmcontentwcm:webFolder", PlutoSyndicatorImpl.class, true);
	       Iterator<PlutoSyndicator> results =  new PagingIterator<PlutoSyndicator>(diffSystemWorkspace, 
	              queryBuffer.toString(), new PlutoSyndicatorTransformer());
	       return results;
	    }
	   
	  
		   /**
		    * Builds a query for all items of one type under the library's root folder for that
		    * type. Folders are included when the type is hierarchical, and always when the type
		    * can be saved in folders; in that case Folder is also added to the matched types. For
		    * example, a folder-capable type yields {type, Folder} with folders included. Paging
		    * uses the type's leaf tree depth.
		    */
		   private static Iterator<Controllable> queryByTypeAndLibrary(Class<? extends Controllable> type,
				   Library library, final Workspace diffSystemWorkspace) {
	   
	       String rootFolderID = library.getFolderId(type);
	       StringBuilder queryBuffer  = new StringBuilder(256);
	       
           boolean includeFolders = ServiceLayerManager.getCoreQueries().isHierarchical(type);
		   
		   Class<?>[] types = null;
		   if (DomainLayerManager.getFolderUtils().canSaveInFolder(type)) {
			   includeFolders = true;
			   types = new Class<?>[] {type, Folder.class};
			   if(Trace.doTrace(CLASS_NAME)) {
				   Trace.finest(CLASS_NAME,
						   "The item type " + type + " is in a folder so including folders in the query");
			   }
		   } else {
			   types = new Class<?>[] {type};
		   }
		   
	       RepositoryXPathBuilder.queryByType(queryBuffer, rootFolderID,
	                                          "ibmcontentwcm:webFolder", types, includeFolders, true);
	       Iterator<Controllable> results =  new PagingIterator<Controllable>(diffSystemWorkspace, 
	              queryBuffer.toString(), null, ServiceLayerManager.getCoreQueries().getLeafTreeDepth(type));
	       return results;
	   }
	   
	   /**
	    * Queries only the library's deleted-items folder. Results become DeletionDocumentSummary
	    * objects through the deletion transformer.
	    */
	   private static Iterator<DeletionDocumentSummary> queryDeletedIn(final Library library, final Workspace diffSystemWorkspace) {
	   String deletedFolderID = library.getDeletedFolderId();
	   String query = RepositoryXPathBuilder.queryAllDeleted(new String[]{deletedFolderID});
	   Iterator<DeletionDocumentSummary> results =
	     new PagingIterator<DeletionDocumentSummary>(diffSystemWorkspace,
		                                 query, new DeletionDocumentSummaryTransformer());
	   return results;
	   }
	   
	   /**
	    * Fails fast with a localized message when the system library cannot be found, since
	    * syndicators and the preinitialization both depend on it.
	    */
	   private void assertSystemLibrary() {	   
			if(SystemLibraryUtils.getSystemLibrary() == null) {			
				 String err = ResourceBundleUtils.getString(
						   "com.ibm.workplace.wcm.services.eventlog.eventlog", 
						   "INITIALIZE_FAILED_SYND_LIB_NOT_FOUND");				
				 throw new IllegalStateException(err);
			}	 		
	   }
	   
	   
		/**
		 * Per-thread state for one rebuild. The thread id and rebuild key are fixed when the
		 * context is built, which happens lazily in the ThreadLocal on the owning thread.
		 */
		public static final class RebuildContext
			  implements Serializable {
		 
		   
		  private static final long serialVersionUID= 1L;
	       private Library library= null;
	       /**
	        * Id of the thread that created the context, the same thread that owns it through the
	        * ThreadLocal.
	        */
	       private final long m_threadID;
	       private String m_rebuildKey;	       
	       public RebuildContext() {
	    	  this.m_threadID = Thread.currentThread().getId();
	    	  try {
	    		  // The key is the local host address. When the host cannot be resolved, a random
	    		  // UUID is used instead, so the key is never null after construction.
	    		  m_rebuildKey = InetAddress.getLocalHost().getHostAddress();
	    	  } catch(UnknownHostException ex) {
	    		  Trace.error(CLASS_NAME, ex.getMessage(), ex);
	    		  m_rebuildKey = UUID.randomUUID().toString();
	    	  }
	       }
	       
		  public Library getCurrentLibrary() {
			  return this.library;
		  }
		  
		  public void setCurrentLibrary(Library library) {
			  this.library = library;
		  }
		  
		  /**
		   * Called from doInitializeLibrary's finally block, so the library is unset once its
		   * synchronization ends, whether or not it succeeded.
		   */
		  public void clearCurrentLibrary() {
			  this.library = null;
		  }
		  	
		  public long getThreadID() {
			  return this.m_threadID;
		  }
		  
		  public String getRebuildKey() {
			  return this.m_rebuildKey;
		  }
	   }	
	   
	   
		/**
		 * Item types synchronized per library, in array order. Each type's items are saved with
		 * their full version history by doInitializeLibrary.
		 */
		private static Class<? extends Controllable>[] s_wcmClasses = new Class[] {
			Template.class,
			Taxonomy.class,
			Category.class,
			PortalPage.class,
			SiteArea.class,
			Content.class,
			ContentLink.class,
			Style.class,
			Workflow.class,
			WorkflowAction.class,
			WorkflowStage.class,
			Cmpnt.class
		};		
		
}
