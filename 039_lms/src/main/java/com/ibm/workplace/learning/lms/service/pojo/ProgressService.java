/*
 * Inherits all progress delegate operations unchanged and adds no members.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.ProgressServiceDelegate;

public  interface ProgressService
extends  ProgressServiceDelegate
{
    
} // ProgressService
