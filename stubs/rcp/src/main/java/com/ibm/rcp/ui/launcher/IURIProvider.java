/*
 * Stand-in for the RCP platform's launcher (com.ibm.rcp.ui.launcher): something (a selection, a
 * view) that stands for a URI.
 */
package com.ibm.rcp.ui.launcher;

import java.net.URI;

public interface IURIProvider
{
    public URI getURI();
}
