package com.selmevio.pluto.renderer;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpSession;

/**
 * The IRenderer interface defines the behaviour of the rendering process.
 */
public interface IRenderer {

    /**
     * Renders the content specified by the request and returns an HTML page.
     * @param context the request context that specifies the content to be rendered
     * @return an HTML page containing the rendered content and supporting HTML
     * @throws AuthorisationException if an entitlement problem occurs
     * @throws RepositoryException if a repository error occurs
     * @throws IOException if an I/O error occurs
     * @throws RenderException if an error occurs
     * @throws ItemNotFoundException if the requested item (or an appropriate error page) was not found
     */
    public String render( RenderContext context ) throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException;

    /**
     * Renders the content specified by the request to a writer. Assumes that a containing
     * web application (eg a Portal) has provided the html headers, body etc and will handle the
     * outputting of this rendered content.
     * @param context the request context that specifies the content to be rendered
     * @param writer the writer
     * @throws AuthorisationException if an entitlement problem occurs
     * @throws RepositoryException if a repository error occurs
     * @throws IOException if an I/O error occurs
     * @throws RenderException if an error occurs
     * @throws ItemNotFoundException if the requested item (or an appropriate error page) was not found
     */
    public void render( RenderContext context, Writer writer ) throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException;
    
    /**
     * Renders the content specified by the request, and outputs it immediately.
     * Does not generate HTTP headers so this method generally only makes sense when invoked
     * within a web application (iec. In a PortalPageRenderer).
     * NB: if an item of content is requested that is a URL, then a RenderException
     * will be thrown when this method is used.
     * 
     * @param context the request context that specifies the content to be rendered
     * 
     * @throws AuthorisationException if an entitlement problem occurs
     * @throws RepositoryException if a repository error occurs
     * @throws IOException if an I/O error occurs
     * @throws RenderException if an error occurs
     * @throws ItemNotFoundException if the requested item (or an appropriate error page) was not found
     */
    public void fastRender( RenderContext context ) throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException;

    /**
     * Renders an individual component to a writer, using the specified
     * formatter to decide what formatter is applied (and whether to discard
     * the content if no formatter can be found).
     * @param writer the output Writer
     * @param context the component reference (including formatter info)
     * @param cmpnt the root Cmpnt
     * @return <code>true</code> if a Formatter was applied to the component successfully, and <code>false</code> otherwise
     * @throws AuthorisationException if an entitlement problem occurs
     * @throws RepositoryException if a repository error occurs
     * @throws IOException if an I/O error occurs
     * @throws RenderException if an error occurs
     * @throws ItemNotFoundException if the requested item (or an appropriate error page) was not found
     */
    public boolean renderCmpnt( Writer writer, RenderContext context, Cmpnt cmpnt ) throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException;
    
    /**
     * Return if a request is doing rendering
     * @return <code>true</code> if rendering is being performed
     */
    public boolean isRendering();
    
    /**
     * Set flag to say that rendering is being performed
     * @param rendering
     */
    public void pushRenderingFlag(boolean rendering);
    
    /**
     * Reverts to the previous value of the rendering flag
     */
    public void popRenderingFlag();
    
    /**
     * Clean up previewing related session attributes when preview 
     * finished or navigation chnages from preview site to live site.
     * @param httpSession sessionArgument
     */
    public void cleanSessionForPreview(HttpSession httpSession);
    
    /**
     * Return the buffer size to use for StringWriters
     * @return the size to use
     */
    public int getBufferSize();
    
}
