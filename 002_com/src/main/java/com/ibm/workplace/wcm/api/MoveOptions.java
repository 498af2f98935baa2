package com.ibm.workplace.wcm.api;

/**
 * The options a move is made with.
 */
public interface MoveOptions
{
}
