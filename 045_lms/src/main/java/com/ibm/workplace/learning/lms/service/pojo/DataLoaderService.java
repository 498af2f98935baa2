/*
 * Adds no members; exposes the data loader delegate operations as a service type.
 */
package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.DataLoaderServiceDelegate;

public interface DataLoaderService extends DataLoaderServiceDelegate {
}
