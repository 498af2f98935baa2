/*
 * Maps a selection property template to and from node properties, on top of the template
 * properties the parent handles. explode writes minimum and maximum selection, layout, size,
 * options, values and the single-selection flag, removing each property whose value is null.
 * implode reads them back, each in its own try, so a missing property skips only that field.
 * Options can be strings, classes or identity references, so explode records the kind in
 * "ibmcontentwcm:optionsType" and implode uses that code to decide how to rebuild the array.
 * Repository errors are logged at WARNING and swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class SelectionPropertyTemplateTransformer extends AbstractPropertyTemplateTransformer
{
	/**
	 * These codes are persisted in "ibmcontentwcm:optionsType" and compared on read, so changing a
	 * value would misread nodes that were written earlier.
	 */
	public static final long OPTION_TYPE_STRING = 0;
	public static final long OPTION_TYPE_CLASS = 1;
	public static final long OPTION_TYPE_IDENTITY_REF = 2;

	private static Logger s_log = WCMLogger.getLogger(SelectionPropertyTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	public SelectionPropertyTemplateTransformer()
	{
	}

	public Node explode(Node node, Object obj)
	{
		super.explode(node, obj);
		SelectionPropertyTemplate ret = (SelectionPropertyTemplate)obj;
		try
		{
			// minSelection
			Integer minSel = ret.getMinSelection();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'minSelection' = " + minSel);
			// Integer fields are widened to long for storage; implode narrows them back with an
			// int cast.
			if (minSel != null)
				node.setProperty("ibmcontentwcm:minSelection", minSel.longValue());
			else
				if (node.hasProperty("ibmcontentwcm:minSelection"))
					node.remove("ibmcontentwcm:minSelection");

			// maxSelection
			Integer maxSel = ret.getMaxSelection();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'maxSelection' = " + maxSel);
			if (maxSel != null)
				node.setProperty("ibmcontentwcm:maxSelection", maxSel.longValue());
			else
				if (node.hasProperty("ibmcontentwcm:maxSelection"))
					node.remove("ibmcontentwcm:maxSelection");

			// layout
			Integer layout = ret.getLayout();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'layout' = " + layout);
			if (layout != null)
				node.setProperty("ibmcontentwcm:layoutType", layout.longValue());
			else
				if (node.hasProperty("ibmcontentwcm:layoutType"))
					node.remove("ibmcontentwcm:layoutType");

			// size
			Integer size = ret.getSize();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'size' = " + size);
			if (size != null)
				node.setProperty("ibmcontentwcm:size", size.longValue());
			else
				if (node.hasProperty("ibmcontentwcm:size"))
					node.remove("ibmcontentwcm:size");


			// options
			Object[] options = ret.getOptions();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'options' = " + options);
			// Each call writes only one kind of option, and the property used by another kind is
			// not cleared here. implode ignores it because it reads only the property that matches
			// the stored code. An array of any other element type writes neither the code nor the
			// options.
			if (options != null)
			{
				// ibmcontentwcm:optionsType records the original option type
				if (options instanceof String[])
				{
					node.setProperty(
							"ibmcontentwcm:optionsType",
							OPTION_TYPE_STRING);
					// String options and class names share "ibmcontentwcm:options"; only identity
					// references use "ibmcontentwcm:referenceOptions".
					node.setProperty(
							"ibmcontentwcm:options",
							(String[])options,
							1);
				}
				else
					if (options instanceof Class[])
					{
						node.setProperty(
								"ibmcontentwcm:optionsType",
								OPTION_TYPE_CLASS);
						// Classes are stored by their fully qualified names, e.g. String.class
						// becomes "java.lang.String", which implode resolves back with
						// Class.forName.
						Class c[] = (Class[])options;
						String s[] = new String[c.length];
						for(int i = 0; i < c.length; i++)
							s[i] = c[i].getName();
						node.setProperty(
								"ibmcontentwcm:options",
								s,
								1);
					}
					else
						if (options instanceof IdentityReference[])
						{
							node.setProperty(
									"ibmcontentwcm:optionsType",
									OPTION_TYPE_IDENTITY_REF);
							// Only each reference's ID string is stored; implode rebuilds the
							// reference from it with implodeIdentityReference.
							IdentityReference opt[] = (IdentityReference[])options;
							String[] opts = new String[opt.length];
							for(int i = 0; i < opt.length; i++)
								opts[i] = opt[i].getID();
							node.setProperty(
									"ibmcontentwcm:referenceOptions",
									opts,
									8);
						}
			}
			else
			{
				// With no options, all three option properties are cleared, so implode finds no
				// type code and leaves options unset.
				if (node.hasProperty("ibmcontentwcm:optionsType"))
					node.remove("ibmcontentwcm:optionsType");
				if (node.hasProperty("ibmcontentwcm:options"))
					node.remove("ibmcontentwcm:options");
				if (node.hasProperty("ibmcontentwcm:referenceOptions"))
					node.remove("ibmcontentwcm:referenceOptions");
			}

			//values
			String[] values = ret.getValues();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'values' = " + values);
			// Values are already a String[] and are stored as they are, with no conversion.
			if (values != null)
				node.setProperty(
						"ibmcontentwcm:values",
						values,
						1);
			else
				if (node.hasProperty("ibmcontentwcm:values"))
					node.remove("ibmcontentwcm:values");

			// singleSelection
			Boolean singleSelection = ret.isSingleSelection();
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Setting 'singleSelection' = " + singleSelection);
			if (singleSelection != null)
				node.setProperty("ibmcontentwcm:singleSelection", singleSelection.booleanValue());
			else
				if (node.hasProperty("ibmcontentwcm:singleSelection"))
					node.remove("ibmcontentwcm:singleSelection");

		}
		catch(ItemExistsException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(NoSuchNodeTypeException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		return node;
	}

	public Object implode(Node node)
	{
		// The cast assumes the parent's implode creates a SelectionPropertyTemplate for this node.
		SelectionPropertyTemplate ret = (SelectionPropertyTemplate)super.implode(node);

		try
		{
			javax.jcr.Property prop;
			Value v;
			String[] propVals;

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'minSelection'");
			try
			{
				prop = node.getProperty("ibmcontentwcm:minSelection");
				v = prop.getValue();
				// The stored long is cast to int; a value written by explode came from an Integer,
				// so it comes back unchanged.
				if (v != null)
					ret.setMinSelection((int)v.getLong());
			}
			catch(PathNotFoundException e){}

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'maxSelection'");
			try
			{
				prop = node.getProperty("ibmcontentwcm:maxSelection");
				v = prop.getValue();
				if (v != null)
					ret.setMaxSelection((int)v.getLong());
			}
			catch(PathNotFoundException e)
			{}

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'layoutType'");

			try
			{
				prop = node.getProperty("ibmcontentwcm:layoutType");
				v = prop.getValue();
				if (v != null)
					ret.setLayout((int)v.getLong());
			}
			catch(PathNotFoundException e)
			{}

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'size'");

			try
			{
				prop = node.getProperty("ibmcontentwcm:size");
				v = prop.getValue();
				if (v != null)
					ret.setSize((int)v.getLong());
			}
			catch(PathNotFoundException e)
			{}

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'options'");

			try
			{
				// If the type code is missing, the PathNotFoundException skips to the empty
				// handler after the options block, leaving options unset even when an options
				// property exists.
				prop = node.getProperty("ibmcontentwcm:optionsType");
				long type = prop.getLong();

				// The code picks the source: 2 reads "ibmcontentwcm:referenceOptions", while 0 and
				// 1 read "ibmcontentwcm:options".
				if (type == OPTION_TYPE_IDENTITY_REF)
				{
					boolean bSet = false;
					try
					{
						prop = node.getProperty("ibmcontentwcm:referenceOptions");
						// The cast exposes getStrings on the repository's own Property type, which
						// returns every value of the multi-valued property.
						propVals = ((Property)prop).getStrings();
						if (propVals.length > 0)
						{
							IdentityReference opt[] = new IdentityReference[propVals.length];
							for(int i = 0; i < propVals.length; i++)
								opt[i] = DataLayerManager.getTransformerUtils().implodeIdentityReference(propVals[i]);
							bSet = true;
							ret.setOptions(opt);
						} 
					}
					catch(PathNotFoundException e){}
					// A missing or empty reference list still yields an empty IdentityReference
					// array, not null.
					if (!bSet)
						ret.setOptions(new IdentityReference[0]);
				}
				else
				{
					propVals = null;
					try
					{
						prop = node.getProperty("ibmcontentwcm:options");
						propVals = ((Property)prop).getStrings();						
					}
					catch(PathNotFoundException e){}
					// Without the options property, an empty array of the recorded kind is set
					// instead of null.
					if (propVals != null)
					{
						// In this branch, a code other than 0 or 1, e.g. 5, matches neither test
						// and leaves options unset.
						if (type == OPTION_TYPE_STRING)
							ret.setOptions(propVals);
						else
							if (type == OPTION_TYPE_CLASS)
							{
								Class[] opt = new Class[propVals.length];
								for(int i=0; i < propVals.length; i++)
								{
									try
									{
										// A name that cannot be loaded is logged and leaves null
										// in its slot, so the array keeps its length;
										// ["java.lang.String", "x.Missing"] gives [String.class,
										// null].
										opt[i] = Class.forName(propVals[i]);
									}
									catch(IllegalStateException e)
									{
										if (s_log.isLoggable(Level.WARNING))
											s_log.log(Level.WARNING, "", e);
									}
									catch(ClassNotFoundException e)
									{
										if (s_log.isLoggable(Level.WARNING))
											s_log.log(Level.WARNING, "", e);
									}
								}
								ret.setOptions(opt);
							}
					}
					else
						if (type == OPTION_TYPE_STRING)
							ret.setOptions(new String[0]);
						else
							if (type == OPTION_TYPE_CLASS)
								ret.setOptions(new Class[0]);

				}

			}
			catch(PathNotFoundException e)
			{}

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'values'");
			try
			{
				prop = node.getProperty("ibmcontentwcm:values");
				propVals = ((Property)prop).getStrings();
				if (propVals != null)
					ret.setValues(propVals);
			}
			catch(PathNotFoundException e){}

			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("Getting 'singleSelection'");
			try
			{
				prop = node.getProperty("ibmcontentwcm:singleSelection");
				v = prop.getValue();
				if (v != null)
					ret.setSingleSelection(new Boolean(v.getBoolean()));
			}
			catch(PathNotFoundException e){}
		}
		catch(PathNotFoundException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		catch(RepositoryException e)
		{
			if (s_log.isLoggable(Level.WARNING))
			{
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
				s_log.log(Level.WARNING, "", e);
			}
		}
		// The object is returned even after a logged failure, possibly with only some fields
		// filled.
		return ret;
	}


}
