/*
 * Stores, updates, deletes and looks up collaboration records through mPM, and both delete and
 * lookup select rows by the REF_OID column. init must run before the other methods so that the
 * shared column metadata is bound. Each public method traces entry and exit when that trace level
 * is on. The CollaborationBean class is resolved by name through class$ and kept in a static field
 * that every method reuses.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class CollaborationMgrImpl extends BaseManager implements CollaborationMgr
{
  static private LogMgr _logger = ManagerLogMgr.get();

  /**
   * Static, so the one-time binding in initConsts is shared by every instance in the same class
   * loader; once it is set to true nothing resets it.
   */
  static private boolean _constAvail = false;
  static private TableInfo TABLEINFO;// DBINFO
  static private ColumnInfo OID;

  /**
   * Returns at once after the first successful run; if getTableInfo or getColumn throws, the flag
   * stays false and the next call tries again.
   */
  private void initConsts() throws MappingException
  {
    if (_constAvail)
    {
      return;
    }

    // DBINFO
    TABLEINFO = mPM.getTableInfo(class$com$ibm$workplace$elearn$model$CollaborationBean == null ? (class$com$ibm$workplace$elearn$model$CollaborationBean = class$("com.ibm.workplace.elearn.model.CollaborationBean")) : class$com$ibm$workplace$elearn$model$CollaborationBean);

    // DBINFO
    OID = TABLEINFO.getColumn("OID");
    _constAvail = true;
  }

  /**
   * super.init runs before initConsts, which reads table metadata through mPM.
   */
  public void init() throws Exception
  {
    super.init();
    initConsts();
  }

  public void createCollaboration(CollaborationBean bean) throws SQLException, MappingException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "createCollaboration", new Object[]{bean});
    }

    // Saves the bean as given; updateCollaboration makes the same call.
    mPM.saveObject(bean);

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "createCollaboration");
    }
  }

  public void deleteCollaborationByOID(String refOid) throws MappingException, SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "deleteCollaborationByOID", new Object[]{refOid});
    }

    // Table metadata is fetched again on each call rather than read from TABLEINFO, so this method
    // does not depend on initConsts having run.
    TableInfo ti = mPM.getTableInfo(class$com$ibm$workplace$elearn$model$CollaborationBean == null ? (class$com$ibm$workplace$elearn$model$CollaborationBean = class$("com.ibm.workplace.elearn.model.CollaborationBean")) : class$com$ibm$workplace$elearn$model$CollaborationBean);
    Criteria wh = new Criteria();
    // Every row whose REF_OID equals refOid is removed, not just one; when no row matches, nothing
    // is deleted.
    wh.addElement(ti.getColumn("REF_OID"), "=", refOid);
    mPM.deleteObjects(ti, wh);

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "deleteCollaborationByOID");
    }
  }

  public CollaborationBean findCollaborationByOID(String refOid) throws MappingException, SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "findCollaborationByOID", new Object[]{refOid});
    }

    TableInfo ti = mPM.getTableInfo(class$com$ibm$workplace$elearn$model$CollaborationBean == null ? (class$com$ibm$workplace$elearn$model$CollaborationBean = class$("com.ibm.workplace.elearn.model.CollaborationBean")) : class$com$ibm$workplace$elearn$model$CollaborationBean);
    Criteria wh = new Criteria();
    wh.addElement(ti.getColumn("REF_OID"), "=", refOid);

    SQLQuery query = new SQLQuery(wh);

    List result = mPM.getListOfObjects(class$com$ibm$workplace$elearn$model$CollaborationBean == null ? (class$com$ibm$workplace$elearn$model$CollaborationBean = class$("com.ibm.workplace.elearn.model.CollaborationBean")) : class$com$ibm$workplace$elearn$model$CollaborationBean, query);

    // An empty result gives null. With several matches, e.g. two rows that share a REF_OID, only
    // the first row the query returns is kept, and the query sets no ordering.
    if (result.size() == 0)
    {
      return null;
    }
    else
    {
      if (_logger.isTraceEntryExitEnabled())
      {
        _logger.traceExit("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "findCollaborationByOID");
      }
      return (CollaborationBean) result.get(0);

    }
  }

  public void updateCollaboration(CollaborationBean bean) throws MappingException, SQLException
  {
    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceEntry("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "updateCollaboration", new Object[]{bean});
    }

    mPM.saveObject(bean);

    if (_logger.isTraceEntryExitEnabled())
    {
      _logger.traceExit("com.ibm.workplace.elearn.manager.CollaborationMgrImpl", "updateCollaboration");
    }
  }

  /** @throws NoClassDefFoundError */
  static Class class$(String className)
  {
    try
    {
      // Resolves the class by name for the static field below; callers store the result, so the
      // lookup happens once.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class becomes a NoClassDefFoundError, and the original exception is kept as its
      // cause.
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
    }
  }

  /**
   * Null until the first ternary at a use site fills it through class$.
   */
  static Class class$com$ibm$workplace$elearn$model$CollaborationBean;
}
