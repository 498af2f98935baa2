package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.icm.jcr.serialization.visitor.OutputStreamItemVisitor;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.OutputStream;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Visits nothing itself. It exists to hand one output stream to every chained visitor that
 * implements OutputStreamItemVisitor.
 */
public class ExportOutputStreamItemVisitor extends ChainableItemVisitor implements OutputStreamItemVisitor
{
  // The class logger.
  private static Logger s_log = WCMLogger.getLogger(ExportOutputStreamItemVisitor.class);

    private OutputStream m_outputStream = null;

    public ExportOutputStreamItemVisitor()
    {
    	super();
    }

    protected void visitNode(Node pNode) throws RepositoryException
    {
    }

    protected void visitProperty(Property pProp) throws RepositoryException
    {
    }

    public OutputStream getOutputStream()
    {
        return m_outputStream;
    }

    /**
     * Sets the output stream and passes it on to every chained visitor that accepts one.
     */
    public void setOutputStream(OutputStream p_outputStream)
    {
        // Store the local copy.
        m_outputStream = p_outputStream;

        // set stream for any visitors that also want it
        ChainableItemVisitor vis = nextVisitor();
        // Walks the chain that exists at call time, so visitors chained afterwards never receive
        // the stream. Build the chain before setting the stream.
        while (vis != null)
        {
        	if (vis instanceof OutputStreamItemVisitor)
        	{
        		OutputStreamItemVisitor os_vis = (OutputStreamItemVisitor)vis;
        		os_vis.setOutputStream(m_outputStream);
        	}
        	// Visitors that do not take a stream are passed over, but the walk continues past
        	// them.
        	vis = vis.nextVisitor();
        }
}
}
