/*
 * Deletes the whole version history of one repository item as a transaction step. The static
 * getStep factory stores a user, a workspace and an identity reference, and execute reads all
 * three. execute casts the workspace to the com.ibm.icm.jcr.Workspace implementation and passes it
 * the item's ID. When access is denied, the error is logged and rethrown as a permissions
 * exception that names the user. A missing item is only logged as a warning, and any other
 * repository failure becomes a versioning exception.
 */
package com.ibm.workplace.wcm.services.transaction.steps.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.services.versioning.VersioningException;
import com.ibm.workplace.wcm.services.versioning.VersioningPermissionsException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

public class RemoveVersionHistory extends AbstractTransactionStep {

    private final static Logger s_log = WCMLogger
            .getLogger(RemoveVersionHistory.class);

    /**
     * Read only to put the user's display name into the access-denied message; the removal call
     * itself does not use it.
     */
    private PrincipalInformation m_user;

    private Workspace m_workspace;

    private IdentityReference m_identityReference;

    /**
     * Removes the version history of the referenced item from the repository.
     * 
     */
    @Override
    public void execute() throws Exception {

        // The workspace given to getStep must be the com.ibm.icm.jcr implementation, or this cast
        // throws ClassCastException, which none of the catches below handle.
        try {
            ((com.ibm.icm.jcr.Workspace) m_workspace)
                    .removeVersionHistory(m_identityReference.getID());
        } catch (AccessDeniedException e) {
            // The cause is logged here because the exception thrown below carries only the message
            // text, not e.
            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.log(Level.SEVERE, "", e);
            }
            // The bundle entry gets two arguments in order: the user's display name, then the item
            // ID.
            String message = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.versioning.versioning",
                    "ERROR_INSUFFICIENT_ACCESS_TO_REMOVE_VERSION_HISTORY_2",
                    new Object[] { m_user.getDisplayName(),
                            m_identityReference.getID() });
            throw new VersioningPermissionsException(message);
        } catch (ItemNotFoundException e) {
            // A missing item is not treated as an error. The warning text is built only when
            // WARNING is enabled, and execute then returns normally without throwing.
            if (s_log.isLoggable(Level.WARNING)) {
                // The whole reference is passed as the argument here, not its ID, so the message
                // shows the reference's string form.
                String message = ResourceBundleUtils
                        .getFormattedString(
                                "com.ibm.workplace.wcm.services.versioning.versioning",
                                "ERROR_COULD_NOT_RETRIEVE_INITIAL_VERSION_1",
                                new Object[] { m_identityReference });
                s_log.log(Level.WARNING, message, e);
            }
        } catch (RepositoryException e) {
            // This must follow the more specific ItemNotFoundException catch, because that class
            // extends RepositoryException. The original exception is neither logged nor attached
            // to the new one.
            final String message = ResourceBundleUtils
                    .getFormattedString(
                            "com.ibm.workplace.wcm.services.versioning.versioning",
                            "ERROR_COULD_NOT_REMOVE_VERSION_HISTORY_1",
                            new Object[] { m_identityReference.getID() });

            throw new VersioningException(message);
        }
    }

    protected RemoveVersionHistory() {
        super();
    }

    /**
     * Since the constructor is protected, this factory is how code outside the package and its
     * subclasses gets an instance with every field set.
     */
    public final static RemoveVersionHistory getStep(
            PrincipalInformation user, Workspace workspace,
            IdentityReference identityReference) {
        RemoveVersionHistory addVersion = new RemoveVersionHistory();
        addVersion.setUser(user);
        addVersion.setWorkspace(workspace);
        addVersion.setIdentityReference(identityReference);
        return addVersion;
    }

    public IdentityReference getIdentityReference() {
        return m_identityReference;
    }

    public void setIdentityReference(IdentityReference reference) {
        m_identityReference = reference;
    }

    public Workspace getWorkspace() {
        return m_workspace;
    }

    public void setWorkspace(Workspace workspace) {
        m_workspace = workspace;
    }

    public PrincipalInformation getUser() {
        return m_user;
    }

    public void setUser(PrincipalInformation user) {
        m_user = user;
    }
}
