package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Base for property templates. Label, help, mandatory and hidden settings live in the attribute
 * map. Editors and viewers live in fields, so equals, hashCode and copy ignore them, and a clone
 * shares the same set objects with its source.
 */
public abstract class AbstractPropertyTemplate
  extends AbstractSerialisableTemplate
  implements PropertyTemplate
{
  /**
   * Localization available attribute key.
   */
  private final static String LOCALIZATION_AVAILABLE =
    "LOCALIZATION_AVAILABLE";

  /**
   * Empty array of PrincipalInformation.
   */
  private final static PrincipalInformation[] EMPTY_PRINCIPAL_ARRAY =
    new PrincipalInformation[0];

  /**
   * Set of PrincipalInformation objects that can be an editor.
   */
  private Set m_editors =
   null;

  /**
   * Set of PrincipalInformation objects that are viewer.
   */
  private Set m_viewers =
    null;

  /**
   * Help text attribute key.
   */
  private final static String HELP_TEXT =
    "HELP_TEXT";

  /**
   * Help text provider name attribute key.
   */
  private final static String HELP_TEXT_PROVIDER_NAME =
    "HELP_TEXT_PROVIDER_NAME";

  /**
   * Help text provider key attribute key.
   */
  private final static String HELP_TEXT_PROVIDER_KEY =
    "HELP_TEXT_PROVIDER_KEY";

  /**
   * Text provider name attribute key.
   */
  private final static String LABEL_TEXT_PROVIDER_NAME =
    "LABEL_TEXT_PROVIDER_NAME";

  /**
   * Text provider key attribute key.
   */
  private final static String LABEL_TEXT_PROVIDER_KEY =
    "LABEL_TEXT_PROVIDER_KEY";

  /**
   * Mandatory attribute key.
   */
  private final static String IS_MANDATORY =
    "IS_MANDATORY";

  /**
   * Hidden attribute key.
   */
  private final static String IS_HIDDEN =
    "IS_HIDDEN";

  /**
   * Alternate label attribute key.
   */
  private final static String ALTERNATE_LABEL =
    "ALTERNATE_LABEL";

  /**
   * Editors attribute key.
   */
  private final static String EDITORS =
    "EDITORS";

  /**
   * Viewers attribute key.
   */
  private final static String VIEWERS =
    "VIEWERS";



  /**
   * Standard constructor.
   */
  public AbstractPropertyTemplate()
  {
    super();
  }

  /**
   * Constructor that allows for subclasses of AbstractPropertyTemplate to
   * support the persistency interfaces.
   * @param po  A Persistency constructor argument
   */
  protected AbstractPropertyTemplate(PersistencyConstructorArgument po)
  {
    // The persistence argument is ignored; the template starts with no attributes, editors or
    // viewers.
    super();
  }


  /**
   * {@inheritDoc}
   */
  public PrincipalInformation[] getEditors()
  {
    PrincipalInformation[] pips =
      null;
    if (m_editors != null) {
      // toArray fills a new array typed from the empty one, in the set's insertion order.
      pips = (PrincipalInformation[]) m_editors.toArray(EMPTY_PRINCIPAL_ARRAY);
    }
    else {
      // Never returns null; an unset list gives the shared empty array.
      pips = EMPTY_PRINCIPAL_ARRAY;
    }
    return pips;
  }

  /**
   * {@inheritDoc}
   */
  public Set getEditorsSet()
  {
    if (m_editors != null) {
      // Returns the live set, so changes made by callers alter the editors. The empty fallback is
      // immutable.
      return m_editors;
    }
    return Collections.EMPTY_SET;
  }

  /**
   * {@inheritDoc}
   */
  public void setEditors(PrincipalInformation[] editors)
  {
    if (editors == null ||
        editors.length == 0) {
      // A null or empty array is stored as null, so "no editors" has one form. Duplicates in a
      // non-empty array collapse, and the first occurrence keeps its place.
      this.m_editors = null;
    }
    else {
      this.m_editors = new LinkedHashSet(editors.length);
      this.m_editors.addAll(Arrays.asList(editors));
    }
  }

  /**
   * {@inheritDoc}
   * If neither editors nor viewers are set, everyone is an editor.
   */
  public boolean isEditor(PrincipalInformation pi, Library libr)
  {
    if (pi == null) {
      UserManagementService ums =
        
        WCMServiceManager.getService(UserManagementService.class);
      // A null principal means the current user of the user management service.
      pi = ums.getCurrentPrincipalInfo();
    }
    final Set editors =
      getEditorsSet();
    final Set viewers =
      getViewersSet();
    // With no editors and no viewers, every principal may edit. If only viewers are set, the check
    // runs against the empty editor set.
    if (editors.isEmpty() && viewers.isEmpty() ) {
      return true;
    }
    return checkPermission(pi, editors, libr);

  }

  /**
   * {@inheritDoc}
   */
  public boolean addEditor(PrincipalInformation pi)
  {
    if (m_editors == null) {

      // Created on demand. A LinkedHashSet keeps insertion order and rejects duplicates, so add
      // returns false for a principal already present.
      m_editors = new LinkedHashSet();
    }
    return m_editors.add(pi);
  }

  /**
   * {@inheritDoc}
   */
   public boolean removeEditor(PrincipalInformation pi)
  {
    if (m_editors != null) {

      // Removing the last editor leaves an empty set, not null. Both forms read as "no editors" in
      // isEditor.
      return m_editors.remove(pi);
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public String getHelpText()
  {
    return (String) getAttribute(HELP_TEXT);
  }

  /**
   * {@inheritDoc}
   */
  public void setHelpText(String helpText)
  {
    setAttribute(HELP_TEXT, helpText);
  }

  /**
   * {@inheritDoc}
   */
  public Boolean getMandatory()
  {
    return (Boolean) getAttribute(IS_MANDATORY);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isMandatory()
  {
    Boolean mandatory =
      getMandatory();
    // An unset value counts as not mandatory.
    return mandatory != null && mandatory.booleanValue();
  }

  /**
   * {@inheritDoc}
   */
  public void setMandatory(Boolean mandatory)
  {
    setAttribute(IS_MANDATORY, mandatory);
  }
  
  /**
   * {@inheritDoc}
   */
  public PrincipalInformation[] getViewers()
  {
    PrincipalInformation[] pips =
      null;
    if (m_viewers != null) {
      pips = (PrincipalInformation[]) m_viewers.toArray(EMPTY_PRINCIPAL_ARRAY);
    }
    else {
      pips = EMPTY_PRINCIPAL_ARRAY;
    }
    return pips;
  }
  
  /**
   * {@inheritDoc}
   */
  public Set getViewersSet()
  {
    if (m_viewers != null) {
      return m_viewers;
    }
    return Collections.EMPTY_SET;
  }  

  /**
   * {@inheritDoc}
   */
  public void setViewers(PrincipalInformation[] viewers)
  {
    if (viewers == null ||
        viewers.length == 0) {
      this.m_viewers = null;
    }
    else {
      this.m_viewers = new LinkedHashSet(viewers.length);
      this.m_viewers.addAll(Arrays.asList(viewers));
    }
  }

  /**
   * Editors may always view. When no viewers are set, everyone may view, even if editors are set;
   * otherwise the access check runs against the viewer set. The principal is resolved here first,
   * so isEditor does not look it up again.
   */
  public boolean isViewer(PrincipalInformation pi, Library libr)
  {
    if (pi == null) {
      UserManagementService ums =
        
        WCMServiceManager.getService(UserManagementService.class);
      pi = ums.getCurrentPrincipalInfo();
    }

    // Editors are always viewers.
    if (isEditor(pi, libr)) {
      return true;
    }

    final Set viewers =
      getViewersSet();
    if (viewers == null ||
        viewers.isEmpty()) {
      return true;
    }
    else {
      return checkPermission(pi, viewers, libr);
    }
  }

  /**
   * Adds PrincipalInformation.
   * @param pi  The PI
   * @return  True if succeeded
   */
  public boolean addViewer(PrincipalInformation pi)
  {
    if (m_viewers == null) {
      // Created on demand; a principal already present makes add return false.
      m_viewers = new LinkedHashSet();
    }
    return m_viewers.add(pi);
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean removeViewer(PrincipalInformation pi)
  {
    if (m_viewers != null) {
      return m_viewers.remove(pi);
    }
    return false;
  }

  
  /**
   * Performs permission check.
   * @param pi  The PI of the user to check
   * @param targets  The PIs to check for
   * @param libr  The library to check in
   * @return  True if allowed access.
   */
  private boolean checkPermission(final PrincipalInformation pi,
                                  final Set targets,
                                  final Library libr)
  {
    final UserManagementService ums =
      
      WCMServiceManager.getService(UserManagementService.class);

    // The access profile is fetched on every check; nothing is cached between calls.
    final AccessContext ac =
      new AccessContext(pi, ums.getAccessProfile(pi), 2);
    final boolean allowed =
      SecurityUtils.isAccessible(ac, targets, libr);

    return allowed;

  }

  /**
   * {@inheritDoc}
   */
  public Boolean getHidden()
  {
    return (Boolean) getAttribute(IS_HIDDEN);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isHidden()
  {
    Boolean hidden =
      getHidden();
    // An unset value counts as not hidden.
    return hidden != null && hidden.booleanValue();
  }

  /**
   * {@inheritDoc}
   */
  public void setHidden(Boolean hidden)
  {
    setAttribute(IS_HIDDEN, hidden);
  }


  /**
   * {@inheritDoc}
   */
  public String getAlternateLabel()
  {
    return (String) getAttribute(ALTERNATE_LABEL);
  }

  /**
   * {@inheritDoc}
   */
  public void setAlternateLabel(String alternateLabel)
  {
    // Blank or whitespace-only labels are stored as null, so readers cannot tell an empty label
    // from none. A non-blank label is stored untrimmed.
    if (alternateLabel != null && alternateLabel.trim().equals("")) {
      alternateLabel = null;
    }
    setAttribute(ALTERNATE_LABEL, alternateLabel);
  }


  /**
   * {@inheritDoc}
   */
  public String getHelpTextProviderName()
  {
    return (String) getAttribute(HELP_TEXT_PROVIDER_NAME);
  }

  /**
   * {@inheritDoc}
   */
  public void setHelpTextProviderName(String providerName)
  {
    setAttribute(HELP_TEXT_PROVIDER_NAME, providerName);
  }

  /**
   * {@inheritDoc}
   */
  public String getTextProviderKey()
  {
    return (String) getAttribute(LABEL_TEXT_PROVIDER_KEY);    
  }

  /**
   * {@inheritDoc}
   */
  public void setTextProviderKey(String providerKey)
  {
    setAttribute(LABEL_TEXT_PROVIDER_KEY, providerKey);
  }
  
  
  /**
   * {@inheritDoc}
   */
  public String getTextProviderName()
  {
    return (String) getAttribute(LABEL_TEXT_PROVIDER_NAME);
  }

  /**
   * {@inheritDoc}
   */
  public void setTextProviderName(String providerName)
  {
    setAttribute(LABEL_TEXT_PROVIDER_NAME, providerName);
  }

  /**
   * {@inheritDoc}
   */
  public String getHelpTextProviderKey()
  {
    return (String) getAttribute(HELP_TEXT_PROVIDER_KEY);    
  }

  /**
   * {@inheritDoc}
   */
  public void setHelpTextProviderKey(String providerKey)
  {
    setAttribute(HELP_TEXT_PROVIDER_KEY, providerKey);
  }

  /**
   * Sets localization present in the properties file.
   * @param isAvail Whether localization available or not.
   */
  public void setLocalizationAvailable(boolean isAvail)
  {
    // The setter always stores a non-null Boolean, so the getter returns null only when it was
    // never called.
    setAttribute(LOCALIZATION_AVAILABLE, new Boolean(isAvail));
  }

  /**
   * Returns whether localization is availble in the properties
   * file.
   * @return Whether localization available.
   */
  public Boolean getLocalizationAvailable()
  {
    return (Boolean) getAttribute(LOCALIZATION_AVAILABLE);    
  }

  /**
   * Returns whether localization is availble in the properties
   * file.
   * @return Whether localization available.
   */
  public boolean isLocalizationAvailable()
  {
    Boolean avail = getLocalizationAvailable();
    // An unset value counts as false.
    return avail != null? avail.booleanValue() : false;
  }
  
  public MessageContainer validate(Object value, String property, Locale locale)
  {
    // This base class reports no messages for any value.
    return new MessageContainer();
  }

  @Override
  public void copy(PropertyTemplate template) {
    // The cast throws ClassCastException for a PropertyTemplate that does not extend
    // AbstractSerialisableTemplate. Only the attribute map is copied; editors and viewers keep
    // their current values.
    super.copy((AbstractSerialisableTemplate) template);
  }

}
