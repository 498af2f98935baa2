package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.reporter.CategoryBean;
import com.ibm.workplace.elearn.reporter.ReportBean;
import com.ibm.workplace.elearn.user.User;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * ScheduledReport Helper
 */
public class ScheduledReportHelper implements Serializable
{
   private static final long serialVersionUID = -6502423100510480594L;

   /**
    * Category, owner and report are kept only on this helper. The owner and the report are
    * mirrored in the bean as oids.
    */
   private CategoryBean mCategory = null;
   
   private User mOwner = null;
   
   private ReportBean mReport = null;
   
   /**
    * Every column getter and setter here delegates to this bean, so it must not be null.
    */
   private ScheduledReportBean mScheduledReport = null;
   
   /**
    * Kept only on this helper, unlike the report selections, which live in the bean.
    */
   private List mReportSelectionHelpers = null;
   
   public static final boolean STARTDATE_REQ = true;
   
   public ScheduledReportHelper()
   {
      // Created at construction so the delegating methods work on a fresh helper.
      mScheduledReport = new ScheduledReportBean();
   }

   /**
    * @return Returns the category.
    */
   public CategoryBean getCategory()
   {
      return mCategory;
   }

   /**
    * @return Returns the endDate.
    */
   public Timestamp getEndDate()
   {
      return mScheduledReport.getEndDate();
   }

   /**
    * @return Returns the format.
    */
   public String getFormat()
   {
      return mScheduledReport.getFormat();
   }

   /**
    * @return Returns the lastRun.
    */
   public Timestamp getLastRun()
   {
      return mScheduledReport.getLastRun();
   }

   /**
    * @return Returns the locale.
    */
   public String getLocale()
   {
      return mScheduledReport.getLocale();
   }


   /**
    * @return Returns the name.
    */
   public String getName()
   {
      return mScheduledReport.getName();
   }

   /**
    * @return Returns the oid.
    */
   public String getOid()
   {
      return mScheduledReport.getOid();
   }

   /**
    * @return Returns the owner.
    */
   public User getOwner()
   {
      return mOwner;
   }
   
   /**
    * @return Returns the Oid of the Owner
    */
   public String getOwnerOid()
   {
      return mScheduledReport.getOwnerOid();
   }

   /**
    * @return Returns the repetitions.
    */
   public int getRepetitions()
   {
      return mScheduledReport.getRepetitions();
   }

   /**
    * @return Returns the report.
    */
   public ReportBean getReport()
   {
      return mReport;
   }

   /**
    * @return Returns the reportId.
    */
   public String getReportId()
   {
      return mScheduledReport.getReportId();
   }

   /**
    * @return Returns the reportRecipients.
    */
   public List getReportRecipients()
   {
      return mScheduledReport.getReportRecipients();
   }

   /**
    * @return Returns the reportSelectionHelpers.
    */
   public List getReportSelectionHelpers()
   {
      return mReportSelectionHelpers;
   }
   
   /**
    * @return Returns the reportSelections.
    */
   public List getReportSelections()
   {
      return mScheduledReport.getReportSelections();
   }
   /**
    * @return Returns the scheduledReport.
    */
   public ScheduledReportBean getScheduledReport()
   {
      return mScheduledReport;
   }
   /**
    * @return Returns the scheduleUnit.
    */
   public int getScheduleUnit()
   {
      return mScheduledReport.getScheduleUnit();
   }
   /**
    * @return Returns the startDate.
    */
   public Timestamp getStartDate()
   {
      return mScheduledReport.getStartDate();
   }
   /**
    * @return Returns false if this exists in the database already, true if it is a new object.
    */
   public boolean isNew()
   {
      // Follows the backing bean, so after setScheduledReport this reflects the replacement bean.
      return mScheduledReport.isNew();
   }
   /**
    * @param aCategory The category to set.
    */
   public void setCategory(CategoryBean aCategory)
   {
      mCategory = aCategory;
   }
   /**
    * @param aEndDate The endDate to set.
    */
   public void setEndDate(Timestamp aEndDate)
   {
      mScheduledReport.setEndDate(aEndDate);
   }
   /**
    * @param aFormat The format to set.
    */
   public void setFormat(String aFormat)
   {
      mScheduledReport.setFormat(aFormat);
   }
   /**
    * @param aLastRun The lastRun to set.
    */
   public void setLastRun(Timestamp aLastRun)
   {
      mScheduledReport.setLastRun(aLastRun);
   }
   /**
    * @param aLocale The locale to set.
    */
   public void setLocale(String aLocale)
   {
      mScheduledReport.setLocale(aLocale);
   }
   /**
    * @param aName The name to set.
    */
   public void setName(String aName)
   {
      mScheduledReport.setName(aName);
   }
   /**
    * @param user The owner to set.
    */
   public void setOwner(User user)
   {
      mOwner = user;
      
      // A null owner also clears the owner oid, which keeps the User object and the oid
      // consistent.
      if (mOwner != null)
         mScheduledReport.setOwnerOid(mOwner.getOid());
      else
         mScheduledReport.setOwnerOid(null);
   }
   /**
    * @param aOwnerOid sets the OwnerOid for this class instance
    */
   public void setOwnerOid(String aOwnerOid)
   {
      mScheduledReport.setOwnerOid(aOwnerOid);
      // Drops the cached User so it cannot disagree with the new oid. getOwner returns null until
      // setOwner is called again.
      this.mOwner = null;
   }   
   /**
    * @param aRepetitions The repetitions to set.
    */
   public void setRepetitions(int aRepetitions)
   {
      mScheduledReport.setRepetitions(aRepetitions);
   }
   /**
    * @param aReport The report to set.
    */
   public void setReport(ReportBean aReport)
   {
      this.mReport = aReport;
      
      // Unlike setOwner, a null report leaves the existing report id unchanged.
      if (mReport != null)
      {
         mScheduledReport.setReportId(mReport.getId());  
      }
   }
   /**
    * @param aReportId The reportId to set.
    */
   public void setReportId(String aReportId)
   {
      mScheduledReport.setReportId(aReportId);
      // Clears the cached report so it cannot disagree with the new id.
      mReport = null;
   }
   /**
    * @param reportRecipients The reportRecipients to set.
    */
   public void setReportRecipients(List reportRecipients)
   {
      mScheduledReport.setReportRecipients(reportRecipients);      
   }
   
   /**
    * @param list The reportSelectionHelpers to set.
    */
   public void setReportSelectionHelpers(List list)
   {
      this.mReportSelectionHelpers = list;     
   }
   
   
   /**
    * @param reportSelections The reportSelections to set.
    */
   public void setReportSelections(List reportSelections)
   {
      mScheduledReport.setReportSelections(reportSelections);      
   }
   /**
    * @param aScheduledReport The scheduledReport to set.
    */
   public void setScheduledReport(ScheduledReportBean aScheduledReport)
   {
      // Replaces the backing bean but keeps the current category, owner and report objects, which
      // may then belong to a different record.
      this.mScheduledReport = aScheduledReport;
   }
   /**
    * @param aScheduleUnit The scheduleUnit to set.
    */
   public void setScheduleUnit(int aScheduleUnit)
   {
      mScheduledReport.setScheduleUnit(aScheduleUnit);
   }
   /**
    * @param aStartDate The startDate to set.
    */
   public void setStartDate(Timestamp aStartDate)
   {
      mScheduledReport.setStartDate(aStartDate);
   }   
   
}
