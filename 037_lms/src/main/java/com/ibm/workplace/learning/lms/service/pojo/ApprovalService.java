/*
 * Service interface that exposes the approval delegate operations and adds no members.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.ApprovalServiceDelegate;

public interface ApprovalService extends ApprovalServiceDelegate 
{}
