package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.content.acf.ActiveContentFilter;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * Implementation of the HTMLComponent interface.
 */
class WCM_HTMLComponent extends WCM_AContentComponent implements HTMLComponent {
  /**
   * Creates the component with a WCM_ArrayComponentDelegate as its delegate.
   */
  WCM_HTMLComponent() {
    // getArrayComponentDelegate casts to this type, so the delegate must be a
    // WCM_ArrayComponentDelegate.
    WCM_ComponentDelegate delegate = new WCM_ArrayComponentDelegate();
    setComponentDelegate(delegate);
  }

  /**
   * Log stream
   */
  private static final Logger s_log = WCMLogger.getLogger(WCM_HTMLComponent.class);


  /* (non-Javadoc)
   * @see com.ibm.workplace.wcm.api.HTMLComponent#getDocumentType()
   */
  @Override
  public WCM_DocumentType getDocumentType() {
    return WCM_DocumentType.WCM_HTMLComponent;
  }

  /**
   * Get the WCM_ArrayComponentDelegate, which this class delegates to.
   * @return The WCM_ArrayComponentDelegate, cast from the ComponentDelegate result.
   */
  WCM_ArrayComponentDelegate getArrayComponentDelegate() {
    // This cast holds only while the delegate set in the constructor stays in place; installing a
    // delegate of another type makes every HTML call throw ClassCastException.
    return (WCM_ArrayComponentDelegate)getComponentDelegate();
  }

  /* (non-Javadoc)
   * @see com.ibm.workplace.wcm.api.HTMLComponent#getHTML()
   */
  public String getHTML() {
    // Just forward the API call to the delegate.
    return getArrayComponentDelegate().getHTML( ((WCM_AContentComponentContainer)getContainer())
                                                .getControllableWrapper().getControllable() );
  }

  /**
   * Set the html for this component.
   * @param p_html The new html for this component.
   * @exception OperationFailedException If an error occurred and the html could not be set.
   * @see com.ibm.workplace.wcm.api.HTMLComponent#setHTML(java.lang.String)
   */
  public void setHTML(String p_html) throws OperationFailedException {
    // If active content is being filtered, do filtering before delegating to WCM_ArrayComponentDelegate.
    if (ActiveContentFilter.isFilteringEnabled()) {
      // Filtering runs before the delegate is called, so only filtered html is stored; the
      // image-map overload also passes through here.
      p_html = filterActiveContent(p_html);
    }
    
    // Just forward the API call to the delegate.
    getArrayComponentDelegate().setHTML(p_html);
  }
  
  /**
   * Filter out disabled active content.
   * @param p_html The html to be filtered.
   * @return The filtered html.
   */
  private String filterActiveContent(String p_html) {
    // Get our controllable and its parent.
    Controllable controllable = getControllableWrapper().getControllable();
    // The container must be a WCM_AContentComponentContainer or this cast fails; the filter
    // decides using both the parent's controllable and this component's own.
    Controllable parentControllable = ((WCM_AContentComponentContainer)getContainer())
                                                .getControllableWrapper().getControllable();
    
    // Invoke the filter if we satisfy the criteria for filtering
    if (ActiveContentFilter.isFilteringRequired(parentControllable, controllable)) {
      p_html = ActiveContentFilter.filterActiveContent(p_html, parentControllable, controllable);
    }
    // When filtering is not required, the html is returned unchanged.
    return p_html;
  }

  /**
   * Set the html for this component.
   * @param html The new html for this component.
   * @param images List of any uploaded images.
   * @exception OperationFailedException If an error occurred and the html could not be set.
   * @see com.ibm.workplace.wcm.api.HTMLComponent#setHTML(java.lang.String, com.ibm.workplace.wcm.api.EmbeddedImageMap)
   */
  public void setHTML(String html, EmbeddedImageMap images)
    throws OperationFailedException {
    // The embedded images are not used; only the html is set.
    setHTML(html);
  }
}
