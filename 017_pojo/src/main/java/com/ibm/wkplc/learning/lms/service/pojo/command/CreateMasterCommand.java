package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.learning.lcms.filetransfer.api.FileTransferUtil;
import com.ibm.wkplc.learning.lms.service.pojo.ImportServiceImpl;
import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.command.CommandException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.learning.lms.data.dataloader.MasterData;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command that creates a master in the folder of the masters' catalog that the master names. A
 * master with a course package (fetched from its FTP server) is the package's import, as the
 * content import service imports one, whose outcome it mails to the master's notification list;
 * one without a package is a master without content: a classroom one ("ilt") or a virtual
 * classroom one ("lvc") is scheduled, a web-based one ("wbt") is not.
 */
public class CreateMasterCommand extends BaseCommand {

  private static final long serialVersionUID = 1L;

  /** The masters' catalog, its course masters */
  private static final int MASTER_CATALOG = 0;
  private static final int COURSE_MASTER = 1;

  /** A master's status when it is available, its delivery media */
  private static final int STATUS_AVAILABLE = 2;
  private static final int MEDIUM_ONLINE = 1;
  private static final int MEDIUM_PHYSICAL = 2;
  private static final int MEDIUM_BLENDED = 3;

  private MasterData mMasterData;

  private static LogMgr _legacyLogger = CommandLogMgr.get();
  private static Logger _logger = Logger.getLogger(CreateMasterCommand.class.getName(),
      "com.ibm.wkplc.learning.lms.service.pojo.command.command");

  public CreateMasterCommand(MasterData masterData, String batchOid, long sequenceNumber) {
    super(batchOid, sequenceNumber);
    mMasterData = masterData;
  }

  public void execute() throws EnvironmentalBusinessException, SystemBusinessException {
    try {
      String folderOid = CommandUtility.getFolder(MASTER_CATALOG, mMasterData.getFolderName());
      String masterOid = mMasterData.getFilePath() == null ? createMaster(folderOid) : importPackage(folderOid);
      if (_logger.isLoggable(Level.INFO))
        _logger.log(Level.INFO, "info_master_created", new Object[] {mMasterData.getCourseCode(), masterOid});
    } catch (ApplicationBusinessException e) {
      throw new CommandException(_legacyLogger.getString("err_master_not_created", new Object[] {
          mMasterData.getCourseCode(), e.getMessage()}), e);
    } catch (MethodCheckException e) {
      _logger.log(Level.SEVERE, "err_method_check", new Object[] {
          CreateMasterCommand.class.getName(), e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_method_check", new Object[] {
          CreateMasterCommand.class.getName(), e.getMessage()}));
    }
  }

  /**
   * @return the oid of the master without content
   */
  private String createMaster(String folderOid) throws SystemBusinessException,
      MethodCheckException, ApplicationBusinessException {
    String type = mMasterData.getCourseType();
    String lang = mMasterData.getMasterLocale() == null ? Locale.getDefault().getLanguage() : mMasterData.getMasterLocale();
    MasterHelper master = new MasterHelper();
    master.setRegistered(false);
    master.setIsSchedulable(!MasterData.WEBBASEDTRAINING.equalsIgnoreCase(type));
    master.setDeliveryMedium(MasterData.WEBBASEDTRAINING.equalsIgnoreCase(type) ? MEDIUM_ONLINE
        : MasterData.LOTUSVIRTUALCLASSROOM.equalsIgnoreCase(type) ? MEDIUM_BLENDED : MEDIUM_PHYSICAL);
    master.setStatus(STATUS_AVAILABLE);
    master.setType(COURSE_MASTER);
    master.setTitle(lang, mMasterData.getCourseTitle());
    master.setDescription(lang, mMasterData.getCourseDescription());
    master.setCode(mMasterData.getCourseCode(), Locale.getDefault());
    if (mMasterData.getExpireDate() > 0)
      master.setExpiredate(new Timestamp(mMasterData.getExpireDate()));
    MasterLangBean langBean = new MasterLangBean();
    langBean.setLang(lang);
    List langs = new ArrayList(1);
    langs.add(langBean);
    master.setMasterLangs(langs);
    if (mMasterData.getKeywords() != null) {
      List keywords = new ArrayList();
      for (StringTokenizer tokens = new StringTokenizer(mMasterData.getKeywords(), ","); tokens.hasMoreTokens();)
        keywords.add(tokens.nextToken().trim());
      master.replaceKeywords(keywords, lang);
    }
    ((MastersModule) CommandUtility.getService("com.ibm.workplace.elearn.module.MastersModule")).createMaster(master);
    ((CatalogModule) CommandUtility.getService(CatalogModule.SERVICE_NAME)).registerMaster(folderOid,
        master.getOid(), COURSE_MASTER, true);
    return master.getOid();
  }

  /**
   * @return the oid of the package's master
   */
  private String importPackage(String folderOid) throws SystemBusinessException {
    File download = null;
    try {
      download = FileTransferUtil.createUniqueDirectory(new File(System.getProperty("java.io.tmpdir")), "dataloader", "");
      FileTransferUtil.downloadFromFtpLocation(mMasterData.getFtpServer(), mMasterData.getFtpUsername(),
          mMasterData.getFtpPassword(), mMasterData.getFilePath(), download);
      return new ImportServiceImpl().importCoursePackage(null, folderOid, download.getPath(),
          new File(mMasterData.getFilePath()).getName(), false, mMasterData.getMasterLocale(),
          mMasterData.getNotificationList());
    } catch (Exception e) {
      // the download's or the import's failure
      throw new CommandException(_legacyLogger.getString("err_master_not_created", new Object[] {
          mMasterData.getCourseCode(), String.valueOf(e.getMessage())}), e);
    } finally {
      if (download != null) {
        try {
          FileTransferUtil.deleteFromFilesystemLocation(download.getParent(), download.getName());
        } catch (Exception e) {
          // the download folder stays; the master's outcome is the one reported
        }
      }
    }
  }
}
