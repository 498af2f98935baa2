package com.selmevio.pluto.site;

import com.selmevio.identity.IdentityReference;

/**
 * Template mapping interface.
 *
 */
public interface StyleMapper {

  /**
   * Returns rendering style resource ID associated with specified content
   * template ID.
   *
   * @param p_templateId Content template ID whose rendering style resource ID
   * to return
   * @return Rendering style resource ID
   */
  public IdentityReference getStyle(IdentityReference p_templateId);

  /**
   * Sets rendering style resource ID for specified content template ID.
   *
   * @param p_templateId Content template ID whose rendering style will be set
   * @param p_styleId Rendering style resource ID for the content template
   */
  public void setStyle(IdentityReference p_templateId,
    IdentityReference p_styleId);

  /**
   * Returns content template IDs for which mappings exist.
   *
   * @return Content template IDs
   */
  public IdentityReference[] getContentTemplates();

  /**
   * Removes mapping for the specified template.
   *
   * @param p_templateId The id of the style mapping to delete.
   */
  public void removeStyle(IdentityReference p_templateId);
}
