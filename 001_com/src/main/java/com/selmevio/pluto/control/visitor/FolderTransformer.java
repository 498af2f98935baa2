/*
 * Turns a Folder into its event-log ControllableEntry by having the folder accept this visitor and
 * returning the entry held by the inherited state. Visiting the folder itself first runs the
 * inherited parent linking and flag reset, then overrides the workflow state and refreshes the
 * timestamp for every syndication mode. Both create methods return a FolderTransformer, either
 * with a new entry or wrapping a given one. isTransformable accepts Folder and PresetFolder
 * classes, replacing the inherited check that excludes Folder.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.transformers.Transformer;

import java.util.Date;

/**
 * A ControllableVisitor implementation that is also a Transformer to returns
 * ControllableEntry objects for Folders.
 *
 */
public class FolderTransformer
    extends ControllableEntryTransformer <Folder, ControllableEntry<Folder>>
{

    /**
     * The inherited constructor starts with a new ControllableEntryImpl.
     */
    public FolderTransformer ()
    {
        super ();
    }
    
    /**
     * A null entry makes the superclass create a new ControllableEntryImpl instead.
     */
    public FolderTransformer (ControllableEntry<Folder> p_entry)
    {
        super (p_entry);
    }
    /**
     * Visits the folder and returns the resulting entry.
     * @see com.ibm.workplace.wcm.transformers.Transformer#apply(java.lang.Object)
     */
    public ControllableEntry<Folder> apply (Folder p_folder)
    {
        // accept dispatches to the visit overloads, which all write into the one entry this
        // instance holds, so calling apply twice on the same instance updates the same entry.
        p_folder.accept (this);
        
        return getEntry ();
        
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#create()
     */
    @Override
    public ControllableEntryTransformer<Folder, ControllableEntry<Folder>> create ()
    {
        // Each call gets a separate instance with its own new entry, so two applies never share
        // state.
        return new FolderTransformer ();
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#create(com.ibm.workplace.wcm.eventlog.model.ControllableEntry)
     */
    public Transformer<Folder, ControllableEntry<Folder>> 
        create (ControllableEntry<Folder> p_cargo)
    {
        return new FolderTransformer (p_cargo);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#visit(com.selmevio.pluto.control.Controllable)
     */
    @Override
    public void visit (Folder p_folder)
    {
        // The inherited visit links the parent, clears the failed-to-syndicate flag and stamps
        // last-modified for ALL; the next two lines then override part of that.
        super.visit (p_folder);
        
        this.getEntry ().setWorkflowState (1);
        // SyndicationMode.values() passes every declared mode, not only ALL as the superclass
        // does, and takes a fresh timestamp.
        this.getEntry ().setLastModified (new Date ().getTime (), 
                                          SyndicationMode.values ());
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.pluto.security.SecurityControl)
     */
    @Override
    public void visit (SecurityControl p_securityControllable)
    {
        // Reaches ControllableVisitorTransformer, which forwards only when a forwarding visitor is
        // set; the constructors here leave it null, so this does nothing.
        super.visit (p_securityControllable);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.pluto.taxonomy.ProfileControl)
     */
    @Override
    public void visit (ProfileControl p_control)
    {
        super.visit (p_control);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.identity.IdentityControl)
     */
    @Override
    public void visit (IdentityControl<Folder> p_control)
    {
        // Runs the inherited identity handling, which sets id, type, name, library, virtual
        // portal, ACTIVE state and project id.
        super.visit (p_control);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#isTransformable(java.lang.Class)
     */
    public boolean isTransformable (Class<?> p_class)
    {
        // A null class throws a NullPointerException from isAssignableFrom.
        return (Folder.class.isAssignableFrom (p_class) ||
                PresetFolder.class.isAssignableFrom (p_class));
    }

}
