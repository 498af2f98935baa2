package com.ibm.workplace.util.service;

import java.io.Serializable;

/**
 * This interface contains the security context
 */

public interface SecurityContext extends Serializable { 
// The security context contains the userId
    public UserIdentity getUserIdentity();
}
