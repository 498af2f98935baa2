package com.ibm.workplace.wcm.api;

/**
 * An item that can be placed among its siblings.
 */
public interface Placeable
{
}
