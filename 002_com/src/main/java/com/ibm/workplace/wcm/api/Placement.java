package com.ibm.workplace.wcm.api;

/**
 * Where an item is placed among its siblings.
 */
public enum Placement
{
    START, END, BEFORE, AFTER
}
