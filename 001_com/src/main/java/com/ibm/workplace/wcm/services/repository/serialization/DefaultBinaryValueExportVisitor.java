/*
 * Exports single-valued binary properties as separate files next to the node file instead of
 * inline. visitProperty calls separateBinaryValue, which copies a large enough value into a .value
 * file and builds a #VALUE[relative path] reference. writeBinraryProperty then writes an
 * sv:property element carrying that reference to the stream set through setOutputStream, and a
 * VisitorException is raised. Values not written to a file produce no output here.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.serialization.SerializationUtil;
import com.ibm.icm.jcr.serialization.visitor.BinaryValueExportVisitor;
import com.ibm.icm.jcr.serialization.visitor.OutputStreamItemVisitor;
import com.ibm.icm.jcr.serialization.visitor.VisitorException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

public class DefaultBinaryValueExportVisitor extends BinaryValueExportVisitor implements OutputStreamItemVisitor
{
	private static Logger s_log = WCMLogger.getLogger(DefaultBinaryValueExportVisitor.class);
	/**
	 * Must be set before a binary property is visited, since writeBinraryProperty writes to it.
	 */
	private OutputStream os;
	
	private static final String EQUALS_QUOTE = "=\"";
	private static final String QUOTE = "\" ";

	private String separateBinaryValue(
			final Property p_property,
			final Value    p_value,
			final int      p_index)
                    throws RepositoryException
	{
		s_log.log(Level.FINE, "start separateBinaryValue ...");
		
		final int minimumSize = getMinimumSize();
		
		File valueFile = null;
		try
		{
			InputStream is = p_value.getStream();
			byte[] buf = new byte[minimumSize];
			int len = is.read(buf);
			s_log.log(Level.FINE, "check len = ..." + len);
			// The value is written out only when the first read fills the whole buffer; with a
			// minimum size of 1024, a 500-byte value returns 500 and gives null, so nothing is
			// emitted for it here.
			if (len == minimumSize)
			{
				String nodeName = p_property.getName();
				if (p_index > 0)
				{
					final StringBuilder nodeNameBtr = new StringBuilder(nodeName.length() + 8);
					nodeName = nodeNameBtr.append("[").append(p_index).append("]").toString();
				}

				String fileVal = (String) getParameters().get("current-file");
				if (fileVal == null)
				{
					throw new RepositoryException("Node File property not found");
				}

				// A current-file of "out/a/b.node" gives the directory "out/a/b", created with any
				// missing parents.
				if (fileVal.endsWith(".node"))
				{
					fileVal = fileVal.substring(0, fileVal.length() - ".node".length());
				}
				File valueDir = new File(fileVal);
				valueDir.mkdirs();

				// encode the property name into a file name that is safe on the file system
				String maxfln = (String) parameters.get("max-file-length");
				// An unset max-file-length is passed to encodeFileName as 0.
				int maxfl = maxfln == null ? 0 : Integer.parseInt(maxfln);
				String safeNodeName = SerializationUtil.encodeFileName(nodeName, maxfl, (String)parameters.get("file-encode-chars"));
				valueFile = new File(valueDir, safeNodeName + ".value");

				OutputStream fos = new FileOutputStream(valueFile);
				// The first buffer is written before reading again, so the bytes already read for
				// the size check are not lost.
				while (len > 0)
				{
					fos.write(buf, 0, len);
					len = is.read(buf);
				}
				fos.close();
			}
			is.close();
		}
		catch (IOException e)
		{
		    e.printStackTrace();
			throw new RepositoryException(e);
		}
		
		String nodeVal = null;
		if (valueFile != null)
		{
			String sysDir = (String) getParameters().get("output-file");
			if (sysDir == null)
			{
				throw new RepositoryException("Output File property not found");
			}

			sysDir = new File(sysDir).getPath();
			// The reference is the file path minus the output-file prefix and its separator:
			// output "out" and file "out/a/b/x.value" give "#VALUE[a/b/x.value]".
			String relDir = valueFile.getPath().substring(sysDir.length() + 1);	
			String value = "#VALUE[";
			final StringBuilder nodeValBtr = new StringBuilder(relDir.length() + value.length() + 1);
			nodeValBtr.append(value).append(relDir).append("]");
			nodeVal = nodeValBtr.toString();
		}
		return nodeVal;
	}


	protected void visitProperty(Property p_property)
                            throws RepositoryException
	{
		// Multi-valued binaries and properties of other types are not handled here.
		if ((p_property.getType() == PropertyType.BINARY)
				&& (!p_property.getDefinition().isMultiple()))
		{
			Value value = p_property.getValue();
			String binValue = null;
			if (value != null)
			{
				binValue = separateBinaryValue(p_property, value, -1);
			}
			if (binValue != null)
			{
				String mimeType = ((BinaryValue)p_property.getValue()).getMimeType();
				if (mimeType == null || mimeType.trim().equals(""))
				{
					mimeType = "application/octet-stream";
				}
				writeBinraryProperty(p_property.getName(), binValue, mimeType);
				// Raised only after the element has been written, so the exception follows a
				// complete property in the stream.
				throw new VisitorException();
			}
		}
	}

    private void writeBinraryProperty(
			final String    p_name,
			final String    p_reference,
			final String    p_mimeType)
	                                throws RepositoryException
	{
		
		SerializationUtil.writeString("<sv:property", os);
		SerializationUtil.writeString(" ", os);
		SerializationUtil.writeString("sv:name", os);
		SerializationUtil.writeString(EQUALS_QUOTE, os);
		SerializationUtil.writeString(p_name, os);
		SerializationUtil.writeString(QUOTE, os);
		SerializationUtil.writeString("sv:type", os);
		SerializationUtil.writeString(EQUALS_QUOTE, os);
		SerializationUtil.writeString("pt:binary", os);
		SerializationUtil.writeString(QUOTE, os);
		SerializationUtil.writeString(">", os);
		SerializationUtil.writeString("<sv:value", os);
		SerializationUtil.writeString(" mimeType", os);
		SerializationUtil.writeString(EQUALS_QUOTE, os);
		SerializationUtil.writeString(p_mimeType, os);
		SerializationUtil.writeString(QUOTE, os);
		SerializationUtil.writeString(">", os);
		SerializationUtil.writeString("<![CDATA[", os);
		// The CDATA holds the Base64 of the #VALUE reference string, not the binary content
		// itself.
		SerializationUtil.writeString(SerializationUtil.encodeBase64(p_reference), os);
		SerializationUtil.writeString("]]>", os);
		SerializationUtil.writeString("</sv:value>", os);
		SerializationUtil.writeString("</sv:property>", os);
	}
	
	public OutputStream getOutputStream()
    {
        return os;
    }
	public void setOutputStream(OutputStream os)
    {
        this.os = os;
    }
	
}
