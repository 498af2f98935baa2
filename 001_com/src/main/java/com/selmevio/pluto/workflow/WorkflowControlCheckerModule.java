package com.selmevio.pluto.workflow;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.AbstractControlProcessUtil;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.actions.ScheduledMoveAction;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;

import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Checks each stored item of the controlled types that carries a WorkflowControl. Depending on the
 * run parameters it compares the item's workflow security with its current stage, and it finds
 * items whose workflow actions must be re-run. In fix mode it applies and saves those changes;
 * otherwise it only counts and logs them.
 */
public class WorkflowControlCheckerModule extends AbstractControlProcessUtil
{
	//===========================================================
	// Constants
	//-----------------------------------------------------------
	public static final String PARAM_RESCHEDULE_ACTIONS = "rescheduleActions";

	public static final String PARAM_UPDATE_DOC_SECURITY = "updateDocSecurity";

	/**
	* The classes logger.
	*/
	private static final Logger s_log = WCMLogger.getLogger(WorkflowControlCheckerModule.class);


	//===========================================================
	// Attributes
	//-----------------------------------------------------------
	/**
	* Reschedule actions
	*/
	private boolean m_rescheduleActions = false;  // default is false

	/**
	* Process update document security
	*/
	private boolean m_updateDocSecurity = false;  // default is false

	/**
	* Count of problems encountered while attempting to make changes
	*/
	private long m_errorCount = 0;

	/**
	* Count of documents processed
	*/
	private long m_processedDocs = 0;

	/**
	* Count of documents requiring reschedule and reschedule has been performed successfully
	*/
	private long m_numDocsRequiringInitialisation = 0;
	private long m_numSuccessfulInitialisation = 0;

	/**
	* Count of documents requiring security update and that have been updated successfully
	*/
	private long m_numDocsRequiringUpdateSecurity = 0;
	private long m_numSuccessfulUpdateSecurity = 0;

	//===========================================================
	// Operations
	//-----------------------------------------------------------
	/**
	* Obtains the key used to find configuration data for the module
	* within system configuration data.
	*
	* @return The configuration key.
	*/
	protected String getConfigurationKey()
	{
		return "";
	}

	/**
	* Builds the module information for the module.
	*
	* @return The module information,
	*/
	protected ModuleInfo buildInfo()
	{
		return new ModuleInfo(
				getName(),
				ResourceBundleUtils.getString("com.selmevio.util.misc51bundle", "MODULE_NAME_WORKFLOW_CONTROL_CHECKER"),
				new Version(0, 0, 0),
				new Version(0, 0, 0),
				new Version(0, 0, 0),
				getConfigurationKey());
	}

	/**
	* Obtains the name of the module.
	*
	* @return The name of the module.
	*/
	protected String getName()
	{
		return ResourceBundleUtils.getString("com.selmevio.util.misc51bundle", "MODULE_NAME_WORKFLOW_CONTROL_CHECKER");
	}

	/**
	* provides the control class ...
	*
	*/
	public Class getControlClass()
	{
		return WorkflowControl.class;
	}

	/**
	 * The main entry point to process the utilities.
	 * Reads the parameters, resets the counters and then
	 * processes the items as system user.
	 */
	 public void processUtility( PlutoRequestContext context)
		 throws PlutoException, ReferentialIntegrityException

	{
		// These counters are instance fields that displayUtilityResults reads after the run, so
		// they are cleared here to keep totals from an earlier run on the same instance out of
		// this one.
		m_processedDocs = 0;
		m_numDocsRequiringInitialisation = 0;
		m_numSuccessfulInitialisation = 0;
		m_numDocsRequiringUpdateSecurity = 0;
		m_numSuccessfulUpdateSecurity = 0;
		m_errorCount = 0;

		String strUpdateDocSecurity = context.getParameter( PARAM_UPDATE_DOC_SECURITY , Boolean.FALSE.toString());
		// Boolean.valueOf is true only for "true" in any letter case; a missing parameter or any
		// other text turns the option off.
		m_updateDocSecurity = Boolean.valueOf(strUpdateDocSecurity).booleanValue();

        String strReshedActions = context.getParameter( PARAM_RESCHEDULE_ACTIONS , Boolean.FALSE.toString());
        m_rescheduleActions = Boolean.valueOf(strReshedActions).booleanValue();

		if( m_updateDocSecurity )
			s_log.log(Level.INFO, "WorkflowControlCheckerModule: Updating workflow stage security" );
		if( m_rescheduleActions )
			s_log.log(Level.INFO, "WorkflowControlCheckerModule: Reschedule action" );

		// do the actual processing, as system user
		processUtilityRunAs(context);
	}

	 /**
		 * This method is called by the processUtility method.
		 * It is to be run in privileged mode
		 * as system user. Each stored controllable of the
		 * controlled types is processed in turn.
		 * @param context The context in which the result occurred.
		 */
	public void processUtilityRunAs( PlutoRequestContext context) throws PlutoException, AuthorisationException, ReferentialIntegrityException
	{

			//setup Iterator to work through stored controllables
			m_controllableTypes = getControllableTypeList( context, getControlClass());

			// These are the base class counters, kept apart from this module's own counters that
			// were reset in processUtility.
			resetErrorCount();

			//initialise counters ...
			resetTotalCount();
			resetEvalCounter();
			resetRequiresCounter();
			resetSuccessCounter();
			resetNotRequiredCounter();

			//setup PrivilegedExceptionAction to be run as system user
			//we wish to process each controllable according to information in its control
			PrivilegedExceptionAction processutility = new PrivilegedExceptionAction()
            {
			    // Runs as the system user, so every item of each type is visited regardless of the
			    // caller's access.
			    public Object run() throws Exception
				{
					//endeavour to process each controllable in turn
					//each controllable must have a WorkflowControl control to be affected
					for( Iterator itrContentTypes = m_controllableTypes.iterator();
						 itrContentTypes.hasNext(); )
					{
						Class controlledClass = (Class) itrContentTypes.next();
						ContentService contentService = WCMServiceManager.getService(ContentService.class);

						Iterator contIter = contentService.iterator( AccessContext.SYSTEM_ACCESS, m_libraryName, controlledClass);

                            while (contIter.hasNext())
							{
								Controllable controllable = (Controllable) contIter.next();
								boolean checkContinue = false;
								String controllableName = controllable.getName();
								IdentityReference ref = controllable.extractReference();
								String controllableID = ref != null ? ref.getID() : "Unknown";

								incrementTotalCount();
								incrementEvalCounter( controlledClass );

								if(s_log.isLoggable(Level.FINER))
									s_log.log( Level.FINER, "Processing Object (" + controllableName + "," + controllableID + ")" );

								//check to see if a control class exists for controllable (i.e. if control class exists)
								checkContinue = processControl( controllable, isFixMode());


								//if this is a template then we must also examine the prototype of the template
								if( Template.class.equals(controlledClass) &&
									m_controllableTypes.contains(Content.class))
								{
									if(s_log.isLoggable(Level.FINER))
										s_log.log( Level.FINER, "Processing Template (" + controllableName + ")" );

									boolean protoCheckContinue = processPrototype( ((Template)controllable).getPrototype(), isFixMode());
									// Same as checkContinue || protoCheckContinue: the item needs
									// saving if either check asks for it.
									checkContinue = checkContinue ? checkContinue : protoCheckContinue;
								}

								if( checkContinue )
								{
									//count number that require processing
									incrementRequiresCounter( controlledClass );

									if( isFixMode())
										//write out modified controllables into docRepository
									{
										try
										{
											//save updated controllable
											if(saveUpdatedControllable( controllable, m_library) )
											{
												//count number that have been successfully processed
												incrementSuccessCounter( controlledClass );

												if(s_log.isLoggable(Level.FINER))
													s_log.log( Level.FINER, "Object (" + controllableName + "," + controllableID + ") has been processed" );

											} else
												incrementErrorCount();
										} catch (RepositoryException e)
										{
											s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.util.misc51bundle", "SERV_CANT_SAVE_CONTROLLABLE", new Object[]{controllable.extractReference()}));
											incrementErrorCount();
										}
									}

									//(write out modified controllables into docRepository)
								} else
								{
									//count number that do not require processing
									incrementNotRequiredCounter( controlledClass );

									if(s_log.isLoggable(Level.FINER))
										s_log.log( Level.FINER, "Object  (" + controllableName + "," + controllableID + ") does not require processing" );
								}

							}
                            // Is controlledClass a Content.class?
							if( Content.class.equals(controlledClass) &&
								!m_controllableTypes.contains(Template.class))
							{
								Iterator templateIter = contentService.iterator( AccessContext.SYSTEM_ACCESS, m_libraryName, Template.class);

								while(templateIter.hasNext())
								{
									Template templ = (Template) templateIter.next();
									Content prototype = (Content) templ.getPrototype();
									String templateName = templ.getName();

									incrementTotalCount();
									incrementEvalCounter( Template.class );

									if(s_log.isLoggable(Level.FINER))
										s_log.log( Level.FINER, "Processing Template (" + templateName + ")" );

									//need to process the prototype of the template
									boolean checkContinue = processPrototype( prototype, isFixMode());

									if( checkContinue )
									{
										incrementRequiresCounter( Template.class );

										if( isFixMode())
										//write out modified controllables into docRepository
										{
											try
											{
												if(saveUpdatedControllable( templ, m_library) )
												{
													//count number that have been successfully processed
													incrementSuccessCounter( controlledClass );

													if(s_log.isLoggable(Level.FINER))
														s_log.log( Level.FINER, "Template (" + templateName + ") has been processed" );

												} else
													incrementErrorCount();
											} catch (RepositoryException e)
											{
                                                s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.util.misc51bundle", "SERV_CANT_SAVE_CONTROLLABLE", new Object[]{templ.extractReference()}));
												incrementErrorCount();
											}
										}
										//(write out modified controllables into docRepository)
									} else
									{
										incrementNotRequiredCounter( Template.class );

										if(s_log.isLoggable(Level.FINER))
											s_log.log( Level.FINER, "Template  (" + templateName + ") does not require processing" );
									}
								}
							}
						}
					return null;
				}
			};

			// Any exception from the privileged run is printed and not rethrown, so processUtility
			// returns normally and the counters hold whatever was reached before the failure.
			try
			{
				AuthenticationUtils.runAsPrivileged( processutility);
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
	}


	/**
	 * Here we process the control in the controllable ...
	 *
	 * @param controllable The controllable object to be processed.
	 * @param isFixMode boolean value specifying set to TRUE if "fix mode"
	 * has been activated, i.e. let the processor effect directly any changes
	 * it has highlighted from the processing.
	 *
	 * @return Always FALSE, as any changes are applied and saved here directly.
	 */
	public boolean processControl( Controllable controllable, boolean isFixMode)
	{
        // Looked up once because it is tested again on exit.
        boolean loggerFinestEnabled = s_log.isLoggable(Level.FINEST);
		try
		{
			if( loggerFinestEnabled )
				s_log.entering("WorkflowControlCheckerModule", "processControl", controllable.extractReference().getID());

			// Items without this control type are skipped without being counted.
			if( controllable.containsControl(getControlClass()))
			{
                // get name of controllable
				String controllableName = controllable.getName();

                // get controllabl id
                IdentityReference ref = controllable.extractReference();
				String controllableID = ref != null ? ref.getID() : "Unknown";

                // get workflow control
				WorkflowControl control = controllable.getControl ( WorkflowControl.class );

				if( control != null)
				{
                    // log process info
					s_log.log( Level.INFO, "Processing Object (" + controllableName + "," + controllableID + ")...");

                    // Counted only when at least one option is on; with neither option the run
                    // changes nothing and the summary prints usage text instead.
                    if( m_updateDocSecurity || m_rescheduleActions )// process docs or full doc and actions
						m_processedDocs++;

					//process update security and reshedule actions
					if( m_updateDocSecurity)
						//process update security (regardless of check error)
						updateDocSecurity((AbstractControllable )controllable, isFixMode,  control );

					if( m_rescheduleActions)
						rescheduleControllable( controllable, isFixMode,  control);
				} else
				{
					if( loggerFinestEnabled )
						s_log.log( Level.FINEST, "controllable has no workflow control!");
				}
			}
		}
		catch ( Exception e)
		{
			// An exception from either step ends work on this item only, is reported only at
			// FINEST and is not added to m_errorCount; the next item is still processed.
			if(s_log.isLoggable(Level.FINEST))
			{
				s_log.log( Level.FINEST, "Error Processing Object ...");
				e.printStackTrace();
			}

		}

		if( loggerFinestEnabled )
			s_log.exiting("WorkflowControlCheckerModule", "processControl");
		// Always false, so the caller never saves the item a second time.
		return false;
	}

	/**
	 * An item needs its actions re-run if it has a pending move (getPending() other than -1). It
	 * also needs a re-run if its current stage has a ScheduledMoveAction pre-action and its action
	 * tracker holds a record with Status equal to 2. Without fix mode it is only counted and
	 * logged.
	 */
	private void rescheduleControllable(Controllable controllable, boolean isFixMode, WorkflowControl control)
	{
		//it need to be rescheduled and reexecuted
		//only do for those which have a pending schedule move
		String controllableName = controllable.getName();
		IdentityReference ref = controllable.extractReference();
		String controllableID = ref != null ? ref.getID() : "Unknown";
		boolean rescheduleAction = false;

		if( control.getPending() != -1 )
		{
			//a pending move means the actions need to be rerun
			rescheduleAction = true;
		} else
		{
			//get the current stage.
			WorkflowStage currentStage = getCurrentStage( controllable, control );

			if ( currentStage != null )
			{
				IdentityReference actionRefList[] = currentStage.getPreActions().toArray(new IdentityReference[0]);

				for (int i=0; i<actionRefList.length; i++)
				{
					if (ScheduledMoveAction.class.isAssignableFrom(actionRefList[i].getTypeClass())) {
						//look for an action tracker record with status 2
						for (Iterator itr = control.getActionTracker().iterator(); itr.hasNext();)
						{
							Map actionTrackRecord = (Map)itr.next();
							Integer status;
							// Records that are null, or that have no Status, are passed over; the
							// cast assumes Status is stored as an Integer.
							if ( actionTrackRecord != null &&
								 (status = (Integer)actionTrackRecord.get("Status")) != null &&
								 status.intValue() == 2 )
							{
								rescheduleAction = true;
								// Leaves only the tracker loop; the remaining pre-actions are
								// still scanned, which cannot change a result that is already
								// true.
								break;
							}

						}
	            	}

				}

			} else
				s_log.log( Level.INFO, "WARNING: Current stage is null for Object (" + controllableName + "," + controllableID + ")");

		}

		if( rescheduleAction )
		{
			// Counted in both report and fix mode, so it reports detections, not repairs.
			m_numDocsRequiringInitialisation++;

            if( isFixMode )//we are forced to rerun actions
			{
				s_log.log( Level.INFO, "Re-Running Actions for Object (" + controllableName + "," + controllableID+ ")...");

				// a non-empty list holds the errors of the rerun
                List error = control.reRunActions( controllable );

				// Each entry in the returned list adds one to the error count. Pending actions are
				// then neither executed nor saved for this item.
				if (!error.isEmpty())
				{
					s_log.log(Level.INFO, "Error occurred re-running actions to the Object (" + controllableName + "," + controllableID + "), Error: " + error.toString());
					m_errorCount+= error.size();
				} else
				{
					//now we proceed to execute all pending actions
					//and then do a forced save ...
					try
					{
						// The lock is released before the save so that a locked item can still be
						// written.
						if ( m_isForciblyUnlocking )
							forceUnlock ( controllable );

						s_log.log( Level.INFO, "Executing any pending actions for Object (" + controllableName + "," + controllableID+ ")...");
						// The tracker is written back only when executing pending actions reports
						// a change; it is stored against the draft or the published copy according
						// to isDraft.
						if (control.getActionTracker().executePendingActions())
						{
							s_log.log( Level.INFO, "Updating ActionTracker for Object (" + controllableName + "," + controllableID+ ")...");
		                	((InternalContentService)WCMServiceManager.getService(ContentService.class)).updateActionTracker(ref, control.getActionTracker(), controllable.isDraft());
						}

						s_log.log( Level.INFO, "Object (" + controllableName + "," + controllableID+ ") has been initialised");
						// Counted before the save below; a save that returns false is only logged
						// at FINEST and still counts as initialised.
						m_numSuccessfulInitialisation++;

						//update document so that all changes from execute pending actions / rerun are applied
						Boolean updatedOK = saveUpdatedControllable( controllable, controllable.getLibrary());

						if(s_log.isLoggable(Level.FINEST))
							s_log.log( Level.FINEST, "Object (" + controllableName + "," + controllableID+ ") was saved = " + updatedOK);
					} catch (Exception e)
					{
						s_log.log(Level.INFO, "Exception occurred saving updated controllable (" + controllableName + "," + controllableID + "), Error: " + e.toString());
						m_errorCount++;
					}
				}

			}
			else
				s_log.log( Level.INFO, "Object (" + controllableName + "," + controllableID + ") requires initialisation");

		}
	}

	/**
	 * Compares the item's WORKFLOW_SECURITY_GLOBAL_KEY permission with the security of its current
	 * workflow stage. In fix mode it refreshes the item from the stage and saves it.
	 */
	private void updateDocSecurity( AbstractControllable controllable, boolean isFixMode, WorkflowControl control )
	{
        boolean isFinestLoggable = s_log.isLoggable( Level.FINEST );
		if(isFinestLoggable)
            s_log.entering("WorkflowControlCheckerModule", "updateDocSecurity", controllable.extractReference().getID());


		String controllableName = controllable.getName();
		IdentityReference ref = controllable.extractReference();
		String controllableID = ref != null ? ref.getID() : "Unknown";

		//update doc security
		SecurityControl securityControl = controllable.getControl(SecurityControl.class);
		WorkflowPermission controllable_security = (WorkflowPermission) securityControl.getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");

		//get current stage
		WorkflowStage currentStage = getCurrentStage( controllable, control );
		// Without a current stage nothing can be compared, so the item is neither counted nor
		// changed.
		if ( currentStage == null )
		{
			s_log.log( Level.INFO, "WARNING: Current stage is null for Object (" + controllableName + "," + controllableID + ")");
			if(isFinestLoggable)
				s_log.exiting("WorkflowControlCheckerModule", "updateDocSecurity");
			return;
		}
		WorkflowPermission currentStage_security =  currentStage.getSecurity();

		//get stage security
		//now if document is draft we should update the stage security with it's author
		if(controllable.isDraft())
		{
			 // For a draft the item's authors are added as managers to the stage security before
			 // comparing, so a draft whose permission already lists its authors counts as
			 // matching.
			 List authorsList = controllable.getAuthors(AccessContext.SYSTEM_ACCESS);
			 if(isFinestLoggable) s_log.log( Level.FINEST, "AuthorsList: " + authorsList);
			 currentStage_security.addManager( authorsList );
		}

		//compare stage security against security in controllables (? equality)
		if((controllable_security != null)&&(!currentStage_security.equals(controllable_security)))
		{
			if(isFinestLoggable)
			{
				String controllable_security_text = controllable_security.toString();
				String currentStage_security_text = currentStage_security.toString();
				s_log.log( Level.FINEST, "Controllable WorkFlow Permission: " + controllable_security_text);
				s_log.log( Level.FINEST, "WorkFlow Stage Permission: " + currentStage_security_text);
			}

			m_numDocsRequiringUpdateSecurity++;

            //update controllable with docSecurity from stage
			if(isFixMode)
			{
				s_log.log( Level.INFO, "Updating item (" + controllableName + "," + controllableID + ") workflow stage security with current workflow stage name: " + currentStage.getName() );
				currentStage.refreshDocSecurity(controllable);

				try
				{
					saveUpdatedControllable( controllable, m_library);
					// Counted once the save returns without throwing; its return value is not
					// checked.
					m_numSuccessfulUpdateSecurity++;
				} catch (Exception e)
				{
					s_log.log(Level.INFO, "Exception occurred saving updated controllable (" + controllableName + "," + controllableID + "), Error: " + e.toString());
					m_errorCount++;
				}


				if(isFinestLoggable)
				{
					PermissionEntry accessAfterText = controllable.getControl(SecurityControl.class).getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");
					s_log.log( Level.FINEST, "after setting: " + accessAfterText );
				}
			} else
				s_log.log( Level.INFO, "Item (" + controllableName + "," + controllableID + ") workflow security does not match with current workflow stage name: " + currentStage.getName() );

		} else
		{
			 if(isFinestLoggable)
				s_log.log( Level.FINEST, "Item (" + controllableName + "," + controllableID + ") workflow security does match with current workflow stage name: " + currentStage.getName() );
		}


		if(isFinestLoggable)
			s_log.exiting("WorkflowControlCheckerModule", "updateDocSecurity");
	}

	/**
	 * Returns null when the stage cannot be read. Only an authorisation failure adds to
	 * m_errorCount; repository and not-found failures are only logged, and callers skip the item
	 * on null.
	 */
	private  WorkflowStage getCurrentStage( Controllable controllable, WorkflowControl control )
	{
        WorkflowStage currentStage = null;

        try
		{
			currentStage = control.getCurrentStage(AccessContext.SYSTEM_ACCESS);
		} catch (AuthorisationException e)
		{
			PlutoError.getSystemUserFail(e);
			m_errorCount++;
		}
		catch (RepositoryException e)
		{
			String controllableName = controllable.getName();
			IdentityReference ref = controllable.extractReference();
			String controllableID = ref != null ? ref.getID() : "Unknown";
            s_log.log( Level.INFO, "WARNING: IO Exception thrown for  (" + controllableName + "," + controllableID + "), Error: " + e.getMessage());
		} catch (ItemNotFoundException e)
		{
			String controllableName = controllable.getName();
			IdentityReference ref = controllable.extractReference();
			String controllableID = ref != null ? ref.getID() : "Unknown";
            s_log.log( Level.INFO, "WARNING: IO Exception thrown for  (" + controllableName + "," + controllableID + "), Error: " + e.getMessage());
		}

		return currentStage;
	}


	 /**
	 * Prototypes are not processed by this module.
	 *
	 * @param controllable
	 * @param fixable
	 *
	 */
	public boolean processPrototype( Controllable controllable, boolean fixable)
	{
		// Always false, so template prototypes never cause a save in processUtilityRunAs.
		return false;
	}

	/**
	 * Logs and reports the summary of the run.
	 */
	public void displayUtilityResults()
	{

        // With neither option set, only the usage hint is reported; no counts are shown.
        if( !m_updateDocSecurity && !m_rescheduleActions)
        {
            logInfoAndAddToResponse( "" );
            logInfoAndAddToResponse( "No parameter is specified, please use '" + PARAM_RESCHEDULE_ACTIONS + "' to reschedule action and/or '" + PARAM_UPDATE_DOC_SECURITY + "' to update the workflow security.");
        }
        else
        {
            logInfoAndAddToResponse( "");
            logInfoAndAddToResponse(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO", m_locale));
            logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ITEMS_PROCESSED_1", new Object[]{new Long(m_processedDocs)},  m_locale));

            if( m_updateDocSecurity )
            {
                logInfoAndAddToResponse( "Objects requiring update security detected: " + m_numDocsRequiringUpdateSecurity);
                logInfoAndAddToResponse( "Objects successfully update security: " + m_numSuccessfulUpdateSecurity);
            }
            if( m_rescheduleActions )
            {
                logInfoAndAddToResponse( "Objects requiring initialisation detected: " + m_numDocsRequiringInitialisation );
                logInfoAndAddToResponse( "Objects successfully initialised: " + m_numSuccessfulInitialisation );
            }

            // m_errorCount adds up failures from both options, so it can be larger than the number
            // of items. Example: one item whose re-run returns three errors and whose security
            // save also fails adds 4.
            logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle", "SERV_MEMBER_FIXER_ERRORS_1", new Object[]{ new Long(m_errorCount)},  m_locale));
        }
	}

}
