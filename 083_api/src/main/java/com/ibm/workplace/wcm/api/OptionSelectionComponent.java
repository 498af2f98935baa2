package com.ibm.workplace.wcm.api;

/**
 * A content component holding a selection of options.
 */
public interface OptionSelectionComponent extends ContentComponent
{
}
