/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only.
   The Tiles request processor of a Struts portlet application. */
package com.ibm.wps.portlets.struts;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.DefinitionsFactoryException;
import org.apache.struts.tiles.TilesRequestProcessor;

/**
 * An action of a portlet renders nothing: the page it forwards to is the portlet's next view. A
 * forward to a Tiles definition leaves the definition's name as "spf_TilesDefinition" and its page
 * as the view; the view command runs the definition's controller when it renders the page. Include
 * is the servlet include, as the view commands use it.
 */
public class WpsStrutsTilesRequestProcessor extends TilesRequestProcessor {

    protected boolean processTilesDefinition(String definitionName, boolean contextRelative, HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {
        ComponentDefinition definition;
        try {
            definition = definitionsFactory == null ? null
                    : definitionsFactory.getDefinition(definitionName, request, getServletContext());
        } catch (DefinitionsFactoryException e) {
            definition = null;
        }
        if (definition == null) {
            return false;
        }
        request.setAttribute("spf_TilesDefinition", definitionName);
        doForward(definition.getPath(), request, response);
        return true;
    }

    protected void doInclude(String uri, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        super.doInclude(uri, request, response);
    }

    protected void doForward(String uri, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        request.setAttribute(WpsStrutsPortlet.VIEW_ATTRIBUTE, uri);
    }
}
