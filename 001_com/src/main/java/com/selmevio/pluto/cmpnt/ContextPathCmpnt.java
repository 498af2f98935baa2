/*
 * Renders the web application's context path as a text cmpnt, optionally wrapped in a start and
 * end tag. resolve reads the path from the render context on each call, so the output follows the
 * current request rather than a stored value.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

public class ContextPathCmpnt extends Cmpnt implements WrappableCmpnt {

  private static final long serialVersionUID = 1L;

  private String m_start = null;

  private String m_end = null;

  public ContextPathCmpnt() {
    super();
  }

  @SuppressWarnings("unused")
  private ContextPathCmpnt(PersistencyConstructorArgument pca) {
    super(pca);
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Cmpnt#resolve(com.selmevio.pluto.renderer.RenderContext)
   */
  @Override
  public Cmpnt[] resolve(RenderContext context) throws AuthorisationException,
      RepositoryException, RenderException {
    Cmpnt[] resolved = new Cmpnt[1];
    resolved[0] = new TextCmpnt<String>(context.getWebAppUrl().getContextPath());
    // Either tag may still be null here if its setter was never called.
    return CmpntUtils.appendTags(resolved, getStartTag(), getEndTag());
  }

  public String getStartTag() {
    return m_start;
  }

  public String getEndTag() {
    return m_end;
  }

  public void setStartTag(String startTag) {
    m_start = startTag;
  }

  @Override
  public void setEndTag(String endTag) {
    m_end = endTag;
  }

  @Override
  public boolean checkNull() {
    // Looks only at the tags, not the context path: with both tags null or empty this returns true
    // even though resolve would still emit the path.
    return ((m_start == null || m_start.length() == 0) && (m_end == null || m_end.length() == 0));
  }

}
