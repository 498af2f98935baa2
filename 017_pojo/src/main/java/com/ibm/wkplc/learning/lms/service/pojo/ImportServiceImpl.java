/*
 * Imports an AICC course package. It copies or unzips the package into a new folder under the
 * master package module's root directory and builds a content package manifest from the AICC
 * course. It then either deposits a new master or marks the active package with the same package
 * id as superseded. Next it records a new active master package that points at that folder and
 * mails the notification address. On failure the folder is deleted, a superseded package is made
 * active again and the address is told of the failure.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.learning.lcms.cam.exception.LCMSException;
import com.ibm.learning.lcms.cam.model.Item;
import com.ibm.learning.lcms.cam.model.Manifest;
import com.ibm.learning.lcms.cam.model.Organization;
import com.ibm.learning.lcms.cam.model.Organizations;
import com.ibm.learning.lcms.cam.model.Resource;
import com.ibm.learning.lcms.cam.model.Resources;
import com.ibm.learning.lcms.cam.model.metadata.General;
import com.ibm.learning.lcms.cam.model.metadata.Identifier;
import com.ibm.learning.lcms.cam.model.metadata.LangString;
import com.ibm.learning.lcms.cam.model.metadata.LangStringList;
import com.ibm.learning.lcms.cam.model.metadata.Lom;
import com.ibm.learning.lcms.cam.model.metadata.Metadata;
import com.ibm.learning.lcms.cam.model.metadata.Technical;
import com.ibm.learning.lcms.cam.model.metadata.ibmext.LaunchSettings;
import com.ibm.learning.lcms.cam.model.sequencing.ControlMode;
import com.ibm.learning.lcms.cam.model.sequencing.Sequencing;
import com.ibm.learning.lcms.cam.reader.aicc.AiccReader;
import com.ibm.learning.lcms.cam.reader.aicc.model.AssignableUnit;
import com.ibm.learning.lcms.cam.reader.aicc.model.Block;
import com.ibm.learning.lcms.cam.reader.aicc.model.Course;
import com.ibm.learning.lcms.cam.reader.aicc.model.Descriptor;
import com.ibm.learning.lcms.contentimport.delegate.DuplicatePackageException;
import com.ibm.learning.lcms.contentimport.delegate.ImportException;
import com.ibm.learning.lcms.contentimport.delegate.ImportServiceDelegate;
import com.ibm.learning.lcms.depositor.service.pojo.LmsDepositor;
import com.ibm.learning.lcms.filetransfer.api.FileTransferUtil;
import com.ibm.workplace.elearn.contentmanager.CMConstants;
import com.ibm.workplace.elearn.contentmanager.ContentManagerUtils;
import com.ibm.workplace.elearn.contentmanager.MasterPackageBean;
import com.ibm.workplace.elearn.contentmanager.MasterPackageMgr;
import com.ibm.workplace.elearn.lcms.filemanager.MasterPackageModule;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A POJO implementation of the content import service: a course package (a zip file or a folder
 * of AICC course files and their content) goes into a folder of its own under the master package
 * module's package directory, is read by the AICC reader into a content package, deposited as a
 * master with its activity tree and sequencing, recorded as the master's active package and
 * registered in the master catalog; the notification address is told of the outcome.
 */
public class ImportServiceImpl extends BaseServiceImpl implements ImportServiceDelegate {
  /** Master catalog, its course masters */
  private static final int MASTER_CATALOG = 0;
  /**
   * The master type passed to registerMaster for a newly deposited master.
   */
  private static final int COURSE_MASTER = 1;

  /**
   * Set in initServices. masterPackageModule supplies the root directory and the mail type,
   * masterPackageMgr keeps the package records, and catalogModule registers masters.
   */
  private MasterPackageModule masterPackageModule;
  private MasterPackageMgr masterPackageMgr;
  private CatalogModule catalogModule;

  public ImportServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    masterPackageModule = (MasterPackageModule) locateService(MasterPackageModule.SERVICE_NAME);
    masterPackageMgr = (MasterPackageMgr) locateService(MasterPackageMgr.SERVICE_NAME);
    catalogModule = (CatalogModule) locateService("com.ibm.workplace.elearn.module.CatalogModule");
  }

  public String importCoursePackage(String userOid, String folderOid, String packageLocation,
      String packageFileName, boolean updateIfDuplicatePackage, String lang,
      String notificationAddress) throws DuplicatePackageException, ImportException {
    // When packageLocation is null, packageFileName is taken as the whole path.
    File packageFile = packageLocation == null ? new File(packageFileName) : new File(packageLocation, packageFileName);
    // Read before the try block so that the failure mail in the catch block can use it.
    String mimeType = masterPackageModule.getEmailMimeType();
    // Declared outside the try so the catch blocks can delete the folder and restore a superseded
    // package; each stays null until its step is reached.
    File packageDir = null;
    MasterPackageBean superseded = null;
    try {
      User user = userOid == null ? initialiseLmsApiCall() : getUserModule().getUserByOid_unchecked(userOid);
      File root = new File(masterPackageModule.getRootPackageDirectory());
      root.mkdirs();
      // A uniquely named folder with the 'pkg' prefix under the root; from here on, any failure
      // deletes it.
      packageDir = FileTransferUtil.createUniqueDirectory(root, "pkg", "");
      // For a folder package, each top-level entry is copied across; anything else is treated as a
      // zip file and extracted.
      if (packageFile.isDirectory()) {
        File[] files = packageFile.listFiles();
        for (int i = 0; i < files.length; i++) {
          FileTransferUtil.uploadToFilesystemLocation(packageDir, files[i]);
        }
      } else {
        FileTransferUtil.extractZipFile(packageFile, packageDir);
      }
      Manifest manifest = readManifest(new AiccReader().readCourse(packageDir.getPath()));
      // readManifest sets the general identifierIBM to the AICC course id, so the package id is
      // that course id, and a re-import of the same course finds the earlier package below.
      String packageId = manifest.getMetadata().getLom().getGeneral().getIdentifierIBM();

      List active = masterPackageMgr.findActiveMasterPackages(packageId);
      // Only the first active package for the id is considered.
      MasterPackageBean previous = active.isEmpty() ? null : (MasterPackageBean) active.get(0);
      // A duplicate without permission to update is rethrown as it is: the catch deletes the new
      // folder but sends no mail and restores nothing.
      if (previous != null && !updateIfDuplicatePackage) {
        throw new DuplicatePackageException("error.IMPORT_DUPLICATE_PACKAGE", previous.getMasterOid());
      }

      String masterOid;
      LmsDepositor depositor = new LmsDepositor(manifest);
      if (previous == null) {
        MasterHelper master = depositor.getMasterHelper();
        // A non-empty lang replaces the master helper's language; null or empty keeps it.
        if (lang != null && lang.length() > 0) {
          master.setLang(lang);
        }
        depositor.saveMasterHelper(master);
        masterOid = master.getOid();
        // without a folder the caller registers the master, as the utility service's upload does
        if (folderOid != null) {
          catalogModule.registerMaster(folderOid, masterOid, COURSE_MASTER);
        }
      } else {
        // the package's new content replaces the old one's for the same master
        masterOid = previous.getMasterOid();
        // The old package is saved as superseded before the new one exists, and it is remembered
        // so that a later failure can make it active again.
        previous.setStatus(CMConstants.STATUS_SUPERCEDED);
        masterPackageMgr.updateMasterPackage(previous);
        superseded = previous;
      }

      MasterPackageBean packageBean = new MasterPackageBean();
      packageBean.setMasterOid(masterOid);
      packageBean.setPackageId(packageId);
      packageBean.setPackageVersion(depositor.getPackageVersion());
      packageBean.setStructureVersion(depositor.getStructureVersion());
      packageBean.setContentVersion(depositor.getContentVersion());
      // Only the folder's name is stored, relative to the module's root directory.
      packageBean.setDirectory(packageDir.getName());
      packageBean.setPkgName(packageFile.getName());
      packageBean.setEmailRecipients(notificationAddress);
      packageBean.setLocale(lang);
      packageBean.setStatus(CMConstants.STATUS_ACTIVE);
      masterPackageMgr.createMasterPackage(packageBean);
      // Once the new package is recorded, the old one stays superseded; the catch block restores
      // only what this variable still holds.
      superseded = null;

      if (notificationAddress != null && notificationAddress.length() > 0) {
        // Mail goes only to a non-empty address; the update-success kind is used when a previous
        // package was replaced.
        ContentManagerUtils.notifyEmailRecipients(notificationAddress,
            previous == null ? CMConstants.EM_IMPORT_SUCCESS : CMConstants.EM_IMPORT_UPD_SUCCESS,
            packageFile.getName(), "", ContentManagerUtils.getLocale(lang), mimeType);
      }
      return masterOid;
    } catch (DuplicatePackageException e) {
      deletePackageDirectory(packageDir);
      throw e;
    } catch (Exception e) {
      deletePackageDirectory(packageDir);
      restorePackage(superseded);
      if (notificationAddress != null && notificationAddress.length() > 0) {
        // String.valueOf turns a null message into the text "null" for the mail.
        ContentManagerUtils.notifyEmailRecipients(notificationAddress, CMConstants.EM_IMPORT_FAILURE,
            packageFile.getName(), String.valueOf(e.getMessage()), ContentManagerUtils.getLocale(lang), mimeType);
      }
      // An LCMS error is reported by its message id, any other error by its message, and a null
      // message by the exception's toString.
      String message = e instanceof LCMSException ? ((LCMSException) e).getMessageId() : e.getMessage();
      throw new ImportException(message == null ? e.toString() : message, e);
    }
  }

  /** A package superseded by an import that fails is the master's active package again. */
  private void restorePackage(MasterPackageBean superseded) {
    // There is nothing to restore when no package was superseded or when the new one was already
    // recorded.
    if (superseded != null) {
      try {
        superseded.setStatus(CMConstants.STATUS_ACTIVE);
        masterPackageMgr.updateMasterPackage(superseded);
      } catch (Exception e) {
        // the import's own failure is the one reported
      }
    }
  }

  /** A package that is not imported leaves no folder behind. */
  private void deletePackageDirectory(File packageDir) {
    // packageDir is still null when the failure came before the folder was created.
    if (packageDir != null) {
      try {
        FileTransferUtil.deleteFromFilesystemLocation(packageDir.getParent(), packageDir.getName());
      } catch (Exception e) {
        // the folder stays; the import's own failure is the one reported
      }
    }
  }

  /**
   * The content package of an AICC course: one organization, the course's blocks as its items
   * nested as the course structure nests them, each assignable unit an item of its own resource,
   * whose completion the learner sets.
   */
  private Manifest readManifest(Course course) {
    // The organization takes the course id as its identifier, and its items start from the course
    // structure's ROOT block. For example, ROOT with member B1, and B1 with assignable units A1
    // and A2, gives an item B1 with flow sequencing that holds items A1 and A2, each pointing at
    // its own R_ resource.
    Organization organization = new Organization();
    organization.setIdentifier(course.getId());
    organization.setTitle(course.getTitle());
    organization.setItems(items(course, "ROOT"));
    organization.setSequencing(flow());
    List list = new ArrayList();
    list.add(organization);
    Organizations organizations = new Organizations();
    organizations.setOrganizations(list);
    // The default is the course id, which is also the single organization's identifier, so that
    // organization is the default.
    organizations.setDefault_v(course.getId());

    List resources = new ArrayList();
    for (Iterator it = course.getAssignableUnits().values().iterator(); it.hasNext();) {
      AssignableUnit au = (AssignableUnit) it.next();
      Resource resource = new Resource();
      // The 'R_' prefix plus the unit's system id is the same reference that items() sets as
      // identifierref, which ties each unit's item to this resource.
      resource.setIdentifier("R_" + au.getSystemId());
      resource.setType("webcontent");
      resource.setHref(au.getFileName());
      resource.setFiles(new ArrayList());
      resource.setDependencies(new ArrayList());
      resources.add(resource);
    }
    Resources resourceList = new Resources();
    resourceList.setResources(resources);

    General general = new General();
    // This is the identifier that importCoursePackage reads back as the package id.
    general.setIdentifierIBM(course.getId());
    Identifier number = new Identifier();
    // The course id is also recorded as the course number under the depositor's course-number
    // catalog.
    number.setCatalog(LmsDepositor.IBMMD_V10_COURSE_NUM);
    number.setEntry(course.getId());
    List identifiers = new ArrayList();
    identifiers.add(number);
    general.setIdentifier(identifiers);
    general.setTitle(text(course.getTitle()));
    Manifest manifest = new Manifest();
    manifest.setOrganizations(organizations);
    manifest.setResources(resourceList);
    manifest.setMetadata(metadata(general, null));
    return manifest;
  }

  /** The items of a block's members, in the course structure's order. */
  private List items(Course course, String blockId) {
    List items = new ArrayList();
    // Block ids and members are upper-cased for every lookup into the structure, the descriptors
    // and the assignable units, and the upper-cased member becomes the item's identifier.
    Block block = (Block) course.getCourseStructure().get(blockId.toUpperCase());
    // A member that has no block of its own ends the recursion with no child items.
    if (block == null) {
      return items;
    }
    for (Iterator it = block.getMembers().iterator(); it.hasNext();) {
      String member = ((String) it.next()).toUpperCase();
      Descriptor descriptor = (Descriptor) course.getDescriptors().get(member);
      Item item = new Item();
      item.setIdentifier(member);
      // Without a descriptor, the item's title is its id.
      item.setTitle(descriptor != null ? descriptor.getTitle() : member);
      item.setItems(items(course, member));
      // Only items that have children get flow sequencing.
      if (!item.getItems().isEmpty()) {
        item.setSequencing(flow());
      }
      General general = new General();
      general.setTitle(text(item.getTitle()));
      LaunchSettings launch = null;
      AssignableUnit au = (AssignableUnit) course.getAssignableUnits().get(member);
      // An assignable unit's item points at its resource, takes the unit's web launch parameters
      // and is marked so that the user sets its completion.
      if (au != null) {
        item.setIdentifierref("R_" + au.getSystemId());
        item.setParameters(au.getWebLaunchParameters());
        launch = new LaunchSettings();
        launch.setTracking(LmsDepositor.STRING_IBM_TRACKING_USERSETSCOMPLETION);
      }
      item.setMetadata(metadata(general, launch));
      items.add(item);
    }
    return items;
  }

  /** An AICC course is taken in its order: its learner may go on from one unit to the next. */
  private static Sequencing flow() {
    ControlMode controlMode = new ControlMode();
    controlMode.setFlow(LmsDepositor.TRUE);
    Sequencing sequencing = new Sequencing();
    sequencing.setControlMode(controlMode);
    return sequencing;
  }

  /**
   * Technical launch settings are added only when given, which for items means only for assignable
   * units.
   */
  private static Metadata metadata(General general, LaunchSettings launch) {
    Lom lom = new Lom();
    lom.setGeneral(general);
    if (launch != null) {
      Technical technical = new Technical();
      technical.setLaunchSettings(launch);
      lom.setTechnical(technical);
    }
    Metadata metadata = new Metadata();
    metadata.setLom(lom);
    return metadata;
  }

  private static LangStringList text(String value) {
    LangString string = new LangString();
    // A single string in the depositor's default language, whatever lang the import was given.
    string.setLanguage(LmsDepositor.DEFAULT_LANGUAGE);
    string.setValue(value);
    List strings = new ArrayList();
    strings.add(string);
    LangStringList list = new LangStringList();
    list.setLangStringList(strings);
    return list;
  }
}
