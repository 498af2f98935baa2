package com.ibm.workplace.wcm.data.project;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.util.log.Trace;

/**
 * Project Template object provides access to the template information of a project.
 *
 */
public class ProjectTemplate extends AbstractProject implements ControllableType<ProjectTemplate> {
    
    private static final String LOG_CLASS = ProjectTemplate.class.getName();
    /* ------------------------------------- 
     * ProjectTemplate API
     * ------------------------------------- */
    /**
     * Retrieves the ProjectState of the template. It is always active.
     * 
     * @return ProjectState the ProjectState that represents the project state
     * @see Project#getProjectState()
     */
    @Override
    public ProjectState getProjectState() {
        Trace.entering(LOG_CLASS, "getProjectState()");
        // Always ACTIVE, whatever project the template was built from. ACTIVE is not among
        // ProjectActionInfo.supportedStates.
        return ProjectState.ACTIVE;
    }

    @Override
    public Class<ProjectTemplate> getControllableType() {
        // Returns the template class itself rather than the class of any wrapped project.
        return ProjectTemplate.class;
    }

    /* ------------------------------------- 
     * ProjectTemplate Constructor
     * ------------------------------------- */
    
    /** default constructor */
    public ProjectTemplate() {
        super();
    }
    
    /**
     * Constructor
     *
     * @param project the project instance
     */
    public ProjectTemplate(Project project) {
        super(project);
    }
    
    /** XMLisable functionality. */
    protected ProjectTemplate(PersistencyConstructorArgument pca) {
        // Persistence path that passes the marker argument on to AbstractProject.
        super(pca);
    }
        
    private static final long serialVersionUID = 1L;
}
