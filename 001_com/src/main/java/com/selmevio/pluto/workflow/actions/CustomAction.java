package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A custom action delegates the implementation of the get the next date, and
 * executed to a CustomActionDelegate class.
 *
 */
public class CustomAction extends ScheduledAction<CustomAction> 
{
   private static Logger s_log = WCMLogger.getLogger(CustomAction.class);

   private static final long serialVersionUID = 1L;

   /**
    * Shared by every CustomAction. getCustomDate and doExecute throw IllegalStateException until
    * setDelegate has been called.
    */
   private static CustomActionDelegate s_delegate;
   private String m_factoryName;
   private String m_actionName;

   public CustomAction()
   {
   }

   private CustomAction(PersistencyConstructorArgument arg)
   {
      super(arg);
   }

   /**
    * Gets the delegate class for the action.
    * 
    * 
    * @return the delegate class.
    */
   public static CustomActionDelegate getDelegate()
   {
      return s_delegate;
   }

   /**
    * Sets the delegate class for the action.
    * 
    * 
    * @param delegate the delegate class.
    */
   public static void setDelegate(CustomActionDelegate delegate)
   {
      s_delegate = delegate;
   }

   /**
    * Gets the factory name.
    * 
    * 
    * @return the factory name.
    */
   public String getFactoryName()
   {
      return m_factoryName;
   }

   /**
    * Sets the factory name.
    * 
    * 
    * @param factoryName the factory name.
    */
   public void setFactoryName(String factoryName)
   {
      m_factoryName = factoryName;
   }

   /**
    * Gets the action name.
    * 
    * 
    * @return the action name.
    */
   public String getActionName()
   {
      return m_actionName;
   }

   /**
    * Sets the action name.
    * 
    * 
    * @param actionName the action name.
    */
   public void setActionName(String actionName)
   {
      m_actionName = actionName;
   }

   /**
    * Get the base date when calculating the next occurance of the event.
    * 
    * 
    * @return the base date.
    */
   protected Date getBaseDate()
   {
      if (s_log.isLoggable(Level.FINER))
         s_log.entering("CustomAction", "getBaseDate", new Object[] { getDateType() });

      Date date = null;
      // Only the date type "Custom Date", which getInitialDateType gives as the default, asks the
      // delegate. Any other type uses the superclass base date.
      if (getDateType().equals("Custom Date"))
      {
         date = getCustomDate();
      } else
         date = super.getBaseDate();

      if (s_log.isLoggable(Level.FINER))
         s_log.exiting("CustomAction", "getBaseDate date = " + date);

      return date;
   }

   /**
    * Get the base date when calculating the next occurance of the event.
    * Delegating the actual implementation of getting the next date to a utility class.
    * 
    * 
    * @return the base date.
    */
   protected Date getCustomDate()
   {
      Date date = null;
      if (s_delegate == null)
         throw new IllegalStateException("Delegate instance was not available.");

      date = s_delegate.getDate(this, getControllable());

      if (s_log.isLoggable(Level.FINEST))
         s_log.finest("getCustomDate() date = " + date);

      return date;
   }

   /**
    * Executes the workflow action.
    * Calls the custom action to execute itself.
    * 
    * @throws SelmevioException
    * @return the result of the execution.
    */
   protected WorkflowActionResult doExecute() throws SelmevioException
   {
      if (s_delegate == null)
         throw new IllegalStateException("Delegate instance was not available.");

      CustomActionDelegateResult result = s_delegate.doExecute(this, getControllable());
      // The delegate's status becomes this action's status. Status 4 schedules a pending run at
      // the delegate's reschedule date before the error message is copied.
      m_status = result.getStatus();

      if (4 == m_status)
      {
         doPendingSchedule(result.getRescheduleDate());
      }

      m_errorMessage = result.getErrorMessage();    
      // The delegate's controllable and its stop-further-actions flag are returned as given.
      return new WorkflowActionResult(result.getControllable(), result.isStopFurtherActions());
   }

   /**
    * Action specific UI validation.
    * 
    * @param locale locale for which to report messages
    * @return container with messages
    */
   public MessageContainer validate(Locale locale)
   {
      MessageContainer mc = super.validate(locale);

      // Both a factory name and an action name are required. A null, empty or whitespace-only
      // value for either adds a single CUSTOM_ACTION_NOT_SELECTED error.
      if ((m_factoryName == null || m_factoryName.trim().length() == 0)
         || (m_actionName == null || m_actionName.trim().length() == 0))
         mc.error(ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "CUSTOM_ACTION_NOT_SELECTED", locale));

      return mc;
   }

   /**
    * Indicates if the action should be re-scheduled upon save.
    * 
    * 
    * @return true to re-schedule, false otherwise.
    */

   protected boolean doRescheduleOnSave()
   {
      // Custom actions are never rescheduled on save.
      return false;
   }

   /**
    * Get the initial type of the chosen date. Subclasses that wish to
    * have a different default can override this method.
    */   
   protected String getInitialDateType()
   {
      return "Custom Date";
   }


   public Class<CustomAction> getControllableType()
   {
      return CustomAction.class;
   }
}
