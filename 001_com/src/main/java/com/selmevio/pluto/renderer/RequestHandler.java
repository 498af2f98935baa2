package com.selmevio.pluto.renderer;

/**
 * The Request Handler interface specifies how instances of this interface
 * behave with respect to handling requests.
 * 
 * 
 */
public interface RequestHandler<T>
{
    /**
     * Determines whether a given renderer can handle the specified renderContext
     * @param renderContext
     * @return true if the request can be handled.
     */
    public boolean canHandle(RenderContext renderContext);
    
    /**
     * Handle the request and return the resource to be rendered.
     * <p>
     * @param renderContext
     * @param identifier
     * @return the resource to be rendered.
     */
    public T handle(RenderContext renderContext, String identifier);
}
