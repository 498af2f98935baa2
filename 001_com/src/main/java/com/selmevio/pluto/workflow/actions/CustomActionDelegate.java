package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.SelmevioException;

import java.util.Date;

/**
 * Delegate class for executing a custom action
 * 
 *
 */
public interface CustomActionDelegate
{
   /**
    * Invoked to get the next date
    * @param customAction custom action
    * @param controllable controllable for which date should be obtained.
    * @return date
    */
   public Date getDate(CustomAction customAction, Controllable controllable);
   /**
    * Invoked to execute an action.
    * @param customAction custom action that is to be executed.
    * @param controllable controllable on which the action is to be executed.
    * @return result of the execution.
    */
   public CustomActionDelegateResult doExecute(CustomAction customAction, Controllable controllable) throws SelmevioException;
}
