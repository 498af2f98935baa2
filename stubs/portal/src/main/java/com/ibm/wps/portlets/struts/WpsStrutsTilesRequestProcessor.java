/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only.
   The Tiles request processor of a Struts portlet application; include and forward are opened to the
   framework's view commands. */
package com.ibm.wps.portlets.struts;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.TilesRequestProcessor;

public class WpsStrutsTilesRequestProcessor extends TilesRequestProcessor {

    protected void doInclude(String uri, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        super.doInclude(uri, request, response);
    }

    protected void doForward(String uri, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        super.doForward(uri, request, response);
    }
}
