package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.collaborationspaces.data.Application;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceCreationException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceDeletionException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceMembershipException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceOwnershipException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceServiceException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceUpdateException;
import com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService;
import com.ibm.workplace.elearn.manager.CollaborationMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.CollaborationSpaceSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CdoServiceNotifierImpl extends BaseModule implements
                                                      CdoServiceNotifier,
                                                      OfferingEventListener,
                                                      CatalogEntryEventListener,
                                                      EnrollmentEventListener,
                                                      InstructorListener
{
    private OfferingsModule mOfferingsModule;
    private OfferingsMgr mOfferingsMgr;
    private CollaborationMgr mCollaborationMgr;
    private EnrollmentModule mEnrollmentModule;
    private UserModule mUserModule;

    /**
     * The logger is named after the interface, while CLASSNAME names this implementation.
     */
    private static Logger LOGGER =
        Logger.getLogger(CdoServiceNotifier.class.getName());

    private static final String CLASSNAME = CdoServiceNotifierImpl.class.getName();

    public void init()
        throws Exception
    {
        // All collaborators are resolved before this object registers as a listener. The handlers
        // use them as soon as events arrive.
        mOfferingsModule = (OfferingsModule)ServiceLocator.getService(
                           "com.ibm.workplace.elearn.module.OfferingsModule");

        mOfferingsMgr = (OfferingsMgr)ServiceLocator.getService(
                         "com.ibm.workplace.elearn.manager.OfferingsMgr");

        mEnrollmentModule = (EnrollmentModule)ServiceLocator.getService(
                                  "com.ibm.workplace.elearn.module.EnrollmentModule");

        mCollaborationMgr = (CollaborationMgr)ServiceLocator.getService(
                                    "com.ibm.workplace.elearn.manager.CollaborationMgr");

        mUserModule = (UserModule)ServiceLocator.getService(
                            "com.ibm.workplace.elearn.user.UserModule");

        // Register for enrollment, catalog entry, offering and instructor events
        mEnrollmentModule.addEnrollmentEventListener(this);
        mOfferingsModule.addCatalogEntryEventListener(this);
        mOfferingsModule.addOfferingEventListener(this);
        mOfferingsModule.addInstructorListener(this);
    }

    /**
     * This method, which is called by the event notification framework,
     * handles an offering event.  Depending on the discussion type of the parent
     * catalog entry, the collaboration bean is populated from an existing
     * application, or a collaboration space is created, updated or deleted.
     * @param pOE an offering event object
     */
    public void onOfferingEvent(OfferingEvent pOE, int pIgnore)
        throws MethodCheckException,
               ApplicationBusinessException,
               SystemBusinessException
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASSNAME, "onOfferingEvent",
			                new Object[] {pOE, new Integer(pIgnore)});
        }

        try
        {
	        String offeringOid = pOE.getOfferingOid();

            CatalogEntryHelper cehScrap = mOfferingsModule.findCatalogEntryByOid(
				mOfferingsMgr.findCatalogEntryByOfferingOid(offeringOid).getOid(),
                                                new CatalogEntryHelper.Options(128));

            OfferingHelper oheScrap = mOfferingsModule.findOfferingByOid(offeringOid);

            CollaborationBean cb = pOE.getCollaborationBean();

            // Discussion type 6 keeps one space per offering, which is created, updated or deleted
            // with it. Type 5 links the offering to the catalog entry's existing space, and only
            // on creation. All other types and event types are ignored, although both lookups
            // above still run.
            if (cehScrap.getDiscussionType() == 6)
            {
                if (pOE.getEventType() == 1)
                {
                    createCollaborationSpace(oheScrap, cb);
                }
                else if (pOE.getEventType() == 2 && cb != null)
                {
                    // An update needs a bean, since the remote update reads its id, name and
                    // description. Update events without one are dropped.
                    updateTeamSpace(oheScrap, cb);
                }
                else if (pOE.getEventType() == 3)
                {
                    deleteCollaborationSpace(oheScrap);
                }
            }
            else if (cehScrap.getDiscussionType() == 5)
            {
                if (pOE.getEventType() == 1)
                {
                    // The catalog entry's own instance id is copied into the offering's bean, so
                    // the offering shares the catalog entry's space.
                    populateCollaborationBean(cb, cehScrap.getDiscussionNcsInstanceId());
                }
            }

        }
        catch (CollaborationSpaceException ce)
        {
            ApplicationBusinessException app = new ApplicationBusinessException(ce.getMessage(), ce);
            throw app;
        }
        catch (MethodCheckException mce)
        {
            // Only the NLS id is kept, so the cause is not attached.
            throw new ApplicationBusinessException(mce.getNLSID());
        }
        catch (SQLException se)
        {
            ApplicationBusinessException app = new ApplicationBusinessException(
					"error.OFFERING_CREATION_FAILURE", se);
            throw app;
        }
        catch (MappingException me)
        {
            ApplicationBusinessException app = new ApplicationBusinessException(
					"error.OFFERING_CREATION_FAILURE", me);
            throw app;
        }

        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASSNAME, "onOfferingEvent");
        }
    }

    /**
     * This method, which is called by the event notification framework,
     * handles a change in a catalog entry and creates, updates or deletes the
     * associated collaboration space.
     * @param pCee the catalog entry event
     */
    public void onCatalogEntryEvent(CatalogEntryEvent pCee, int pIgnore)
        throws ApplicationBusinessException,
               SystemBusinessException
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASSNAME, "onCatalogEntryEvent",
                  new Object[] { pCee, new Integer( pIgnore ) });
        }

        try
        {
            CatalogEntryHelper ceh = null;
            String catalogEntryOid = pCee.getCatalogEntryOid();

            ceh = mOfferingsModule.findCatalogEntryByOidBypassAcl(catalogEntryOid,
				new CatalogEntryHelper.Options(128));

            // Check the type and abort if we are not handling this type of discussion.
            if (ceh.getDiscussionType() != 5)
            {
                if (LOGGER.isLoggable(Level.FINER))
                {
                    LOGGER.exiting(CLASSNAME, "onCatalogEntryEvent");
                }

                return;
            }

            CollaborationBean cb = pCee.getCollaborationBean();

            if (pCee.getEventType() == 1)
            {
                createCollaborationSpace(ceh, cb);
            }
            else if (pCee.getEventType() == 2)
            {
                if (cb != null)
                {
                    // The remote application is updated from the event's bean. Unlike
                    // updateTeamSpace, the bean is not saved afterward. A null bean makes the
                    // update a no-op.
                    updateApplication(cb,cb.getDiscussionNcsInstanceId());
                }                
            }
            else if (pCee.getEventType() == 3)
            {
                // Deletion uses the bean held by the catalog entry helper, not the one carried by
                // the event.
                deleteCollaborationSpace(ceh);
            }
        }
        catch (CollaborationSpaceException ce)
        {
            ApplicationBusinessException app = new ApplicationBusinessException(ce.getMessage(), ce);
            throw app;
        }
        catch (MethodCheckException mce)
        {
            throw new ApplicationBusinessException(mce.getNLSID());
        }

        LOGGER.exiting(CLASSNAME, "onCatalogEntryEvent");
    }

    /**
     * This method, which is called by the event notification framework,
     * gets executed when an enrollment happens. This method is called for all
     * types of enrollments including enrollments to catalog entries and offerings.
     *
     * Enrolled users are added to the collaboration space's application with the
     * student roles; withdrawn users are removed from it.
     */
    public void onEnrollmentEvent(EnrollmentEvent pEnrollmentEvent)
        throws MethodCheckException,
               ApplicationBusinessException,
               SystemBusinessException
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering( CLASSNAME, "onEnrollmentEvent", pEnrollmentEvent );
        }

        try
        {
            String catalogEntryOid = pEnrollmentEvent.getEnrollment().getCatalogentryOid();

            // abort if we are not handling this type of discussion
            if (!mOfferingsModule.findIsDiscussionNcsFromCatalogEntryOid(catalogEntryOid))
            {
                if (LOGGER.isLoggable(Level.FINER))
                {
                    LOGGER.exiting(CLASSNAME, "onEnrollmentEvent");
                }

                return;
            }

            // The offering's application is used when the enrollment has an offering, otherwise
            // the catalog entry's.
            String[] applicationIdentifiers = getApplicationIdentifiers(pEnrollmentEvent);

            String newUserOid = pEnrollmentEvent.getEnrollment().getUserOid();
            String[] studentRoles = getRolesForStudent();

            // State 1 adds and state 2 removes the user with the student roles. Other states do
            // nothing. Removal passes the same student roles, so any instructor roles the user
            // holds are not named in the request.
            if (pEnrollmentEvent.getState() == 1)
            {
                addUserToDomainObjectWithRoles(applicationIdentifiers[0],
                                               applicationIdentifiers[1],
                                               newUserOid,
                                               studentRoles);
            }
            else if (pEnrollmentEvent.getState() == 2)
            {
                removeUserFromDomainObjectWithRoles(applicationIdentifiers[0],
                                                    applicationIdentifiers[1],
                                                    newUserOid,
                                                    studentRoles);
            }
        }
        catch (CollaborationSpaceException ce)
        {
            ApplicationBusinessException app = new ApplicationBusinessException( ce.getMessage(), ce );
            throw app;
        }
        catch (MethodCheckException mce)
        {
            ApplicationBusinessException app = new ApplicationBusinessException(mce.getMessage(),mce);
            throw app;
        }

        LOGGER.exiting(CLASSNAME, "onEnrollmentEvent");
    }

    /**
     * This method, which is called by the event notification framework,
     * gets executed when a user becomes or is no longer an instructor.  If the
     * catalog entry has a collaboration space, the user is added to or removed
     * from the application with the instructor roles.
     *
     * @param pIe the instructor event
     */
    public void onInstructorEvent(InstructorEvent pIe)
        throws MethodCheckException,
               SystemBusinessException,
               ApplicationBusinessException
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASSNAME, "onInstructorEvent", pIe);
        }

        // Check if we are interested in handling the event.
        if (!interestedInEvent(pIe))
        {
            if (LOGGER.isLoggable(Level.FINER))
            {
                LOGGER.exiting(CLASSNAME, "onInstructorEvent");
            }

            return;
        }

        try
        {
            String[] instructorRoles = getRolesForInstructor();

            // Event types 2 and 3 add and remove on the catalog entry's application. Types 0 and 1
            // add and remove on the offering's application.
            if (pIe.getEventType() == 2)
            {
                CatalogEntryHelper ceh = mOfferingsModule.findCatalogEntryByOid(pIe.getCatalogentryOid(), new CatalogEntryHelper.Options(128));

                addUserToDomainObjectWithRoles(ceh.getDiscussionDbServerId(),
                                                ceh.getDiscussionNcsInstanceId(),
                                                pIe.getInstructor().getUserOid(),
                                                instructorRoles);
            }
            else if (pIe.getEventType() == 0)
            {
                OfferingHelper offering = mOfferingsModule.findOfferingByOid(pIe.getOfferingOid());

                addUserToDomainObjectWithRoles(offering.getDiscussionDbServerId(),
                                                offering.getDiscussionNcsInstanceId(),
                                                pIe.getInstructor().getUserOid(),
                                                instructorRoles);
            }
            else if (pIe.getEventType() == 3 )
            {
                CatalogEntryHelper ceh = mOfferingsModule.findCatalogEntryByOid(pIe.getCatalogentryOid(), new CatalogEntryHelper.Options(128));

                removeUserFromDomainObjectWithRoles(ceh.getDiscussionDbServerId(),
                                                     ceh.getDiscussionNcsInstanceId(),
                                                     pIe.getInstructor().getUserOid(),
                                                     instructorRoles);
            }
            else if (pIe.getEventType() == 1)
            {
                OfferingHelper offering = mOfferingsModule.findOfferingByOid(pIe.getOfferingOid());

                removeUserFromDomainObjectWithRoles(offering.getDiscussionDbServerId(),
                                                     offering.getDiscussionNcsInstanceId(),
                                                     pIe.getInstructor().getUserOid(),
                                                     instructorRoles);
            }
        }
        catch (CollaborationSpaceException ce)
        {
            ApplicationBusinessException app = new ApplicationBusinessException(ce.getMessage(), ce);
            throw app;
        }
        catch (MethodCheckException mce)
        {
            ApplicationBusinessException abe = new ApplicationBusinessException(mce.getMessage(), mce);
            throw abe;
        }

        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASSNAME, "onInstructorEvent");
        }
    }

    private boolean interestedInEvent(InstructorEvent pIe)
        throws SystemBusinessException,
               ApplicationBusinessException,
               MethodCheckException
    {
        CatalogEntryHelper ceh = null;
        try
        {
            // Catalog entry events carry the catalog entry oid; offering events
            // need the parent catalog entry looked up first.
            if (pIe.getEventType() == 2 ||
                pIe.getEventType() == 3 )
            {
                ceh = mOfferingsModule.findCatalogEntryByOid(pIe.getCatalogentryOid(),new CatalogEntryHelper.Options(128) );
            }
            else if (pIe.getEventType() == 0 || pIe.getEventType() == 1)
            {
                String catalogEntryOid = mOfferingsMgr.findCatalogEntryByOfferingOid(pIe.getOfferingOid()).getOid();
                ceh = mOfferingsModule.findCatalogEntryByOid(catalogEntryOid,new CatalogEntryHelper.Options(128) );
            }
        }
        catch (MappingException map)
        {
            ApplicationBusinessException abe = new ApplicationBusinessException("error.INSTRUCTOR_UPDATE_FAILURE", map);
            throw abe;
        }
        catch (SQLException sqle )
        {
            ApplicationBusinessException abe = new ApplicationBusinessException("error.INSTRUCTOR_UPDATE_FAILURE", sqle);
            throw abe;
        }

        return ceh.hasCollaborationSpace();
    }

    private void createCollaborationSpace(CatalogEntryHelper pCatalogEntryHelper, CollaborationBean pCb)
        throws CollaborationSpaceCreationException
    {
        if (LOGGER.isLoggable(Level.FINEST))
        {
            LOGGER.logp( Level.FINEST, CLASSNAME, "createCollaborationSpace", "DebugMessageid10" );
        }

        try
        {
            String owner = getCourseContactUserDN(pCatalogEntryHelper);

            String collaborationSpaceId = createApplication(pCb, owner);

            // Moderators are added only after createApplication has stored the new id and server
            // id on the bean.
            installAdditionalModerator(collaborationSpaceId, pCb);

            mCollaborationMgr.updateCollaboration(pCb);
        }
        catch (CollaborationSpaceCreationException cce)
        {
            // Creation exceptions are rethrown unchanged so they are not wrapped twice. Any other
            // failure is wrapped with the catalog entry oid and space name.
            throw cce;
        }
        catch (Exception e)
        {
            throw new CollaborationSpaceCreationException(e,pCatalogEntryHelper.getOid(),pCb.getCollaborationSpaceName());
        }
    }

    private String getCourseContactUserDN(CatalogEntryHelper pCatalogEntry)
    {
        String courseContactDN = null;

        try
        {
            // A failed lookup is logged as a warning and leaves the DN null.
            User courseContact = mUserModule.getUserByOid_unchecked(pCatalogEntry.getEmailContactOid());
            if (courseContact != null)
            {
                courseContactDN = courseContact.getDistinguishedName();
            }
        }
        catch (SystemBusinessException se)
        {
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.WARNING, "error.REMOTE_AUTHENTICATION_FAILURE",se);
            }
        }

        return courseContactDN;
    }

    /**
     * Returns the collaboration space integration service for the given server id.
     * @param pServerId the discussion server id
     * @return the integration service for the Collaboration Space server.
     */
    public static CollaborationSpaceIntegrationService getIntegrationService( String pServerId )
        throws CollaborationSpaceServiceException
    {
        // Every remote operation picks its service by the server id stored on the bean or helper,
        // so spaces on different servers are handled independently.
        return CollaborationSpaceSettings.getIntegrationService(pServerId);
    }

    /**
     * Populate the collaborattion bean with an already-created instance id in the
     * case of ClassicSpace
     * @param pCb The collaboration bean that had most of it's data filled in
     * @param pCreatedInstanceId an already-created instance id in the case of ClassicSpace
     */
    private void populateCollaborationBean(CollaborationBean pCb, String pCreatedInstanceId)
        throws SQLException,
               MappingException,
               ApplicationBusinessException
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASSNAME, "populateCollaborationBean",
                            new Object[] { pCb, pCreatedInstanceId });
        }

        // The instance id is put on the bean before the lookup. A fetched application that reports
        // no id therefore leaves this id in place.
        pCb.setDiscussionNcsInstanceId(pCreatedInstanceId);

        try
        {
            String serverId = pCb.getDiscussionServerId();

            CollaborationSpaceIntegrationService integrationService = getIntegrationService(serverId);
            Application collaborationSpace = integrationService.getApplication(pCreatedInstanceId);

            populateCollaborationBean(pCb, collaborationSpace);

        }
        catch (CollaborationSpaceException ce)
        {
            ApplicationBusinessException app = new ApplicationBusinessException(ce.getMessage(), ce);
            throw app;
        }
        LOGGER.exiting(CLASSNAME, "populateCollaborationBean");
    }

    /**
     * Populate the collaboration bean with the fields returned by the instance.
     */
    private void populateCollaborationBean(CollaborationBean pCb, Application pCollaborationSpace)
        throws MappingException,
               SQLException
    {
        // populate CollaborationBean with newly created instance
        if (pCollaborationSpace.isIdSet())
        {
            pCb.setDiscussionNcsInstanceId(pCollaborationSpace.getId());
        }

        if (pCollaborationSpace.isUrlSet())
        {
            // The URL is stored in its external string form.
            pCb.setDiscussionUrl(pCollaborationSpace.getUrl().toExternalForm());
        }

        if (pCollaborationSpace.isNameSet())
        {
            pCb.setCollaborationSpaceName(pCollaborationSpace.getName());
        }

        if (pCollaborationSpace.isDescriptionSet())
        {
            pCb.setCollaborationSpaceDescription(pCollaborationSpace.getDescription());
        }

        mCollaborationMgr.updateCollaboration(pCb);

    }

    /**
     * Create a collaboration space instance for an offering, owned by the course
     * contact of the parent catalog entry.
     *
     * @param pCb The CollaborationBean so that there is space to store the new instance id
     * @param pCdoOfferingHelper The offering helper so that we can get the discussion information filled
     * in.
     */
    private void createCollaborationSpace(OfferingHelper pCdoOfferingHelper, CollaborationBean pCb)
        throws CollaborationSpaceCreationException
    {
        if (LOGGER.isLoggable(Level.FINEST))
        {
            LOGGER.logp( Level.FINEST, CLASSNAME, "createTeamSpace", "DebugMessageid11" );
        }

        try
        {
            CatalogEntryHelper ce = mOfferingsModule.findCatalogEntryByOid(pCdoOfferingHelper.getCatalogentryOid(),new CatalogEntryHelper.Options(128));

            String owner = getCourseContactUserDN(ce);

            String createdInstanceId = createApplication(pCb,owner);

            installAdditionalModerator(createdInstanceId, pCb);

            // Saves the bean again after the moderators are installed. It was first saved while
            // the application was being created.
            mCollaborationMgr.updateCollaboration(pCb);
        }
        catch (CollaborationSpaceCreationException cce)
        {
            // Creation exceptions are rethrown unchanged. Anything else is wrapped with the
            // offering oid and space name.
            throw cce;
        }
        catch (Exception e)
        {
            throw new CollaborationSpaceCreationException(e,pCdoOfferingHelper.getOid(),pCb.getCollaborationSpaceName());
        }
    }

    private void installAdditionalModerator(String pCollaborationSpaceId, CollaborationBean pCollaborationBean)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceMembershipException
    {
        // Install any additional moderators
        List moderators = pCollaborationBean.getAdditionalModerators();
        String serverId = pCollaborationBean.getDiscussionServerId();

        // Each moderator gets the instructor roles. An empty list adds nobody. A moderator oid
        // that resolves to no user is logged and skipped rather than failing creation.
        Iterator i = moderators.iterator();
        while (i.hasNext())
        {
            String collaborationSpaceUserOid = (String)i.next();

            addUserToDomainObjectWithRoles(serverId, pCollaborationSpaceId, collaborationSpaceUserOid, getRolesForInstructor());
        }

    }


/**
 * Create an application based on the parameters in the collaboration bean and return its id.
 *
 * @param cb the collaboration bean that has the details of the application
 * @param owner Distinguished name of the desired owner of the application.
 * @return an applicationId.
 */
    private String createApplication(CollaborationBean cb, String owner)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceCreationException
    {
        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.entering(CLASSNAME, "createApplication", //NOT I10N
               new Object[]
               {
                   cb,
                   owner
               });
        }

        Application collaborationSpace = null;

        String collaborationSpaceTemplateId = cb.getCollaborationSpaceTemplateId();
        String collaborationSpaceName = cb.getCollaborationSpaceName();
        String collaborationSpaceDescription = cb.getCollaborationSpaceDescription();

        Locale collaborationSpaceLocale = cb.getCollaborationSpaceLocale();

        String serverId = cb.getDiscussionServerId();
        
        // Create the application given its template id     
        String collaborationSpaceId = null;
        
        try
        {
            CollaborationSpaceIntegrationService integrationService = getIntegrationService(serverId);
            collaborationSpace  = integrationService.createApplication(collaborationSpaceName,
                                                                       collaborationSpaceDescription,
                                                                       collaborationSpaceTemplateId,
                                                                       collaborationSpaceLocale);
            collaborationSpaceId = collaborationSpace.getId();

            // populate CollaborationBean with newly created instance
            populateCollaborationBean(cb, collaborationSpace);

            // make the requested owner the owner of the application
            reassignOwnership(serverId, collaborationSpaceId, owner);
        }
        catch (CollaborationSpaceCreationException cce)
        {
            throw cce;
        }
        catch (CollaborationSpaceOwnershipException ce)
        {
            // This is not fatal. log this information
            if (LOGGER.isLoggable(Level.WARNING))
            {
                LOGGER.log(Level.WARNING, "warn.chown.failed", ce);
            }
        }
        catch (MappingException me)
        {
            throw new CollaborationSpaceCreationException(me);
        }
        catch (SQLException se)
        {
            throw new CollaborationSpaceCreationException(se);
        }

        if (LOGGER.isLoggable(Level.FINER))
        {
            LOGGER.exiting(CLASSNAME, "createApplication", collaborationSpaceId);
        }

        return collaborationSpaceId;
    }


    /**
     * Sets the given new owner as the owner of the application iff
     *
     * 1. A new owner is given
     * 2. The service has a default owner
     * 3. The new owner differs from the default owner
     *
     * A membership failure is reported as a CollaborationSpaceOwnershipException.
     */
    private void reassignOwnership(String pServerId,
                                   String pApplicationId,
                                   String pNewOwner)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceOwnershipException
    {
        // Nothing changes when no owner is given. That is the case when the course contact lookup
        // failed and returned null. The application then stays with the service's default owner.
        if (pNewOwner != null)
        {
            CollaborationSpaceIntegrationService integrationService = getIntegrationService(pServerId);

            String wasOwner = integrationService.getDefaultOwner();

            // The change is also skipped when the service reports no default owner, or when the
            // requested owner already is it. In the second case, adding and then removing the same
            // name would strip its manager role.
            if (wasOwner != null && !pNewOwner.equals(wasOwner))
            {
                try
                {
                    // addTheMaster
                    addFQUserToDomainObjectWithRoles(pServerId, pApplicationId, pNewOwner, getRolesForInstructor());

                    // chown
                    integrationService.setApplicationOwner(pApplicationId, pNewOwner);

                    // removeTheOldOwner (the default owner is a fully qualified name)
                    removeFQUserFromDomainObjectWithRoles(pServerId, pApplicationId, wasOwner, getRolesForInstructor());

                }
                catch (CollaborationSpaceMembershipException e)
                {
                    throw new CollaborationSpaceOwnershipException(e, pApplicationId, wasOwner, pNewOwner);
                }
            }
        }
    }

    /**
     * This method updates the Collaboration Space application with the name and description
     * of the bean.  It then updates the CollaborationBean.
     */
    private void updateTeamSpace(OfferingHelper pCdoOfferingHelper, CollaborationBean pCb)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceUpdateException
    {
        if (LOGGER.isLoggable(Level.FINEST))
        {
            LOGGER.logp( Level.FINEST, CLASSNAME, "updateTeamSpace", "DebugMessageid17"); //NOT I18N
        }

        String ncsInstanceId = pCb.getDiscussionNcsInstanceId();

        // The remote application is updated first. If that fails, the bean is not saved.
        updateApplication(pCb,ncsInstanceId);

        try
        {
            // Update the collaboration bean.
            mCollaborationMgr.updateCollaboration(pCb);
        }
        catch (SQLException e)
        {
            // Persistence failures are wrapped with the offering oid and the instance id that was
            // being updated.
            throw new CollaborationSpaceUpdateException(e,pCdoOfferingHelper.getOfferingOid(),ncsInstanceId);
        }
        catch (MappingException e)
        {
            throw new CollaborationSpaceUpdateException(e,pCdoOfferingHelper.getOfferingOid(),ncsInstanceId);
        }
    }

    private void updateApplication(CollaborationBean pCb, String pNcsInstanceId)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceUpdateException
    {
        String serverId = pCb.getDiscussionServerId();
        CollaborationSpaceIntegrationService integrationService = getIntegrationService(serverId);

        Application application = convertCollaborationSpace(pCb);
        integrationService.updateApplication(application);
    }

    private Application convertCollaborationSpace(CollaborationBean pCb)
    {
        String applicationId = pCb.getDiscussionNcsInstanceId();
        String applicationName = pCb.getCollaborationSpaceName();
        String applicationDescription = pCb.getCollaborationSpaceDescription();

        Application application = new Application();
        // Null bean fields are not set on the application, so only the id, name and description
        // present on the bean are passed to updateApplication.
        if (applicationId != null)
        {
            application.setId(applicationId);
        }
        if (applicationName != null)
        {
            application.setName(applicationName);
        }
        if (applicationDescription != null)
        {
            application.setDescription(applicationDescription);
        }

        return application;
    }

    /**
     * Removes the collaboration space of a catalog entry from the remote server.
     * @param ceah catalog entry helper object
     */
    private void deleteCollaborationSpace(CatalogEntryHelper ceah)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceDeletionException
    {
        CollaborationBean collaborationBean = ceah.getCollaborationBean();

        deleteApplication(collaborationBean.getDiscussionServerId(), collaborationBean.getDiscussionNcsInstanceId());
    }


    /**
     * This method will remove the collaboration space from the remote server in
     * the case where the offering that parents this team space is deleted.
     */
    private void deleteCollaborationSpace(OfferingHelper pCdoOfferingHelper)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceDeletionException
    {
        CollaborationBean collaborationBean = pCdoOfferingHelper.getCollaborationBean();

        deleteApplication(collaborationBean.getDiscussionServerId(), collaborationBean.getDiscussionNcsInstanceId());
    }

    private void deleteApplication(String pServerId, String pCollaborationSpaceId)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceDeletionException
    {
        if (LOGGER.isLoggable(Level.FINEST))
        {
            LOGGER.logp(Level.FINEST, CLASSNAME, "removeCdoInstance", "DebugMessageid18", pCollaborationSpaceId);
        }

        CollaborationSpaceIntegrationService integrationService = getIntegrationService(pServerId);

        integrationService.deleteApplication(pCollaborationSpaceId);
    }

    /**
     * Add users to domain objects
     * @param pDiscussionServerId The server id of the discussion
     * @param pNcsInstanceId The application id
     * @param pUserOid The oid of the user to add
     * @param pRoles The roles to give the user
     */
    private void addUserToDomainObjectWithRoles(String pDiscussionServerId,
                                                String pNcsInstanceId,
                                                String pUserOid,
                                                String[] pRoles)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceMembershipException
    {
        if (LOGGER.isLoggable(Level.FINEST))
        {
            // pRoles must hold at least one role, because element 0 is read here and in the
            // exception below.
            LOGGER.logp(Level.FINEST, CLASSNAME, "onEnrollmentEvent", "DebugMessageid8", new Object [] { pUserOid, pRoles[0] }); // NOT I18N
        }

        try
        {
            User user = null;
            user  = mUserModule.getUserByOid_unchecked( pUserOid);
            // An unknown user oid is not an error. It is logged as a warning and no member is
            // added.
            if (user == null)
            {
                if (LOGGER.isLoggable(Level.WARNING))
                {
                    LOGGER.log(Level.WARNING, "warn.user.external", new Object[]{pUserOid, pNcsInstanceId});
                }
            }
            else
            {
                addFQUserToDomainObjectWithRoles(pDiscussionServerId, pNcsInstanceId, user.getDistinguishedName(), pRoles);
            }
        }
        catch (SystemBusinessException e)
        {
            throw new CollaborationSpaceMembershipException(e, pUserOid, pRoles[0]);
        }
    }

    /**
     * Add user using fully qualified id  (Really more like fully qualified user name.)
     */
    private void addFQUserToDomainObjectWithRoles(String pDiscussionServerId, String pNcsInstanceId, String pFullyQualifiedId, String[] pRoles)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceMembershipException
    {
        // create a list of roles for the specified user
        Map roleInfo = null;
        // A single-entry map from the user's fully qualified name to its role array. Each call
        // sends one member.
        roleInfo = new HashMap();
        roleInfo.put(pFullyQualifiedId, pRoles);

        CollaborationSpaceIntegrationService integrationService = getIntegrationService(pDiscussionServerId);

        integrationService.addApplicationMembers(pNcsInstanceId, roleInfo);
    }

    private void removeUserFromDomainObjectWithRoles(String pDiscussionServerId,
                                                     String pNcsInstanceId,
                                                     String pUserOid,
                                                     String[] pRoles)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceMembershipException
    {
        if (LOGGER.isLoggable(Level.FINEST))
        {
            LOGGER.logp(Level.FINEST, CLASSNAME, "onEnrollmentEvent", "DebugMessageid9", new Object [] { pUserOid, pRoles[0] }); // NOT I18N
        }
        
        try
        {
            User user = null;
            user  = mUserModule.getUserByOid_unchecked( pUserOid );
            // An unknown user oid is skipped silently, with no warning, unlike the add path.
            if (user != null)
            {
                removeFQUserFromDomainObjectWithRoles(pDiscussionServerId, pNcsInstanceId, user.getDistinguishedName(), pRoles);
            }
        }
        catch(SystemBusinessException sbe)
        {
            throw new CollaborationSpaceMembershipException(sbe,pUserOid,pRoles[0]);
        }
    }

    /**
     * Remove a user using a fully qualified id (really fully qualified name)
     */
    private void removeFQUserFromDomainObjectWithRoles(String pDiscussionServerId, String pNcsInstanceId, String pFullyQualifiedId, String[] pRoles)
        throws CollaborationSpaceServiceException,
               CollaborationSpaceMembershipException
    {
        // create a list of roles for the specified user
        Map roleInfo = null;
        roleInfo = new HashMap();
        roleInfo.put(pFullyQualifiedId, pRoles);

        CollaborationSpaceIntegrationService integrationService = getIntegrationService(pDiscussionServerId);

        integrationService.removeApplicationMembers(pNcsInstanceId, roleInfo);
    }

    /**
     * Get the instructor role of the Collaboration Space.
     * @return the instructor roles.
     */
    private static String[] getRolesForInstructor()
    {
        // A new one-element array is returned on each call. Callers read element 0 for logging and
        // exceptions.
        return new String[] { new String("manager") };
    }

    /**
     * Get the student role of the Collaboration Space.
     * @return the student roles.
     */
    private static String[] getRolesForStudent()
    {
        // The student role, used for both enrollment and withdrawal.
        return new String[] { new String("editor") };
    }

    /**
     * Find the application identifiers of the enrollment's offering, or of its
     * catalog entry when there is no offering.
     * @return an array of [0] DiscussionDbServerId, [1] DiscussionNcsInstanceId.
     */
    private String[] getApplicationIdentifiers(EnrollmentEvent pEnrollmentEvent)
        throws SystemBusinessException,
               MethodCheckException
    {
        // Fixed layout: index 0 is the discussion server id and index 1 is the instance id,
        // matching the argument order of the add and remove helpers.
        String[] applicationIds = new String[2];

        String dbServerId = null;
        String ncsInstanceId = null;

        String offeringOid = pEnrollmentEvent.getEnrollment().getOfferingOid();
        if (offeringOid != null)
        {
            OfferingHelper oheScrap = mOfferingsModule.findOfferingByOid(offeringOid);
            
            dbServerId = oheScrap.getDiscussionDbServerId();
            ncsInstanceId = oheScrap.getDiscussionNcsInstanceId();
        }
        else
        {
            CatalogEntryHelper cehScrap = mOfferingsModule.findCatalogEntryByOid(pEnrollmentEvent.getEnrollment().getCatalogentryOid(),new CatalogEntryHelper.Options(128));

            dbServerId = cehScrap.getDiscussionDbServerId();
            ncsInstanceId = cehScrap.getDiscussionNcsInstanceId();
        }

        applicationIds[0] = dbServerId;
        applicationIds[1] = ncsInstanceId;

        return applicationIds;
    }
}
