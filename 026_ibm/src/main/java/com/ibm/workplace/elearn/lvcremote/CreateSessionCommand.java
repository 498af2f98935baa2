/*
 * Deploys one live virtual classroom session to a remote LVC server as a queued command made of
 * ordered steps. The constructor records the session OID and whether its master has content; that
 * flag decides the route. Without content, a remote course is created and given its instructors.
 * With content, the materials file is copied, uploaded and attached to the session. execute
 * reloads the session, runs from the saved step onward, and advances mCommandState after each
 * step, so another call after a failure starts again at the failed step. Success sets the session
 * to state 2 and emails instructors; onException sets state 3 and emails the owner.
 */
package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.IncompleteParametersException;
import com.ibm.workplace.elearn.contentmanager.ContentManagerFileCopy;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.lcms.filemanager.MasterPackageModule;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LanguageStore;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.LVCSessionBean;
import com.ibm.workplace.elearn.model.LVCSessionHelper;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.NotificationConstants;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.LVCSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class CreateSessionCommand extends BaseCommand {

    private static final long serialVersionUID = 1L;

    /**
     * Only the OID is kept; execute and the state updates reload the session from it each time.
     */
    private String mLvcSessionOid = null;

    private static LogMgr _logger = LvcremoteLogMgr.get();

    /**
     * True when the required master has content; it switches execute between the course steps and
     * the materials steps.
     */
    private boolean mImportedCourse;

    /**
     * Set by copyMaterialsFile once its copy succeeds, then read by postSessionMaterials and
     * deleteMaterialsFileCopy.
     */
    private String mSessionMaterialsFilePath = null;

    /**
     * Remote location returned by the upload; sendSessionMaterials passes it to the server, so the
     * post step must run before the send step.
     */
    private String mRemoteMaterialsFilePath = null;

    /**
     * Index of the next step for execute to run; it survives a failed call, so a retry does not
     * repeat finished steps.
     */
    private int mCommandState = 0;

    // Steps of work for creating a live session
    private static final int STATE_INITIAL = 0;
    /**
     * The values rise in execution order, and the fall-through switch in execute depends on that
     * order.
     */
    private static final int STATE_DEPLOYMENT_STARTED = 1;
    private static final int STATE_COURSE_CREATED = 2;
    private static final int STATE_COURSE_PROPERTIES_SET = 3;
    private static final int STATE_SESSION_CREATED = 4;
    private static final int STATE_MATERIALS_POSTED = 5;
    private static final int STATE_MATERIALS_SENT = 6;
    private static final int STATE_SESSION_PROPERTIES_SET = 7;
    private static final int STATE_COMPLETE = 8;

    private CreateSessionCommand() {

    }

    /**
     * A null helper gives IncompleteParametersException; any failure in the master lookup, which
     * bypasses ACL checks, is wrapped as SystemBusinessException.
     */
    public CreateSessionCommand(LVCSessionHelper helper)
        throws SystemBusinessException, IncompleteParametersException {
        if (helper == null) {
            throw new IncompleteParametersException(_logger
                .getString("err_general_exceptionid1"));
        } else {
            this.mLvcSessionOid = helper.getOid();
        }

        try {
            // The route is fixed here from the master's getHasContent and is not checked again by
            // execute.
            mImportedCourse = ((MastersModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.MastersModule")).findMasterBypassAcl(
                helper.getReqMasterOid()).getHasContent();
        } catch (ServiceException e) {
            throw new SystemBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        } catch (BusinessException e) {
            throw new SystemBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        } catch (MethodCheckException e) {
            throw new SystemBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        }

        mCommandState = STATE_INITIAL;
    }

    public void execute() throws EnvironmentalBusinessException,
        SystemBusinessException {
        LVCSessionHelper lvcSession = null;
        try {
            lvcSession = (LVCSessionHelper) ((VCModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.VCModule"))
                .findVCSessionByOid(mLvcSessionOid);

            // No case has a break, so control enters at the saved step and falls through every
            // later case; e.g. a saved state of 3 runs createLiveSession and all steps after it.
            // From state 8 only default runs, so a finished command does nothing.
            switch (mCommandState) {
                case STATE_INITIAL:
                    // The stored session gets state 1 before any remote call is made.
                    setLVCSessionState(1);
                    mCommandState = STATE_DEPLOYMENT_STARTED;
                case STATE_DEPLOYMENT_STARTED:
                    // A session with imported content skips course creation, but the step is still
                    // marked done so the switch moves on.
                    if (!mImportedCourse)
                        createCourse(lvcSession);
                    mCommandState = STATE_COURSE_CREATED;
                case STATE_COURSE_CREATED:
                    if (!mImportedCourse)
                        setCourseProperties(lvcSession);
                    mCommandState = STATE_COURSE_PROPERTIES_SET;
                case STATE_COURSE_PROPERTIES_SET:
                    // The only remote step that runs on both routes; for imported content it is
                    // sent an empty course id.
                    createLiveSession(lvcSession);
                    mCommandState = STATE_SESSION_CREATED;
                case STATE_SESSION_CREATED:
                    if (mImportedCourse)
                        postSessionMaterials(lvcSession);
                    mCommandState = STATE_MATERIALS_POSTED;
                case STATE_MATERIALS_POSTED:
                    if (mImportedCourse)
                        sendSessionMaterials(lvcSession);
                    mCommandState = STATE_MATERIALS_SENT;
                case STATE_MATERIALS_SENT:
                    setSessionProperties(lvcSession);
                    mCommandState = STATE_SESSION_PROPERTIES_SET;
                case STATE_SESSION_PROPERTIES_SET:
                    // State 2 also refreshes the parent offering's deployment status;
                    // sendSuccessEmail only logs its own failures, so the command still completes.
                    setLVCSessionState(2);
                    sendSuccessEmail(lvcSession);
                    mCommandState = STATE_COMPLETE;
                default:
                    return;
            }
        } catch (BusinessException e) {
            throw new SystemBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        } catch (RemoteException e) {
            if (isExceptionEnvironmental(e)) {
                throw new EnvironmentalBusinessException(_logger
                    .getString("err_REMOTEEXCEPTION"), e);
            } else {
                throw new SystemBusinessException(_logger
                    .getString("err_REMOTEEXCEPTION"), e);
            }
        } catch (ServiceException e) {
            throw new SystemBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        } catch (MethodCheckException e) {
            throw new SystemBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        }
    }

    /**
     * Sends the owner's distinguished name, session name, description, an empty course number, and
     * an expiration taken from the session end time. The reply gives the LVC course id and
     * maintenance URL, which are written to the session bean and saved.
     */
    private void createCourse(LVCSessionHelper lvcSession)
        throws MethodCheckException, BusinessException, RemoteException,
        ServiceException {
        Object service = null;

        String ownerUserName = LVCUtils.getDistinguishedUserNameByOID(lvcSession
            .getOwnerOid());
        String courseName = lvcSession.getName();
        String courseNumber = "";
        String description = lvcSession.getDescription();
        String expirationDate = LVCUtils.getExpirationDate(lvcSession
            .getEndTime());

        LVCRemoteAPI lvcApi = (LVCRemoteAPI) ServiceLocator.getService(
            LVCRemoteAPI.SERVICE_NAME, lvcSession.getLvcServerId());
        Vector response = lvcApi.createCourse(ownerUserName, courseName,
            courseNumber, description, expirationDate);

        // The reply must hold exactly two elements, [courseId, maintenanceUrl]; a null, empty or
        // longer reply falls to the else branch.
        if (response != null && !response.isEmpty() && response.size() == 2) {
            LVCSessionBean sessionBean = ((LVCSessionBean) lvcSession
                .getVCSession());
            sessionBean.setLvcCourseId((String) response.elementAt(0));
            sessionBean.setMaintenanceUrl((String) response.elementAt(1));
            // now persist change
            if (sessionBean.getMaintenanceUrl().length() > VCSessionBean.MAINTENANCE_URL_LEN) {
                throw new ApplicationBusinessException(_logger
                    .getString("err_general_exceptionid3"));
            }
            try {
                VCSessionMgr vcsessionmanager = (VCSessionMgr) ServiceLocator
                    .getService("com.ibm.workplace.elearn.manager.VCSessionMgr");
                // Any failure in looking up the manager or saving the bean becomes
                // ApplicationBusinessException.
                vcsessionmanager.update(sessionBean);
            } catch (Exception e) {
                throw new ApplicationBusinessException(_logger
                    .getString("err_REMOTEEXCEPTION"), e);
            }
        } else {
            throw new ApplicationBusinessException(_logger
                .getString("err_general_exceptionid2"));
        }
    }

    /**
     * Sends only instructor entries: one AddInstructor entry per booking, each OID turned into a
     * distinguished name by CoursePropertiesHelper. The remote update applies to the session's LVC
     * course id.
     */
    private void setCourseProperties(LVCSessionHelper lvcSession)
        throws MethodCheckException, BusinessException, ServiceException {

        CoursePropertiesHelper properties = new CoursePropertiesHelper();

        Iterator instructorIterator = lvcSession
            .getInstructorBookings().iterator();
        while (instructorIterator.hasNext()) {
            properties
                .addInstructor(((InstructorBookingHelper) instructorIterator
                    .next()).getInstructorBean().getUserOid());
        }

        boolean propertiesSet = false;
        try {
            propertiesSet = ((LVCRemoteAPI) ServiceLocator.getService(
                LVCRemoteAPI.SERVICE_NAME, lvcSession.getLvcServerId()))
                .setCourseProperties(lvcSession.getLvcCourseId(), properties
                    .getProperties());
        } catch (RemoteException e) {
            throw new ApplicationBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        }

        // A false reply from the server counts as a failure, just as a RemoteException does.
        if (!propertiesSet) {
            throw new ApplicationBusinessException(_logger
                .getString("err_general_exceptionid4"));
        }
    }

    /**
     * Creates the live session under the course, or under no course for imported content. It
     * stores the returned session id and the student and instructor URLs.
     */
    private void createLiveSession(LVCSessionHelper lvcSession)
        throws MethodCheckException, BusinessException, RemoteException,
        ServiceException {
        Object service = null;

        String courseId = (mImportedCourse) ? "" : lvcSession.getLvcCourseId();
        String creatorUserName = LVCUtils.getDistinguishedUserNameByOID(lvcSession
            .getCreatorOid());
        String sessionName = lvcSession.getName();
        String sessionDescription = lvcSession.getDescription();
        String startTime = LVCUtils.formatDate(lvcSession.getStartTime());
        // Whole minutes between start and end, truncated; e.g. 10:00 to 11:30 is 5,400,000 ms /
        // 60000 = 90, and a gap of 90.5 minutes also gives 90.
        int duration = (int) ((lvcSession.getEndTime().getTime() - lvcSession
            .getStartTime().getTime()) / 60000);
        int createInterval = LVCSettings.SESSION_CREATE_INTERVAL;

        LVCRemoteAPI lvcApi = (LVCRemoteAPI) ServiceLocator.getService(
            LVCRemoteAPI.SERVICE_NAME, lvcSession.getLvcServerId());
        Vector response = lvcApi.createLiveSession(courseId, creatorUserName,
            sessionName, sessionDescription, startTime, duration,
            createInterval);

        // The reply must hold exactly three elements, in the order session id, student URL,
        // instructor URL.
        if (response != null && !response.isEmpty() && response.size() == 3) {
            LVCSessionBean sessionBean = ((LVCSessionBean) lvcSession
                .getVCSession());
            sessionBean.setVcSessionId((String) response.elementAt(0));
            sessionBean.setStudentUrl((String) response.elementAt(1));
            sessionBean.setInstructorUrl((String) response.elementAt(2));

            // now persist change
            if (sessionBean.getStudentUrl().length() > VCSessionBean.STUDENT_URL_LEN
                || sessionBean.getInstructorUrl().length() > VCSessionBean.INSTRUCTOR_URL_LEN) {
                throw new ApplicationBusinessException(_logger
                    .getString("err_general_exceptionid3"));
            }

            try {
                VCSessionMgr vcsessionmanager = (VCSessionMgr) ServiceLocator
                    .getService("com.ibm.workplace.elearn.manager.VCSessionMgr");
                vcsessionmanager.update(sessionBean);
            } catch (Exception e) {
                throw new ApplicationBusinessException(_logger
                    .getString("err_REMOTEEXCEPTION"), e);
            }
        } else {
            throw new ApplicationBusinessException(_logger
                .getString("err_general_exceptionid2"));
        }
    }

    /**
     * Finds the package directory, adds the metadata item's content href, and copies that file
     * into the same directory under the VC session id. The extension is kept, e.g.
     * .../pkg/intro.zip for session S42 becomes .../pkg/S42.zip.
     */
    private void copyMaterialsFile(VCSessionHelper lvcSession)
        throws BusinessException, ServiceException {

        String fullPath = null;
        String filename = null;
        try {
            String packageDirPath = ((MasterPackageModule) ServiceLocator
                .getService(MasterPackageModule.SERVICE_NAME))
                .getVCPackageDirectory(lvcSession);
            // Without a package directory no source path can be built, so the step stops here.
            if (packageDirPath == null) {
                throw new ApplicationBusinessException(
                    "Content Manager unable to locate package directory.");
            }

            String absPackagePath = new File(packageDirPath).getAbsolutePath();
            String href = ((MetaDataMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.MetaDataMgr"))
                .findMetaDataByTreeNodeOid(lvcSession
                    .getReqMetadatatreeOid()).getItemContentHref();
            fullPath = new StringBuffer().append(absPackagePath).append(
                File.separator).append(href).toString();

            ContentManagerFileCopy materialsZip = new ContentManagerFileCopy(
                fullPath);
            // The path is replaced by the absolute form that ContentManagerFileCopy reports, and
            // the name and directory below are taken from it.
            fullPath = materialsZip.getAbsolutePath();

            // Everything after the last separator; if there is no separator, lastIndexOf gives -1
            // and the whole path is used.
            filename = fullPath.substring(fullPath
                .lastIndexOf(File.separator) + 1);
            String ext = "";
            // The extension keeps its dot, e.g. ".zip"; a name with no dot gives a copy with no
            // extension.
            if (filename.lastIndexOf(".") != -1)
                ext = filename.substring(filename.lastIndexOf("."));
            // The directory part keeps its trailing separator, so appending the session id gives a
            // path in the same folder.
            String dir = fullPath.substring(0, fullPath.lastIndexOf(filename));

            String filecopy = new StringBuffer().append(dir).append(
                lvcSession.getVCSessionId()).append(ext).toString();

            materialsZip.copy(filecopy);

            // Recorded only after copy returns, so a failed copy leaves the previous value in
            // place.
            mSessionMaterialsFilePath = filecopy;
        } catch (IOException e) {
            throw new ApplicationBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        } catch (SQLException e) {
            throw new ApplicationBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        } catch (MappingException e) {
            throw new ApplicationBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        } catch (ServiceException e) {
            throw new ApplicationBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        }
    }

    /**
     * Uploads the renamed copy to the server's base URL plus LVCSettings.UPLOAD_PATH and records
     * the remote path for sendSessionMaterials. Deleting the local copy happens only after the
     * upload returns.
     */
    private void postSessionMaterials(LVCSessionHelper lvcSession)
        throws MethodCheckException, BusinessException, ServiceException {

        // Copy the materials to a file named after the session id before uploading
        copyMaterialsFile(lvcSession);

        ServerBean server = ((ServerLocator) ServiceLocator
            .getService(ServerLocator.SERVICE_NAME)).findServer(lvcSession
            .getLvcServerId());

        String sessionId = lvcSession.getVCSessionId();
        String fileName = mSessionMaterialsFilePath;
        String destinationLocation = new StringBuffer().append(
            server.getBaseUrl()).append(LVCSettings.UPLOAD_PATH).toString();

        LVCUploadHelper uploadHelper = new LVCUploadHelper(sessionId, fileName,
            destinationLocation);
        mRemoteMaterialsFilePath = uploadHelper.uploadMaterials();

        deleteMaterialsFileCopy();
    }

    /**
     * Asks the LVC server to attach the uploaded file to the session; a false reply is turned into
     * ApplicationBusinessException.
     */
    private void sendSessionMaterials(LVCSessionHelper lvcSession)
        throws MethodCheckException, BusinessException, ServiceException {
        boolean sessionMaterialsSent = false;
        try {
            sessionMaterialsSent = ((LVCRemoteAPI) ServiceLocator.getService(
                LVCRemoteAPI.SERVICE_NAME, lvcSession.getLvcServerId()))
                .sendSessionMaterials(lvcSession.getVCSessionId(),
                    mRemoteMaterialsFilePath);
        } catch (RemoteException e) {
            throw new ApplicationBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        }

        if (!sessionMaterialsSent) {
            throw new ApplicationBusinessException(_logger
                .getString("err_general_exceptionid4"));
        }
    }

    /**
     * Copies the session's name, description, feature flags and audio/video type, plus the
     * instructors and interval settings, into one property list. That list is sent in a single
     * remote call.
     */
    private void setSessionProperties(LVCSessionHelper lvcSession)
        throws MethodCheckException, BusinessException, ServiceException {

        SessionPropertiesHelper properties = new SessionPropertiesHelper();
        properties.setSessionName(lvcSession.getName());
        properties.setSessionDescription(lvcSession.getDescription());

        properties.setIsRecorded(lvcSession.getIsRecorded());
        properties.setIsModerated(lvcSession.getIsModerated());
        properties.setIsBroadCast(lvcSession.getIsBroadcast());
        properties.setUseChat(lvcSession.getUsesChat());
        properties.setUseWhiteboard(lvcSession.getUsesWhiteboard());
        properties.setUseFollowme(lvcSession.getUsesFollowme());
        properties.setUseScreenShare(lvcSession.getUsesScreenshare());
        properties.setUsePolling(lvcSession.getUsesPolling());
        properties.setUseBreakoutSessions(lvcSession
            .getUsesBreakoutsessions());

        properties.setAudioVideoType(lvcSession.getAudioVideoType());

        // add instructors
        int counter = 0;
        Iterator instructorIterator = lvcSession.getInstructorBookings()
            .iterator();
        while (instructorIterator.hasNext()) {
            InstructorBookingHelper instructor = (InstructorBookingHelper) instructorIterator
                .next();
            if (instructor.getIsPrimaryInstructor() && counter == 0) {
                properties
                    .changePrimaryInstructor(instructor.getInstructorBean()
                        .getUserOid());
                counter++;
            } else {
                properties.addSecondaryInstructor(instructor
                    .getInstructorBean().getUserOid());
            }
        }

        properties
            .setModeratorInterval(LVCSettings.SESSION_MODERATOR_INTERVAL);
        properties
            .setParticipantInterval(LVCSettings.SESSION_PARTICIPANT_INTERVAL);

        // The reply is false until the call succeeds; a false reply is treated as a failure.
        boolean sessionPropertiesSet = false;
        try {
            sessionPropertiesSet = ((LVCRemoteAPI) ServiceLocator.getService(
                LVCRemoteAPI.SERVICE_NAME, lvcSession.getLvcServerId()))
                .setSessionProperties(lvcSession.getVCSessionId(), properties
                    .getProperties());
        } catch (RemoteException e) {
            throw new ApplicationBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        }

        if (!sessionPropertiesSet) {
            throw new ApplicationBusinessException(_logger
                .getString("err_general_exceptionid4"));
        }
    }

    /**
     * Must run after copyMaterialsFile has set the path. File.delete reports failure by returning
     * false, so a copy that cannot be deleted does not stop the command.
     */
    private void deleteMaterialsFileCopy() throws MethodCheckException,
        BusinessException, ServiceException {
        File materialsFile = new File(mSessionMaterialsFilePath);
        materialsFile.delete();
    }

    /**
     * Loads a fresh bean by OID, sets the state and saves it. For state 2 it also recomputes the
     * parent offering's deployment status, and saves the offering only when that status comes out
     * as 2. Any exception becomes SystemBusinessException.
     */
    private void setLVCSessionState(int newState) throws SystemBusinessException {
        try {
            VCSessionMgr sessionMgr = (VCSessionMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.VCSessionMgr");
            LVCSessionBean vcSession = (LVCSessionBean) sessionMgr
                .findByOid(mLvcSessionOid);
            vcSession.setState(newState);
            sessionMgr.update(vcSession);

            // update the parent offering with the status
            if (newState == 2) {
                OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.module.OfferingsModule");
                OfferingHelper offeringHelper = offeringsModule
                    .findOfferingBypassAcl(vcSession.getOfferingOid());
                offeringsModule
                    .updateOfferingDeploymentStatus(offeringHelper);
                // updateOfferingDeploymentStatus changes the helper, and only a result of 2 is
                // written back through OfferingsMgr.
                if (offeringHelper.getDeploymentStatus() == 2) {
                    OfferingsMgr offeringsMgr = (OfferingsMgr) ServiceLocator
                        .getService("com.ibm.workplace.elearn.manager.OfferingsMgr");
                    offeringsMgr.updateOffering(offeringHelper
                        .getOfferingBean());
                }
            }
        } catch (Exception e) {
            throw new SystemBusinessException(_logger
                .getString("err_REMOTEEXCEPTION"), e);
        }
    }

    /**
     * Sends one instructor-assigned notification per instructor booking, all built from the same
     * offering and session details. The for statement gets the booking in its body and notifies in
     * its update clause, so each booking is fetched before it is used. An exception is only logged
     * and ends the loop, so later instructors get no email.
     */
    private void sendSuccessEmail(VCSessionHelper vcSession) {
        try {
            NotificationAgent na = (NotificationAgent) ServiceLocator
                .getService("com.ibm.workplace.elearn.notification.NotificationAgent");

            OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.OfferingsModule");

            UserModule userModule = (UserModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.user.UserModule");
            String template = "notificationInstructorAssigned";
            // set template content arguments
            Hashtable contentArgs = new Hashtable();
            // contentArgs starts empty; offering details are added first, then
            // getVcSessionDetailArguments adds session details to the same table.
            Hashtable detailArgs = NotificationConstants.getOfferingDetailArguments(
                offeringsModule.findOfferingBypassAcl(vcSession.getOfferingOid()), contentArgs, false);

            detailArgs = NotificationConstants.getVcSessionDetailArguments(vcSession, detailArgs, true);

            User fromUser = na.getDefaultFromUser();
            InstructorBookingHelper bookingHelper;
            for (Iterator iterator = vcSession.getInstructorBookings().iterator(); iterator.hasNext(); na
                .notifyUser(NotificationAgent.MSGTYPE_INSTRUCTOR_ASSIGNED, userModule
                    .getUserByOid_unchecked(bookingHelper.getInstructorBean().getUserOid()), template, detailArgs, fromUser)) {
                bookingHelper = (InstructorBookingHelper) iterator.next();
            }
        } catch (Exception e) {
            _logger.error("err_sendSuccess_excep", "Other", new Object[] { e
                .toString() }, e);
        }
    }

    /**
     * Emails the session owner with the offering code, the session name, and an error text taken
     * from the ApplicationErrors bundle in the owner's locale. Any failure is logged and not
     * thrown.
     */
    private void sendFailureEmail(VCSessionBean vcSession) {
        try {
            NotificationAgent na = (NotificationAgent) ServiceLocator
                .getService("com.ibm.workplace.elearn.notification.NotificationAgent");
            
            OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.OfferingsModule");

            UserModule userModule = (UserModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.user.UserModule");
            
            // get user notified
            User mUser = userModule
                .getUserByOid_unchecked(vcSession.getOwnerOid());

            String template = "notificationCourseDeploymentFailure";

            // set template content arguments
            Hashtable contentArgs = new Hashtable();
            contentArgs.put("courseNumber",
                offeringsModule.findOfferingBypassAcl(
                    vcSession.getOfferingOid()).getCode());
            contentArgs.put("courseName", vcSession.getName());
            // Bundle path is "resources" + CustomizationSet.TEXTPATH + "/ApplicationErrors".
            String errorMsg = new StringBuffer().append("resources").append(
                CustomizationSet.TEXTPATH).append("/").append(
                "ApplicationErrors").toString();
            LanguageStore _i18n = I18nFacade.getClassInstance(
                mUser.getLocale(), errorMsg);
            String msg = _i18n.getString("error.LVC_CREATION_FAILURE");
            contentArgs.put("errorMessage", msg);

            User fromUser = na.getDefaultFromUser();

            na.notifyUser(NotificationAgent.MSGTYPE_ENROLL,
                mUser, template, contentArgs, fromUser);

        } catch (Exception e) { // a failed notification is only logged
            _logger.error("err_exception", "Other", new Object[] { e
                .toString() }, e);
        }
    }

    /* Respond to an oops situation (more exceptions perhaps) to notify the user
     * that their chosen class couldn't be created due to this failure. Set the
     * state in the session and the OfferingBean accordingly.
     */
    public boolean onException(SystemBusinessException exception) {
        // Sets the session to state 3, sets the offering's deployment status to 3, then emails the
        // owner. A failure in these steps is logged; it returns true whether or not they succeed.
        _logger.error("err_NLSIds.SENDQBUSINESSEXCEPTION", "Other");
        try {
            VCSessionMgr sessionMgr = (VCSessionMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.VCSessionMgr");
            VCSessionBean vcSession = sessionMgr
                .findByOid(mLvcSessionOid);
            vcSession.setState(3);
            sessionMgr.update(vcSession);

            OfferingsMgr offeringsMgr = (OfferingsMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.OfferingsMgr");
            // The offering is loaded through OfferingsMgr by OID rather than through
            // OfferingsModule, which the success path uses.
            OfferingBean obBean = offeringsMgr
                .findOfferingByOid(vcSession.getOfferingOid());
            int currentDeploymentStatus = 3;
            obBean.setDeploymentStatus(currentDeploymentStatus);
            offeringsMgr.updateOffering(obBean);
            sendFailureEmail(vcSession);
        } catch (Exception e) {
            _logger.error("err_unable_to_update_ob", "Configure",
                new Object[] { e.toString() }, e);
        }
        return true;
    }
}
