/*
 * Tree formatter variant in which every level uses the first level's separator and the current
 * separator is never suppressed. The first level's resolved separator is read once in the
 * constructor, after the superclass constructor has run. createFormatter then gives each level a
 * clone of its design carrying that separator, and where suppression is requested it only empties
 * the header and footer.
 */
package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.Resolver;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.List;

/**
 * Tree formatter for legacy mode. It does not suppress separators, and recreates
 * the <code>ListFormatter</code>s with the separator of the first level.
 */
public class LegacyTreeFormatter extends TreeFormatter {

    private static final Cmpnt[] EMPTY_DESIGN = new Cmpnt[0];
    private final Cmpnt[] m_separator;
    
    LegacyTreeFormatter(List<ListDesign> levels, ArrayCmpnt leafDesign, 
            Resolver resolver) throws RepositoryException, AuthorisationException,
            RenderException, ItemNotFoundException {
        super(levels, leafDesign, resolver);
        m_separator = m_levelDesigns.get(0).getResolvedSeparator();
    }

    @Override
    protected void suppressCurrentSeparator() {
        // No separator suppression in legacy mode
    }

    @Override
    protected ListFormatter createFormatter(int level, ResolvedDesign design, 
            boolean suppressSeparator) {
        try {
            // The design is cloned so that replacing its separator, header or footer does not
            // change the shared level design.
            ResolvedDesign newDesign = design.clone();
            newDesign.setSeparator(this.m_separator);
            if (suppressSeparator) {
                newDesign.setHeader(EMPTY_DESIGN);
                newDesign.setFooter(EMPTY_DESIGN);
            }
            // The third argument is true only for the level 0 formatter.
            return new ListFormatter(newDesign, level, (level == 0));
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

}
