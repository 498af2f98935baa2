/*
 * Maps a ContentInformation to a JCR node as four string properties (library, library name, folder
 * and document name) plus an optional child node holding its ContentItemVersion. The version child
 * is handled by whatever transformer TransformerFactory has registered for ContentItemVersion, and
 * both directions skip the child entirely when no transformer is registered. Explode writes the
 * four properties in a fixed order and then the child; implode reads them back, skipping any
 * property or child that is missing. Repository errors are logged at WARNING and not rethrown, so
 * the node or object is returned even if only partly handled.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * ContentInformation Transformer
 *
 */
public class ContentInformationTransformer extends AbstractTransformer
{
    private static Logger s_log =
        WCMLogger.getLogger(ContentInformationTransformer.class,
                            "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public Node explode(Node node, Object obj)
    {
        // The cast assumes obj is a ContentInformation.
        ContentInformation contentInformation = (ContentInformation) obj;

        try
        {
            // Save the library
            String library = contentInformation.getLibrary();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'library' = "+library);
            }
            // Each string is written as given. Under the JCR contract a null String removes the
            // property, so a cleared field does not remain on the node.
            node.setProperty("ibmcontentwcm:library", library);

            // Save the library name
            String libraryName = contentInformation.getLibraryName();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'libraryName' = "+libraryName);
            }
            node.setProperty("ibmcontentwcm:libraryName", libraryName);

            // Save the folder
            String folder = contentInformation.getFolder();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'folder' = "+folder);
            }
            node.setProperty("ibmcontentwcm:folder", folder);

            // Save the document name
            String documentName = contentInformation.getDocumentName();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'documentName' = "+documentName);
            }
            node.setProperty("ibmcontentwcm:documentName", documentName);

            // Save the version
            ContentItemVersion version = contentInformation.getVersion();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'version' = "+version);
            }
            // Both a non-null version and a registered transformer are required. When version is
            // null, an existing version child is neither updated nor removed, so a version written
            // by an earlier explode stays on the node.
            if (version != null && TransformerFactory.hasTransformer(ContentItemVersion.class))
            {
                Node versionNode = null;
                // An existing child is reused, so repeated explodes of the same node update the
                // same version child.
                if (node.hasNode("ibmcontentwcm:version"))
                {
                    versionNode = node.getNode("ibmcontentwcm:version");
                }
                else
                {
                    // New children are created through the repository's own Node type. Its addNode
                    // takes the nodetype that the transformer utilities map to ContentItemVersion,
                    // plus two boolean flags.
                    versionNode =
                        ((com.ibm.icm.jcr.Node) node).addNode("ibmcontentwcm:version",
                                           DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(ContentItemVersion.class),
                                           true, true);
                }
                // The registered transformer writes the version's fields onto versionNode.
                TransformerFactory.getTransformer(ContentItemVersion.class).explode(versionNode, version);
            }
        }
        catch (javax.jcr.ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.nodetype.NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        return node;
    }

    @Override
    public Object implode(Node node)
    {
        // createObject comes from AbstractTransformer and supplies the instance that the reads
        // below fill in.
        ContentInformation contentInformation = (ContentInformation) createObject(node);

        try
        {
            // Return the library
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'library'");
            }
            // Each string property is read in its own try, so a missing one
            // (PathNotFoundException) only leaves that field unset. Any other RepositoryException
            // goes to the outer catch and skips every later read, including the version.
            try
            {
                contentInformation.setLibrary(
                    node.getProperty("ibmcontentwcm:library").getString());
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            // Return the library name
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'libraryName'");
            }
            try
            {
                contentInformation.setLibraryName(
                    node.getProperty("ibmcontentwcm:libraryName").getString());
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            // Return the folder
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'folder'");
            }
            try
            {
                contentInformation.setFolder(
                    node.getProperty("ibmcontentwcm:folder").getString());
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            // Return the document name
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'documentName'");
            }
            try
            {
                contentInformation.setDocumentName(
                    node.getProperty("ibmcontentwcm:documentName").getString());
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            // Return the version
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'version'");
            }
            // Without a registered transformer, the version child is ignored even if it is
            // present, matching explode.
            if (TransformerFactory.hasTransformer(ContentItemVersion.class))
            {
                Node versionNode = null;
                try
                {
                	// getNode throws PathNotFoundException when there is no version child. The
                	// catch just below handles it, so the object is returned without a version.
                	versionNode = node.getNode("ibmcontentwcm:version");
                    contentInformation.setVersion(TransformerFactory.getTransformer(ContentItemVersion.class).implode(versionNode));
                }
                catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }
            }
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                          new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        // Returned even after a logged error, with only the fields read so far set.
        return contentInformation;
    }

    @Override
    public Class getObjectClass(Node node)
    {
        // The node is ignored; the resulting class is fixed.
        return ContentInformation.class;
    }
}
