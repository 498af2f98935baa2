package com.ibm.workplace.learning.portlet.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * Renders any WComponent cell value through the component's own output.
 */
public class WclRenderer extends HTMLDefaultCellRenderer
    implements IFastCellRenderer
{
    public IOutput renderCell(RenderingContext rdrcontext, AWCell awcell, CellInfo cellinfo)
        throws RendererException
    {
        if(cellinfo.getValue() == null)
        {
            HTMLDocumentFragmentWrapper htmldocumentfragmentwrapper = rdrcontext.getDocumentFactory().createHTMLDocumentFragmentWrapper();
            // A null value renders as an HTML comment reading "null", so the cell is not blank in
            // the markup.
            htmldocumentfragmentwrapper.appendToContentFragment(htmldocumentfragmentwrapper.createComment("null"));
            return htmldocumentfragmentwrapper.createOutput(rdrcontext);
        }
        WComponent wcomponent = (WComponent)cellinfo.getValue();
        return wcomponent.getOutput(rdrcontext);
    }

    public boolean fastRenderCell(RenderingContext rdrcontext, JspWriter jspwriter, AWCell awcell, CellInfo cellinfo)
        throws RendererException, IOException
    {
        boolean written = false;
        // The fast path prints the bare text "null" instead of an HTML comment, so an empty cell
        // looks different depending on which path renders it.
        if(cellinfo.getValue() == null)
        {
            jspwriter.print("null");
            return true;
        }
        WComponent wcomponent = (WComponent)cellinfo.getValue();
        if(wcomponent instanceof IFastOutput)
            written = ((IFastOutput)wcomponent).writeOutput(rdrcontext, jspwriter);
        if(!written)
            wcomponent.getOutput(rdrcontext);
        return true;
    }

    public boolean prepareCell(RenderingContext rdrcontext, AWCell awcell, CellInfo cellinfo)
    {
        return true;
    }
}
