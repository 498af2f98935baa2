/*
 * Serves the current user's learning folders to the service layer. Each service method first calls
 * initialiseLmsApiCall, which gives the calling user, and then calls the learning folder module.
 * The module's SystemBusinessException and ApplicationBusinessException become LmsServiceException
 * with the same NLS id. Folder beans and helpers that come back are copied into LearningFolder
 * objects by the two createFolder methods; the helper form hands its folder objects to the bean
 * form. The update, get-with-objects and add methods first resolve the folder oid through
 * findFolder, so a null or unknown oid fails with a lookup error before the module is asked for
 * more.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.model.LearningFolderBean;
import com.ibm.workplace.elearn.model.LearningFolderHelper;
import com.ibm.workplace.elearn.model.LearningObjectBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.LearningFolderModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningObject;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.LearningFolderService;

import java.util.Iterator;
import java.util.List;

/**
 * A POJO implementation of the learning folder service over the learning folder module. The
 * folders are the current user's; as the callers pass them, the arguments are the new folder's
 * name and description, a folder's oid and the locale, and a learning object's oid before the
 * folder's.
 */
public class LearningFolderServiceImpl extends BaseServiceImpl implements LearningFolderService {
  /**
   * Set once in initServices; every service method below goes through it.
   */
  private LearningFolderModule learningFolderModule;

  public LearningFolderServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    // The service locator result is cast to the module interface, so a lookup of another type
    // fails here with ClassCastException.
    learningFolderModule = (LearningFolderModule) locateService("com.ibm.workplace.elearn.module.LearningFolderModule");
  }

  public LearningFolder createLearningFolder(String name, String description) throws LmsServiceException, LmsSecurityException {
    // The returned user's oid becomes the new folder's owner.
    User user = initialiseLmsApiCall();
    LearningFolderBean bean = new LearningFolderBean();
    bean.setNew(true);
    bean.setUserOid(user.getOid());
    bean.setName(name);
    bean.setDescription(description);
    try {
      learningFolderModule.createLearningFolder(bean);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
    // createFolder copies whatever oid the bean holds after the module call, and the null list
    // gives the result an empty learning object array.
    return createFolder(bean, null);
  }

  public void deleteLearningFolders(String[] folderOids) throws LmsServiceException, LmsSecurityException {
    initialiseLmsApiCall();
    try {
      // Oids are deleted in array order, and a module exception ends the loop at that oid, so
      // later oids are not attempted.
      for (int i = 0; i < folderOids.length; i++) {
        learningFolderModule.deleteLearningFolderByOID(folderOids[i]);
      }
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * Stores the name and description of each folder.
   */
  public void updateLearningFolders(LearningFolder[] folders) throws LmsServiceException, LmsSecurityException {
    initialiseLmsApiCall();
    try {
      for (int i = 0; i < folders.length; i++) {
        // The stored bean is loaded first, so only name and description are overwritten and its
        // other fields keep their stored values. An unknown oid throws the lookup error from
        // findFolder.
        LearningFolderBean bean = findFolder(folders[i].getFolderOid());
        bean.setName(folders[i].getName());
        bean.setDescription(folders[i].getDescription());
        learningFolderModule.updateLearningFolder(bean);
      }
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public LearningFolder getLearningFolderWithLearningObjects(String folderOid, String locale) throws LmsServiceException, LmsSecurityException {
    User user = initialiseLmsApiCall();
    try {
      // Called only for its check: an unknown or null oid throws before the helper lookup runs.
      findFolder(folderOid);
      // The helper lookup takes the folder oid and the caller's user oid, and its folder and
      // object list go through the helper form of createFolder.
      return createFolder(learningFolderModule.findLearningFolderHelperByOID(folderOid, user.getOid()));
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public LearningFolder[] getAllLearningFoldersWithLearningObjectsForUser(String locale) throws LmsServiceException, LmsSecurityException {
    User user = initialiseLmsApiCall();
    try {
      // The caller's oid is passed as both arguments of the module's finder.
      List helpers = learningFolderModule.findLearningFolderHelpersByUserOid(user.getOid(), user.getOid());
      LearningFolder[] folders = new LearningFolder[helpers.size()];
      int i = 0;
      // The index advances in step with the iterator, so the array keeps the list's order and
      // size; an empty list gives an empty array.
      for (Iterator iter = helpers.iterator(); iter.hasNext(); ++i) {
        folders[i] = createFolder((LearningFolderHelper) iter.next());
      }
      return folders;
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public LearningFolder[] findCanBeDeletedLearningFoldersByUserOid() throws LmsServiceException, LmsSecurityException {
    User user = initialiseLmsApiCall();
    try {
      List beans = learningFolderModule.findCanBeDeletedLearningFoldersByUserOid(user.getOid());
      LearningFolder[] folders = new LearningFolder[beans.size()];
      int i = 0;
      for (Iterator iter = beans.iterator(); iter.hasNext(); ++i) {
        // These beans carry no object list, so each folder comes back with an empty learning
        // object array.
        folders[i] = createFolder((LearningFolderBean) iter.next(), null);
      }
      return folders;
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public void addLearningObjectToFolder(String learningObjectOid, int learningObjectType, String folderOid)
      throws LmsServiceException, LmsSecurityException {
    initialiseLmsApiCall();
    try {
      // Checks that the folder exists before the object is added, so a missing folder gives the
      // lookup error instead of a module call.
      findFolder(folderOid);
      learningFolderModule.addLearningObjectToFolder(learningObjectOid, learningObjectType, folderOid);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    } catch (ApplicationBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  public void removeLearningObjectFromFolder(String learningObjectOid, String folderOid) throws LmsServiceException, LmsSecurityException {
    initialiseLmsApiCall();
    try {
      learningFolderModule.removeLearningObjectFromFolder(learningObjectOid, folderOid);
    } catch (SystemBusinessException e) {
      throw new LmsServiceException(e.getNLSID(), e);
    }
  }

  /**
   * @throws LmsServiceException error.LEARNINGFOLDER_LOOKUP_FAILURE when no folder has the oid
   */
  private LearningFolderBean findFolder(String folderOid) throws SystemBusinessException, LmsServiceException {
    // A null oid skips the module call and counts as not found. For example, findFolder(null)
    // throws error.LEARNINGFOLDER_LOOKUP_FAILURE with a null argument.
    LearningFolderBean bean = folderOid == null ? null : learningFolderModule.findLearningFolderByOID(folderOid);
    if (bean == null) {
      throw new LmsServiceException("error.LEARNINGFOLDER_LOOKUP_FAILURE", new Object[] { folderOid });
    }
    return bean;
  }

  /**
   * Splits a helper into its folder bean and its list of folder objects for the bean form below.
   */
  private static LearningFolder createFolder(LearningFolderHelper helper) {
    return createFolder(helper.getFolder(), helper.getFolderObjects());
  }

  /**
   * @param objects LearningObjectBeans, or null for none
   */
  private static LearningFolder createFolder(LearningFolderBean bean, List objects) {
    LearningFolder folder = new LearningFolder();
    folder.setFolderOid(bean.getOid());
    folder.setUserOid(bean.getUserOid());
    folder.setName(bean.getName());
    folder.setDescription(bean.getDescription());
    // The array length follows the list, and null gives length 0, so the loop never reads objects
    // when it is null. For example, a list of 3 beans yields 3 LearningObjects in list order.
    LearningObject[] learningObjects = new LearningObject[objects == null ? 0 : objects.size()];
    for (int i = 0; i < learningObjects.length; i++) {
      LearningObjectBean objectBean = (LearningObjectBean) objects.get(i);
      learningObjects[i] = new LearningObject();
      learningObjects[i].setCatalogEntryOid(objectBean.getOid());
      learningObjects[i].setEnrollmentID(objectBean.getEnrOid());
      learningObjects[i].setTitle(objectBean.getTitle());
      learningObjects[i].setCollaboration(objectBean.getCollaboration());
      // Type and status may be null; in that case the course type and enrollment status keep
      // LearningObject's defaults.
      if (objectBean.getType() != null) {
        learningObjects[i].setCourseType(objectBean.getType().toString());
      }
      if (objectBean.getStatus() != null) {
        learningObjects[i].setEnrollmentStatus(objectBean.getStatus().intValue());
      }
    }
    folder.setLearningObjects(learningObjects);
    return folder;
  }
}
