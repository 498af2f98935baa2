package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;

import java.io.Serializable;
import java.util.Locale;

/**
 * This interface defines the interface for a single WCM reference.
 */
public interface ControllableReference extends ReferentialIntegrityServiceConstants,
    Serializable
{
  /**
   * Returns the display name of the reference for the given locale. In contrast, getRefererTitle
   * will return the title of the referer.
   * 
   * @param locale
   *          - for the string bundle lookup
   * @return the display name
   */
  public String getDisplayName(Locale locale);

  /**
   * The name of the referer field whose contents create the reference. This field contains the
   * actual reference and will be used in the case of replacement to cause the contents of the field
   * to be updated.
   * 
   * @return the name
   */
  public String getName();

  /**
   * The getDescription method should create a text description of the reference which is useful in
   * the display to users.
   * 
   * @param locale
   *          - for the string bundle lookup
   * @return the description
   */
  public String getDescription(Locale locale);

  /**
   * The setAction method sets what action should be associated with the reference. This action can
   * be those associated with a reference such as clear, replace or delete.
   */
  public int setAction(int action, Controllable controllable);

  /**
   * The getAction method returns the code which indicates what action should be associated with the
   * reference. This action can be those associated with a reference such as clear, replace or
   * delete.
   * 
   * @return int representing the action
   */
  public int getAction();

  /**
   * The setClear method sets the action associated with this object to be CLEAR. Its job is to
   * store the fact a clear should be done for later execution.
   */
  public int setClear(boolean clearMode);

  /**
   * The shouldClear method tests to see if the contained reference should be cleared.
   * 
   * @return true if the reference should be cleared
   */
  public boolean shouldClear();

  /**
   * The shouldReplace method tests to see if the contained reference should be replaced.
   * 
   * @return true if the reference should be replaced
   */
  public boolean shouldReplace();

  /**
   * The setReplacementControllable method stores the controllable that will be used to replace the
   * old reference.
   * 
   * @param controllable
   */
  public int setReplacementControllable(Controllable controllable);

  /**
   * The getReplacementControllable method returns the controllable that will be used to replace the
   * old controllable
   * 
   * @return replacement controllable or null
   */
  public Controllable getReplacementControllable();

  /**
   * The modifyReference method modifies the referer controllable so that it contains the correct
   * reference.
   * 
   * @param context
   * @return the status
   */
  public int modifyReference(AccessContext context);

  /**
   * The clear method clears the reference and updates the associated referer controllable with the
   * reference adjusted.
   */
  public int clear(AccessContext context);

  /**
   * The replace method replaces the reference and updates the associated referer controllable with
   * the reference adjusted.
   * 
   * @param context
   * @param controllable
   */
  public int replace(AccessContext context, Controllable controllable);

  /**
   * The getStatus method returns a code so the user of the reference can tell how the reference
   * went.
   * 
   * @return the status code
   */
  public int getStatus();

  /**
   * The getException method is used after getStatus is called. If it returns a non zero value, then
   * getException should have something to show a reason for the failure. Note: the result could be
   * null.
   * 
   * @return the exception if there is one
   */
  public Exception getException();

  /**
   * The isClearable method tells if this reference can really be cleared. Some things cannot be
   * cleared as they are really required in order for the item they are contained in to make sense.
   * 
   * @return true means it can be cleared
   */
  public boolean isClearable();

  /**
   * The isReplaceable method tells if this reference can really be replaced.
   * 
   * @return true means it can be replaced
   */
  public boolean isReplaceable();

  /**
   * The getRefererID method returns the IdentityReference of the referer.
   * 
   * @return the referer id
   */
  public IdentityReference getRefererID();

  /**
   * The getRefererObjectSummary method will return the object summary. If it does, the getRefererID
   * may still return null.
   * @return the object summary or null
   */
  public ObjectSummary getRefererObjectSummary();

  /**
   * The getRefererLibraryName method determines the name of the library in which the referer
   * resides.
   * @param locale 
   * 
   * @return name of library
   */
  public String getRefererLibraryName(Locale locale);

  /**
   * The getRefererName method determines the name of the referer controllable
   * 
   * @return the name of the referer controllable
   */
  public String getRefererName();

  /**
   * The getRefererTitle method determines the title of the referer controllable.
   * @param locale 
   * 
   * @return the title of the referer controllable
   */
  String getRefererTitle(Locale locale);

  /**
   * The getRefereeID method returns the IdentityReference of the referee.
   * 
   * @return the referee id
   */
  public IdentityReference getRefereeID();

  /**
   * The getRefereeObjectSummary method will return the object summary. If it does, the getRefereeID
   * may still return null.
   * @return the object summary or null
   */
  public ObjectSummary getRefereeObjectSummary();

  /**
   * The getRefereeLibraryName method determines the name of the library in which the referee
   * resides.
   * @param locale 
   * 
   * @return name of library
   */
  public String getRefereeLibraryName(Locale locale);

  /**
   * The getRefereeTitle method determines the title of the referee controllable.
   * @param locale 
   * 
   * @return the title of the referee controllable
   */
  String getRefereeTitle(Locale locale);

  /**
   * The getRefereeName method determines the name of the referee controllable
   * 
   * @return the name of the referee controllable
   */
  public String getRefereeName();

  /**
   * The clearReferer method is used to remove the Referer from this item.
   */
  public void clearReferer();

  /**
   * The getRefererPropertyName method returns the field name used by the reference in the referer
   * to maintain the reference.
   * 
   * @return field name
   */
  public String getRefererPropertyName();

  /**
   * The getValidReplacementClasses method returns the valid replacement controller classes
   * 
   * @return the valid replacement classes
   */
  public Class[] getValidReplacementClasses();

  /**
   * The isRefererDraft method returns the draft state of the referer as applied by the caller.
   * 
   * @return true if the referer is a draft
   */
  public boolean isRefererDraft();

  /**
   * The setRefererDraft method sets the current draft state of the referer.
   * 
   * @param flag
   */
  public void setRefererDraft(boolean flag);

  /**
   * The getAccessContext method returns the access context for this reference action.
   * 
   * @return the AccessContext last used, or null
   */
  public AccessContext getAccessContext();

  /**
   * The doPutControllable method determines if the putControllable should be called as part of the
   * modifyReference method call
   * 
   * @return true if putControllable should be called
   */
  public boolean doPutControllable();

  /**
   * The setDoPutControllable method sets if the putControllable should be called as part of the
   * modifyReference method call
   * 
   * @param flag
   */
  public void setDoPutControllable(boolean flag);
}
