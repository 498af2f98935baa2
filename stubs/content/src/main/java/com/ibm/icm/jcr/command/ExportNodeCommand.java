/* Stand-in for the content repository server's JCR implementation (no public artifact): the command that
   exports the nodes a selector picks into a folder. Called members only. */
package com.ibm.icm.jcr.command;

import com.ibm.icm.jcr.serialization.FileSystemExportLocation;
import com.ibm.icm.jcr.serialization.selector.NodeSelector;
import com.ibm.icm.jcr.serialization.serializer.ext.NodeSerializer;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;

import java.util.Map;

public interface ExportNodeCommand {
    void setNodeSelector(NodeSelector nodeSelector);

    void setNodeSerializer(NodeSerializer nodeSerializer);

    /** Whether all nodes go to one file ("export.node" in the folder) instead of a file for each node. */
    void setOutputToFile(boolean outputToFile);

    void setItemVisitor(ChainableItemVisitor itemVisitor);

    void setOutputLocation(FileSystemExportLocation location);

    void setParameters(Map parameters);

    void execute() throws CommandException;
}
