/*
 * Exposes a resource component's digital asset through the DigitalAssetManagable interface. Two
 * static blocks look up the digital asset manager and resource publishing services once, at class
 * load. Each method reaches the component through getResourceCmpnt. Reads go through the manager
 * service, writes store the asset with a resource name where one is known, and getPublishedURL
 * asks the publishing service.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.services.digitalasset.publishing.ResourcePublishingService;

/**
 * WCM_DigitalAssetComponentDelegate extends the ComponentDelegate base kind and
 * implements the DigitalAssetManagable extension kind.
 */
public class WCM_DigitalAssetComponentDelegate extends WCM_ComponentDelegate implements DigitalAssetManagable
{

  /*
   * Initialize DM service access
   */

  protected static DigitalAssetManagerService damService = null;
  static {
    // If the lookup throws, the exception is swallowed and damService stays null.
    try {
      damService = WCMServiceManager.getService(DigitalAssetManagerService.class);
    }
    catch (Exception e) {
      // ignore
    }
  }

  /**
   * Add publishingService for publishing services
   */

  protected static ResourcePublishingService publishingService = null;
  static {
    // A failed lookup leaves publishingService null, and getPublishedURL then returns null.
    try {
      publishingService = WCMServiceManager.getService(ResourcePublishingService.class);
    }
    catch (Exception e) {
      // ignore
    }
  }

  ResourceCmpnt<?> getResourceCmpnt()
  {
    // Unchecked cast: the wrapped controllable must be a ResourceCmpnt, or this throws
    // ClassCastException.
    return (ResourceCmpnt) getControllableWrapper().getControllable();
  }

  //getDigitalAssetInfo
  public IDigitalAsset getDigitalAssetInfo()
  {
    // The asset stored on the component is passed through the manager's unwrapInternalID before it
    // is returned.
    return damService.unwrapInternalID(getResourceCmpnt().getDigitalAsset());
  }

  //isDigitalAssetManaged
  public boolean isDigitalAssetManaged()
  {
    boolean test = false;
    final IDigitalAsset da = getDigitalAssetInfo();
    // A component with no asset counts as not externally managed.
    if (da != null && da.isManagedExternally())
      test = true;
    return test;
  }

  //setDigitalAssetInfo
  public void setDigitalAssetInfo(IDigitalAsset p_daInfo)
  {

    // A null argument also fails instanceof, so null raises ClassCastException too.
    if (!(p_daInfo instanceof DigitalAsset)) {
      throw new ClassCastException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "DIGITALASSET_INVALID_TYPE_1", new Object[] { DigitalAsset.class.getName() }));
    }

    final ResourceCmpnt resCmpnt = getResourceCmpnt();
    String fileName = resCmpnt.getResourceName();

    // The component's own resource name wins; the asset metadata's name is only a fallback.
    if (fileName == null) {
      final DigitalAssetMetaData meta = p_daInfo.getMetaData();
      if (meta != null) {
        fileName = meta.getResourceName();
      }
    }

    // With no name from either source, only the asset is stored; otherwise the name and asset are
    // set together.
    if (fileName == null) {
      resCmpnt.setDigitalAsset(p_daInfo);
    }
    else {
      resCmpnt.setResourceCmpnt(fileName, p_daInfo);
    }
  }

  /**
   * Returns the published URL of the resource component, or null if no
   * publishing service is available.
   */

  protected String getPublishedURL()
  {
    String uri = null;
    if (publishingService != null) {
      final ResourceCmpnt resourceCmpnt = getResourceCmpnt();
      uri = publishingService.getPublishedResourceURL(null, resourceCmpnt);
    }
    return uri;
  }
}
