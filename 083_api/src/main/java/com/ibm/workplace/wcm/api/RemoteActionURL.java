package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.RemoteActionURLGenerator;
import com.selmevio.pluto.cmpnt.URLEncodable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOption;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOptionImpl;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.awt.Dimension;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Rendering plugin that writes a remote authoring action URL, optionally
 * generated to be opened in a dialog.
 * <br>
 * All plugin parameters that are not internal attributes are passed on
 * as URL parameters.
 */
public class RemoteActionURL implements RenderingPluginDefinition {
	/** Default Constructor */
	public RemoteActionURL() {
	
	}
	private static com.ibm.wps.logging.Logger LOGGER = com.ibm.wps.logging.LogManager.getLogManager().getLogger(RemoteActionURL.class);
	/** Name of the render Method */
	private static final String RENDER_METHOD = "render";
	/** Attribute used to specify the action itself <br>
	 * <strong>Required</strong>
	 */ 
	public static final String ATTRIBUTE_ACTION = "action";
	/** Attribute used to specify a Content Item Id to be used for some actions. <br>
	 * <strong>Optional</strong>
	 */
	public static final String ATTRIBUTE_DOCID = "docid";
	/** Renderer attribute used to indicate that the URL should be html encoded<br>
	 * default is URLEncodable.URL_ENCODE_DEFAULT
	 *  <br>
	 * <strong>Optional</strong>
	 */
	public static final String ATTRIBUTE_HTML_ENCODE = "htmlEncode";
	
	/** renderer attribute used to indicate that the generated URL should be displayed in a dialog.<br>
	 * <strong>Optional</strong>
	 */
	public static final String ATTRIBUTE_DIALOG = "dialog";
	
	/** renderer attribute used to indicate that the generated URL should have the ID from <br>
	 * the current context implicitly included.<br>
	 * Defaults to true when no docid is given.<br>
	 * This will only work if the current context provides a Current Item.<br>
	 * <strong>Optional</strong>
	 */
	public static final String ATTRIBUTE_USE_CONTEXT_CURRENT_ID = "useCurrentContext";
	
	/** Render attribute to specify the title of the dialog link.<br>
	 * Only used if ATTRIBUTE_DIALOG is used. <br>
	 * <strong>Optional</strong>
	 */
	public static final String ATTRIBUTE_DIALOG_TITLE = "dialogTitle";
	
	/** Render attribute giving the dialog size as "width,height".<br>
	 * Only used if ATTRIBUTE_DIALOG is used. <br>
	 * <strong>Optional</strong>
	 */
	public static final String ATTRIBUTE_DIALOG_SIZE = "dialogSize";
	
	
	/** Simple Title used for this plugin.
	 * at this time not used in any code just a place holder */
	public static final String PLUGIN_TITLE = "plugin to create remote authoring action URL";
	
	/**
	 * Attribute names that only steer rendering. mergeParams never passes these on as URL
	 * parameters; every other plugin parameter is passed on.
	 */
	public static final Set<String> s_internalAttributes;
	
	static{
		s_internalAttributes = new TreeSet<String>();
		s_internalAttributes.add(ATTRIBUTE_HTML_ENCODE);
		s_internalAttributes.add(ATTRIBUTE_DIALOG);
		s_internalAttributes.add(ATTRIBUTE_USE_CONTEXT_CURRENT_ID);
		s_internalAttributes.add(ATTRIBUTE_DIALOG_TITLE);
		s_internalAttributes.add(ATTRIBUTE_DIALOG_SIZE);
		
	}
	
	

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getName()
	 */
	public String getName() {
		return "RemoteAction";
	}
	/**
	 * Generate the URL for the href tag for Remote Action and write it to the model's writer.
	 *  
	 * @param p_model Plugin Model to render with.
	 * @return true if the URL could not be generated or written
	 * @throws RenderingPluginException
	 */
	public boolean render(RenderingPluginModel p_model) throws RenderingPluginException {
		if(LOGGER.isLogging(111)){
			LOGGER.entry(111,RENDER_METHOD, new Object[]{p_model});
		}
		RenderContext plutoRenderContext = null;
		if(p_model instanceof DefaultRenderingPluginModel){
			DefaultRenderingPluginModel dmodel = (com.ibm.workplace.wcm.api.DefaultRenderingPluginModel)p_model;
			plutoRenderContext = dmodel.getRenderContex();
		}
		// This is reached when the model is not a DefaultRenderingPluginModel or it returned no
		// context. The API rendering context must then be a WCM_RenderingContext.
		if(plutoRenderContext == null){
			if(LOGGER.isLogging(111))
				LOGGER.text(111,RENDER_METHOD,"unable ot locate internal RenderContext will use APi version");
			WCM_RenderingContext apiRenderCtx = (WCM_RenderingContext)p_model.getRenderingContext();
			plutoRenderContext = apiRenderCtx.getRenderContext();
		}
		String htmlEncodeParamValue = getSingleValue(p_model,ATTRIBUTE_HTML_ENCODE);
		Boolean htmlEncodeValue = null;
		// Boolean.parseBoolean gives true only for "true" in any case. An absent attribute falls
		// back to URLEncodable.URL_ENCODE_DEFAULT instead of false.
		if(htmlEncodeParamValue != null){
			htmlEncodeValue = Boolean.parseBoolean(htmlEncodeParamValue);
		}
		boolean htmlEncodeSetting = false;
		if(htmlEncodeValue == null){
			htmlEncodeSetting = URLEncodable.URL_ENCODE_DEFAULT;
		}else{
			htmlEncodeSetting = htmlEncodeValue.booleanValue();
		}
		
		
		Map<String,String[]> parameters = new HashMap<String,String[]>();
		// This must run before the puts below so that "wcmAuthoringAction" and a resolved docid
		// replace any copied value of the same key. The raw "action" and "docid" attributes are
		// not internal, so they are copied as well.
		mergeParams(p_model,parameters);
		String action = this.getSingleValue(p_model, ATTRIBUTE_ACTION);
		parameters.put("wcmAuthoringAction",new String[]{action});
		String docid = this.getSingleValue(p_model,ATTRIBUTE_DOCID);
		
		// With no docid or an empty one, the current context id is used by default. An explicit
		// useCurrentContext value overrides this either way. Any value other than "true" (ignoring
		// case) gives false, so "false" turns the lookup off even when no docid is given.
		boolean shouldAddContextID = (docid == null || docid.length() == 0);
		boolean docIdAdded = false;
		String shouldBeUsed = this.getSingleValue(p_model,ATTRIBUTE_USE_CONTEXT_CURRENT_ID);
		if(shouldBeUsed != null){
			shouldAddContextID = Boolean.valueOf(shouldBeUsed).booleanValue();
		}
		if(shouldAddContextID){
			IdentityReference currentReference = null;
			RenderingContext apiCongtext = p_model.getRenderingContext();
			// A current result id in the API context takes precedence. Otherwise the id comes from
			// the item being rendered in the internal context.
			if(apiCongtext.getCurrentResultId() != null){
				RenderingContext realContext = p_model.getRenderingContext();
				WCM_DocumentId currentDocId = (WCM_DocumentId)realContext.getCurrentResultId();
				currentReference = currentDocId.getIdentityReference();
			}else{
				TemplatedControllable renderedItem = plutoRenderContext.getRenderedItem();
				currentReference = renderedItem.extractReference();
			}
			if(currentReference != null){
				// Identity references are sent as "type/ID", the same form that the slash check
				// below treats as already resolved. This sets docIdAdded, so the explicit docid is
				// then skipped.
				docid = currentReference.getType() + "/" + currentReference.getID();
				String[] dd ={docid};
				parameters.put(ATTRIBUTE_DOCID, dd);
				docIdAdded = true;
				if(LOGGER.isLogging(111)){
					LOGGER.text(111,RENDER_METHOD,"Setting docid to {0} from currentContext",new Object[]{docid});
				}
			}
		}
		
		// Only a docid without a slash is resolved here. A value containing '/' is taken to be in
		// "type/ID" form already and is sent exactly as mergeParams copied it. A bare id is looked
		// up in the object summary cache, then the controllable cache, then the repository by
		// UUID, stopping at the first hit.
		if(!docIdAdded && docid != null && docid.length()>0){
			int slashIndex = docid.indexOf('/');
			if(slashIndex == -1){
				IdentityReference fromDocid = null;
				InternalContentService cService = (InternalContentService)WCMServiceManager.getService(ContentService.class);
				ObjectSummary summary = cService.getObjectSummaryFromCache(docid);
				if(summary == null){
					InternalContentService icService = (InternalContentService)WCMServiceManager.getService(ContentService.class);
					Controllable ccc = icService.getFromCache(docid);
					if(ccc != null){
						if(LOGGER.isLogging(111)){
							LOGGER.text(111,RENDER_METHOD,"Found Cached Controllable, will from docid from its IdentityReference");
						}
						fromDocid = ccc.extractReference();
					}
				}else{
					if(LOGGER.isLogging(111)){
						LOGGER.text(111,RENDER_METHOD,"Found ObjectSummary in cache, will from docid from its IdentityReference");
					}
					fromDocid = summary.getIdentityReference();
				}
				// Neither cache held the id, so the repository is tried. Service and repository
				// failures are only logged. If nothing is found, the docid stays unresolved and
				// the raw value copied by mergeParams is sent.
				if(fromDocid == null){
					try {
						 
						RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
						javax.jcr.Workspace realWorkspace = plutoRenderContext.getWorkspace(true);
						Node contentNode =  repositoryService.getNodeByUUID(realWorkspace ,docid);
						if(contentNode != null){
							fromDocid = DataLayerManager.getTransformerUtils().implodeIdentityReference(contentNode);
						}
						   
					} catch (WCMServiceUnavailableException e) {
						if(LOGGER.isLogging(111)){
							LOGGER.text(111,RENDER_METHOD,e.getMessage(),e);
						}
					} catch (ItemNotFoundException e) {
						if(LOGGER.isLogging(111)){
							LOGGER.text(111,RENDER_METHOD,e.getMessage(),e);
						}
					} catch (RepositoryException e) {
						if(LOGGER.isLogging(111)){
							LOGGER.text(111,RENDER_METHOD,e.getMessage(),e);
						}
					}
				}
				if(fromDocid != null){
					String currentId = fromDocid.getType() + "/" + fromDocid.getID();
					String[] dd ={currentId};
					parameters.put(ATTRIBUTE_DOCID, dd);
					if(LOGGER.isLogging(111)){
						LOGGER.text(111,RENDER_METHOD,"Setting docid to {0} from {1}",new Object[]{currentId,docid});
					}
				}
				
			}
		}
		String generateAsDialog = this.getSingleValue(p_model,ATTRIBUTE_DIALOG);
		boolean dialog = false;
		if(generateAsDialog != null){
			// Dialog mode is on only for "true" in any case. Title and size are read only in that
			// mode.
			dialog = Boolean.valueOf(generateAsDialog).booleanValue();
		}
		Dimension featureDimension = null;
		String dialogTitle = null;
		if(dialog){
			dialogTitle = this.getSingleValue(p_model,ATTRIBUTE_DIALOG_TITLE);
			String dialogSize = this.getSingleValue(p_model, ATTRIBUTE_DIALOG_SIZE);
			if(dialogSize != null){
				int comma = dialogSize.indexOf(',');
				// comma > 0 requires a width before the comma, and comma+1 < length requires text
				// after it. For example, " 600 , 400 " trims to Dimension(600,400). Only the first
				// comma splits, so "600,400,1" leaves the height "400,1", which fails to parse. A
				// parse failure leaves the size null.
				if(comma > 0 && comma+1 < dialogSize.length()){
					String width = dialogSize.substring(0,comma).trim();
					 
					String height = dialogSize.substring(comma+1).trim();
					 
					try{
						int widthValue = Integer.parseInt(width);
						int heightValue= Integer.parseInt(height);
						featureDimension = new Dimension(widthValue,heightValue);
					}catch(NumberFormatException ex){
						LOGGER.text(101,RENDER_METHOD,"Exception parsing dialog width and height attributes",ex);
					}
				}
			}
		}
		RemoteActionURLGenerator generator = RemoteActionURLGenerator.getInstance(plutoRenderContext);
		String renderValue = null;
		boolean error = false;
		try {
			if(LOGGER.isLogging(111)){
				LOGGER.text(111,RENDER_METHOD,"Generateing URL with action {0} asDiaglog: {1} asUrlEncoded: {2} and parameters",new Object[]{action,dialog,htmlEncodeSetting});
				Set<Map.Entry<String,String[]>> altIter = parameters.entrySet();

				for(Map.Entry<String,String[]> altEntry: altIter){
					LOGGER.text(111,RENDER_METHOD,"Key: {0}  Value: {1}",new Object[]{altEntry.getKey(),Arrays.toString(altEntry.getValue())});
				}
			}
			renderValue = generator.generateHrefURL(parameters,dialog,dialogTitle,htmlEncodeSetting,featureDimension);
			if(LOGGER.isLogging(111)){
				LOGGER.text(111,RENDER_METHOD,"Generated URL {0}",new Object[]{renderValue});
			}
			// The writer is only reached after the URL was generated. On a RenderException nothing
			// is written, and the method returns true.
			p_model.getWriter().write(renderValue);
		} catch (RenderException e) {
			LOGGER.text(101,RENDER_METHOD,"",e);
			error = true;
		} catch (IOException e) {
			LOGGER.text(101,RENDER_METHOD,"",e);
			error = true;
		}
		
		if(LOGGER.isLogging(111)){
			
			LOGGER.exit(111,RENDER_METHOD,error);
			
		}
		// true signals failure, false a written URL.
		return error;
	}
	
	/** for the given parameter name get its first value. Return null if no value.
	 * 
	 * @param p_model Rendering Plugin model
	 * @param p_attribute parameter name
	 * @return first value of the parameter or null
	 */
	String getSingleValue(RenderingPluginModel p_model, String p_attribute){
		String retVal = null;
		Map<String,List<String>> params = p_model.getPluginParameters();
		List<String> values = params.get(p_attribute);
		// An empty value list is treated the same as an absent parameter and yields null.
		if(values != null && values.size() > 0){
			retVal = values.get(0);
		}
		return retVal;
	}
	
	/**
	 * Copy all non framework params into the parameter map.<br>
	 *  
	 * @param p_model Rendering Plugin model
	 * @param p_urlParams parameter map that will be fed to url generator.
	 */
	void mergeParams(RenderingPluginModel p_model, Map<String,String[]> p_urlParams)
	{
	
		Map<String,List<String>> source = p_model.getPluginParameters();
		Set<Map.Entry<String,List<String>>> sourceEntrySet = source.entrySet();
		for(Map.Entry<String,List<String>> curEntry: sourceEntrySet ){
			String key = curEntry.getKey();
			if(!s_internalAttributes.contains(key)){
				List<String> values = curEntry.getValue();
				// Each source list is copied into a new array, so later changes to the map do not
				// touch the model's lists.
				String[] valueList = new String[values.size()];
				valueList = values.toArray(valueList);
				p_urlParams.put(key,valueList);
			}
		}
	}
	
	
	
	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#isShownInAuthoringUI()
	 */
	public boolean isShownInAuthoringUI() {
		 
		return true;
	}

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
 
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "REMOTE_ACTION_PLUGIN_DESC", locale);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getLocales()
	 */
	public ListModel<Locale> getLocales() {
		 
		return LocaleUtils.getSupportedLocales();
	}

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getTitle(java.util.Locale)
	 */
	public String getTitle( Locale locale) {
		 
		return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "REMOTE_ACTION_PLUGIN_TITLE", locale);
	}

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getParameters()
	 */
	public List<RenderingPluginParameter> getParameters() {
	 
		List<RenderingPluginParameter> parameters = new ArrayList<RenderingPluginParameter>();
		parameters.add(new RenderingPluginParameterImpl(ATTRIBUTE_ACTION));
		// The only offered value is "true". Leaving the parameter out keeps the default that
		// depends on docid.
		parameters.add(new RenderingPluginParameterImpl(ATTRIBUTE_USE_CONTEXT_CURRENT_ID).required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT).allowedValues(new ValueOption [] {new ValueOptionImpl(Boolean.TRUE.toString())}));
		parameters.add(new RenderingPluginParameterImpl(ATTRIBUTE_DIALOG).required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT).allowedValues(new ValueOption [] {new ValueOptionImpl(Boolean.TRUE.toString())}));
		parameters.add(new RenderingPluginParameterImpl(ATTRIBUTE_DOCID).required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT));
		parameters.add(new RenderingPluginParameterImpl(ATTRIBUTE_DIALOG_TITLE).required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT));
		parameters.add(new RenderingPluginParameterImpl(ATTRIBUTE_DIALOG_SIZE).required(RenderingPluginParameter.Required.NOT_REQUIRED_HIDE_BY_DEFAULT));
		return parameters;
	}

	/**
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getType()
	 */
	public RenderingPluginType getType() {
		 
		return RenderingPluginTypes.CONTENT;
	}





}
