/*
 * Builds query Selector objects that match content by category identities or keyword strings, each
 * public factory method wrapping one constructor call in around advice from WCMAPIWorkspaceAspect.
 * Every public method first makes a JoinPoint from a static part set up in the static initializer.
 * When neither of the aspect's two cflow counters reports valid, it hands an AroundClosure to the
 * aspect's advice; otherwise it calls the matching static ajc$threadsafe$ method directly. That
 * static method raises ajc$cflowCounter$0 around a call to a package-level builder, which makes
 * the Selector. Instances carry no fields of their own; the shared state is the static join point
 * parts and the aspect's counters.
 */
package com.ibm.workplace.wcm.api.query;

import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.services.query.object.selector.CategoriesContains;
import com.ibm.workplace.wcm.services.query.object.selector.CategoriesNotContains;
import com.ibm.workplace.wcm.services.query.object.selector.CategoryNotEquals;
import com.ibm.workplace.wcm.services.query.object.selector.CategoryNotIn;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordIn;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordNotEquals;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordNotIn;
import com.ibm.workplace.wcm.services.query.object.selector.KeywordsContains;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

//
// Implementation of ProfileSelectors.Factory
//

public class WCM_ProfileSelectors implements ProfileSelectors.Factory
{
  private static final Logger s_log = WCMLogger.getLogger(WCM_ProfileSelectors.class);

  /**
   * Instances hold no state, so every factory method behaves the same on any instance.
   */
  public WCM_ProfileSelectors() {}

   /**
    * Wraps the single category in a one-element array so it reaches the same CategoriesContains
    * constructor as the collection form. There is no null check, so a null category becomes an
    * array holding one null.
    */
   static final Selector categoriesContainsSingle(WCM_ProfileSelectors selectors,  Identity p_category, JoinPoint ajc$tjp_0) { return new CategoriesContains(new Identity[] {p_category}); }

   /**
    * Turns the collection into an array for CategoriesContains; the empty Identity[] passed to
    * ArrayUtils.toArray gives the array its element type.
    */
   static final Selector categoriesContainsAll(WCM_ProfileSelectors selectors,  Collection p_categories, JoinPoint ajc$tjp_1) { return new CategoriesContains(ArrayUtils.toArray(p_categories, new Identity[0])); }

   /**
    * Collection form of the negated containment test, building CategoriesNotContains from the
    * categories as an Identity array.
    */
   static final Selector categoryDontContainAll(WCM_ProfileSelectors selectors,  Collection p_categories, JoinPoint ajc$tjp_2) { return new CategoriesNotContains(ArrayUtils.toArray(p_categories, new Identity[0])); }

   /**
    * Single-identity form that feeds the same CategoriesNotContains constructor as the collection
    * form through a one-element array, so both overloads build the same selector type.
    */
   static final Selector categoryDontContainSingle(WCM_ProfileSelectors selectors,  Identity p_category, JoinPoint ajc$tjp_3) { return new CategoriesNotContains(new Identity[] {p_category}); }

   /**
    * Unlike the containment builders, passes the one identity straight to CategoryNotEquals with
    * no array wrapping.
    */
   static final Selector categoryNotSingle(WCM_ProfileSelectors selectors,  Identity p_category, JoinPoint ajc$tjp_4) { return new CategoryNotEquals(p_category); }

   /**
    * Builds CategoryNotIn from the categories as an Identity array; the one-category case is
    * served by categoryNot, which builds CategoryNotEquals instead.
    */
   static final Selector categoryNotInAll(WCM_ProfileSelectors selectors,  Collection p_categories, JoinPoint ajc$tjp_5) { return new CategoryNotIn(ArrayUtils.toArray(p_categories, new Identity[0])); }

   /**
    * Keyword counterpart of categoriesContainsSingle: the keyword becomes a one-element String
    * array for KeywordsContains.
    */
   static final Selector keywordsContainSingle(WCM_ProfileSelectors selectors,  String p_keyword, JoinPoint ajc$tjp_6) { return new KeywordsContains(new String[] {p_keyword}); }

   /**
    * Collection form for KeywordsContains; the empty String[] argument gives the resulting array
    * its element type.
    */
   static final Selector keywordsContainAll(WCM_ProfileSelectors selectors,  Collection p_keywords, JoinPoint ajc$tjp_7) { return new KeywordsContains(ArrayUtils.toArray(p_keywords, new String[0])); }

   /**
    * Builds KeywordIn from the keywords as a String array; only a collection form exists for this
    * selector.
    */
   static final Selector keywordInAll(WCM_ProfileSelectors selectors,  Collection p_keywords, JoinPoint ajc$tjp_8) { return new KeywordIn(ArrayUtils.toArray(p_keywords, new String[0])); }

   /**
    * Passes the single keyword straight to KeywordNotEquals, mirroring categoryNotSingle.
    */
   static final Selector keywordNotSingle(WCM_ProfileSelectors selectors,  String p_keyword, JoinPoint ajc$tjp_9) { return new KeywordNotEquals(p_keyword); }

   /**
    * Builds KeywordNotIn from the keywords as a String array, mirroring categoryNotInAll.
    */
   static final Selector keywordNotInAll(WCM_ProfileSelectors selectors,  Collection p_keywords, JoinPoint ajc$tjp_10) { return new KeywordNotIn(ArrayUtils.toArray(p_keywords, new String[0])); }

//
// Methods implementing category selectors
//

  public Selector categoriesContains(Identity p_category) 
  {
	// The join point records this object as both this and target, plus the argument, against the
	// static part made in initJoinPoints. It is built on every call, whether or not the advice
	// then runs.
	JoinPoint ajc$tjp_0 = Factory.makeJP(categoriesContainsIdentityPoint,this,this,p_category);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		// Advice path, taken only when neither counter reports valid. The closure's state array
		// holds this, the category and the join point in that order. The advice's result is cast
		// to Selector, so the advice must return one.
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_category,ajc$tjp_0}){

			// run ignores _args and always reads the captured state, so whatever arguments the
			// advice passes on when it proceeds, the body sees the original ones.
			public Object run(Object[] _args) {
				Object[] state = super.state;
				// Indexes 0 to 2 must match the order of the Object array given to the
				// AroundClosure constructor; a mismatch would fail with ClassCastException at
				// these casts.
				return ajc$threadsafe$categoriesContains((WCM_ProfileSelectors)state[0],(Identity)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else 
	{
		// Bypass path: when either counter reports valid, the advice is skipped and the body runs
		// directly with the same join point.
		return ajc$threadsafe$categoriesContains(this,p_category,ajc$tjp_0); 
	}

  }

  /**
   * Static, so the closure and the bypass path can both call it, each passing the instance
   * explicitly in place of this.
   */
  final static Selector ajc$threadsafe$categoriesContains(WCM_ProfileSelectors wCM_ProfileSelectors, Identity p_category, JoinPoint ajc$tjp_0) {

  	try {
			// Raised before the builder runs and lowered in finally, so the counter returns to its
			// earlier value even when a constructor throws. The public methods test this same
			// counter before deciding to run the advice.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    return categoriesContainsSingle(wCM_ProfileSelectors, p_category,ajc$tjp_0);
	  }
	  finally {
			// Runs on both normal return and exception. Without it the counter would stay raised,
			// and later calls would take the bypass path.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Collection overload, following the same advice-or-bypass steps as the Identity one but with
   * its own static part, so its join point carries the Collection signature.
   */
  public Selector categoriesContains(Collection<? extends Identity> p_categories) 
  {
	// categoriesContainsCollectionPoint keeps this overload apart from the Identity one, whose
	// signature is registered separately in initJoinPoints.
	JoinPoint ajc$tjp_0 = Factory.makeJP(categoriesContainsCollectionPoint,this,this,p_categories);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		// The generic collection is stored untyped in the state array and comes back as a raw
		// Collection in run, so its element type is not checked on this path.
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_categories,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				// The Collection cast selects the collection body of
				// ajc$threadsafe$categoriesContains; casting to Identity would select the
				// single-category body.
				return ajc$threadsafe$categoriesContains((WCM_ProfileSelectors)state[0],(Collection)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else {
		return ajc$threadsafe$categoriesContains(this,p_categories,ajc$tjp_0); 
	}
  }

  /**
   * The raw Collection parameter accepts the caller's Collection<? extends Identity> unchanged and
   * passes it on to categoriesContainsAll.
   */
  final static Selector ajc$threadsafe$categoriesContains(WCM_ProfileSelectors wCM_ProfileSelectors,  Collection p_categories, JoinPoint ajc$tjp_0) {

  	try {
			// Same counter discipline as the Identity body: the counter stays raised for exactly
			// the duration of the builder call.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    return categoriesContainsAll(wCM_ProfileSelectors,p_categories,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Negated containment over several categories, advised in the same way as the containment
   * methods and sharing the same advice method.
   */
  public Selector categoryDontContain(Collection<? extends Identity> p_categories) 
  {
	JoinPoint ajc$tjp_0 = Factory.makeJP(categoryDontContainCollectionPoint,this,this,p_categories);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_categories,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				// The Collection cast selects the collection body of
				// ajc$threadsafe$categoryDontContain rather than the Identity one declared further
				// down.
				return ajc$threadsafe$categoryDontContain((WCM_ProfileSelectors)state[0],(Collection)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else 
	{
		return ajc$threadsafe$categoryDontContain(this,p_categories,ajc$tjp_0); 
	}
  }

  final static Selector ajc$threadsafe$categoryDontContain(WCM_ProfileSelectors wCM_ProfileSelectors, Collection p_categories, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // Delegates to categoryDontContainAll, so the whole collection becomes one
	    // CategoriesNotContains selector.
	    return categoryDontContainAll(wCM_ProfileSelectors,p_categories,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Single-identity form of categoryDontContain; it calls the same advice method as every other
   * factory method here but passes its own join point.
   */
  public Selector categoryDontContain(Identity p_category) 
  {
	JoinPoint ajc$tjp_0 = Factory.makeJP(categoryDontContainIdentityPoint,this,this,p_category);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_category,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				// The Identity cast selects the single-category body; it must match the Identity
				// stored at index 1 of the state array.
				return ajc$threadsafe$categoryDontContain((WCM_ProfileSelectors)state[0],(Identity)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else 
	{
		return ajc$threadsafe$categoryDontContain(this,p_category,ajc$tjp_0); 
	}
	
  }

  final static Selector ajc$threadsafe$categoryDontContain(WCM_ProfileSelectors wCM_ProfileSelectors,  Identity p_category, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // categoryDontContainSingle wraps the identity in a one-element array before building the
	    // selector.
	    return categoryDontContainSingle(wCM_ProfileSelectors,p_category,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Equality-based negation for one category; several categories go through categoryNotIn, which
   * builds a different selector type.
   */
  public Selector categoryNot(Identity p_category) 
  {
	JoinPoint ajc$tjp_0 = Factory.makeJP(categoryNotIdentityPoint,this,this,p_category);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_category,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				return ajc$threadsafe$categoryNot((WCM_ProfileSelectors)state[0],(Identity)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else 
	{
		return ajc$threadsafe$categoryNot(this,p_category,ajc$tjp_0); 
	}
  }

  final static Selector ajc$threadsafe$categoryNot(WCM_ProfileSelectors wCM_ProfileSelectors,  Identity p_category, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // Reaches CategoryNotEquals through categoryNotSingle, with no array in between.
	    return categoryNotSingle(wCM_ProfileSelectors,p_category, ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Collection form of category exclusion, built on CategoryNotIn rather than on the
   * single-category CategoryNotEquals.
   */
  public Selector categoryNotIn(Collection<? extends Identity> p_categories) 
  {
	JoinPoint ajc$tjp_0 = Factory.makeJP(categoryNotInCollectionPoint,this,this,p_categories);
	
	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_categories,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				return ajc$threadsafe$categoryNotIn((WCM_ProfileSelectors)state[0],(Collection)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else 
	{
		return ajc$threadsafe$categoryNotIn(this,p_categories,ajc$tjp_0); 
	}
  }

  final static Selector ajc$threadsafe$categoryNotIn(WCM_ProfileSelectors wCM_ProfileSelectors,  Collection p_categories, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // The counter stays raised while categoryNotInAll copies the collection into an array and
	    // builds the selector.
	    return categoryNotInAll(wCM_ProfileSelectors,p_categories,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

//
// Methods implementing keyword selectors
//

  public Selector keywordsContain(String p_keyword) 
  {
	// The keyword methods follow the category ones with String in place of Identity; this join
	// point captures the keyword string as its argument.
	JoinPoint ajc$tjp_0 = Factory.makeJP(keywordsContainStringPoint,this,this,p_keyword);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_keyword,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				// The String cast selects the single-keyword body of
				// ajc$threadsafe$keywordsContain; the collection overload is chosen only through a
				// Collection cast.
				return ajc$threadsafe$keywordsContain((WCM_ProfileSelectors)state[0],(String)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else 
	{
		return ajc$threadsafe$keywordsContain(this,p_keyword,ajc$tjp_0); 
	}
  }

  final static Selector ajc$threadsafe$keywordsContain(WCM_ProfileSelectors wCM_ProfileSelectors, String p_keyword, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    return keywordsContainSingle(wCM_ProfileSelectors,p_keyword,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Accepts Collection<String>, but the collection travels as a raw Collection through the closure
   * and the static body.
   */
  public Selector keywordsContain(Collection<String> p_keywords) 
  {
  	JoinPoint ajc$tjp_0 = Factory.makeJP(keywordsContainCollectionPoint,this,this,p_keywords);

	/*advice-execution*/
  	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
		WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
  	{
  		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_keywords,ajc$tjp_0}){

  			public Object run(Object[] _args) {
  				Object[] state = super.state;
  				// The Collection cast picks the body that calls keywordsContainAll rather than
  				// keywordsContainSingle.
  				return ajc$threadsafe$keywordsContain((WCM_ProfileSelectors)state[0],(Collection)state[1],(JoinPoint)state[2]); 
  			}

  		},ajc$tjp_0);
  	}
  	else {
  		return ajc$threadsafe$keywordsContain(this,p_keywords,ajc$tjp_0); 
  	}
  }

  final static Selector ajc$threadsafe$keywordsContain(WCM_ProfileSelectors wCM_ProfileSelectors, Collection p_keywords, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // Builds one KeywordsContains selector over all the given keywords at once.
	    return keywordsContainAll(wCM_ProfileSelectors,p_keywords,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  public Selector keywordIn(Collection<String> p_keywords) 
  {
	JoinPoint ajc$tjp_0 = Factory.makeJP(keywordInCollectionPoint,this,this,p_keywords);
	  
	// Same test as in the other methods: the advice runs only when neither counter reports valid.
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_keywords,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				// Reads the keyword collection back from index 1, the position it was given in the
				// state array.
				return ajc$threadsafe$keywordIn((WCM_ProfileSelectors)state[0],(Collection)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else {
		return ajc$threadsafe$keywordIn(this,p_keywords,ajc$tjp_0); 
	}
  }

  final static Selector ajc$threadsafe$keywordIn(WCM_ProfileSelectors wCM_ProfileSelectors,  Collection p_keywords, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // keywordInAll is the only builder for KeywordIn; there is no single-keyword form.
	    return keywordInAll(wCM_ProfileSelectors,p_keywords,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Single-keyword negation, built on KeywordNotEquals rather than on the collection-based
   * KeywordNotIn.
   */
  public Selector keywordNot(String p_keyword) 
  {
	JoinPoint ajc$tjp_0 = Factory.makeJP(keywordNotStringPoint,this,this,p_keyword);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_keyword,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				// The String cast must match the keyword stored at index 1 of the state array.
				return ajc$threadsafe$keywordNot((WCM_ProfileSelectors)state[0],(String)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else 
	{
		return ajc$threadsafe$keywordNot(this,p_keyword,ajc$tjp_0); 
	}
  }

  final static Selector ajc$threadsafe$keywordNot(WCM_ProfileSelectors wCM_ProfileSelectors, String p_keyword, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // Reaches KeywordNotEquals through keywordNotSingle with the keyword unchanged.
	    return keywordNotSingle(wCM_ProfileSelectors,p_keyword,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

  /**
   * Collection form of keyword exclusion, whose static part is keywordNotInCollectionPoint.
   */
  public Selector keywordNotIn(Collection<String> p_keywords) 
  {
	JoinPoint ajc$tjp_0 = Factory.makeJP(keywordNotInCollectionPoint,this,this,p_keywords);

	/*advice-execution*/
	if(!(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || 
			WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()))
	{
		return (Selector)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new AroundClosure(new Object[]{this,p_keywords,ajc$tjp_0}){

			public Object run(Object[] _args) {
				Object[] state = super.state;
				// The Collection cast selects the body that calls keywordNotInAll.
				return ajc$threadsafe$keywordNotIn((WCM_ProfileSelectors)state[0],(Collection)state[1],(JoinPoint)state[2]); 
			}

		},ajc$tjp_0);
	}
	else {
		return ajc$threadsafe$keywordNotIn(this,p_keywords,ajc$tjp_0); 
	}
  }

  final static Selector ajc$threadsafe$keywordNotIn(WCM_ProfileSelectors wCM_ProfileSelectors, Collection p_keywords, JoinPoint ajc$tjp_0) {

  	try {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
	    // Builds KeywordNotIn from the keywords copied into a String array.
	    return keywordNotInAll(wCM_ProfileSelectors,p_keywords,ajc$tjp_0);
	  }
	  finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
	  }
  }

/*
 *   join point for
 *   categoriesContains(com.ibm.workplace.wcm.api.Identity) 
 **/
private static JoinPoint.StaticPart categoriesContainsIdentityPoint = null;

/*
 *   join point for
 *   categoriesContains(java.util.Collection) 
 **/
private static JoinPoint.StaticPart categoriesContainsCollectionPoint = null;

/*
 *   join point for
 *   keywordNotIn(java.util.Collection) 
 **/
private static JoinPoint.StaticPart keywordNotInCollectionPoint = null;

/*
 *   join point for
 *   categoryDontContain(java.util.Collection) 
 **/
private static JoinPoint.StaticPart categoryDontContainCollectionPoint = null;

/*
 *   join point for
 *   categoryDontContain(com.ibm.workplace.wcm.api.Identity) 
 **/
private static JoinPoint.StaticPart categoryDontContainIdentityPoint = null;

/*
 *   join point for
 *   categoryNot(com.ibm.workplace.wcm.api.Identity) 
 **/
private static JoinPoint.StaticPart categoryNotIdentityPoint = null;

/*
 *   join point for
 *   categoryNotIn(java.util.Collection) 
 **/
private static JoinPoint.StaticPart categoryNotInCollectionPoint = null;

/*
 *   join point for
 *   keywordsContain(java.lang.String) 
 **/
private static JoinPoint.StaticPart keywordsContainStringPoint = null;

/*
 *   join point for
 *   keywordsContain(java.util.Collection) 
 **/
private static JoinPoint.StaticPart keywordsContainCollectionPoint = null;

/*
 *   join point for
 *   keywordIn(java.util.Collection) 
 **/
private static JoinPoint.StaticPart keywordInCollectionPoint = null;

/*
 *   join point for
 *   keywordNot(java.lang.String) 
 **/
private static JoinPoint.StaticPart keywordNotStringPoint = null;

/**
 * Fills every static join point field from one Factory. The public methods pass these fields to
 * Factory.makeJP, so they must be set before any factory method is called.
 */
private static   void initJoinPoints() 
{
	// The Factory is bound to this class and file name. Each makeSJP call gives a method-execution
	// static part whose signature names the method, the declaring type, the parameter type and
	// name, and the Selector return type.
	Factory threespectorobject = new Factory("WCM_ProfileSelectors.java",WCM_ProfileSelectors.class);
	// Identity overload of categoriesContains; the Collection overload gets its own static part on
	// the next line, so the two overloads stay distinct in their join points.
	WCM_ProfileSelectors.categoriesContainsIdentityPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","categoriesContains","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","com.ibm.workplace.wcm.api.Identity","p_category","","com.ibm.workplace.wcm.api.query.Selector"),44);
	WCM_ProfileSelectors.categoriesContainsCollectionPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","categoriesContains","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.util.Collection","p_categories","","com.ibm.workplace.wcm.api.query.Selector"),49);
	// The assignments need not follow the method order; each field only has to get the signature
	// of the method that reads it.
	WCM_ProfileSelectors.keywordNotInCollectionPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","keywordNotIn","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.util.Collection","p_keywords","","com.ibm.workplace.wcm.api.query.Selector"),133);
	WCM_ProfileSelectors.categoryDontContainCollectionPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","categoryDontContain","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.util.Collection","p_categories","","com.ibm.workplace.wcm.api.query.Selector"),54);
	// Parameter type and name here must match the Identity overload of categoryDontContain, which
	// reads this field.
	WCM_ProfileSelectors.categoryDontContainIdentityPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","categoryDontContain","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","com.ibm.workplace.wcm.api.Identity","p_category","","com.ibm.workplace.wcm.api.query.Selector"),59);
	WCM_ProfileSelectors.categoryNotIdentityPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","categoryNot","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","com.ibm.workplace.wcm.api.Identity","p_category","","com.ibm.workplace.wcm.api.query.Selector"),69);
	WCM_ProfileSelectors.categoryNotInCollectionPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","categoryNotIn","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.util.Collection","p_categories","","com.ibm.workplace.wcm.api.query.Selector"),79);
	// Registered with java.lang.String as its parameter type, matching the single-keyword overload
	// of keywordsContain.
	WCM_ProfileSelectors.keywordsContainStringPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","keywordsContain","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.lang.String","p_keyword","","com.ibm.workplace.wcm.api.query.Selector"),93);
	WCM_ProfileSelectors.keywordsContainCollectionPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","keywordsContain","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.util.Collection","p_keywords","","com.ibm.workplace.wcm.api.query.Selector"),103);
	WCM_ProfileSelectors.keywordInCollectionPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","keywordIn","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.util.Collection","p_keywords","","com.ibm.workplace.wcm.api.query.Selector"),113);
	// Last of the join point fields; after this line every public factory method has a non-null
	// static part.
	WCM_ProfileSelectors.keywordNotStringPoint = threespectorobject.makeSJP("method-execution",threespectorobject.makeMethodSig("1","keywordNot","com.ibm.workplace.wcm.api.query.WCM_ProfileSelectors","java.lang.String","p_keyword","","com.ibm.workplace.wcm.api.query.Selector"),123);
}
static {
	// Static initializers run in textual order, so the null initializers on the join point fields
	// above run first and this call then replaces them. Moving this block above those declarations
	// would let the nulls overwrite the values it sets.
	initJoinPoints();
}

}
