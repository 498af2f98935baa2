package com.ibm.workplace.wcm.api;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * All warnings are suppressed for the whole class, so problems in the descriptor fields and the
 * signature strings get no compiler warning.
 */
@SuppressWarnings(value = { "all" })
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever {
    // There is one static descriptor per traced method execution. The suffix is an identity, not a
    // method index: overloads get separate fields, as with tjp_36 and tjp_40 for hasLiveAccess.
    // Every field stays null until ajc$preClinit has run, so any reader before that sees null.
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
    private static JoinPoint.StaticPart ajc$tjp_30;
    private static JoinPoint.StaticPart ajc$tjp_31;
    private static JoinPoint.StaticPart ajc$tjp_32;
    private static JoinPoint.StaticPart ajc$tjp_33;
    private static JoinPoint.StaticPart ajc$tjp_34;
    private static JoinPoint.StaticPart ajc$tjp_35;
    private static JoinPoint.StaticPart ajc$tjp_36;
    private static JoinPoint.StaticPart ajc$tjp_37;
    private static JoinPoint.StaticPart ajc$tjp_38;
    private static JoinPoint.StaticPart ajc$tjp_39;
    private static JoinPoint.StaticPart ajc$tjp_40;
    private static JoinPoint.StaticPart ajc$tjp_41;
    private static JoinPoint.StaticPart ajc$tjp_42;
    private static JoinPoint.StaticPart ajc$tjp_43;
    private static JoinPoint.StaticPart ajc$tjp_44;
    private static JoinPoint.StaticPart ajc$tjp_45;
    private static JoinPoint.StaticPart ajc$tjp_46;
    private static JoinPoint.StaticPart ajc$tjp_47;
    private static JoinPoint.StaticPart ajc$tjp_48;
    private static JoinPoint.StaticPart ajc$tjp_49;
    private static JoinPoint.StaticPart ajc$tjp_50;
    private static JoinPoint.StaticPart ajc$tjp_51;
    private static JoinPoint.StaticPart ajc$tjp_52;
    private static JoinPoint.StaticPart ajc$tjp_53;
    private static JoinPoint.StaticPart ajc$tjp_54;
    private static JoinPoint.StaticPart ajc$tjp_55;
    private static JoinPoint.StaticPart ajc$tjp_56;
    private static JoinPoint.StaticPart ajc$tjp_57;
    private static JoinPoint.StaticPart ajc$tjp_58;
    private static JoinPoint.StaticPart ajc$tjp_59;
    private static JoinPoint.StaticPart ajc$tjp_60;
    private static JoinPoint.StaticPart ajc$tjp_61;
    private static JoinPoint.StaticPart ajc$tjp_62;
    private static JoinPoint.StaticPart ajc$tjp_63;
    private static JoinPoint.StaticPart ajc$tjp_64;
    private static JoinPoint.StaticPart ajc$tjp_65;
    private static JoinPoint.StaticPart ajc$tjp_66;
    private static JoinPoint.StaticPart ajc$tjp_67;
    private static JoinPoint.StaticPart ajc$tjp_68;
    private static JoinPoint.StaticPart ajc$tjp_69;
    private static JoinPoint.StaticPart ajc$tjp_70;
    // Tracing a new method takes both a new field here and a matching assignment in ajc$preClinit.
    // A field without an assignment stays null.
    private static JoinPoint.StaticPart ajc$tjp_71;

    // Builds the static join point descriptors for the traced method executions.
    private static void ajc$preClinit() {
        // The file name becomes the file part of every descriptor's source location. The class
        // object decides the declaring class and, through its class loader, how the type names in
        // the signature strings below are resolved. Those names therefore have to stay fully
        // qualified.
        Factory factory = new Factory("WCM_ADocument.java", WCM_ADocument.class);
        // The last argument to makeSJP is the line AspectJ stores in the descriptor's source
        // location, alongside the file name given to the Factory. It only affects what join point
        // reporting shows, not which method is matched. The "1" modifiers string is the decimal
        // value of java.lang.reflect.Modifier.PUBLIC, so every descriptor here describes a public
        // method.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.WCM_Workspace"), 80);
        // getSourceWorkspace returns the Workspace interface, while getWorkspace in tjp_0 returns
        // WCM_Workspace. The recorded return types must match each method's own declaration.
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSourceWorkspace", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.Workspace"), 168);
        // getDescription(Locale) and the no-argument getDescription in tjp_9 are separate
        // signatures. The parameter-type and parameter-name strings must list the same number of
        // entries.
        ajc$tjp_10 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "java.util.Locale", "locale", "", "java.lang.String"), 311);
        ajc$tjp_11 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLocales", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.portal.ListModel"), 317);
        // The text-provider name and key getters for title (tjp_7, tjp_8) and description (tjp_12,
        // tjp_13) are four distinct signatures. Keep each pair matched to the getter it records.
        ajc$tjp_12 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescriptionTextProviderName", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "java.lang.String"), 328);
        ajc$tjp_13 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescriptionTextProviderKey", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "java.lang.String"), 345);
        // "[Ljava.lang.String;" is the JVM binary name of String[]. Array return types must be
        // written in this form rather than as "java.lang.String[]" for the type to resolve. All
        // the member-list getters from tjp_14 to tjp_30 return this type.
        ajc$tjp_14 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAuthors", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "[Ljava.lang.String;"), 365);
        ajc$tjp_15 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOwners", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "[Ljava.lang.String;"), 379);
        ajc$tjp_16 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCreator", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 392);
        ajc$tjp_17 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLiveAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 409);
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getReadAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 426);
        ajc$tjp_19 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getEditAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 443);
        // The assignments follow the string order of the field names (tjp_19, then tjp_2, then
        // tjp_20), not the numeric order. Find a descriptor by its field name, not its position,
        // and insert new assignments in any order, since each one stands alone.
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIdentity", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.Identity"), 187);
        ajc$tjp_20 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDeleteAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 460);
        ajc$tjp_21 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUserAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 475);
        ajc$tjp_22 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getContributorAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "[Ljava.lang.String;"), 490);
        ajc$tjp_23 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getEditorAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 506);
        ajc$tjp_24 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedContributorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "[Ljava.lang.String;"), 527);
        ajc$tjp_25 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedEditorAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "[Ljava.lang.String;"), 548);
        ajc$tjp_26 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedManagerAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "[Ljava.lang.String;"), 569);
        ajc$tjp_27 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInheritedUserAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "[Ljava.lang.String;"), 590);
        ajc$tjp_28 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getManagerAccessMembers", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "[Ljava.lang.String;"), 606);
        // The parameter name is recorded as "p_access" here and in tjp_30, but as "access" in
        // tjp_52 and tjp_61. Each name must match its own method's declared parameter, because it
        // is what the signature reports as the parameter name.
        ajc$tjp_29 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMembersForAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "p_access", "", "[Ljava.lang.String;"), 614);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getId", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.DocumentId"), 207);
        ajc$tjp_30 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMembersForInheritedAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "p_access", "", "[Ljava.lang.String;"), 665);
        ajc$tjp_31 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOwnerLibrary", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.DocumentLibrary"), 680);
        ajc$tjp_32 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCreationDate", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.util.Date"), 705);
        ajc$tjp_33 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getModifiedDate", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.util.Date"), 715);
        ajc$tjp_34 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLastModifier", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 727);
        ajc$tjp_35 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getHistoryLog", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.HistoryLogIterator"), 740);
        // The exceptions string must match the throws clause of hasLiveAccess(UserProfile), or
        // reflection on the descriptor reports the wrong exception types. The same
        // OperationFailedException entry repeats for the read, edit and delete checks in tjp_37 to
        // tjp_39.
        ajc$tjp_36 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasLiveAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 756);
        ajc$tjp_37 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasReadAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 770);
        ajc$tjp_38 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasEditAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 784);
        ajc$tjp_39 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasDeleteAccess", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.UserProfile", "user",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 798);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 228);
        // This is the parameterless hasLiveAccess overload. It keeps its own descriptor so that
        // advice can tell it apart from the UserProfile form in tjp_36, even though both declare
        // the same exception and return type.
        ajc$tjp_40 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasLiveAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 811);
        ajc$tjp_41 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasReadAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 825);
        ajc$tjp_42 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasEditAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 838);
        ajc$tjp_43 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasDeleteAccess", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "boolean"), 851);
        ajc$tjp_44 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isUserAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "boolean"), 862);
        ajc$tjp_45 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPrivilegedUserAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 873);
        ajc$tjp_46 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isContributorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 884);
        ajc$tjp_47 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEditorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "boolean"), 895);
        ajc$tjp_48 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isManagerAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "boolean"), 906);
        ajc$tjp_49 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isMarkupEditorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 917);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 238);
        ajc$tjp_50 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isSecurityAdminAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 928);
        ajc$tjp_51 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isAdministratorAccessInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 940);
        // isInherited and isPropagated (tjp_61) take an Access argument. The role-specific
        // isXxxInherited and isXxxPropagated methods around them have no parameters, so each one
        // gets its own descriptor.
        ajc$tjp_52 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isInherited", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "access", "", "boolean"), 948);
        ajc$tjp_53 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isUserAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "boolean"), 961);
        ajc$tjp_54 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPrivilegedUserAccessPropagated",
                "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "boolean"), 972);
        ajc$tjp_55 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isContributorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 983);
        ajc$tjp_56 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isEditorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "boolean"), 994);
        ajc$tjp_57 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isManagerAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "boolean"), 1005);
        ajc$tjp_58 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isMarkupEditorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 1016);
        ajc$tjp_59 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isSecurityAdminAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 1027);
        // This is the Locale overload of getTitle. The no-argument form is tjp_5, and both return
        // String, so only the parameter strings tell them apart.
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.WCM_ADocument", "java.util.Locale",
                "locale", "", "java.lang.String"), 251);
        ajc$tjp_60 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isAdministratorAccessPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "", "", "", "boolean"), 1038);
        ajc$tjp_61 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isPropagated", "com.ibm.workplace.wcm.api.WCM_ADocument",
                "com.ibm.workplace.wcm.api.security.Access", "access", "", "boolean"), 1046);
        ajc$tjp_62 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isWorkflowed", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "boolean"), 1058);
        ajc$tjp_63 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasProject", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "boolean"), 1074);
        ajc$tjp_64 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProject", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.Project"), 1083);
        // hashCode, equals and toString get descriptors like the document getters. Any advice
        // bound to them runs on every hash lookup, equality test and string conversion of a
        // document.
        ajc$tjp_65 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hashCode", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "int"),
                1115);
        ajc$tjp_66 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "equals", "com.ibm.workplace.wcm.api.WCM_ADocument", "java.lang.Object",
                "obj", "", "boolean"), 1137);
        ajc$tjp_67 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 1182);
        ajc$tjp_68 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isNew", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "", "boolean"),
                1200);
        // This is the array form of DocumentType, written as a binary name for the same reason as
        // the String[] returns.
        ajc$tjp_69 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getValidParentTypes", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "[Lcom.ibm.workplace.wcm.api.DocumentType;"), 1209);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitleTextProviderName", "com.ibm.workplace.wcm.api.WCM_ADocument", "",
                "", "", "java.lang.String"), 262);
        ajc$tjp_70 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVersionCatalog", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.VersionCatalog"), 1218);
        ajc$tjp_71 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVersionStrategy", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "com.ibm.workplace.wcm.api.versioning.VersionStrategy"), 1226);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitleTextProviderKey", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "",
                "", "java.lang.String"), 279);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.WCM_ADocument", "", "", "",
                "java.lang.String"), 297);
    }
}
