package com.selmevio.pluto.renderer;

/**
 * The BadPathInfoException is thrown during processing to indicate that
 * the request URL is not valid.
 */
public class BadPathInfoException extends RenderException {

    /* (non-Javadoc)
     * @param message an error message describing the problem
     */
    public BadPathInfoException( String message ) {
        // Callers that catch RenderException also receive this, so an invalid request path needs
        // no separate handler.
        super( message );
    }

    /* (non-Javadoc)
     * @param message an error message describing the problem
     * @param t a nested Throwable
     */
    public BadPathInfoException( String message, Throwable t ) {
        super( message, t );
    }

}
// End BadPathInfoException.java
