package com.ibm.workplace.wcm.services.transaction;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerContext;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerResults;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The transaction step that is used to repair the membership information for an item.
 *
 */
public class FixMembersTransactionStep extends AbstractTransactionStep
{
    private static final Logger s_log = WCMLogger.getLogger(FixMembersTransactionStep.class);
    private Controllable m_controllable;
    private MemberFixerContext m_memberFixerContext;

    /**
     * @param memberFixerContext Member fixer context that holds the fix mode and the results.
     * @param p_controllable The Controllable that needs to have it's membership information checked and repaired.
     */
    public FixMembersTransactionStep(MemberFixerContext memberFixerContext, Controllable p_controllable)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(FixMembersTransactionStep.class.getSimpleName(), "Constructor", new Object[] {memberFixerContext, p_controllable});
        }
        m_memberFixerContext = memberFixerContext;
        m_controllable = p_controllable;
        fixMembers(m_controllable);
    }
    
    /*
     * Nothing to do here as the work was done in the constructor.
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
     */
    public void execute() throws Exception
    {

    }
    
    /**
     * Clears the member fixer results for the controllable.
     */
    public void postExecute() throws Exception
    {
        Identity identity = m_controllable.getIdentity();
        MemberFixerResults results = m_memberFixerContext.getResults();
        if (m_memberFixerContext.isFixMode() && results.dirtyItems().contains(identity))
        {
            results.incrementItemsSaved();
        }
        results.dirtyItems().remove(identity);
        super.postExecute();
    }
    
    /**
     * Fixes the membership information for the given controllable.
     * @param p_controllable the controllable that needs it's membership information fixed (or cloned so we can list off what is broken in its membership.)
     */
    protected void fixMembers(Controllable p_controllable)
    {
      if (s_log.isLoggable(Level.FINEST))
      {
          s_log.entering(FixMembersTransactionStep.class.getSimpleName(), "fixMembers", p_controllable);
      }
      MemberFixerService memberFixerService;
      memberFixerService = WCMServiceManager.getService(MemberFixerService.class);

      try
      {        
        Controllable controllableToFix = p_controllable;
        
        if (!m_memberFixerContext.isFixMode())
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "fixMembers(): fixMode is false so running member fixer on clone.");
            }
            controllableToFix = PlutoUtils.deepClone(p_controllable);
        }
        
        memberFixerService.processItems(m_memberFixerContext, controllableToFix);
          
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "fixMembers(): memberFixer ran. Results: " + m_memberFixerContext.getResults());
        }
        
        
      }
      catch (SelmevioException ae)
      {
          if (s_log.isLoggable(Level.FINER))
          {
              s_log.log(Level.FINER, "fixMembers(): error running memberFixer");
          }
          if (s_log.isLoggable(Level.WARNING))
          {
            s_log.log(Level.WARNING, ae.getMessage(), ae);
          }
      }      
      
      if (s_log.isLoggable(Level.FINER))
      {
          s_log.exiting(FixMembersTransactionStep.class.getSimpleName(), "fixMembers");
      }
    }

}
