/*
 * Maps a ControllableLinkReference to and from a JCR node through a single property,
 * "ibmcontentwcm:linkReferenceIDR", which holds the identity reference in the form produced by the
 * shared transformer utilities from DataLayerManager. explode writes that property into the node
 * the caller supplies and returns the same node. implode builds the object through the inherited
 * createObject and fills in the reference only when the property exists. Repository errors in
 * either direction are logged at WARNING and not rethrown, so callers get the node or object back
 * even when it is incomplete.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class LinkReferenceTransformer extends AbstractTransformer
{
  private static Logger  s_log                      = WCMLogger.getLogger(LinkReferenceTransformer.class,
                                                        "com.ibm.workplace.wcm.domain.transformers.transformers");

  public LinkReferenceTransformer()
  {
  }

  @Override
  public Node explode(Node node, Object obj)
  {
    // A non-ControllableLinkReference argument fails here with a ClassCastException, which none of
    // the catches below handle.
    ControllableLinkReference linkRef = (ControllableLinkReference) obj;

    try
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Setting 'linkReferenceIDR' = " + linkRef.getLinkReferenceIDR());
      }
      // The identity reference is converted by explodeIdentityReference before it is stored.
      // implode reverses this with implodeIdentityReference on the same property name.
      node.setProperty("ibmcontentwcm:linkReferenceIDR",DataLayerManager.getTransformerUtils().explodeIdentityReference(linkRef.getLinkReferenceIDR()));
    }
    catch (ItemExistsException ieee)
    {
      // The three specific exceptions are subclasses of RepositoryException, so they must be
      // caught before it. Each logs a message key with the exception text and then the stack
      // trace.
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { ieee.getMessage() };
        s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",parms);
        s_log.log(Level.WARNING, "", ieee);
      }
    }
    catch (PathNotFoundException pnfe)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { pnfe.getMessage() };
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
        s_log.log(Level.WARNING, "", pnfe);
      }
    }
    catch (NoSuchNodeTypeException nsnte)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { nsnte.getMessage() };
        s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",parms);
        s_log.log(Level.WARNING, "", nsnte);
      }
    }
    catch (RepositoryException re)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { re.getMessage() };
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
        s_log.log(Level.WARNING, "", re);
      }
    }
    // Returned even when setProperty failed, so the node may lack the property.
    return node;
  }

  @Override
  public Object implode(Node node)
  {
    // The instance comes from the inherited createObject and is returned even when nothing could
    // be read into it.
    ControllableLinkReference linkRef = (ControllableLinkReference) createObject(node);

    try
    {
      if (s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Getting 'linkReferenceIDR'");
      }
      // The inner catch treats a missing property as normal and leaves the reference unset. Other
      // repository errors reach the outer catches.
      try
      {
        linkRef.setLinkReferenceIDR(DataLayerManager.getTransformerUtils().implodeIdentityReference(node.getProperty("ibmcontentwcm:linkReferenceIDR").getString()));
      }
      catch (PathNotFoundException pnfe)
      {
        // The property is optional, so don't worry about it.
      }
    }
    catch (PathNotFoundException pnfe)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { pnfe.getMessage() };
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",parms);
        s_log.log(Level.WARNING, "", pnfe);
      }
    }
    catch (RepositoryException re)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        Object[] parms =
        { re.getMessage() };
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",parms);
        s_log.log(Level.WARNING, "", re);
      }
    }
    return linkRef;
  }

  @Override
  public Class getObjectClass(Node node)
  {
    // Unlike transformers that return a fixed class, this one asks the utilities to pick the class
    // from the node itself.
    return DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
  }}
