/*
 * Creates, updates, finds and deletes scheduled reports through a scheduled report manager. Each
 * stored bean comes back wrapped in a ScheduledReportHelper that is filled with its owner, report
 * definition and category, and on request with its selections, ordered by display order and with
 * each item's referenced object resolved. Every public path that returns or saves a helper ends in
 * updateHelperObjects, which picks an acting user, loads that user's permissions and asks the
 * reporter module for the report. The create, update and list-all methods first run the method
 * checker, while lookup by oid filters by owner or by the Manage_All_Scheduled_Reports permission.
 * init must run before anything else, because it fills the three service fields that the other
 * methods read, and manager failures are rethrown as SystemBusinessException with an error key.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.ScheduledReportMgr;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionHelper;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemHelper;
import com.ibm.workplace.elearn.model.ScheduledReportBean;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.Permission;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.reporter.CategoryBean;
import com.ibm.workplace.elearn.reporter.ReportBean;
import com.ibm.workplace.elearn.reporter.ReporterModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds no per-report state; every call builds fresh helpers from the manager's beans.
 */
public class ScheduledReportModuleImpl
   extends BaseModule
   implements ScheduledReportModule
{
   /**
    * Stores a report that runs once, now. setImmediateProperties clears the owner and caps the end
    * date on the helper before its bean is handed to the manager, and the helper is then refilled
    * without selections. With no owner left, updateHelperObjects resolves the report through the
    * thread context user.
    */
   public void createImmediateReport( ScheduledReportHelper sReportHelper )
      throws BusinessException, MethodCheckException
   {
      mMethodChecker.doCheck( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl.createImmediateReport" );
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "createImmediateReport", new Object[]{sReportHelper} );
      }

      // mark the report as immediate and create it
      try
      {
         setImmediateProperties( sReportHelper );
         ScheduledReportBean newReport = sReportHelper.getScheduledReport();
         mScheduledReportMgr.createScheduledReport( newReport );
         updateHelperObjects( sReportHelper, false );
      }
      catch (MappingException e)
      {
         // All three persistence and lookup failures share one error key. A MethodCheckException
         // raised while refilling the helper is not caught and leaves the method as declared.
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to create a scheduled report because of MappingException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to create a scheduled report because of SQLException", e );
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to create a scheduled report because of ServiceException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "createImmediateReport" );
      }
   }

   /**
    * Stores the report as the caller built it, with owner and end date untouched, then refills
    * owner, report and category on the helper without loading selections.
    */
   public void createScheduledReport( ScheduledReportHelper sReportHelper )
      throws BusinessException, MethodCheckException
   {
      mMethodChecker.doCheck( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl.createScheduledReport" );
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "createScheduledReport", new Object[]{sReportHelper} );
      }

      try
      {
         ScheduledReportBean newReport = sReportHelper.getScheduledReport();
         mScheduledReportMgr.createScheduledReport( newReport );
         updateHelperObjects( sReportHelper, false );
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to create a scheduled report because of MappingException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to create a scheduled report because of SQLException", e );
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to create a scheduled report because of ServiceException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "createScheduledReport" );
      }
   }

   /**
    * Deletes only what findScheduledReportByOid returns, so the same owner-or-permission rule
    * applies. A missing oid, or a user without rights, ends quietly: nothing is deleted and no
    * exception is thrown.
    */
   public void deleteScheduledReportByOid( String reportOid, User user )
      throws BusinessException
   {
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "deleteScheduledReportByOid", new Object[]{reportOid, user} );
      }

      try
      {
         ScheduledReportHelper sReport = findScheduledReportByOid( reportOid, user );
         if (sReport != null)
         {
            // delete the report if it exists
            mScheduledReportMgr.deleteScheduledReportByOid( reportOid );
         }
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_DELETION_FAILURE", "Failed to delete a scheduled report because of MappingException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_DELETION_FAILURE", "Failed to delete a scheduled report because of SQLException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "deleteScheduledReportByOid" );
      }
   }

   /**
    * Returns a fully loaded helper, selections included, or null. Null covers both an unknown oid
    * and a user who is neither the owner nor a holder of Manage_All_Scheduled_Reports. No method
    * check runs here, so access rests on userHasPermission alone.
    */
   public ScheduledReportHelper findScheduledReportByOid( String reportOid, User user )
      throws BusinessException
   {
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "findScheduledReportByOid", new Object[]{reportOid, user} );
      }

      ScheduledReportHelper sReportHelper = null;

      try
      {
         ScheduledReportBean schedReport = mScheduledReportMgr.findScheduledReportByOid( reportOid );
         if (schedReport != null)
         {
            sReportHelper = new ScheduledReportHelper();
            sReportHelper.setScheduledReport( schedReport );
            // Selections are loaded before the permission test, so the referenced-object lookups
            // run even when the result is then discarded.
            updateHelperObjects( sReportHelper, true );

            // check permissions
            if (!userHasPermission( sReportHelper, user ))
            {
               sReportHelper = null;
            }
         }
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to find a scheduled report because of MappingException", e );
      }
      catch (MethodCheckException e)
      {
         // This method does not declare MethodCheckException, so one raised while filling the
         // helper is rewrapped here.
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to find a scheduled report because of MethodCheckException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to find a scheduled report because of SQLException", e );
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to find a scheduled report because of ServiceException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "findScheduledReportByOid" );
      }
      return sReportHelper;
   }

   /**
    * Lists every report stored for the owner oid, with no method check and no permission filter.
    * The helpers carry owner, report and category but no selections, and an owner with no reports
    * yields an empty list.
    */
   public List findScheduledReportsByOwner( String ownerOid )
      throws BusinessException
   {
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "findScheduledReportsByOwner", new Object[]{ownerOid} );
      }

      List result = new ArrayList( 0 );

      try
      {
         List schedReports = mScheduledReportMgr.findScheduledReportsByOwner( ownerOid );
         result = createHelperList( schedReports );
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to find scheduled reports because of MappingException", e );
      }
      catch (MethodCheckException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to find scheduled reports because of MethodCheckException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to find scheduled reports because of SQLException", e );
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to get scheduled reports because of ServiceException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "findScheduledReportsByOwner" );
      }
      return result;
   }

   /**
    * The manager leaves out reports without an owner when ownedOnly is set. The helpers come back
    * without selections.
    */
   public List getAllScheduledReports( boolean ownedOnly )
      throws BusinessException, MethodCheckException
   {
      mMethodChecker.doCheck( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl.getAllScheduledReports" );
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "getAllScheduledReports", new Object[]{new Boolean( ownedOnly )} );
      }

      List result = new ArrayList( 0 );

      try
      {
         List schedReports = mScheduledReportMgr.getAllScheduledReports( ownedOnly );
         // A MethodCheckException from createHelperList passes through uncaught, as the method
         // declares it.
         result = createHelperList( schedReports );
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to get scheduled reports because of MappingException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to get scheduled reports because of SQLException", e );
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_LOOKUP_FAILURE", "Failed to get scheduled reports because of ServiceException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "getAllScheduledReports" );
      }
      return result;
   }

   /**
    * Must run before any other method: until it does, the reporter module, manager and user module
    * fields are null. The base module's init runs first.
    */
   public void init()
      throws Exception
   {
      super.init();

      // obtain the reporter module
      mReporterModule = (ReporterModule)ServiceLocator.getService( ReporterModule.SERVICE_NAME );

      // obtain the scheduled report manager
      mScheduledReportMgr = (ScheduledReportMgr)ServiceLocator.getService( ScheduledReportMgr.SERVICE_NAME );

      mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
   }

   /**
    * Works like createImmediateReport but saves over an existing record. The end date is capped
    * again at the moment of this call, and selections are not reloaded.
    */
   public void updateImmediateReport( ScheduledReportHelper sReportHelper )
      throws BusinessException, MethodCheckException
   {
      mMethodChecker.doCheck( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl.updateImmediateReport" );
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "updateImmediateReport", new Object[]{sReportHelper} );
      }

      // mark the report as immediate and save it
      try
      {
         setImmediateProperties( sReportHelper );
         mScheduledReportMgr.updateScheduledReport( sReportHelper.getScheduledReport() );
         updateHelperObjects( sReportHelper, false );
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_UPDATE_FAILURE", "Failed to update a scheduled report because of MappingException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_UPDATE_FAILURE", "Failed to update a scheduled report because of SQLException", e );
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to update a scheduled report because of ServiceException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "updateImmediateReport" );
      }
   }

   /**
    * Saves the helper's bean unchanged. Unlike the other write methods, it reloads selections, so
    * the caller's helper comes back with freshly built, display-ordered selection helpers.
    */
   public void updateScheduledReport( ScheduledReportHelper sReportHelper )
      throws BusinessException, MethodCheckException
   {
      mMethodChecker.doCheck( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl.updateScheduledReport" );
      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceEntry( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "updateScheduledReport", new Object[]{sReportHelper} );
      }

      try
      {
         mScheduledReportMgr.updateScheduledReport( sReportHelper.getScheduledReport() );
         updateHelperObjects( sReportHelper, true );
      }
      catch (MappingException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_UPDATE_FAILURE", "Failed to update a scheduled report because of MappingException", e );
      }
      catch (SQLException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_UPDATE_FAILURE", "Failed to update a scheduled report because of SQLException", e );
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException( "error.SCHED_RPT_CREATION_FAILURE", "Failed to update a scheduled report because of ServiceException", e );
      }

      if (_logger.isTraceEntryExitEnabled())
      {
         _logger.traceExit( "com.ibm.workplace.elearn.module.ScheduledReportModuleImpl", "updateScheduledReport" );
      }
   }

   /**
    * Service references filled by init and read by the other methods; nothing else in this class
    * assigns them.
    */
   private ReporterModule mReporterModule = null;
   private ScheduledReportMgr mScheduledReportMgr = null;
   private UserModule mUserModule = null;
   /**
    * Shared by all instances. Trace calls are guarded by isTraceEntryExitEnabled, so argument
    * arrays are built only when tracing is on.
    */
   private static LogMgr _logger = com.ibm.workplace.elearn.module.ModuleLogMgr.get();

   /**
    * Wraps each bean in input order, in a list sized to the input; every element must be a
    * ScheduledReportBean or the cast fails. Selections are never loaded here, so listing many
    * reports skips the per-item lookups.
    */
   private List createHelperList( List beanList )
      throws BusinessException, MappingException, MethodCheckException, ServiceException, SQLException
   {
      List result = new ArrayList( beanList.size() );

      // create a helper for each bean and add the helper to the list
      Iterator iterator = beanList.iterator();
      while (iterator.hasNext())
      {
         ScheduledReportBean scheduledReport = (ScheduledReportBean)iterator.next();
         ScheduledReportHelper sReportHelper = new ScheduledReportHelper();
         sReportHelper.setScheduledReport( scheduledReport );
         updateHelperObjects( sReportHelper, false );
         result.add( sReportHelper );
      }
      return result;
   }

   private void setImmediateProperties( ScheduledReportHelper sReportHelper )
   {
      // make the report an "immediate" report - clear the owner
      //  and set the end time = current time if there is no end time or it is after the current time

      sReportHelper.setOwner( null );

      Timestamp currTime = new Timestamp( System.currentTimeMillis() );
      Timestamp endTime = sReportHelper.getEndDate();
      // Example: at 10:00, an end date of null or 12:00 becomes 10:00, while 09:00 stays, so an
      // immediate report never ends later than the moment it was saved.
      if ((endTime == null) || endTime.after( currTime ))
      {
         sReportHelper.setEndDate( currTime );
      }
   }

   /**
    * Refills the helper's owner, report and category, and with loadSelections also rebuilds its
    * selection helpers. The three setters at the end run on every call, so values already on the
    * helper are overwritten, with null where nothing was found.
    */
   private void updateHelperObjects( ScheduledReportHelper sReportHelper, boolean loadSelections )
      throws BusinessException, MappingException, MethodCheckException, ServiceException, SQLException
   {
      //  load the owner, report, category and (optionally) selection objects into the helper

      ReportBean report = null;
      CategoryBean category = null;
      User owner = null;

      if (sReportHelper != null)
      {
         User actingUser = null;

         // get the owner of the report; use the thread context user if there isn't one;
         //   using unchecked method to bypass ACL checking
         String ownerOid = sReportHelper.getOwnerOid();
         // A report with an owner is resolved as that owner; an ownerless one, such as an
         // immediate report, is resolved as whoever is on the current thread.
         if (ownerOid != null)
         {
            owner = mUserModule.getUserByOid_unchecked( ownerOid );
            actingUser = owner;
         }
         else
         {
            owner = null;
            actingUser  = mUserModule.getThreadContext();
         }

         // set the permissions to that of the acting user (which may be the thread context user)
         UserPermissionsModule purmod = (UserPermissionsModule) ServiceLocator.getService( UserPermissionsModule.SERVICE_NAME);
         // The permission set is stored on the User object itself. When there is an owner, that
         // same object is later set on the helper and carries these permissions, and getReportBean
         // receives a user with its current permissions.
         actingUser.setPermissions( purmod.getPermissionSetForUser( actingUser ) );

         // With no bean on the helper, report and category stay null.
         if (sReportHelper.getScheduledReport() != null)
         {
            // bind the report and category to the report helper
            report = mReporterModule.getReportBean( sReportHelper.getReportId(), actingUser );
            // Category is looked up only when the report is found, so an unknown report id leaves
            // both null.
            if (report != null)
            {
               category = mReporterModule.getCategoryBean( report.getCategory() );
            }
         }

         // bind the report selections to the report helper, but only if needed
         if (loadSelections)
         {
            List beans = sReportHelper.getReportSelections();
            Vector helpers = new Vector();
            // A bean with no selection list still gets an empty Vector, which replaces any
            // selection helpers the helper held before.
            if (beans != null)
            {
               Iterator iterator = beans.iterator();
               while (iterator.hasNext())
               {
                  // create a selection helper object from the selection bean object
                  ReportSelectionBean selection = (ReportSelectionBean)iterator.next();
                  ReportSelectionHelper rsHelper = new ReportSelectionHelper( selection );

                  // bind the reference object to each selection item bean
                  //  in each selection bean, and put them into the selection helper object
                  List rsItemHelpers = new ArrayList();
                  List itemBeans = selection.getReportSelectionItems();
                  // A selection with no item list gets an empty item helper list rather than null.
                  if (itemBeans != null)
                  {
                     Iterator iterator2 = itemBeans.iterator();
                     while (iterator2.hasNext())
                     {
                        // create an item helper object with the item bean as an argument
                        ReportSelectionItemBean rsItem = (ReportSelectionItemBean)iterator2.next();
                        ReportSelectionItemHelper rsiHelper = new ReportSelectionItemHelper( rsItem );

                        // set the reference object for the item helper
                        updateItemHelperObject( rsiHelper, selection.getSelectionType() );

                        // add the item helper object to the list of all item helpers
                        rsItemHelpers.add( rsiHelper );
                     }
                  }
                  rsHelper.setReportSelectionItemHelpers( rsItemHelpers );

                  // insert the helper object into the vector in the correct index
                  boolean added = false;
                  // Insertion sort by display order: the new helper goes before the first one with
                  // a strictly larger order, so equal orders keep their arrival order. Example:
                  // orders 2, 1, 2, 0 arrive and the list grows [2], [1,2], [1,2,2], [0,1,2,2],
                  // with the second 2 placed after the first.
                  for (int i = 0; i < helpers.size(); i++)
                  {
                     ReportSelectionHelper thisHelper = (ReportSelectionHelper)helpers.get( i );
                     if (rsHelper.getDisplayOrder() < thisHelper.getDisplayOrder())
                     {
                        helpers.insertElementAt( rsHelper, i );
                        added = true;
                        break;
                     }
                  }
                  if (!added)
                  {
                     // if the helper wasn't inserted into the vector, append it to the end
                     helpers.add( rsHelper );
                  }
               }
            }
            sReportHelper.setReportSelectionHelpers( helpers );
         }
      }

      // set the helper's objects
      sReportHelper.setOwner( owner );
      sReportHelper.setReport( report );
      sReportHelper.setCategory( category );
   }

   /**
    * Resolves the object an item points at by its pointer oid, choosing the service by a
    * case-insensitive match on selectionType. dateRange, locale and any unmatched type leave the
    * reference null. selectionType must be non-null, since equalsIgnoreCase is called on it, and
    * the services are looked up anew on each call.
    */
   private void updateItemHelperObject( ReportSelectionItemHelper itemHelper, String selectionType )
      throws BusinessException, MappingException, MethodCheckException, ServiceException, SQLException
   {
      Object refObj = null;

      // fetch objects based upon the selection type and oid
      if (selectionType.equalsIgnoreCase( "singleActivity" ))
      {
         MetaDataMgr mgr = (MetaDataMgr)ServiceLocator.getService( "com.ibm.workplace.elearn.manager.MetaDataMgr" );
         // Activity items point at a tree node, so metadata is looked up by tree node oid.
         refObj = mgr.findMetaDataByTreeNodeOid( itemHelper.getPtrOid() );
      }
      else if ((selectionType.equalsIgnoreCase( "multipleCertificate" )) ||
               (selectionType.equalsIgnoreCase( "singleCertificate" )))
      {
         OfferingsModule mgr = (OfferingsModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.OfferingsModule" );
         // Certificate, course and curriculum items all resolve to a catalog entry, fetched
         // without ACL checks and with no extra options.
         refObj = mgr.findCatalogEntryBypassAcl(
                                          itemHelper.getPtrOid(), CatalogEntryHelper.Options.NONE );
      }
      else if ((selectionType.equalsIgnoreCase( "multipleCourse" )) ||
               (selectionType.equalsIgnoreCase( "singleCourse" )))
      {
         OfferingsModule mgr = (OfferingsModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.OfferingsModule" );
         refObj = mgr.findCatalogEntryBypassAcl(
                                          itemHelper.getPtrOid(), CatalogEntryHelper.Options.NONE );

      }
      else if ((selectionType.equalsIgnoreCase( "multipleCurriculum" )) ||
               (selectionType.equalsIgnoreCase( "singleCurriculum" )))
      {
         OfferingsModule mgr = (OfferingsModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.OfferingsModule" );
         refObj = mgr.findCatalogEntryBypassAcl(
            itemHelper.getPtrOid(), CatalogEntryHelper.Options.NONE );
      }
      else if (selectionType.equalsIgnoreCase( "dateRange" ))
      {
         // do nothing
      }
      else if ((selectionType.equalsIgnoreCase( "multipleEnrollable" )) ||
               (selectionType.equalsIgnoreCase( "singleEnrollable" )) ||
               (selectionType.equalsIgnoreCase( "multipleEnrolledCourse" )) ||
               (selectionType.equalsIgnoreCase( "singleEnrolledCourse" )))
      {
         String oid = itemHelper.getPtrOid();
         OfferingsModule mgr = (OfferingsModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.OfferingsModule" );
         // Enrollable and enrolled-course items may point at an offering or at a catalog entry.
         // The offering is tried first and the catalog entry only when that returns null, so an
         // oid matching neither leaves the reference null.
         refObj = mgr.findOfferingBypassAcl(oid);

         //  refObj may be an offering or a catalog entry
         if (refObj == null)
         {
            refObj = mgr.findCatalogEntryBypassAcl(oid, CatalogEntryHelper.Options.NONE);
         }
      }
      else if ((selectionType.equalsIgnoreCase( "multipleInstructor" )) ||
               (selectionType.equalsIgnoreCase( "singleInstructor" )))
      {
         ResourceModule mgr = (ResourceModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.ResourceModule" );
         refObj = mgr.findInstructorByOID( itemHelper.getPtrOid() );
      }
      else if ((selectionType.equalsIgnoreCase( "multipleInstrGroup" )) ||
               (selectionType.equalsIgnoreCase( "singleInstrGroup" )))
      {
         ResourceModule mgr = (ResourceModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.ResourceModule" );
         refObj = mgr.findInstructorGroupByOID( itemHelper.getPtrOid() );
      }
      else if (selectionType.equalsIgnoreCase( "locale" ))
      {
         // do nothing
      }
      else if ((selectionType.equalsIgnoreCase( "multipleLocation" )) ||
               (selectionType.equalsIgnoreCase( "singleLocation" )))
      {
         ResourceModule mgr = (ResourceModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.ResourceModule" );
         refObj = mgr.findLocationByOIDBypassAcl( itemHelper.getPtrOid() );
      }
      else if ((selectionType.equalsIgnoreCase( "multipleProfile" )) ||
               (selectionType.equalsIgnoreCase( "singleProfile" )))
      {
         UserProfileModule mgr = (UserProfileModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.UserProfileModule" );
         refObj = mgr.findUserProfileByOID( itemHelper.getPtrOid() );
      }
      else if ((selectionType.equalsIgnoreCase( "multipleCategory" )) ||
               (selectionType.equalsIgnoreCase( "singleCategory" )))
      {
         UserProfileModule mgr = (UserProfileModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.UserProfileModule" );
         refObj = mgr.findUserProfileCategoryByOID( itemHelper.getPtrOid() );
      }
      else if ((selectionType.equalsIgnoreCase( "multipleRoom" )) ||
               (selectionType.equalsIgnoreCase( "singleRoom" )))
      {
         ResourceModule mgr = (ResourceModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.ResourceModule" );
         refObj = mgr.findRoomByOIDBypassAcl( itemHelper.getPtrOid());
      }
      else if ((selectionType.equalsIgnoreCase( "singleUser" )) ||
               (selectionType.equalsIgnoreCase( "multipleUser" )) ||
               (selectionType.equalsIgnoreCase( "multipleEnrolledUser" )) ||
               (selectionType.equalsIgnoreCase( "singleEnrolledUser" )))
      {
         UserModule mgr = (UserModule)ServiceLocator.getService( "com.ibm.workplace.elearn.user.UserModule" );
         // Users are fetched with the unchecked lookup, the same way the owner is fetched in
         // updateHelperObjects.
         refObj = mgr.getUserByOid_unchecked( itemHelper.getPtrOid() );
      }
      else if ((selectionType.equalsIgnoreCase( "multipleVendor" )) ||
               (selectionType.equalsIgnoreCase( "singleVendor" )))
      {
         ResourceModule mgr = (ResourceModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.ResourceModule" );
         refObj = mgr.findVendorByOID( itemHelper.getPtrOid() );
      }

      // set the reference object for the item helper
      itemHelper.setReferencedObject( refObj );
   }

   /**
    * Grants access to the owner first, by oid match. An ownerless report never matches, so it is
    * visible only through the Manage_All_Scheduled_Reports permission. The check reads the
    * permission set already on the user object, and a missing permission definition or a
    * ServiceException yields false rather than an error.
    */
   private boolean userHasPermission( ScheduledReportHelper sReportHelper, User user )
   {
      //  checks if the user has permission to view the scheduled report; returns true if the
      //   user is the owner of the scheduled report; if not, checks if the user has the
      //   permission Manage_All_Scheduled_Reports

      boolean permitted = false;

      try
      {
         String ownerOid = sReportHelper.getOwnerOid();
         if ((ownerOid != null) && ownerOid.equals( user.getOid() ))
         {
            // the user is the owner
            permitted = true;
         }
         else
         {
            // check if the user has the Manage_All_Scheduled_Reports permission
            PermissionModule prmmod = (PermissionModule) ServiceLocator.getService( "com.ibm.workplace.elearn.permissions.PermissionModule" );
            Permission permission = prmmod.getPermission( "Manage_All_Scheduled_Reports" );
            if (permission != null)
            {
               int permId = permission.getPermId();
               permitted = user.getPermissions().contains( permId );
            }
         }
      }
      catch (ServiceException se)
      {
         permitted = false;
      }

      return permitted;
   }

}
