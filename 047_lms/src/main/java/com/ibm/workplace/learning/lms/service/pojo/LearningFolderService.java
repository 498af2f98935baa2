package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;

/**
 * The Plain Ole Java Object based LearningFolderService interface
 */
public interface LearningFolderService extends LearningFolderServiceDelegate {}
