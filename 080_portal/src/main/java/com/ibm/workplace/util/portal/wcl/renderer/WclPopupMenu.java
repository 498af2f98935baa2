package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * Popup menu that can write its output directly to a JspWriter.  
 * 
 */
public class WclPopupMenu extends WPopupMenu implements IFastOutput {

    /**
     * Wrapper that renders the whole enclosing menu, not just its own children. Rendering errors
     * are swallowed, giving false. The dirty flag is cleared whether or not anything was rendered.
     */
    private class EContainer extends WContainer implements IFastOutput {
        
        public boolean writeOutput(RenderingContext context, JspWriter writer) 
        { 
            boolean rendered = false;
            
            try
            { 	           	            
                // Dispatch the rendering of the component.
                rendered = context.getRendererFactory().fastRender(context, writer, WclPopupMenu.this, WclPopupMenu.this);
            }
            catch( RendererException e )
            {
                
            }
            catch( IOException e )
            {
                
            }

            setDirty( false );

            return rendered;
        }
    }

    private class EContainerLayout extends com.ibm.psw.wcl.components.menu.WPopupMenu.EFormLayout {

        /**
         * The layout sits inside a new EContainer, and that container is the child added to the
         * menu. setInForm therefore removes layout_.getParent() to drop the old layout.
         */
        protected EContainerLayout(){
            super(WclPopupMenu.this, true);
            
            WContainer cont = new EContainer();

            // The field name carries the menu ID so that each menu on a page has its own hidden
            // field.
            WTextEntry saveCmd = new WTextEntry("wclSaveCmd" + WclPopupMenu.this.getID(), "wclSaveCmd" + WclPopupMenu.this.getID());
            saveCmd.setHidden(true);
            saveCmd.addCommandListener(this);
            
            add(saveCmd, "saveFormField");
            WclPopupMenu.this.add(cont);
            cont.add(this);
        }
    }

	public void setInForm( boolean inForm ) {
		// Layout is rebuilt only when the in-form state actually changes. The check runs before
		// super.setInForm updates that state.
		if ( isInForm() != inForm )
		{
			if ( inForm )
			{
				if ( layout_ != null )
					remove( layout_.getParent() == this ? layout_ : layout_.getParent() );
				layout_ = new EContainerLayout();
			}
			else
			{
				if ( layout_ != null )
					remove( layout_.getParent() );
				layout_ = new EFormLayout( this );
			}
		}
		
		super.setInForm( inForm );
	}
 
    /**
     * Returns true if this component was rendered (I.e. the conditions were valid to render).
     *
     * @param context   RenderingContext appropriate for the request.
     * @param writer    A Writer to send output to (typically an instance of JspWriter for speed).
     * 
     * @return true if this component was rendered, false otherwise.
     */
    public boolean writeOutput(RenderingContext context, JspWriter writer) 
    {
        boolean rendered = false;
        
        // Renders only a visible, undestroyed menu. Rendering errors are swallowed and reported as
        // not rendered.
        if( isVisible() 
            && !isDestroyed() )
        {
	        try
	        { 	           	            
	            // Dispatch the rendering of the component.
	            rendered = context.getRendererFactory().fastRender(context, writer, this, WContainer.class);
	        }
	        catch( RendererException e )
	        {
	            
	        }
	        catch( IOException e )
	        {
	            
	        }
        }

        // The dirty flag is cleared only after a successful render.
        if( rendered && isDirty() )
        {
            setDirty( false );
        }
	
        return rendered;
    }
}
