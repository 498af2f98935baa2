package com.ibm.workplace.util.service;

/**
 * tag interface
 *
 */
public interface ServiceAccountKey { 
  
}
