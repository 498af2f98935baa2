package com.ibm.workplace.wcm.data.activity;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.DateUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * <p>
 * An activity event for a page.
 * </p>
 * 
 * <p>
 * The URL and user information is stored by this event only when
 * {@link #updateRenderContext(RenderContext)} is called. This will record the
 * authoring template and presentation template as well.
 * </p>
 * 
 * Only strings and references to objects are stored, not the objects
 * themselves.
 */
public class PageActivityEvent extends BaseActivityEvent
{

  private static Logger        s_log                  = WCMLogger
                                                          .getLogger(PageActivityEvent.class);
  
  /**
   * The URL string.
   */
  private String               m_url                  = null;

  private IdentityReference  m_authoringTemplate    = null;

  private IdentityReference  m_presentationTemplate = null;

  private String               m_userName             = null;

  /**
   * Updates the render context for this page event, by adding the presentation
   * template, authoring template, the URL of the page and the user rendering
   * this page.
   * 
   * @param context
   */
  public void updateRenderContext(RenderContext context)
  {
    // Every call in this chain is dereferenced, so each one must return non-null or this method
    // throws. Until it is called, the URL and user name are null.
    m_url = context.getItemPath().toString();
    m_userName = context.getUser().getDisplayName();
    m_authoringTemplate = context.getRenderedItem().getTemplate().extractReference(); 
    m_presentationTemplate = context.getPresentationTemplate().extractReference();
  }

  protected String getFormat()
  {
    // Always the five-parameter message, whether or not a title is set; it must match the
    // getParams array below.
    return ActivityBundleKeysConstants.DISPLAY_PAGE_ACTIVITY_5;
  }

  /**
   * Adds the following Params:
   * 
   * <ul>
   * <li>The time of this event as a date string (startTime)</li>
   * <li>The display name of the user</li>
   * <li>the realtime taken for this block to be written (totalTime)</li>
   * <li>The name of the page served (url)</li>
   * <li>The size of the transfer in bytes (size)</li>
   * </ul>
   * 
   * @see com.ibm.workplace.wcm.data.activity.BaseActivityEvent#getParams()
   */
  public String[] getParams()
  {
    // Converted to milliseconds first, because DateUtils.getDateFormat is given a millisecond
    // value.
    String startTime = DateUtils.getDateFormat(isUseNanoTime() ? m_startTime
        / NANOS_IN_MILLI : m_startTime);

    String timeString = getTimeString();

    // The order must match the placeholders of DISPLAY_PAGE_ACTIVITY_5. The title and type name
    // are not included.
    String[] params = new String[]
      { startTime, m_userName, timeString, m_url, getSizeString() };

    return params;
  }

  public String getUrl()
  {
    return m_url;
  }

}
