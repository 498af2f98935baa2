/*
 * Resolves a reference to a stylesheet in one of two modes chosen by the source type. Template
 * mode is set by the public constructor and is also used when the type is null. In that mode it
 * resolves the stylesheet reference of the rendered item's template. In path mode it looks up the
 * named component in the site, then each site path entry, then the rendered item, and joins the
 * resolved output of every match whose target is a StyleSheetCmpnt.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StyleSheetCmpntReference extends Cmpnt {

  /**
   * Name looked up in each mapper in path mode; template mode does not read it.
   */
  private String m_styleSheetName = null;

  private String m_sourceType = null;

  public static final String SOURCE_PATH = "path";

  public static final String SOURCE_TEMPLATE = "template";

  public StyleSheetCmpntReference() {
    super();
    m_sourceType = SOURCE_TEMPLATE;
  }

  /**
   * Leaves the source type null, which resolve handles the same way as template mode.
   */
  private StyleSheetCmpntReference(PersistencyConstructorArgument pca) {
    super(pca);
  }

  public Cmpnt[] resolve(RenderContext context) throws AuthorisationException, RepositoryException,
      RenderException, ItemNotFoundException {
    Cmpnt[] result = null;
    if (m_sourceType == null || m_sourceType.equals(SOURCE_TEMPLATE)) {
      TemplatedControllable ctrl = context.getRenderedItem();
      // The template is read with system access while the read-only cache flag is pushed; the push
      // and pop must stay paired around the call.
      Cache.pushReadOnlyFlag(true);
      Template template = ctrl.getTemplate(AccessContext.SYSTEM_ACCESS);
      Cache.popReadOnlyFlag();
      IdentityReference ref = template.getStyleSheet();
      if (ref != null) {
        CmpntReference cmpntRef = new CmpntReference(ref);
        result = cmpntRef.resolve(context);
      }
      else {
        // A template without a stylesheet yields one empty TextCmpnt rather than an empty array.
        result = new Cmpnt[] {
          new TextCmpnt()
        };
      }
    }
    else {
      List<Cmpnt> resolvedCmpnts = new ArrayList<Cmpnt>();
      // Typed as Object because the site, the site path entries and the rendered item differ in
      // type; each is cast to CmpntMapper in the loop.
      List<Object> mappers = new ArrayList<Object>();
      //              site
      mappers.add(context.getSite());
      //              then sitepath
      mappers.addAll(Arrays.asList(context.getSitePath()));
      //          then rendered cmpnt
      mappers.add(context.getRenderedItem());

      for (int i = 0; i < mappers.size(); i++) {
        CmpntMapper mapper = (CmpntMapper) mappers.get(i);
        Cmpnt refCmpnt = mapper.getCmpnt(m_styleSheetName);

        // Only references count: a name that maps to nothing or to a non-reference is skipped, and
        // so is a target that is not a StyleSheetCmpnt.
        if (refCmpnt instanceof CmpntReference) {
          CmpntReference ref = (CmpntReference) refCmpnt;
          try {
            Cmpnt c = ref.getTargetCmpnt(context);

            if (c instanceof StyleSheetCmpnt) {
              Cmpnt[] cmpnts = c.resolve(context);
              if (cmpnts != null) {
                resolvedCmpnts.addAll(Arrays.asList(cmpnts));
              }
            }
          }
          catch (AuthorisationException ex) {
            s_log.log(Level.SEVERE, null, ex);
          }
          catch (RepositoryException ex) {
            s_log.log(Level.SEVERE, null, ex);
          }
          catch (RenderException ex) {
            s_log.log(Level.SEVERE, null, ex);
          }
          catch (ItemNotFoundException ex) {
            s_log.log(Level.SEVERE, null, ex);
          }
        }
      }
      // May be empty when nothing matches; with several matches, their link pieces follow in
      // mapper order: site, site path, rendered item.
      result = resolvedCmpnts.toArray(new Cmpnt[resolvedCmpnts.size()]);
    }
    return result;
  }

  public String getStyleSheetName() {
    return m_styleSheetName;
  }

  public void setStyleSheetName(String name) {
    m_styleSheetName = name;
  }

  public String getSourceType() {
    return m_sourceType;
  }

  public void setSourceType(String sourceType) {
    m_sourceType = sourceType;
  }

  public boolean checkNull() {
    // Empty only when both the name and the source type are null or blank; a name alone or a
    // source type alone makes it non-empty.
    boolean isNull = (m_styleSheetName == null || m_styleSheetName.length() == 0)
        && (m_sourceType == null || m_sourceType.length() == 0);

    return isNull;
  }

  private static final Logger s_log = WCMLogger.getLogger(StyleSheetCmpntReference.class);
}
