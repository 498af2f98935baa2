/*
 * Supplies one bundle base name and a flat set of string keys that other code passes when looking
 * up localized validation and page messages. Every key's value is spelled exactly like its field
 * name, so the Java identifier and the bundle entry stay in step. All fields are static final
 * String fields set from literals, making them compile-time constants that the compiler copies
 * into calling classes, so changing a value takes effect in a caller only after that caller is
 * recompiled.
 */
package com.selmevio.pluto.presentation;

/**
 * Constant Strings for keys to be used to access the validation bundle.
 */
public final class ValidationBundleKeyConstants
{
  /**
   * Dotted base name of the bundle; the keys below only mean something inside this bundle, so
   * relocating its property files means updating this one value while the keys can stay as they
   * are.
   */
  public static final String BUNDLE_NAME =
      "com.selmevio.pluto.presentation.validation";

  /**
   * Key matching is by exact string, case included, so this literal must equal the entry name in
   * the bundle; the field itself can be renamed without effect as long as the literal is kept.
   */
  public static final String SERV_VALIDATION_VALUE_MANDATORY =
      "SERV_VALIDATION_VALUE_MANDATORY";

  /**
   * The NO_NAME suffix is part of the literal, so this is a separate entry from the key above and
   * the bundle needs both for both to resolve.
   */
  public static final String SERV_VALIDATION_VALUE_MANDATORY_NO_NAME =
      "SERV_VALIDATION_VALUE_MANDATORY_NO_NAME";

  public static final String SERV_VALIDATION_HIDDEN_INVALID =
      "SERV_VALIDATION_HIDDEN_INVALID";

  public static final String SERV_VALIDATION_HIDDEN_INVALID_NO_NAME =
      "SERV_VALIDATION_HIDDEN_INVALID_NO_NAME";

  public static final String SERV_VALIDATION_DATE_ON_OR_AFTER =
      "SERV_VALIDATION_DATE_ON_OR_AFTER";

  public static final String SERV_VALIDATION_DATE_ON_OR_BEFORE =
      "SERV_VALIDATION_DATE_ON_OR_BEFORE";

  public static final String SERV_VALIDATION_NUMBER_WHOLE_NUMBERS_ONLY =
      "SERV_VALIDATION_NUMBER_WHOLE_NUMBERS_ONLY";

  public static final String SERV_VALIDATION_NUMBER_LESS_THAN_MIN =
      "SERV_VALIDATION_NUMBER_LESS_THAN_MIN";

  public static final String SERV_VALIDATION_NUMBER_MORE_THAN_MAX =
      "SERV_VALIDATION_NUMBER_MORE_THAN_MAX";

  public static final String SERV_VALIDATION_TEXT_LESS_THAN_MIN_CHARS =
      "SERV_VALIDATION_TEXT_LESS_THAN_MIN_CHARS";

  public static final String SERV_VALIDATION_TEXT_MORE_THAN_MAX_CHARS =
      "SERV_VALIDATION_TEXT_MORE_THAN_MAX_CHARS";

  public static final String SERV_VALIDATION_TEXT_LESS_THAN_MIN_WORDS =
      "SERV_VALIDATION_TEXT_LESS_THAN_MIN_WORDS";

  public static final String SERV_VALIDATION_TEXT_MORE_THAN_MAX_WORDS =
      "SERV_VALIDATION_TEXT_MORE_THAN_MAX_WORDS";

  public static final String SERV_VALIDATION_SELECTION_EXACT =
      "SERV_VALIDATION_SELECTION_EXACT";

  public static final String SERV_VALIDATION_SELECTION_RANGE =
      "SERV_VALIDATION_SELECTION_RANGE";

  public static final String SERV_VALIDATION_SELECTION_LESS_THAN_MIN =
      "SERV_VALIDATION_SELECTION_LESS_THAN_MIN";

  public static final String SERV_VALIDATION_SELECTION_MORE_THAN_MAX =
      "SERV_VALIDATION_SELECTION_MORE_THAN_MAX";

  /**
   * The ON_ prefix belongs to the literal, so these keys are distinct from the MIN_BYTES and
   * MAX_BYTES keys further down and cannot stand in for them.
   */
  public static final String SERV_VALIDATION_ON_MIN_BYTES =
      "SERV_VALIDATION_ON_MIN_BYTES";

  public static final String SERV_VALIDATION_ON_MAX_BYTES =
      "SERV_VALIDATION_ON_MAX_BYTES";

  public static final String SERV_VALIDATION_ON_MIME_TYPE =
      "SERV_VALIDATION_ON_MIME_TYPE";

  public static final String SERV_VALIDATION_ON_MIME_TYPE_CMPNT =
      "SERV_VALIDATION_ON_MIME_TYPE_CMPNT";

  public static final String SERV_VALIDATION_CANNOT_HIDE_SECTION =
      "SERV_VALIDATION_CANNOT_HIDE_SECTION";

  /**
   * These byte keys differ from the ON_MIN_BYTES and ON_MAX_BYTES literals above, so each needs
   * its own bundle entry.
   */
  public static final String SERV_VALIDATION_MIN_BYTES_LT_ZERO =
      "SERV_VALIDATION_MIN_BYTES_LT_ZERO";

  public static final String SERV_VALIDATION_MAX_BYTES_LT_ZERO =
      "SERV_VALIDATION_MAX_BYTES_LT_ZERO";

  public static final String SERV_VALIDATION_MIN_BYTES_GT_MAX =
      "SERV_VALIDATION_MIN_BYTES_GT_MAX";

  public static final String SERV_VALIDATION_UNKNOWN_MIME =
      "SERV_VALIDATION_UNKNOWN_MIME";

  public static final String SERV_VALIDATION_TEXT_FIELD_HEIGHT_ZERO =
      "SERV_VALIDATION_TEXT_FIELD_HEIGHT_ZERO";

  public static final String SERV_VALIDATION_TEXT_FIELD_WIDTH_ZERO =
      "SERV_VALIDATION_TEXT_FIELD_WIDTH_ZERO";

  public static final String SERV_VALIDATION_TEXT_MIN_CHARS_ZERO =
      "SERV_VALIDATION_TEXT_MIN_CHARS_ZERO";

  public static final String SERV_VALIDATION_TEXT_MAX_CHARS_ZERO =
      "SERV_VALIDATION_TEXT_MAX_CHARS_ZERO";

  public static final String SERV_VALIDATION_TEXT_MIN_CHARS_GT_MAX =
      "SERV_VALIDATION_TEXT_MIN_CHARS_GT_MAX";

  public static final String SERV_VALIDATION_TEXT_MIN_WORDS_ZERO =
      "SERV_VALIDATION_TEXT_MIN_WORDS_ZERO";

  public static final String SERV_VALIDATION_TEXT_MAX_WORDS_ZERO =
      "SERV_VALIDATION_TEXT_MAX_WORDS_ZERO";

  public static final String SERV_VALIDATION_TEXT_MIN_WORDS_GT_MAX =
      "SERV_VALIDATION_TEXT_MIN_WORDS_GT_MAX";

  public static final String SERV_VALIDATION_TEXT_MIN_WORDS_GT_MAX_CHARS =
      "SERV_VALIDATION_TEXT_MIN_WORDS_GT_MAX_CHARS";

  public static final String SERV_VALIDATION_END_DATE_BEFORE_START =
      "SERV_VALIDATION_END_DATE_BEFORE_START";

  /**
   * Indentation varies among these declarations, but every value is still the same text as its
   * field name.
   */
  public static final String SERV_VALIDATION_START_DATE_EMPTY =
    "SERV_VALIDATION_START_DATE_EMPTY";

  public static final String SERV_VALIDATION_END_DATE_EMPTY =
        "SERV_VALIDATION_END_DATE_EMPTY";

  public static final String SERV_VALIDATION_MIN_NUMBER_MORE_THAN_MAX =
      "SERV_VALIDATION_MIN_NUMBER_MORE_THAN_MAX";

  public static final String SERV_VALIDATION_MIN_SELECT_LT_ZERO =
      "SERV_VALIDATION_MIN_SELECT_LT_ZERO";

  public static final String SERV_VALIDATION_MAX_SELECT_LT_ZERO =
      "SERV_VALIDATION_MAX_SELECT_LT_ZERO";

  public static final String SERV_VALIDATION_MIN_SELECT_GT_MAX =
      "SERV_VALIDATION_MIN_SELECT_GT_MAX";

  public static final String SERV_VALIDATION_MIN_SELECT_GT_OPTIONS =
      "SERV_VALIDATION_MIN_SELECT_GT_OPTIONS";

  public static final String SERV_VALIDATION_SIZE_SELECT_LT_ZERO =
    "SERV_VALIDATION_SIZE_SELECT_LT_ZERO";

  public static final String SERV_VALIDATION_ALLOWED_WORKFLOWS_EMPTY =
    "SERV_VALIDATION_ALLOWED_WORKFLOWS_EMPTY";

  public static final String SERV_VALIDATION_ALLOWED_CATEGORIES_EMPTY =
    "SERV_VALIDATION_ALLOWED_CATEGORIES_EMPTY";

  public static final String SERV_VALIDATION_SELECTION_CMPNT_TYPE =
      "SERV_VALIDATION_SELECTION_CMPNT_TYPE";

  public static final String SERV_VALIDATION_SELECTION_NO_OPTIONS =
      "SERV_VALIDATION_SELECTION_NO_OPTIONS";

  /**
   * The BETWEEN keys are separate literals from the matching MIN and MAX keys above, so each one
   * needs its own bundle entry.
   */
  public static final String SERV_VALIDATION_BETWEEN =
      "SERV_VALIDATION_BETWEEN";

  public static final String SERV_VALIDATION_TEXT_BETWEEN_CHARS =
      "SERV_VALIDATION_TEXT_BETWEEN_CHARS";

  public static final String SERV_VALIDATION_TEXT_BETWEEN_WORDS =
    "SERV_VALIDATION_TEXT_BETWEEN_WORDS";

    public static final String SERV_VALIDATION_ON_BETWEEN_BYTES =
    "SERV_VALIDATION_ON_BETWEEN_BYTES";

    public static final String SERV_VALIDATION_ON_BETWEEN_BYTES_FOR_CMPNT =
    "SERV_VALIDATION_ON_BETWEEN_BYTES_FOR_CMPNT";

  /**
   * Not every key starts with SERV_VALIDATION_; the prefix is only text inside the literal and has
   * no effect on how a key is found.
   */
  public static final String SERV_JSP_FILE_NOT_FOUND =
      "SERV_JSP_FILE_NOT_FOUND";

  public static final String SERV_EDITOR_JSP_NOT_FOUND =
    "SERV_EDITOR_JSP_NOT_FOUND";

  public static final String SERV_MAX_DATE_EXCEEDED =
    "SERV_MAX_DATE_EXCEEDED";

  public static final String SERV_MAX_CMPNT_DATE_EXCEEDED =
    "SERV_MAX_CMPNT_DATE_EXCEEDED";

  public static final String SERV_VALIDATION_SHORT_TEXT_MAX_CHARS =
    "SERV_VALIDATION_SHORT_TEXT_MAX_CHARS";

  public static final String SERV_INVALID_ACCESS_TO_WORKFLOWS =
    "SERV_INVALID_ACCESS_TO_WORKFLOWS";

  /**
   * The _ONE keys are separate literals from the similarly named _ZERO keys above, so adding or
   * renaming one never changes which entry the other resolves to.
   */
  public static final String SERV_VALIDATION_TEXT_MIN_CHARS_ONE =
    "SERV_VALIDATION_TEXT_MIN_CHARS_ONE";

  public static final String SERV_VALIDATION_BINARY_MIN_BYTE_ONE =
    "SERV_VALIDATION_BINARY_MIN_BYTE_ONE";

  public static final String SERV_VALIDATION_TEXT_MAX_CHARS_ONE =
    "SERV_VALIDATION_TEXT_MAX_CHARS_ONE";

  public static final String SERV_VALIDATION_BINARY_MAX_BYTE_ONE =
    "SERV_VALIDATION_BINARY_MAX_BYTE_ONE";

  public static final String SERV_VALIDATION_TEXT_MIN_WORDS_ONE =
    "SERV_VALIDATION_TEXT_MIN_WORDS_ONE";

  public static final String SERV_VALIDATION_TEXT_MAX_WORDS_ONE =
    "SERV_VALIDATION_TEXT_MAX_WORDS_ONE";
}
