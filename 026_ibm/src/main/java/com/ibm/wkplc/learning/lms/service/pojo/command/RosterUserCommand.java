/*
 * Resolves one directory user by distinguished name through CommandUtility.getUser, then logs the
 * user's LDAP id with that name at INFO. The getUser call is the command's only action, so
 * whatever creating or updating of the user happens, happens there. A MethodCheckException is
 * logged at SEVERE and rethrown as a SystemBusinessException with a message built from the same
 * key.
 */
package com.ibm.wkplc.learning.lms.service.pojo.command;

import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command that rosters a user of the directory, named by its distinguished name, in the learning
 * server: the user is created from the directory's entry, or brought up to date with it.
 */
public class RosterUserCommand extends BaseCommand {

  private static final long serialVersionUID = 1L;

  /**
   * The name given to getUser and repeated in the log record.
   */
  private String mDistinguishedName;

  private static LogMgr _legacyLogger = CommandLogMgr.get();
  private static Logger _logger = Logger.getLogger(RosterUserCommand.class.getName(),
      "com.ibm.wkplc.learning.lms.service.pojo.command.command");

  /**
   * The batch oid and sequence number are kept by BaseCommand.
   */
  public RosterUserCommand(String distinguishedName, String batchOid, long sequenceNumber) {
    super(batchOid, sequenceNumber);
    mDistinguishedName = distinguishedName;
  }

  public void execute() throws EnvironmentalBusinessException, SystemBusinessException {
    try {
      // The returned user is used only for its LDAP id in the log record.
      User user = CommandUtility.getUser(mDistinguishedName);
      if (_logger.isLoggable(Level.INFO))
        _logger.log(Level.INFO, "info_rostered", new Object[] {user.getLdapId(), mDistinguishedName});
    } catch (MethodCheckException e) {
      _logger.log(Level.SEVERE, "err_method_check", new Object[] {
          RosterUserCommand.class.getName(), e.getMessage()});
      throw new SystemBusinessException(_legacyLogger.getString("err_method_check", new Object[] {
          RosterUserCommand.class.getName(), e.getMessage()}));
    }
  }
}
