/*
 * Builds query Selector objects for WCM items, with factory methods that match on item type, id,
 * name, title, authoring template, library, creator, authors, owners and project. Each method
 * wraps its argument in the matching selector class from the services package. Every public method
 * first makes a JoinPoint from a static part that initJoinPoints fills in the static initializer.
 * It then either hands a closure to the WCMAPIWorkspaceAspect around advice or, when either of the
 * aspect's two cflow counters is already valid on the thread, calls its static body directly. Each
 * body raises cflow counter 0 around its own calls and lowers it in a finally block, and
 * Collection overloads first copy their input into a typed array before building the same selector
 * class as the array overloads.
 */
package com.ibm.workplace.wcm.api.query;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.Library;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WCM_DocumentType;
import com.ibm.workplace.wcm.services.query.object.selector.AuthoringTemplateEquals;
import com.ibm.workplace.wcm.services.query.object.selector.AuthoringTemplateIn;
import com.ibm.workplace.wcm.services.query.object.selector.AuthorsContains;
import com.ibm.workplace.wcm.services.query.object.selector.CreatorEquals;
import com.ibm.workplace.wcm.services.query.object.selector.CreatorIn;
import com.ibm.workplace.wcm.services.query.object.selector.IdEquals;
import com.ibm.workplace.wcm.services.query.object.selector.IdIn;
import com.ibm.workplace.wcm.services.query.object.selector.LibraryEquals;
import com.ibm.workplace.wcm.services.query.object.selector.LibraryIn;
import com.ibm.workplace.wcm.services.query.object.selector.NameEquals;
import com.ibm.workplace.wcm.services.query.object.selector.NameIn;
import com.ibm.workplace.wcm.services.query.object.selector.NameLike;
import com.ibm.workplace.wcm.services.query.object.selector.OwnersContains;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectEquals;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectIn;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectNotEqual;
import com.ibm.workplace.wcm.services.query.object.selector.TitleEquals;
import com.ibm.workplace.wcm.services.query.object.selector.TitleIn;
import com.ibm.workplace.wcm.services.query.object.selector.TitleLike;
import com.ibm.workplace.wcm.services.query.object.selector.TypeEquals;
import com.ibm.workplace.wcm.services.query.object.selector.TypeIn;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Marks the class as a JAXB root element; it declares no instance fields and relies on the
 * implicit no-argument constructor, so every instance behaves the same and carries no state of its
 * own between calls.
 */
@XmlRootElement
public class WCM_Selectors implements Selectors.Factory {
    // Each factory method runs through the workspace around advice, unless it is
    // already called from within an advised call; then the body runs directly.
    public Selector typeEquals(final Class<? extends Item> p_type) {
        // The join point is built on every call, whichever path follows, because both the advice
        // and the direct body receive it; it pairs the static part typeEqualsJp with the live
        // receiver and argument.
        final JoinPoint thisJoinPoint = Factory.makeJP(typeEqualsJp, this, this, p_type);
        // Counter 0 is raised by the bodies of this class and by getWCMClass, while counter 1 is
        // only read here. If either has a count above zero on the current thread, this call is
        // nested inside advised work and takes the direct path below.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // aspectOf supplies the aspect instance whose around advice runs this call; it is
            // looked up on each call rather than kept in a field.
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The closure packs the receiver, the argument and the join point into an Object array
            // so the advice can proceed into the same work the direct path does; the advice's
            // result is cast to Selector, so it has to return one.
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure1(new Object[] { this, p_type, thisJoinPoint }), thisJoinPoint);
        }
        // Direct path: the static body builds the selector itself, still under counter 0, so calls
        // it makes do not pass through the advice a second time.
        return typeEquals_aroundBody0(this, p_type, thisJoinPoint);
    }

    /**
     * Builds a TypeIn selector from the given classes; calling with no arguments yields an empty
     * array, and an explicit null array is handed on to TypeIn as null.
     */
    public Selector typeIn(final Class<? extends Item>... p_types) {
        // Each operand is cast to Object so that makeJP's single-argument overload is chosen and
        // the array is recorded as one argument, rather than being taken as the whole argument
        // list.
        final JoinPoint thisJoinPoint = Factory.makeJP(typeInArrayJp, (Object) this, (Object) this, (Object) p_types);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure3(new Object[] { this, p_types, thisJoinPoint }), thisJoinPoint);
        }
        return typeIn_aroundBody2(this, p_types, thisJoinPoint);
    }

    /**
     * Collection form of typeIn; unlike the array form, a null collection becomes an empty Class
     * array in the body instead of reaching TypeIn as null.
     */
    public Selector typeIn(final Collection<Class<? extends Item>> p_types) {
        final JoinPoint thisJoinPoint = Factory.makeJP(typeInCollectionJp, this, this, p_types);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure5(new Object[] { this, p_types, thisJoinPoint }), thisJoinPoint);
        }
        return typeIn_aroundBody4(this, p_types, thisJoinPoint);
    }

    /**
     * Builds an IdEquals selector for one identity, passed through unchanged.
     */
    public Selector idEquals(final Identity p_id) {
        final JoinPoint thisJoinPoint = Factory.makeJP(idEqualsJp, this, this, p_id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure7(new Object[] { this, p_id, thisJoinPoint }), thisJoinPoint);
        }
        return idEquals_aroundBody6(this, p_id, thisJoinPoint);
    }

    /**
     * Builds an IdIn selector from identities given as varargs; the array reaches IdIn as passed,
     * with no copy made in this class.
     */
    public Selector idIn(final Identity... p_ids) {
        final JoinPoint thisJoinPoint = Factory.makeJP(idInArrayJp, (Object) this, (Object) this, (Object) p_ids);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure9(new Object[] { this, p_ids, thisJoinPoint }), thisJoinPoint);
        }
        return idIn_aroundBody8(this, p_ids, thisJoinPoint);
    }

    /**
     * Collection form of idIn; the body converts the collection to an Identity array before
     * building the same IdIn selector the varargs form builds.
     */
    public Selector idIn(final Collection<? extends Identity> p_ids) {
        final JoinPoint thisJoinPoint = Factory.makeJP(idInCollectionJp, this, this, p_ids);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure11(new Object[] { this, p_ids, thisJoinPoint }), thisJoinPoint);
        }
        return idIn_aroundBody10(this, p_ids, thisJoinPoint);
    }

    /**
     * Builds a NameEquals selector from a single name string, passed on without trimming or other
     * changes.
     */
    public Selector nameEquals(final String p_name) {
        final JoinPoint thisJoinPoint = Factory.makeJP(nameEqualsJp, this, this, p_name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure13(new Object[] { this, p_name, thisJoinPoint }), thisJoinPoint);
        }
        return nameEquals_aroundBody12(this, p_name, thisJoinPoint);
    }

    /**
     * Builds a NameLike selector; the string is passed on unchanged, so any pattern characters in
     * it mean whatever NameLike makes of them.
     */
    public Selector nameLike(final String p_name) {
        final JoinPoint thisJoinPoint = Factory.makeJP(nameLikeJp, this, this, p_name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure15(new Object[] { this, p_name, thisJoinPoint }), thisJoinPoint);
        }
        return nameLike_aroundBody14(this, p_name, thisJoinPoint);
    }

    /**
     * Varargs form of nameIn; the String array reaches NameIn as passed, including an empty array
     * when called with no names.
     */
    public Selector nameIn(final String... p_names) {
        final JoinPoint thisJoinPoint = Factory.makeJP(nameInArrayJp, (Object) this, (Object) this, (Object) p_names);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure17(new Object[] { this, p_names, thisJoinPoint }), thisJoinPoint);
        }
        return nameIn_aroundBody16(this, p_names, thisJoinPoint);
    }

    /**
     * Collection form of nameIn; the body turns the collection into a String array first.
     */
    public Selector nameIn(final Collection<String> p_names) {
        final JoinPoint thisJoinPoint = Factory.makeJP(nameInCollectionJp, this, this, p_names);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure19(new Object[] { this, p_names, thisJoinPoint }), thisJoinPoint);
        }
        return nameIn_aroundBody18(this, p_names, thisJoinPoint);
    }

    /**
     * Builds a TitleEquals selector from a single title string.
     */
    public Selector titleEquals(final String p_title) {
        final JoinPoint thisJoinPoint = Factory.makeJP(titleEqualsJp, this, this, p_title);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure21(new Object[] { this, p_title, thisJoinPoint }), thisJoinPoint);
        }
        return titleEquals_aroundBody20(this, p_title, thisJoinPoint);
    }

    /**
     * Builds a TitleLike selector; as with nameLike, the pattern string is forwarded untouched.
     */
    public Selector titleLike(final String p_title) {
        final JoinPoint thisJoinPoint = Factory.makeJP(titleLikeJp, this, this, p_title);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure23(new Object[] { this, p_title, thisJoinPoint }), thisJoinPoint);
        }
        return titleLike_aroundBody22(this, p_title, thisJoinPoint);
    }

    /**
     * Varargs form of titleIn, forwarding the array to TitleIn as passed.
     */
    public Selector titleIn(final String... p_titles) {
        final JoinPoint thisJoinPoint = Factory.makeJP(titleInArrayJp, (Object) this, (Object) this, (Object) p_titles);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure25(new Object[] { this, p_titles, thisJoinPoint }), thisJoinPoint);
        }
        return titleIn_aroundBody24(this, p_titles, thisJoinPoint);
    }

    /**
     * Collection form of titleIn, converted to a String array in the body before TitleIn is built.
     */
    public Selector titleIn(final Collection<String> p_titles) {
        final JoinPoint thisJoinPoint = Factory.makeJP(titleInCollectionJp, this, this, p_titles);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure27(new Object[] { this, p_titles, thisJoinPoint }), thisJoinPoint);
        }
        return titleIn_aroundBody26(this, p_titles, thisJoinPoint);
    }

    /**
     * Builds an AuthoringTemplateEquals selector from the template's Identity rather than from a
     * name or object.
     */
    public Selector authoringTemplateEquals(final Identity p_authoringTemplate) {
        final JoinPoint thisJoinPoint = Factory.makeJP(authoringTemplateEqualsJp, this, this, p_authoringTemplate);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure29(new Object[] { this, p_authoringTemplate, thisJoinPoint }), thisJoinPoint);
        }
        return authoringTemplateEquals_aroundBody28(this, p_authoringTemplate, thisJoinPoint);
    }

    /**
     * Varargs form of authoringTemplateIn; the Identity array reaches AuthoringTemplateIn
     * unchanged.
     */
    public Selector authoringTemplateIn(final Identity... p_authoringTemplates) {
        final JoinPoint thisJoinPoint = Factory.makeJP(authoringTemplateInArrayJp, (Object) this, (Object) this, (Object) p_authoringTemplates);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure31(new Object[] { this, p_authoringTemplates, thisJoinPoint }), thisJoinPoint);
        }
        return authoringTemplateIn_aroundBody30(this, p_authoringTemplates, thisJoinPoint);
    }

    /**
     * Collection form of authoringTemplateIn; any collection of Identity subtypes is accepted and
     * converted to an Identity array in the body.
     */
    public Selector authoringTemplateIn(final Collection<? extends Identity> p_authoringTemplates) {
        final JoinPoint thisJoinPoint = Factory.makeJP(authoringTemplateInCollectionJp, this, this, p_authoringTemplates);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure33(new Object[] { this, p_authoringTemplates, thisJoinPoint }), thisJoinPoint);
        }
        return authoringTemplateIn_aroundBody32(this, p_authoringTemplates, thisJoinPoint);
    }

    /**
     * Builds a LibraryEquals selector; unlike the template and id methods it takes a Library
     * object, not an Identity.
     */
    public Selector libraryEquals(final Library p_library) {
        final JoinPoint thisJoinPoint = Factory.makeJP(libraryEqualsJp, this, this, p_library);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure35(new Object[] { this, p_library, thisJoinPoint }), thisJoinPoint);
        }
        return libraryEquals_aroundBody34(this, p_library, thisJoinPoint);
    }

    /**
     * Varargs form of libraryIn, passing the Library array to LibraryIn as given.
     */
    public Selector libraryIn(final Library... p_libraries) {
        final JoinPoint thisJoinPoint = Factory.makeJP(libraryInArrayJp, (Object) this, (Object) this, (Object) p_libraries);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure37(new Object[] { this, p_libraries, thisJoinPoint }), thisJoinPoint);
        }
        return libraryIn_aroundBody36(this, p_libraries, thisJoinPoint);
    }

    /**
     * Collection form of libraryIn, converted to a Library array in the body.
     */
    public Selector libraryIn(final Collection<? extends Library> p_libraries) {
        final JoinPoint thisJoinPoint = Factory.makeJP(libraryInCollectionJp, this, this, p_libraries);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure39(new Object[] { this, p_libraries, thisJoinPoint }), thisJoinPoint);
        }
        return libraryIn_aroundBody38(this, p_libraries, thisJoinPoint);
    }

    /**
     * Builds a CreatorEquals selector; the creator is a plain String, forwarded unchanged.
     */
    public Selector creatorEquals(final String creator) {
        final JoinPoint thisJoinPoint = Factory.makeJP(creatorEqualsJp, this, this, creator);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure41(new Object[] { this, creator, thisJoinPoint }), thisJoinPoint);
        }
        return creatorEquals_aroundBody40(this, creator, thisJoinPoint);
    }

    /**
     * Varargs form of creatorIn; the String array reaches CreatorIn as passed.
     */
    public Selector creatorIn(final String... creators) {
        final JoinPoint thisJoinPoint = Factory.makeJP(creatorInArrayJp, (Object) this, (Object) this, (Object) creators);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure43(new Object[] { this, creators, thisJoinPoint }), thisJoinPoint);
        }
        return creatorIn_aroundBody42(this, creators, thisJoinPoint);
    }

    /**
     * Collection form of creatorIn, converted to a String array in the body.
     */
    public Selector creatorIn(final Collection<String> creators) {
        final JoinPoint thisJoinPoint = Factory.makeJP(creatorInCollectionJp, this, this, creators);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure45(new Object[] { this, creators, thisJoinPoint }), thisJoinPoint);
        }
        return creatorIn_aroundBody44(this, creators, thisJoinPoint);
    }

    /**
     * Single-value authorsContains; a call with one String argument binds here rather than to the
     * varargs form, because Java tries fixed-arity overloads first, while a call with no arguments
     * goes to the varargs form.
     */
    public Selector authorsContains(final String author) {
        final JoinPoint thisJoinPoint = Factory.makeJP(authorsContainsValueJp, this, this, author);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure47(new Object[] { this, author, thisJoinPoint }), thisJoinPoint);
        }
        return authorsContains_aroundBody46(this, author, thisJoinPoint);
    }

    /**
     * Varargs form of authorsContains; with two authors the array of both reaches AuthorsContains
     * as is.
     */
    public Selector authorsContains(final String... authors) {
        final JoinPoint thisJoinPoint = Factory.makeJP(authorsContainsArrayJp, (Object) this, (Object) this, (Object) authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure49(new Object[] { this, authors, thisJoinPoint }), thisJoinPoint);
        }
        return authorsContains_aroundBody48(this, authors, thisJoinPoint);
    }

    /**
     * Collection form of authorsContains; the body converts it to a String array, so all three
     * overloads end in the same AuthorsContains constructor.
     */
    public Selector authorsContains(final Collection<String> authors) {
        final JoinPoint thisJoinPoint = Factory.makeJP(authorsContainsCollectionJp, this, this, authors);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure51(new Object[] { this, authors, thisJoinPoint }), thisJoinPoint);
        }
        return authorsContains_aroundBody50(this, authors, thisJoinPoint);
    }

    /**
     * Single-value ownersContains; like the author case, it is chosen over the varargs overload
     * for a one-String call.
     */
    public Selector ownersContains(final String owner) {
        final JoinPoint thisJoinPoint = Factory.makeJP(ownersContainsValueJp, this, this, owner);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure53(new Object[] { this, owner, thisJoinPoint }), thisJoinPoint);
        }
        return ownersContains_aroundBody52(this, owner, thisJoinPoint);
    }

    /**
     * Varargs form of ownersContains, forwarding the array to OwnersContains unchanged.
     */
    public Selector ownersContains(final String... owners) {
        final JoinPoint thisJoinPoint = Factory.makeJP(ownersContainsArrayJp, (Object) this, (Object) this, (Object) owners);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure55(new Object[] { this, owners, thisJoinPoint }), thisJoinPoint);
        }
        return ownersContains_aroundBody54(this, owners, thisJoinPoint);
    }

    /**
     * Collection form of ownersContains, converted to a String array in the body.
     */
    public Selector ownersContains(final Collection<String> owners) {
        final JoinPoint thisJoinPoint = Factory.makeJP(ownersContainsCollectionJp, this, this, owners);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure57(new Object[] { this, owners, thisJoinPoint }), thisJoinPoint);
        }
        return ownersContains_aroundBody56(this, owners, thisJoinPoint);
    }

    /**
     * Builds a ProjectEquals selector from one project Identity.
     */
    public Selector projectEquals(final Identity p_id) {
        final JoinPoint thisJoinPoint = Factory.makeJP(projectEqualsJp, this, this, p_id);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure59(new Object[] { this, p_id, thisJoinPoint }), thisJoinPoint);
        }
        return projectEquals_aroundBody58(this, p_id, thisJoinPoint);
    }

    /**
     * projectIn has only this varargs form in the class, with no Collection overload, and its
     * static part is projectInJp without the Array suffix the other overloads carry.
     */
    public Selector projectIn(final Identity... p_ids) {
        final JoinPoint thisJoinPoint = Factory.makeJP(projectInJp, (Object) this, (Object) this, (Object) p_ids);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure61(new Object[] { this, p_ids, thisJoinPoint }), thisJoinPoint);
        }
        return projectIn_aroundBody60(this, p_ids, thisJoinPoint);
    }

    /**
     * Expresses the draft test as a ProjectNotEqual selector against a null Identity; which items
     * that matches rests on how ProjectNotEqual treats a null project.
     */
    public Selector isProjectDraft() {
        // With no parameters, the join point is built from the static part and the receiver alone,
        // so it records no arguments.
        final JoinPoint thisJoinPoint = Factory.makeJP(isProjectDraftJp, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The closure array holds only the receiver and the join point, since there is no
            // argument to carry to the body.
            return (Selector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Selectors$AjcClosure63(new Object[] { this, thisJoinPoint }), thisJoinPoint);
        }
        return isProjectDraft_aroundBody62(this, thisJoinPoint);
    }

    /**
     * Returns the specified class unchanged if it is already a Controllable.
     * Otherwise, if a WCM document type is registered for the API class,
     * the controllable class of that document type is returned; if not,
     * the specified class is returned.
     */
    protected static Class<?> getWCMClass(final Class< ? extends Item> p_type) {
        // Starts from the given class so that every path that finds no mapping returns the input
        // unchanged, for example an Item subtype with no registered document type.
        Class<?> wcmClass = p_type;

        // Holds whether p_type is assignable to Controllable; when it is, the document type lookup
        // is skipped entirely.
        boolean nonWCMType;
        // As in the bodies, counter 0 is raised around each outside call here; this static method
        // is not itself routed through the around advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // isAssignableFrom is also true when p_type is Controllable itself; a null p_type
            // throws NullPointerException, and the finally below still lowers the counter.
            nonWCMType = Controllable.class.isAssignableFrom(p_type);
        } finally {
            // Lowering in finally keeps every inc paired with a dec, so an exception cannot leave
            // the counter raised and push later calls on this thread onto the direct path.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (!nonWCMType) {
            // WCM Document Type...
            WCM_DocumentType docType;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // Looks up the document type registered for the API class; a null result means
                // none is known and the input class is kept.
                docType = WCM_DocumentType.getTypeForAPIClass(p_type);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            // Without a document type, wcmClass keeps its initial value p_type, so unknown classes
            // pass through.
            if (null != docType) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    // Replaces the API class with the controllable class of its document type,
                    // which is what the method returns in the mapped case.
                    wcmClass = docType.getControllableClass();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
            // ...else unknown class...
        }

        // The result is one of two values: p_type itself, or its document type's controllable
        // class when p_type is not Controllable and a type is registered.
        return wcmClass;
    }

    /**
     * Static join point parts, one per public factory method, assigned once by initJoinPoints from
     * the static initializer; each call combines its part with the live receiver and arguments in
     * makeJP. No other code in the class assigns them.
     */
    private static JoinPoint.StaticPart typeEqualsJp;
    private static JoinPoint.StaticPart typeInArrayJp;
    /**
     * Overloads get separate parts, marked by the Array and Collection suffixes, so each part
     * records its own overload's parameter type for the advice.
     */
    private static JoinPoint.StaticPart typeInCollectionJp;
    private static JoinPoint.StaticPart idEqualsJp;
    private static JoinPoint.StaticPart idInArrayJp;
    private static JoinPoint.StaticPart idInCollectionJp;
    private static JoinPoint.StaticPart nameEqualsJp;
    private static JoinPoint.StaticPart nameLikeJp;
    private static JoinPoint.StaticPart nameInArrayJp;
    private static JoinPoint.StaticPart nameInCollectionJp;
    private static JoinPoint.StaticPart titleEqualsJp;
    private static JoinPoint.StaticPart titleLikeJp;
    private static JoinPoint.StaticPart titleInArrayJp;
    private static JoinPoint.StaticPart titleInCollectionJp;
    private static JoinPoint.StaticPart authoringTemplateEqualsJp;
    private static JoinPoint.StaticPart authoringTemplateInArrayJp;
    private static JoinPoint.StaticPart authoringTemplateInCollectionJp;
    private static JoinPoint.StaticPart libraryEqualsJp;
    private static JoinPoint.StaticPart libraryInArrayJp;
    private static JoinPoint.StaticPart libraryInCollectionJp;
    private static JoinPoint.StaticPart creatorEqualsJp;
    private static JoinPoint.StaticPart creatorInArrayJp;
    private static JoinPoint.StaticPart creatorInCollectionJp;
    /**
     * The single-value, array and collection forms of authorsContains each have their own part,
     * marked by the Value, Array and Collection suffixes; the owners fields below follow the same
     * scheme.
     */
    private static JoinPoint.StaticPart authorsContainsValueJp;
    private static JoinPoint.StaticPart authorsContainsArrayJp;
    private static JoinPoint.StaticPart authorsContainsCollectionJp;
    private static JoinPoint.StaticPart ownersContainsValueJp;
    private static JoinPoint.StaticPart ownersContainsArrayJp;
    private static JoinPoint.StaticPart ownersContainsCollectionJp;
    private static JoinPoint.StaticPart projectEqualsJp;
    /**
     * projectInJp serves the only projectIn overload, the varargs one.
     */
    private static JoinPoint.StaticPart projectInJp;
    /**
     * isProjectDraftJp describes a method with no parameters.
     */
    private static JoinPoint.StaticPart isProjectDraftJp;

    /**
     * Body reached from both paths of typeEquals; the selector it returns depends only on p_type.
     */
    static final Selector typeEquals_aroundBody0(final WCM_Selectors THIS, final Class p_type, final JoinPoint thisJoinPoint) {
        // Raising counter 0 before constructing marks this thread as inside a selector body, so a
        // factory method of this class entered during construction goes straight to its own body.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The parameter is a raw Class here; the Item bound is checked only at the public
            // method.
            return new TypeEquals(p_type);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of idEquals, building IdEquals under counter 0 with the identity as received.
     */
    static final Selector idEquals_aroundBody6(final WCM_Selectors THIS, final Identity p_id, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new IdEquals(p_id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for typeIn; a null or empty array goes to TypeIn as is, with no check in this
     * class.
     */
    static final Selector typeIn_aroundBody2(final WCM_Selectors THIS, final Class[] p_types, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new TypeIn(p_types);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector typeIn_aroundBody4(final WCM_Selectors THIS, final Collection p_types, final JoinPoint thisJoinPoint) {
        // The zero-length array serves both as the fallback when the collection is null and as the
        // type token for toArray.
        Class[] types = new Class[0];
        // This collection body guards null itself; the other collection bodies hand their
        // collection to ArrayUtils.toArray without a check here.
        if (null != p_types) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // Collection.toArray fills the given array only if it is large enough, otherwise
                // it returns a new Class array of the collection's size; with two classes the
                // zero-length array is too small, so a new two-element Class array comes back. An
                // element that is not a Class throws ArrayStoreException.
                types = (Class[]) p_types.toArray(types);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        // Counter 0 is raised again, separately, around the constructor, so the count returns to
        // its earlier value between the conversion and the construction.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new TypeIn(types);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for idIn, building IdIn from the array as received.
     */
    static final Selector idIn_aroundBody8(final WCM_Selectors THIS, final Identity[] p_ids, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new IdIn(p_ids);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Collection body for idIn: convert, then construct, each step under its own raise of counter
     * 0.
     */
    static final Selector idIn_aroundBody10(final WCM_Selectors THIS, final Collection p_ids, final JoinPoint thisJoinPoint) {
        Identity[] ids;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The empty Identity array tells ArrayUtils.toArray which element type to produce, so
            // IdIn receives an Identity array rather than an Object array.
            ids = ArrayUtils.toArray(p_ids, new Identity[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new IdIn(ids);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of nameEquals, forwarding the name to NameEquals under counter 0.
     */
    static final Selector nameEquals_aroundBody12(final WCM_Selectors THIS, final String p_name, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new NameEquals(p_name);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of nameLike, forwarding the pattern to NameLike under counter 0.
     */
    static final Selector nameLike_aroundBody14(final WCM_Selectors THIS, final String p_name, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new NameLike(p_name);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for nameIn; the String array is used as received.
     */
    static final Selector nameIn_aroundBody16(final WCM_Selectors THIS, final String[] p_names, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new NameIn(p_names);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector nameIn_aroundBody18(final WCM_Selectors THIS, final Collection p_names, final JoinPoint thisJoinPoint) {
        String[] names;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Converts the names collection to a String array, typed by the empty array passed as
            // the second argument.
            names = ArrayUtils.toArray(p_names, new String[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new NameIn(names);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of titleEquals, building TitleEquals from the title as received.
     */
    static final Selector titleEquals_aroundBody20(final WCM_Selectors THIS, final String p_title, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new TitleEquals(p_title);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of titleLike, building TitleLike from the pattern as received.
     */
    static final Selector titleLike_aroundBody22(final WCM_Selectors THIS, final String p_title, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new TitleLike(p_title);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for titleIn; no copy or null check is made here.
     */
    static final Selector titleIn_aroundBody24(final WCM_Selectors THIS, final String[] p_titles, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new TitleIn(p_titles);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector titleIn_aroundBody26(final WCM_Selectors THIS, final Collection p_titles, final JoinPoint thisJoinPoint) {
        String[] titles;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Converts the titles collection to a String array before TitleIn is built under a
            // fresh raise of the counter.
            titles = ArrayUtils.toArray(p_titles, new String[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new TitleIn(titles);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of authoringTemplateEquals, building the selector from the template identity.
     */
    static final Selector authoringTemplateEquals_aroundBody28(final WCM_Selectors THIS, final Identity p_authoringTemplate, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new AuthoringTemplateEquals(p_authoringTemplate);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for authoringTemplateIn, passing the Identity array through.
     */
    static final Selector authoringTemplateIn_aroundBody30(final WCM_Selectors THIS, final Identity[] p_authoringTemplates, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new AuthoringTemplateIn(p_authoringTemplates);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector authoringTemplateIn_aroundBody32(final WCM_Selectors THIS, final Collection p_authoringTemplates, final JoinPoint thisJoinPoint) {
        Identity[] authoringTemplates;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Converts the template collection to an Identity array; since the public method
            // accepts any Identity subtype, every element fits the array type.
            authoringTemplates = ArrayUtils.toArray(p_authoringTemplates, new Identity[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new AuthoringTemplateIn(authoringTemplates);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of libraryEquals, wrapping the Library object in LibraryEquals.
     */
    static final Selector libraryEquals_aroundBody34(final WCM_Selectors THIS, final Library p_library, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new LibraryEquals(p_library);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for libraryIn, passing the Library array through.
     */
    static final Selector libraryIn_aroundBody36(final WCM_Selectors THIS, final Library[] p_libraries, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new LibraryIn(p_libraries);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector libraryIn_aroundBody38(final WCM_Selectors THIS, final Collection p_libraries, final JoinPoint thisJoinPoint) {
        Library[] libraries;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Converts the library collection to a Library array typed by the empty Library array.
            libraries = ArrayUtils.toArray(p_libraries, new Library[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new LibraryIn(libraries);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of creatorEquals, wrapping the creator string in CreatorEquals.
     */
    static final Selector creatorEquals_aroundBody40(final WCM_Selectors THIS, final String creator, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new CreatorEquals(creator);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for creatorIn, passing the String array through.
     */
    static final Selector creatorIn_aroundBody42(final WCM_Selectors THIS, final String[] creators, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new CreatorIn(creators);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector creatorIn_aroundBody44(final WCM_Selectors THIS, final Collection creators, final JoinPoint thisJoinPoint) {
        String[] creatorArray;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Converts the creators collection to a String array; the result is named creatorArray
            // to keep it apart from the collection parameter.
            creatorArray = ArrayUtils.toArray(creators, new String[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new CreatorIn(creatorArray);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector authorsContains_aroundBody46(final WCM_Selectors THIS, final String author, final JoinPoint thisJoinPoint) {
        // Wraps the single author so AuthorsContains is always built from an array across the
        // three overloads; with author "a" it receives a one-element array holding "a", and with
        // null a one-element array holding null.
        final String[] authors = new String[] { author };
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new AuthorsContains(authors);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for authorsContains, passing the author array through as received.
     */
    static final Selector authorsContains_aroundBody48(final WCM_Selectors THIS, final String[] authors, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new AuthorsContains(authors);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector authorsContains_aroundBody50(final WCM_Selectors THIS, final Collection authors, final JoinPoint thisJoinPoint) {
        String[] authorArray;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Converts the authors collection to a String array so the same AuthorsContains
            // constructor as the other forms is used.
            authorArray = ArrayUtils.toArray(authors, new String[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new AuthorsContains(authorArray);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector ownersContains_aroundBody52(final WCM_Selectors THIS, final String owner, final JoinPoint thisJoinPoint) {
        // Same one-element wrapping as the single-author body, here feeding OwnersContains.
        final String[] owners = new String[] { owner };
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new OwnersContains(owners);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for ownersContains, passing the owner array through as received.
     */
    static final Selector ownersContains_aroundBody54(final WCM_Selectors THIS, final String[] owners, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new OwnersContains(owners);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector ownersContains_aroundBody56(final WCM_Selectors THIS, final Collection owners, final JoinPoint thisJoinPoint) {
        String[] ownerArray;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Converts the owners collection to a String array before OwnersContains is built.
            ownerArray = ArrayUtils.toArray(owners, new String[0]);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new OwnersContains(ownerArray);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of projectEquals, wrapping the project identity in ProjectEquals.
     */
    static final Selector projectEquals_aroundBody58(final WCM_Selectors THIS, final Identity p_id, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new ProjectEquals(p_id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Array body for projectIn, passing the Identity array through.
     */
    static final Selector projectIn_aroundBody60(final WCM_Selectors THIS, final Identity[] p_ids, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new ProjectIn(p_ids);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Selector isProjectDraft_aroundBody62(final WCM_Selectors THIS, final JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The cast fixes the static type of the null argument as Identity, which decides which
            // ProjectNotEqual constructor the call binds to.
            return new ProjectNotEqual((Identity) null);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds the static parts for every public factory method in one pass; it runs from the static
     * initializer, before any factory method can execute, so makeJP receives set parts in normal
     * use.
     */
    private static void initJoinPoints() {
        // The Factory records the source file name and the class that every static part made from
        // it reports.
        final Factory factory = new Factory("WCM_Selectors.java", WCM_Selectors.class);
        // Each part is a method-execution join point whose signature strings give the modifiers,
        // method name, declaring class, parameter type and name, thrown types (empty here) and
        // return type; the advice sees these through thisJoinPoint.
        typeEqualsJp = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "typeEquals", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.lang.Class", "p_type", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 62);

        // Varargs overloads carry the modifier string "81" rather than "1", and their parameter
        // type is written in JVM array form such as [Ljava.lang.Class;.
        typeInArrayJp = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("81", "typeIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Ljava.lang.Class;", "p_types", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 68);

        // Collection overloads record the raw java.util.Collection type; the generic element type
        // does not appear in the signature.
        typeInCollectionJp = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "typeIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "p_types", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 75);

        // Parameter names recorded here, such as p_id, are what the signature reports; renaming a
        // Java parameter does not change them unless this string is edited too.
        idEqualsJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "idEquals", "com.ibm.workplace.wcm.api.query.WCM_Selectors",

                        "com.ibm.workplace.wcm.api.Identity", "p_id", "", "com.ibm.workplace.wcm.api.query.Selector"), 86);

        idInArrayJp = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("81", "idIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Lcom.ibm.workplace.wcm.api.Identity;",
                        "p_ids", "", "com.ibm.workplace.wcm.api.query.Selector"), 92);

        idInCollectionJp = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "idIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "p_ids", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 99);

        nameEqualsJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "nameEquals", "com.ibm.workplace.wcm.api.query.WCM_Selectors",

                        "java.lang.String", "p_name", "", "com.ibm.workplace.wcm.api.query.Selector"), 105);

        nameLikeJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "nameLike", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.lang.String", "p_name", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 111);

        nameInArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("81", "nameIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Ljava.lang.String;", "p_names", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 117);

        nameInCollectionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "nameIn",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "p_names", "", "com.ibm.workplace.wcm.api.query.Selector"),
                123);

        titleEqualsJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "titleEquals", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.lang.String", "p_title", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 129);

        titleLikeJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "titleLike", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.lang.String", "p_title", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 135);

        titleInArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("81", "titleIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Ljava.lang.String;", "p_titles", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 141);

        titleInCollectionJp = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "titleIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "p_titles", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 147);

        // The authoring template parts keep the p_ prefixed parameter names used by their Java
        // methods.
        authoringTemplateEqualsJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "authoringTemplateEquals",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "com.ibm.workplace.wcm.api.Identity", "p_authoringTemplate", "",
                "com.ibm.workplace.wcm.api.query.Selector"), 153);

        authoringTemplateInArrayJp = factory.makeSJP("method-execution", factory.makeMethodSig("81", "authoringTemplateIn",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Lcom.ibm.workplace.wcm.api.Identity;", "p_authoringTemplates", "",
                "com.ibm.workplace.wcm.api.query.Selector"), 159);

        authoringTemplateInCollectionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "authoringTemplateIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "p_authoringTemplates", "",
                "com.ibm.workplace.wcm.api.query.Selector"), 165);

        libraryEqualsJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "libraryEquals", "com.ibm.workplace.wcm.api.query.WCM_Selectors",
                        "com.ibm.workplace.wcm.api.Library", "p_library", "", "com.ibm.workplace.wcm.api.query.Selector"), 171);

        libraryInArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("81", "libraryIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Lcom.ibm.workplace.wcm.api.Library;",
                        "p_libraries", "", "com.ibm.workplace.wcm.api.query.Selector"), 177);

        libraryInCollectionJp = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "libraryIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "p_libraries",
                        "", "com.ibm.workplace.wcm.api.query.Selector"), 184);

        // The creator, author and owner parts record parameter names without the p_ prefix,
        // matching their Java parameters.
        creatorEqualsJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "creatorEquals", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.lang.String", "creator", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 190);

        creatorInArrayJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("81", "creatorIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Ljava.lang.String;", "creators", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 196);

        creatorInCollectionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "creatorIn",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "creators", "", "com.ibm.workplace.wcm.api.query.Selector"),
                202);

        authorsContainsValueJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "authorsContains",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.lang.String", "author", "", "com.ibm.workplace.wcm.api.query.Selector"),
                208);

        authorsContainsArrayJp = factory.makeSJP("method-execution", factory.makeMethodSig("81", "authorsContains",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Ljava.lang.String;", "authors", "", "com.ibm.workplace.wcm.api.query.Selector"),
                214);

        authorsContainsCollectionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "authorsContains",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "authors", "", "com.ibm.workplace.wcm.api.query.Selector"),
                220);

        ownersContainsValueJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ownersContains",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.lang.String", "owner", "", "com.ibm.workplace.wcm.api.query.Selector"),
                226);

        ownersContainsArrayJp = factory.makeSJP("method-execution", factory.makeMethodSig("81", "ownersContains",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Ljava.lang.String;", "owners", "", "com.ibm.workplace.wcm.api.query.Selector"),
                232);

        ownersContainsCollectionJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ownersContains",
                "com.ibm.workplace.wcm.api.query.WCM_Selectors", "java.util.Collection", "owners", "", "com.ibm.workplace.wcm.api.query.Selector"),
                238);

        projectEqualsJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "projectEquals", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "com.ibm.workplace.wcm.api.Identity",
                        "p_id", "", "com.ibm.workplace.wcm.api.query.Selector"), 244);

        // projectIn is recorded with the varargs modifier string and an Identity array parameter,
        // its only overload.
        projectInJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("81", "projectIn", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "[Lcom.ibm.workplace.wcm.api.Identity;",
                        "p_ids", "", "com.ibm.workplace.wcm.api.query.Selector"), 249);

        // Empty parameter type and name strings describe isProjectDraft's empty parameter list.
        isProjectDraftJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isProjectDraft", "com.ibm.workplace.wcm.api.query.WCM_Selectors", "", "", "",
                        "com.ibm.workplace.wcm.api.query.Selector"), 254);
    }

    static {
        // Runs once at class initialization; since the static fields above have no initializers of
        // their own, this call is what gives them their values.
        WCM_Selectors.initJoinPoints();
    }

}
