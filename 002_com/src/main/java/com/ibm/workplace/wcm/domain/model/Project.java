/*
 * Controllable whose one added accessor exposes its ProjectState.
 */
package com.ibm.workplace.wcm.domain.model;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.project.ProjectState;

public interface Project extends Controllable {

	public ProjectState getProjectState();

}
