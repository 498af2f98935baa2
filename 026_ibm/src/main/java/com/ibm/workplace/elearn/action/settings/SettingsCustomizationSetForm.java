/*
 * Holds the editable fields of one customization set: name, directories, match type and match
 * string, logo URLs, and six Boolean flags that default to FALSE. The match-type choices are built
 * from a locale-specific preference store, which prepopulate loads from the request on its first
 * call only. getMatchTypes reads that store, so prepopulate must run on the same instance first,
 * or the store is still null and the lookup fails.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class SettingsCustomizationSetForm extends LMSActionForm implements
    ActionConstants {
  private static final long serialVersionUID = 1L;
  private String mUserEvent = null;

  /**
   * Selected index kept as a String exactly as submitted; the form never converts it.
   */
  private String mSelectedIndex = null;

  private String mName = null;
  private String mDir = null;
  private String mWebDir = null;
  private String mDsDir = null;
  private String mDsWebDir = null;
  private String mMatchType = null;
  /**
   * Exposed as the property match_String through getMatch_String and setMatch_String, not as
   * match.
   */
  private String mMatch = null;
  private String mLogoURL = null;
  private String mExitLogoURL = null;
  /**
   * Boolean objects rather than primitives, so a setter can store null and the getter then returns
   * null instead of FALSE.
   */
  private Boolean mUseImages = Boolean.FALSE;
  private Boolean mUseHelp = Boolean.FALSE;
  private Boolean mUseCss = Boolean.FALSE;
  private Boolean mUseJsp = Boolean.FALSE;
  private Boolean mUseTemplates = Boolean.FALSE;
  private Boolean mUseText = Boolean.FALSE;

  /**
   * Protected so subclasses can read them; this field, the store and the language below are set
   * only by prepopulate.
   */
  protected I18nFacade mFacade = null;
  protected PreferenceStore mPreferenceStore = null;
  protected Locale mLanguage = null;
  /**
   * Makes prepopulate run once per form instance; later calls keep the first request's facade,
   * language and store.
   */
  private boolean mPrepopulated = false;

  /**
   * Validation keys for the logo and exit logo URL fields.
   */
  public static final String VALIDATION_URL = "logoURL";
  public static final String VALIDATION_EXITURL = "exitLogoURL";

  public SettingsCustomizationSetForm() {
    super();
    // Records CustomizationSetBean as the bean class in the inherited mBeanName field.
    mBeanName = CustomizationSetBean.class;
    return;
  }

  public Boolean getUseImages() {
    return mUseImages;
  }

  public void setUseImages(Boolean mUseImages) {
    this.mUseImages = mUseImages;
  }

  public Boolean getUseHelp() {
    return mUseHelp;
  }

  public void setUseHelp(Boolean mUseHelp) {
    this.mUseHelp = mUseHelp;
  }

  public Boolean getUseCss() {
    return mUseCss;
  }

  public void setUseCss(Boolean mUseCss) {
    this.mUseCss = mUseCss;
  }

  public Boolean getUseJsp() {
    return mUseJsp;
  }

  public void setUseJsp(Boolean mUseJsp) {
    this.mUseJsp = mUseJsp;
  }

  public Boolean getUseTemplates() {
    return mUseTemplates;
  }

  public void setUseTemplates(Boolean mUseTemplates) {
    this.mUseTemplates = mUseTemplates;
  }

  public Boolean getUseText() {
    return mUseText;
  }

  public void setUseText(Boolean mUseText) {
    this.mUseText = mUseText;
  }
  
  public String getLogoURL() {
    return mLogoURL;
  }

  public void setLogoURL(String mLogoURL) {
    this.mLogoURL = mLogoURL;
  }
  
  public String getExitLogoURL() {
    return mExitLogoURL;
  }

  public void setExitLogoURL(String mExitLogoURL) {
    this.mExitLogoURL = mExitLogoURL;
  }

  public String getDir() {
    return mDir;
  }

  public void setDir(String mDir) {
    this.mDir = mDir;
  }

  public String getWebDir() {
    return mWebDir;
  }

  public void setWebDir(String mWebDir) {
    this.mWebDir = mWebDir;
  }

  public String getDsDir() {
    return mDsDir;
  }

  public void setDsDir(String mDsDir) {
    this.mDsDir = mDsDir;
  }
  
  public String getDsWebDir() {
    return mDsWebDir;
  }

  public void setDsWebDir(String mDsWebDir) {
    this.mDsWebDir = mDsWebDir;
  }

  public String getMatchType() {
    return mMatchType;
  }

  public void setMatchType(String mMatchType) {
    this.mMatchType = mMatchType;
  }

  public String getMatch_String() {
    return mMatch;
  }

  public void setMatch_String(String matchString) {
    this.mMatch = matchString;
  }

  public String getName() {
    return mName;
  }

  public void setName(String mName) {
    this.mName = mName;
  }

  /**
   * Builds a new list on each call from the store's match types, turning each String[] entry into
   * a LabelValueBean with label at index 1 and value at index 0; for example {"3","X"} becomes
   * label X, value 3.
   */
  public ArrayList getMatchTypes() {
    ArrayList retArray = new ArrayList();
    LabelValueBean lvb = null;
    // mPreferenceStore is null until prepopulate has run, so calling this earlier throws a
    // NullPointerException.
    ArrayList locTypes = mPreferenceStore.getMatchTypes();
    for (int i = 0; i < locTypes.size(); i++) {
      String value = ((String[]) locTypes.get(i))[0];
      String name = ((String[]) locTypes.get(i))[1];
      lvb = new LabelValueBean(name, value);
      retArray.add(lvb);
    }
    return retArray;
  }

  public String getSelectedIndex() {
    return mSelectedIndex;
  }

  public void setSelectedIndex(String selectedIndex) {
    this.mSelectedIndex = selectedIndex;
  }

  /**
   * @return Returns the userEvent.
   */
  public String getUserEvent() {
    return mUserEvent;
  }

  /**
   * @param userEvent The userEvent to set.
   */
  public void setUserEvent(String userEvent) {
    this.mUserEvent = userEvent;
  }

  public void prepopulate(HttpServletRequest request) {
    if (!mPrepopulated) {
      // Creates a session if the request has none; the returned session is not kept.
      request.getSession();
      mFacade = JspUtil.getFacade(request);
      mLanguage = JspUtil.getLanguage(request);
      // The store is tied to the language of the first request seen, because mPrepopulated stops
      // later reloads.
      mPreferenceStore = mFacade.getPreferenceStoreInstance(mLanguage);
      mPrepopulated = true;
    }
    return;
  }
}
