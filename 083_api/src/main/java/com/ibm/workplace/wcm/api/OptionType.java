package com.ibm.workplace.wcm.api;

/**
 * The kind of values an option selection component offers.
 */
public interface OptionType
{
}
