package com.ibm.workplace.wcm.di;

/**
 * Manages the creation and discovery of beans
 * 
 */
public interface DIManager
{
}
