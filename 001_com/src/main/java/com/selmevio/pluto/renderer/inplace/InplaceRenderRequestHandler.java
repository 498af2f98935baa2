package com.selmevio.pluto.renderer.inplace;

import com.selmevio.pluto.cmpnt.cam.QueryParamKey;
import com.selmevio.pluto.renderer.InplaceRequestProcessor;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.json.java.JSONObject;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.TextMime;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Abstract class to resolve a specific inplace edit render dispatcher tag
 *  type request.  Allows a single tag type to easily handle all the required
 *  actions by implementing the renderInplace method.
 */
public abstract class InplaceRenderRequestHandler implements InplaceRequestProcessor {
    private final static Logger s_log = WCMLogger.getLogger(InplaceRenderRequestHandler.class);

    public static final String CLASS_NAME = InplaceRenderRequestHandler.class.getName();

    /** JSON key for the rendered output. */
    public static final String RERENDERED_CONTENTS = "contents";

    /**
     * Build the appropriate response by adding the output of this rendered
     * response for the CAM component to the result of all CAM specific fields.
     *
     * @param p_context Render context
     * @param p_fieldOutput Rendered output for the specific field
     * @return a byte array for the JSON output for processing.
     */
    public byte[] buildOutput(RenderContext p_context, String p_fieldOutput) {
        JSONObject response = new JSONObject();

        QueryParamKey values[] = QueryParamKey.values();

        for (int cnt = 0; cnt < values.length; cnt++) {
            String key = values[cnt].toString();
            String value = p_context.getParameter(key, null);

            response.put(key, value);
        }

        //Add the specific field rendered contents as the last item.
        response.put(RERENDERED_CONTENTS, p_fieldOutput);

        byte[] result = null;
        try {
            result = response.serialize().getBytes();
        }
        catch (IOException e) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "", e);
            }
        }

        return result;
    }

    /** {@inheritDoc} */
    public TextMime process(RenderContext p_context) {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "process", new Object[]{p_context});
        }

        TextMime output = new TextMime();

        output.setContent(buildOutput(p_context, renderInplace(p_context)));
        output.setMimeType("text/html");
        output.setType("text");

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "process", new Object[]{output});
        }

        return output;
    }

    /** {@inheritDoc} */
    public TextMime apply(RenderContext p_context) {
        return process(p_context);
    }

    /**
     * Rendering implementation method.
     *
     * @param p_context The current render context for this request.
     */
    public abstract String renderInplace(RenderContext p_context);

    /** {@inheritDoc} */
    public boolean canHandle(RenderContext p_context) {
        return canHandleTag(p_context.getParameter("inplace-tag-type", null));
    }

    /**
     * Check to see if this handler can handle the specified WCM tag type.
     *
     * <br /><br />
     * Ex: If the tag was a Property tag of an Array component, "Property" would be returned.
     *
     * @param p_tagType Name of the tag being rendered to see if the inplace handler is up to the job.
     * @return <code>true</code> if the inplace edit renderer is able to process this tag, otherwise
     *         <code>false</code>.
     */
    public abstract boolean canHandleTag(String p_tagType);
}
