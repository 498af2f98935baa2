/* Stand-in for the content repository server's JCR implementation (no public artifact): the command that
   imports the ".node" files of an export folder, parents first, each under the node of its folder's
   path, through the content handler. It counts the files that fail and stops once the count reaches
   the stop-on-failure setting (0: never). Called members only. */
package com.ibm.icm.jcr.command;

import com.ibm.icm.jcr.serialization.FileSystemExportLocation;
import com.ibm.icm.jcr.serialization.SerializationUtil;
import com.ibm.icm.jcr.serialization.event.ImportEvent;
import com.ibm.icm.jcr.serialization.handler.ext.AbstractNodeContentHandler;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.Workspace;
import javax.xml.parsers.SAXParserFactory;

public class ImportStatusCommand {

    private AbstractNodeContentHandler m_handler;

    private ChainableItemVisitor m_itemVisitor;

    private Ticket m_ticket;

    private FileSystemExportLocation m_location;

    private boolean m_deleteSource;

    private int m_stopOnFailure;

    private int m_pageSize;

    private Map m_parameters = new HashMap();

    private int m_failures;

    public void setNodeContentHandler(AbstractNodeContentHandler handler) {
        m_handler = handler;
    }

    public void setItemVisitor(ChainableItemVisitor itemVisitor) {
        m_itemVisitor = itemVisitor;
    }

    public void setTicket(Ticket ticket) {
        m_ticket = ticket;
    }

    public void setInputLocation(FileSystemExportLocation location) {
        m_location = location;
    }

    public void setDeleteSource(boolean deleteSource) {
        m_deleteSource = deleteSource;
    }

    public void setStopOnFailure(int stopOnFailure) {
        m_stopOnFailure = stopOnFailure;
    }

    /** How many files make a page of the import's progress. */
    public void setPageSize(int pageSize) {
        m_pageSize = pageSize;
    }

    public void setParameters(Map parameters) {
        m_parameters = parameters;
    }

    public void execute() throws CommandException {
        m_failures = 0;
        File folder = m_location.getDirectory();
        Map parameters = m_handler.getParameters();
        parameters.putAll(m_parameters);
        parameters.put("output-file", folder.getPath());
        if (m_itemVisitor != null) {
            m_handler.setItemVisitor(m_itemVisitor);
            for (ChainableItemVisitor v = m_itemVisitor; v != null; v = v.nextVisitor()) {
                v.getParameters().putAll(parameters);
            }
        }
        CommandException failure = null;
        try {
            Workspace workspace = m_ticket.getWorkspace();
            if (m_itemVisitor != null) {
                m_itemVisitor.importStarted(new ImportEvent(workspace, null));
            }
            SAXParserFactory factory = SAXParserFactory.newInstance();
            List files = m_location.getNodeFiles();
            for (Iterator it = files.iterator(); it.hasNext();) {
                File file = (File) it.next();
                String relative = file.getParentFile().getPath().substring(folder.getPath().length()).replace(File.separatorChar, '/');
                StringBuffer parentPath = new StringBuffer();
                String[] names = relative.split("/");
                for (int i = 0; i < names.length; i++) {
                    if (names[i].length() > 0) {
                        parentPath.append('/').append(SerializationUtil.decodeFileName(names[i]));
                    }
                }
                m_handler.setTarget(workspace, parentPath.length() == 0 ? "/" : parentPath.toString());
                try {
                    factory.newSAXParser().parse(file, m_handler);
                } catch (Exception e) {
                    m_failures++;
                    failure = new CommandException("The import of " + file + " failed: " + e.getMessage(), e);
                    if (m_stopOnFailure > 0 && m_failures >= m_stopOnFailure) {
                        throw failure;
                    }
                }
            }
            if (m_itemVisitor != null) {
                m_itemVisitor.importFinished(new ImportEvent(workspace, null));
            }
            if (m_deleteSource) {
                for (Iterator it = files.iterator(); it.hasNext();) {
                    ((File) it.next()).delete();
                }
            }
        } catch (RepositoryException e) {
            throw new CommandException("The import failed: " + e.getMessage(), e);
        }
        if (failure != null) {
            throw failure;
        }
    }
}
