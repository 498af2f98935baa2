/*
 * Chooses what the content frame of the framed delivery layout shows. doPerform marks the frame as
 * the content frame and first tries the node launched into the frame, turning it into a content
 * forward. If that yields nothing, it falls back to the selected node, and getNodeForward picks a
 * details page by the node's activity type and puts that offering's data into request attributes.
 * Three service modules are located on first use and kept in static fields shared by all requests.
 * A DeliveryException on the launch path, and any exception on the fallback path, is logged and
 * reported as an error message rather than thrown.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.StaticTreeNode;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.FaceToFaceHelper;
import com.ibm.workplace.elearn.model.VCDeliveryHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.List;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to render the content for the content frame in the delivery framed
 * layout. Depending on what the node is - it will decide if it needs to
 * display the details or the content or if it is a link for the node.
 */
public class FrameContentAction extends DeliveryAction {

    /**
     * Names of the Struts forwards for the detail pages; getNodeForward picks one of these by
     * activity type.
     */
    private static final String FORWARD_LVC_DETAILS = "lvcDetails";

    private static final String FORWARD_FACE_TO_FACE_DETAILS = "faceToFaceDetails";

    private static final String FORWARD_GENERIC_DETAILS = "genericDetails";

    private static final String FORWARD_TOPIC_DETAILS = "topicDetails";

    private static final String FORWARD_COURSE_DETAILS = "courseDetails";

    /**
     * Service modules located through ServiceLocator the first time getNodeForward runs and reused
     * afterwards; being static, they are shared by every instance and request.
     */
    private static OfferingsModule mOfferingsModule = null;

    private static ResourceModule mResourceModule = null;

    private static VCModule mVCModule = null;

    /**
     * Returns the launched node's content forward when one can be built, otherwise the selected
     * node's details forward, or null when neither can be built.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {

        ActionForward forward = null;
        HttpDeliveryContext context = getDeliveryContext(request);
        FrameContext frameContext = getFrameContext(request);

        // The node launched into the frame rather than a new window; when this is null the launch
        // path is skipped entirely.
        String launchNodeID = context.getLaunchedNodeIDForFrame();

        // indicate that the frame is within the content frame
        frameContext.setActionFrame("content");

        if (launchNodeID != null) {
            try {
                // The node is added to the context before its forward is built; a
                // DeliveryException from either call ends the launch path and leaves forward null.
                addNodeToDeliveryContext(context, launchNodeID);

                // check the node type to decide if it's a link or we need to do any content render
                forward = createContentForward(context, launchNodeID);
            } catch (DeliveryException de) {
                // Only the message key is logged, not the exception itself, and the user gets the
                // generic invalid-resource error.
                LOGGER.log(Level.WARNING, "warn_FrameContentAction_doPerform_add_activ_node_failed", de.getMessageKey());
                addErrorMessage(context, "error.sequencing.choose.invalidResource");
            }
        }
        // Reached when nothing is launched, when createContentForward gave null, or after a launch
        // failure, so the selected node's details can still show, alongside any error message.
        if (forward == null) {
            String selectedNodeID = context.getSelectedNodeID();
            ActionForward nodeForward = null;
            // Any exception here is logged and reported. nodeForward is assigned only after
            // getNodeForward returns, so a failure leaves the forward null.
            try {
                addNodeToDeliveryContext(context, selectedNodeID);
                ActivityTreeNode node = context.getActivityTreeNode(selectedNodeID);
                // The display node is set even when the lookup returns null; in that case no
                // forward is sought and null is returned.
                context.setDisplayNode(node);
                if (node != null) {
                    nodeForward = getNodeForward(context, mapping, request, node);
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "warn_FrameContentAction_doPerform_node_forward_failed", e);
                addErrorMessage(context, "error.sequencing.choose.invalidResource");
            } finally {
                // Forwarding UI based on the node type
                forward = nodeForward;
            }
        }

        return forward;

    }

    /**
     * Returns null when the tree node has no static node; otherwise it returns the forward for the
     * node's activity type, after putting that type's offering data into request attributes.
     * ServiceException and BusinessException from the module calls propagate to doPerform's catch.
     */
    private ActionForward getNodeForward(HttpDeliveryContext context, ActionMapping mapping, HttpServletRequest request,
        ActivityTreeNode treeNode) throws ServiceException, BusinessException {
        ActionForward forward = null;
        StaticTreeNode node = treeNode.getStaticNode();
        if (node != null) {
            // Each module is fetched only while its field is still null, so the service lookup is
            // not repeated on every request.
            if (mOfferingsModule == null) {
                mOfferingsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
            }
            if (mResourceModule == null) {
                mResourceModule = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
            }
            if (mVCModule == null) {
                mVCModule = (VCModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");
            }
            switch (node.getMetaData().getIbmActivityType()) {
                case 1: // topic

                    forward = mapping.findForward(FORWARD_TOPIC_DETAILS);
                    break;
                case 9: // course

                    String instructorId = null;

                    // Uses the scheduled offering ID when set, else the catalog entry ID; for
                    // example, with no scheduled offering the catalog entry ID is what gets passed
                    // as the catalog entry OID.
                    instructorId = context.getScheduledOfferingID() != null ? context.getScheduledOfferingID() : context.getCatalogEntryID();

                    CatalogEntryHelper catalogEntry = null;
                    List instructors = null;
                    try {
                        // Looked up bypassing the ACL with no extra options; a
                        // MethodCheckException leaves catalogEntry null, so no instructor
                        // attribute is set, but the course details page is still chosen.
                        catalogEntry = mOfferingsModule.findCatalogEntryByOidBypassAcl(instructorId,
                            CatalogEntryHelper.Options.NONE);
                    } catch (MethodCheckException e) {
                        // Do Nothing.
                    }

                    if (catalogEntry != null) {
                        instructors = catalogEntry.getInstructors();
                    }
                    if (instructors != null) {
                        request.setAttribute("offeringInstructors", instructors);
                    }

                    forward = mapping.findForward(FORWARD_COURSE_DETAILS);

                    break;
                // Types 6 and 7 fall through to the same branch.
                case 6:
                case 7: // live virtual classroom
                    String tempNodeID = treeNode.getID();
                    String offeringOID = context.getScheduledOfferingID();
                    // Without a scheduled offering no lookup happens, and the LVC page is shown
                    // with no offeringLVC attribute.
                    if (offeringOID != null) {
                        VCDeliveryHelper lvcOffering = null;
                        try {
                            lvcOffering = mVCModule.findVCDeliveryHelperByOfferingOidAndActivity(offeringOID, tempNodeID);

                        } catch (MethodCheckException e) {
                            // Do Nothing.
                        }
                        if (lvcOffering != null) {
                            request.setAttribute("offeringLVC", lvcOffering);
                        }
                    }
                    forward = mapping.findForward(FORWARD_LVC_DETAILS);

                    break;
                case 5: // face to face
                    String nodeID = treeNode.getID();
                    offeringOID = context.getScheduledOfferingID();
                    FaceToFaceHelper faceToFaceHelper = null;
                    try {

                        // Lists the offering's bookings and keeps the first whose metadata tree
                        // OID equals this node's ID; if two bookings match, the earlier one in the
                        // list wins.
                        List bookings = mResourceModule.findBookingByOfferingOID(offeringOID);
                        BookingHelper foundBooking = null;

                        for (int i = 0; i < bookings.size(); i++) {
                            BookingHelper booking = (BookingHelper)bookings.get(i);
                            if (booking.getMetadatatreeOid().equals(nodeID)) {
                                foundBooking = booking;
                                break;
                            }
                        }
                        if (foundBooking != null) {

                            faceToFaceHelper = new FaceToFaceHelper();

                            // Address fields are copied only when the booking has a location;
                            // otherwise they stay as the new helper has them.
                            if (foundBooking.getLocation() != null) {
                                faceToFaceHelper.setName(foundBooking.getLocation().getName());
                                faceToFaceHelper.setCity(foundBooking.getLocation().getCity());
                                faceToFaceHelper.setState(foundBooking.getLocation().getState());
                                faceToFaceHelper.setCountry(foundBooking.getLocation().getCountry());
                                faceToFaceHelper.setZipcode(foundBooking.getLocation().getZipcode());
                                faceToFaceHelper.setAddrLine1(foundBooking.getLocation().getAddrLine1());
                                faceToFaceHelper.setAddrLine2(foundBooking.getLocation().getAddrLine2());
                                faceToFaceHelper.setDrivingDirections(foundBooking.getLocation().getDrivingDirections());
                            }

                            faceToFaceHelper.setTitle(foundBooking.getTitle());
                            faceToFaceHelper.setEndTime(foundBooking.getEndTime());
                            faceToFaceHelper.setRoomName(foundBooking.getRoomName());
                            faceToFaceHelper.setStartTime(foundBooking.getStartTime());
                            faceToFaceHelper.setDescription(foundBooking.getDescription());
                            faceToFaceHelper.setContactName(foundBooking.getContactName());
                            faceToFaceHelper.setInstructorList(foundBooking.getInstructors());
                            faceToFaceHelper.setContactEmail(foundBooking.getContactEmail());
                            faceToFaceHelper.setContactPhone(foundBooking.getContactPhone());
                            faceToFaceHelper.setOfferingOid(context.getScheduledOfferingID());
                        }
                    } catch (Exception e) {
                        // Do nothing
                    }
                    // Any exception from the booking lookup or the copying is swallowed above; the
                    // attribute is set only if a helper was created, and the face-to-face page is
                    // chosen either way.
                    if (faceToFaceHelper != null) {
                        request.setAttribute("offeringFaceToFace", faceToFaceHelper);
                    }
                    forward = mapping.findForward(FORWARD_FACE_TO_FACE_DETAILS);
                    break;
                default:
                    // Every other activity type gets the generic details page.
                    forward = mapping.findForward(FORWARD_GENERIC_DETAILS);
            }
        }
        return forward;
    }

    /**
     * Answers false, so this action does not ask for the activity tree.
     */
    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return false;
    }
}
