/* Stand-in for the content repository server's JCR implementation (no public artifact): the export command.
   Each node the selector picks is written by the serializer to its own ".node" file at the node's
   path below the folder (or all to one file); the parameters "output-file" and "current-file" tell
   the visitors where. Called members only. */
package com.ibm.icm.jcr.command;

import com.ibm.icm.jcr.serialization.FileSystemExportLocation;
import com.ibm.icm.jcr.serialization.selector.NodeSelector;
import com.ibm.icm.jcr.serialization.serializer.ext.NodeSerializer;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;

public class ExportNodeCommandImpl implements ExportNodeCommand {

    private NodeSelector m_nodeSelector;

    private NodeSerializer m_nodeSerializer;

    private boolean m_outputToFile;

    private ChainableItemVisitor m_itemVisitor;

    private FileSystemExportLocation m_location;

    private Map m_parameters = new HashMap();

    public void setNodeSelector(NodeSelector nodeSelector) {
        m_nodeSelector = nodeSelector;
    }

    public void setNodeSerializer(NodeSerializer nodeSerializer) {
        m_nodeSerializer = nodeSerializer;
    }

    public void setOutputToFile(boolean outputToFile) {
        m_outputToFile = outputToFile;
    }

    public void setItemVisitor(ChainableItemVisitor itemVisitor) {
        m_itemVisitor = itemVisitor;
    }

    public void setOutputLocation(FileSystemExportLocation location) {
        m_location = location;
    }

    public void setParameters(Map parameters) {
        m_parameters = parameters;
    }

    public void execute() throws CommandException {
        Map parameters = m_nodeSerializer.getParameters();
        parameters.putAll(m_parameters);
        File folder = m_location.getDirectory();
        parameters.put("output-file", folder.getPath());
        String maxLength = (String) parameters.get("max-file-length");
        int max = maxLength == null ? 0 : Integer.parseInt(maxLength);
        OutputStream single = null;
        try {
            if (m_outputToFile) {
                folder.mkdirs();
                single = new FileOutputStream(new File(folder, "export.node"));
            }
            for (NodeIterator it = m_nodeSelector.selectNodes(); it.hasNext();) {
                Node node = it.nextNode();
                File file = m_location.getNodeFile(node.getPath(), max, (String) parameters.get("file-encode-chars"));
                parameters.put("current-file", file.getPath());
                for (ChainableItemVisitor v = m_itemVisitor; v != null; v = v.nextVisitor()) {
                    if (v.getParameters() != parameters) {
                        v.getParameters().putAll(parameters);
                    }
                }
                if (single != null) {
                    m_nodeSerializer.serialize(node, single);
                } else {
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        m_nodeSerializer.serialize(node, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } catch (RepositoryException e) {
            throw new CommandException("The export failed: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new CommandException("The export failed: " + e.getMessage(), e);
        } finally {
            if (single != null) {
                try {
                    single.close();
                } catch (IOException e) {
                    // the export result stands; the file was written as far as it went
                }
            }
        }
    }
}
