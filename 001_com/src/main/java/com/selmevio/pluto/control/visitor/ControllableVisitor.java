package com.selmevio.pluto.control.visitor;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.WorkflowControl;

/**
 * An visitor implementation that dispatches to methods for each control aspect
 * on a Controllable object.  This visitor essentially knows how to visit the
 * aspects of a Controllable and provides methods for extension of those.
 *
 */
public abstract class ControllableVisitor <C extends Controllable>
    extends AbstractDispatchingVisitor
{
   /**
    * Handle the selmevio identity/metadata for a controlled entity.
    * @param p_control the identity control.
    */
   public abstract void visit (IdentityControl<C> p_control);

   /**
    * Handle the state of the object.
    * @param p_workflowControl the workflow control.
    */
   public abstract void visit (WorkflowControl p_workflowControl);

   /**
    * Handle the security aspects of the object.
    * @param p_securityControl the security control.
    */
   public abstract void visit (SecurityControl p_securityControl);

   /**
    * Handle the profiles associated with the object.
    * @param p_profileControl the profile control
    */
   public abstract void visit (ProfileControl p_profileControl);

   /**
    * Handle history data on the object.
    * @param p_historyControl the history control.
    */
   public abstract void visit (HistoryControl p_historyControl);

   /**
    * Handle the object itself, requires subtype transformers to override
    * this.
    * @param p_content the object to handle.
    */
   public abstract void visit (C p_content);
}
