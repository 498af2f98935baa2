/*
 * Stand-in for the RCP platform's launcher (com.ibm.rcp.ui.launcher): something that stands for
 * several URIs, among them its application's.
 */
package com.ibm.rcp.ui.launcher;

public interface IMultiURIProvider
{
    public IURIProvider getApplicationURIProvider();
}
