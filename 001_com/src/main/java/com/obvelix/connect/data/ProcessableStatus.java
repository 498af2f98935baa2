package com.obvelix.connect.data;

/**
 * Status tracking object for describing processing status. 
 */
public interface ProcessableStatus
{
}
