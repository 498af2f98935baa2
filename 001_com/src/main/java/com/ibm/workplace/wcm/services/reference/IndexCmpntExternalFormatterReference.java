/*
 * Describes a reference from an index component to an external formatter component, which must be
 * replaced by another formatter and cannot be cleared. doReplace loads the referer and casts it to
 * an index component. It then writes the replacement's reference into the component's external
 * formatter field and stores the component back. Status is set to 0 only while shouldContinue
 * still holds after that store.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * This class represents references to external formatter components.
 */
public class IndexCmpntExternalFormatterReference extends AbstractControllableReference
{
  private static final long serialVersionUID = 1L;

  /**
   * getValidReplacementClasses returns this shared array directly, so a change to it affects every
   * instance.
   */
  private static final Class[] s_validClasses =
  { FormatterCmpnt.class };

  /** The log messages logger. */
  private static Logger s_log = WCMLogger.getLogger(IndexCmpntExternalFormatterReference.class,
      "com.ibm.workplace.wcm.services.reference.reference");

  IndexCmpntExternalFormatterReference(ReferenceLineage lineage)
      throws ItemNotFoundException, AccessDeniedException, RepositoryException
  {
    super(lineage, "LABEL_INDEX_CMPNT_EXTERNAL_FORMATTER_REFERENCE_1");
  }

  public boolean isClearable()
  {
    // these need to be replaced and can't be cleared
    return false;
  }

  public boolean isReplaceable()
  {
    return true;
  }

  /**
   * Runs in a fixed order: load the referer, set the field, then persist it.
   */
  protected int doReplace(AccessContext accessContext, Controllable replacementControllable)
  {
    Controllable referer = getReferer(accessContext);

    // Skips the whole update if loading the referer stopped further work.
    if (shouldContinue())
    {
      IndexCmpnt cmpnt = (IndexCmpnt) referer;
      if (s_log.isLoggable(Level.INFO))
      {
        s_log.logp(Level.INFO, IndexCmpntExternalFormatterReference.class.getName(),
            "doReplace", "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[]
            { "restrictedcategoriesList", cmpnt.getClass().getName(), cmpnt.getName() });
      }
      setAccessContext(accessContext);
      // Writes the value from extractReference, the same form the field already stores for the
      // current formatter.
      cmpnt.setExternalFormatterId(replacementControllable.extractReference());
      // Persists the change; without this step the stored component keeps its old formatter.
      putControllable(accessContext, cmpnt);
      // A problem during the store leaves its own status in place rather than 0.
      if (shouldContinue()) setStatus(0);
    }
    // Returns 0 on success, or the status set by whichever step stopped the work.
    return getStatus();
  }

  public Class[] getValidReplacementClasses()
  {
    return s_validClasses;
  }

}
