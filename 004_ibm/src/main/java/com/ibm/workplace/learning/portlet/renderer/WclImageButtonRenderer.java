package com.ibm.workplace.learning.portlet.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WImageButton;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import javax.servlet.jsp.JspWriter;

/**
 * Renders a cell whose value is a WImageButton, centered horizontally. An empty cell yields an
 * empty HTML fragment.
 */
public class WclImageButtonRenderer extends HTMLDefaultCellRenderer
    implements IFastCellRenderer
{
    public IOutput renderCell(RenderingContext rdrcontext, AWCell awcell, CellInfo cellinfo)
        throws RendererException
    {
        if(cellinfo.getValue() != null)
        {
            awcell.setHorizontalAlignment("center");
            WImageButton wimagebutton = (WImageButton)cellinfo.getValue();
            return wimagebutton.getOutput(rdrcontext);
        } else
        {
            HTMLDocumentFragmentWrapper htmldocumentfragmentwrapper = rdrcontext.getDocumentFactory().createHTMLDocumentFragmentWrapper();
            return htmldocumentfragmentwrapper.createOutput(rdrcontext);
        }
    }

    public boolean fastRenderCell(RenderingContext rdrcontext, JspWriter jspwriter, AWCell awcell, CellInfo cellinfo)
        throws RendererException
    {
        // Unlike the combo renderer, an empty cell counts as written and returns true with nothing
        // printed. Only a button whose fast output is not written returns false.
        if(cellinfo.getValue() != null)
        {
            WImageButton wimagebutton = (WImageButton)cellinfo.getValue();
            boolean written = false;
            if(wimagebutton instanceof IFastOutput)
            {
                IFastOutput ifastoutput = (IFastOutput)wimagebutton;
                written = ifastoutput.writeOutput(rdrcontext, jspwriter);
            }
            if(!written)
                return false;
        }
        return true;
    }

    public boolean prepareCell(RenderingContext rdrcontext, AWCell awcell, CellInfo cellinfo)
    {
        // Centers every cell in the column before rendering, whether or not it holds a button.
        awcell.setHorizontalAlignment("center");
        return true;
    }
}
