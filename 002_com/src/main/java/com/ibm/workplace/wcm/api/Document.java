package com.ibm.workplace.wcm.api;

/**
 * A web content document.
 */
public interface Document extends Item
{
}
