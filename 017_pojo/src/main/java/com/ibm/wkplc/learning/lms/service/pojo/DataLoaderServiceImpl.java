package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.wkplc.learning.lms.service.pojo.command.CreateCourseCommand;
import com.ibm.wkplc.learning.lms.service.pojo.command.CreateMasterCommand;
import com.ibm.wkplc.learning.lms.service.pojo.command.CreateScheduledOfferingCommand;
import com.ibm.wkplc.learning.lms.service.pojo.command.EnrollUserCommand;
import com.ibm.wkplc.learning.lms.service.pojo.command.RosterUserCommand;
import com.ibm.wkplc.learning.lms.service.pojo.command.SetUserResultsCommand;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.commandqueue.Command;
import com.ibm.workplace.elearn.commandqueue.CommandBatchBean;
import com.ibm.workplace.elearn.commandqueue.CommandQueueMgr;
import com.ibm.workplace.elearn.commandqueue.CommandQueueModule;
import com.ibm.workplace.elearn.commandqueue.EnQueueException;
import com.ibm.workplace.elearn.commandqueue.NonExistantQueueException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.commandqueue.command.NotificationCommand;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.dataloader.CourseData;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.dataloader.MasterData;
import com.ibm.workplace.learning.lms.data.dataloader.ResultsData;
import com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;
import com.ibm.workplace.learning.lms.service.pojo.DataLoaderService;

import java.sql.SQLException;

/**
 * A POJO implementation of the data loader service over the command queue: each call queues one
 * batch, owned by the calling user, of one command a line (an enrollment, a user to roster, a
 * result, a master, a course, a scheduled offering), which the queue's worker runs in order, as
 * that user, once the caller's transaction has committed. A line that fails leaves the others
 * done and ends the batch with errors. The notification argument mails the user when the batch
 * ends (with the errors of its failed lines), and also when it begins.
 */
public class DataLoaderServiceImpl extends BaseServiceImpl implements DataLoaderService {
  /** Batches are named by this, the operation, the request and the document */
  private static final String DATALOADER = "Dataloader";

  private CommandQueueModule commandQueueModule;
  private CommandQueueMgr commandQueueMgr;

  public DataLoaderServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    commandQueueModule = (CommandQueueModule) locateService(CommandQueueModule.SERVICE_NAME);
    commandQueueMgr = (CommandQueueMgr) locateService(CommandQueueMgr.SERVICE_NAME);
  }

  public void enrollUsers(String sessionID, long requestID, int notification, String documentPath,
      EnrollData[] enrollments) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    String batchOid = createBatch(user, "enrollUsers", requestID, notification, documentPath, enrollments);
    for (int i = 0; i < enrollments.length; i++) {
      queue(new EnrollUserCommand(enrollments[i], batchOid, i + 2));
    }
    setBatchReady(batchOid);
  }

  /**
   * @param enrollments the distinguished names of the users
   */
  public void rosterUsers(String sessionID, long requestID, int notification, String documentPath,
      String[] enrollments) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    String batchOid = createBatch(user, "rosterUsers", requestID, notification, documentPath, enrollments);
    for (int i = 0; i < enrollments.length; i++) {
      queue(new RosterUserCommand(enrollments[i], batchOid, i + 2));
    }
    setBatchReady(batchOid);
  }

  public void setStudentsResults(String sessionID, long requestID, int notification,
      String documentPath, ResultsData[] enrollments) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    String batchOid = createBatch(user, "setStudentsResults", requestID, notification, documentPath, enrollments);
    for (int i = 0; i < enrollments.length; i++) {
      queue(new SetUserResultsCommand(enrollments[i], batchOid, i + 2));
    }
    setBatchReady(batchOid);
  }

  public void createMasters(String sessionID, long requestID, int notification, String documentPath,
      MasterData[] masters) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    String batchOid = createBatch(user, "createMasters", requestID, notification, documentPath, masters);
    for (int i = 0; i < masters.length; i++) {
      queue(new CreateMasterCommand(masters[i], batchOid, i + 2));
    }
    setBatchReady(batchOid);
  }

  public void createScheduledOfferings(String sessionID, long requestID, int notification,
      String documentPath, ScheduledOfferingData[] scheduledOfferings)
      throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    String batchOid = createBatch(user, "createScheduledOfferings", requestID, notification, documentPath,
        scheduledOfferings);
    for (int i = 0; i < scheduledOfferings.length; i++) {
      queue(new CreateScheduledOfferingCommand(scheduledOfferings[i], batchOid, i + 2));
    }
    setBatchReady(batchOid);
  }

  public void createCourses(String sessionID, long requestID, int notification, String documentPath,
      CourseData[] courses) throws LmsSecurityException, LmsServiceException {
    User user = initialiseLmsApiCall();
    String batchOid = createBatch(user, "createCourses", requestID, notification, documentPath, courses);
    for (int i = 0; i < courses.length; i++) {
      queue(new CreateCourseCommand(courses[i], batchOid, i + 2));
    }
    setBatchReady(batchOid);
  }

  /**
   * Creates the user's batch of the operation; with notification at its end, the user's address
   * is the batch's, which the queue's worker mails when the batch ends; with notification at its
   * beginning too, the batch's first command (sequence 1) mails the user that it began. The lines'
   * commands follow from sequence 2.
   *
   * @param lines the lines of the batch
   * @return the batch's oid
   * @throws IncompleteParametersException when no lines are given
   */
  private String createBatch(User user, String operation, long requestID, int notification,
      String documentPath, Object[] lines) throws LmsServiceException {
    if (lines == null) {
      throw new IncompleteParametersException("");
    }
    String description = DATALOADER + " " + operation + " " + requestID + (documentPath == null ? "" : " " + documentPath);
    try {
      String batchOid = commandQueueModule.createBatch(null, DATALOADER, System.currentTimeMillis(), true,
          user.getOid(), description);
      if (notification == NOTIFY_AT_END || notification == NOTIFY_AT_BEGIN_AND_END) {
        CommandBatchBean batch = commandQueueMgr.findCommandBatchBeanByOidForUpdate(batchOid);
        batch.setCommandCount(lines.length);
        batch.setSendNotification(true);
        batch.setEmailList(user.getEmailAddress());
        batch.setLocale(user.getLocalePreference());
        commandQueueMgr.updateCommandBatchBean(batch);
      }
      if (notification == NOTIFY_AT_BEGIN_AND_END && user.getEmailAddress() != null) {
        queue(new NotificationCommand(user.getEmailAddress(), CommandLogMgr.get().getString(
            "info_dataloader_batch_started", new Object[] {description, new Integer(lines.length)}),
            batchOid, 1, user.getLocalePreference()));
      }
      return batchOid;
    } catch (NonExistantQueueException e) {
      throw new LmsServiceException(e.getMessage(), e);
    } catch (EnQueueException e) {
      throw new LmsServiceException(e.getMessage(), e);
    } catch (MappingException e) {
      throw new LmsServiceException(e.getMessage(), e);
    } catch (SQLException e) {
      throw new LmsServiceException(e.getMessage(), e);
    } catch (com.ibm.workplace.elearn.commandqueue.IncompleteParametersException e) {
      throw new IncompleteParametersException(e.getMessage());
    }
  }

  private void queue(Command command) throws LmsServiceException {
    try {
      commandQueueModule.addCommandToQueue(command);
    } catch (NonExistantQueueException e) {
      throw new LmsServiceException(e.getMessage(), e);
    } catch (EnQueueException e) {
      throw new LmsServiceException(e.getMessage(), e);
    }
  }

  /**
   * The batch runs once the caller's transaction has committed.
   */
  private void setBatchReady(String batchOid) throws LmsServiceException {
    try {
      commandQueueModule.setBatchReady(batchOid);
    } catch (NonExistantQueueException e) {
      throw new LmsServiceException(e.getMessage(), e);
    } catch (EnQueueException e) {
      throw new LmsServiceException(e.getMessage(), e);
    }
  }
}
