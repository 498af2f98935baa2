package com.ibm.workplace.wcm.api;

/**
 * A portal page managed as web content.
 */
public interface PortalPage extends Document
{
}
