package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.ibm.workplace.wcm.domain.transformers.objects.FormatterTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.PagingOptionsTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * @arch Persistence.Transformation
 * 
 * Transformation from FormatterCmpnt object to JCR Node and back.
 */
public class FormatterCmpntTransformer extends CmpntTransformer<FormatterCmpnt>
{
    /**
     * Logger
     */
    private static final Logger s_log = WCMLogger.getLogger(FormatterCmpntTransformer.class,  "com.ibm.workplace.wcm.domain.transformers.transformers");

    public FormatterCmpntTransformer()
    {
        super();
    }

    @Override
    public void addControllableFields(Node node, FormatterCmpnt cmpntC) throws RepositoryException
    {
        // Add parent class properties.
        super.addControllableFields(node, cmpntC);
        
        // Explode the formatter after adding the controllable fields.
        FormatterTransformer formatterTransformer = new FormatterTransformer();
        formatterTransformer.explode(node, cmpntC);
                
        // add the paging options fields.
        PagingOptionsTransformer pagingOptionsTransformer = new PagingOptionsTransformer();
        pagingOptionsTransformer.explode(node, cmpntC.getPagingOptions());
    }

    @Override
    public Class getObjectClass(Node node)
    {
        return FormatterCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node, FormatterCmpnt controllable)
    {
        super.implodeControllable(node, controllable);

        FormatterCmpnt formatterCmpntC = (controllable);
        
        // Implode the formatter after imploding the parent controllable.
        FormatterTransformer formatterTransformer = new FormatterTransformer(formatterCmpntC);
        formatterTransformer.implode(node);
        
        // Use the transformer to extract the paging options from the node and save them.
        PagingOptionsTransformer pagingOptionsTransformer = new PagingOptionsTransformer();
        formatterCmpntC.setPagingOptions(pagingOptionsTransformer.implode(node));
    }
}
