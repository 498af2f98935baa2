package com.ibm.workplace.wcm.api;

/**
 * A library of web content.
 */
public interface Library extends WCMApiObject
{
}
