/*
 * A site area keeps most of its behaviour from its hierarchical templated parent. It decides from
 * the rendering behaviour value whether the default content section shows. It keeps legacy launch
 * accessors that forward to the default-content accessors, and it reports SiteAreaTemplate as its
 * template type. Loading the class registers a creator so that persisted objects named with an
 * older class name are rebuilt as site areas.
 */
package com.selmevio.pluto.site;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * Site area object.
 *
 * A site area is the basic structural element of a site. A site consists of a
 * set of site areas.
 *
 * @see ControllableType
 */
public class SiteArea extends HierarchicalTemplatedControllable
implements ControllableType<SiteArea> {

  /**
   * Serialization ID.
   */
  private static final long serialVersionUID = 8908365389520641455L;

  private static final Logger s_log = WCMLogger.getLogger(SiteArea.class);
  /**
   * Default constructor for serialization.
   */
  public SiteArea() {
    super();
  }

  /**
   * Constructor called while PersistencyConstructorArgument object is used
   * by site area object during object re-creation.
   *
   * @param p_arg Not used
   */
  protected SiteArea(PersistencyConstructorArgument p_arg) {
    super(p_arg);
  }

  @Override
  public boolean isShowDefaultContentSection() {
    // The section shows only when the rendering behaviour is 0 or 1; any other value hides it.
    return getRenderingBehaviour() == 1 ||
      getRenderingBehaviour() == 0;
  }

  @Deprecated
  public String getLaunch() {
    // Returns exactly what getDefaultContentID returns, so launch and default content are one
    // value.
    return getDefaultContentID();
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public IdentityReference getLaunchIdRef() {
    return getDefaultContentIdRef();
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public void setLaunch(IdentityReference p_launchIdRef) {
    // Writing the launch reference replaces the default content reference.
    setDefaultContentIdRef(p_launchIdRef);
  }

  @Override
  public String getTypeDisplayName(Locale p_locale) {
    // The display name comes from the server resource bundle, so the text follows the locale
    // passed in.
    return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
      "SERV_SITE_AREA", p_locale);
  }

  public boolean isTopLevel() throws ItemNotFoundException, RepositoryException {
    // The answer comes from the content service for this item's own reference and can throw if the
    // item or repository lookup fails.
    return
      ServiceLayerManager.getContentServiceUtils().isSiteAreaTopLevel(extractReference());
  }

  @Override
  public String getSortClassification() {
    // Returns the same constant for every site area.
    return "1_Site_Area";
  }

  /**
   * @see
   *   com.selmevio.pluto.control.Controllable#performApplyTemplate(com.selmevio.pluto.presentation.Template,
   *   com.selmevio.pluto.control.TemplatedControllable,
   *   com.selmevio.pluto.cmpnt.CmpntMap, boolean)
   */
  @Override
  protected void performApplyTemplate(Template p_template,
    TemplatedControllable p_fromControllable, CmpntMap p_cmpntMap,
    boolean p_blockTemplate) {
  }

  /**
   * @see
   *   com.selmevio.pluto.control.TemplatedControllable#canRemoveCmpnt(java.lang.String)
   */
  @Override
  protected boolean canRemoveCmpnt(String p_cmpntName) {
    // No component is protected, so any named component may be removed.
    return true;
  }

  // ControllableType interface implementation.
  @Override
  public Class<? extends Template> getTemplateType() {
    // The template type for this controllable is SiteAreaTemplate.
    return SiteAreaTemplate.class;
  }

  @Override
  public Class<SiteArea> getControllableType() {
    return SiteArea.class;
  }

  // static initializer: maps old class name to new class name.
  static {
    ObjectCreator creator = new ObjectCreator() {
      public Object createObject() {
        // Instances are rebuilt through the persistency constructor rather than the default one.
        return new SiteArea(new PersistencyConstructorArgument());
      }
    };
    // The registration runs once, when the class loads, so stored data that names the old class
    // maps to SiteArea only after SiteArea has been loaded.
    ObjectBuilderFactory.getInstance().registerLegacyClass(
      "com.selmevio.pluto.site.Site", SiteArea.class, creator);
  }
}
