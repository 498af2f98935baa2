package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.extensions.EditableExt;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

abstract class WCM_AEditableDocument extends WCM_ADocument implements EditableExt {
  /**
   * Each of these static fields holds the descriptor for one public method. The index follows the
   * recorded source position in ascending order: tjp_0 is isChanged at 80, tjp_1 is setName at 88,
   * and tjp_57 is removeMembersForAccess at 1136, the last. Every field stays null until
   * ajc$preClinit assigns it.
   */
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

  // Builds the static join point descriptors for the method executions of the class.
  private static void ajc$preClinit() {
    // Every descriptor made by this factory reports this file name and this class as its source.
    // The name is a string literal, so it is reported as written even if the file is renamed.
    Factory factory = new Factory("WCM_AEditableDocument.java", WCM_AEditableDocument.class);
    // makeMethodSig takes, in order: modifiers, method name, declaring type, parameter types,
    // parameter names, exception types and return type. "1" is the
    // java.lang.reflect.Modifier.PUBLIC bit. The empty strings here mean isChanged has no
    // parameters and declares no exceptions.
    ajc$tjp_0 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "isChanged", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "", "", "", "boolean"),
            80);
    // For a single parameter, the type and the name are each one plain entry. The trailing 88 is
    // the source position this descriptor reports for setName.
    ajc$tjp_1 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "setName", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "name", "", "void"),
            88);
    // Assignments run in the string order of the field names (0, 1, 10, 11 ... 19, 2, 20 ...), not
    // in numeric order. Each assignment is independent of the others, so this order has no effect.
    // "[Ljava.lang.String;" is the JVM binary name of String[], so this signature is
    // removeAuthors(String[] authors).
    ajc$tjp_10 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeAuthors",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "authors",
                "",
                "void"),
            247);
    ajc$tjp_11 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "addOwners", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "[Ljava.lang.String;", "owners", "", "void"),
            273);
    ajc$tjp_12 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeOwners",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "owners",
                "",
                "void"),
            297);
    ajc$tjp_13 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addLiveAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            321);
    ajc$tjp_14 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addReadAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            342);
    ajc$tjp_15 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addEditAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            363);
    ajc$tjp_16 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addDeleteAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            384);
    ajc$tjp_17 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            402);
    ajc$tjp_18 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addPrivilegedUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            424);
    ajc$tjp_19 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addContributorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            443);
    // setTitle at 97 falls between setName at 88 and overrideId at 106, which is why it holds
    // index 2 even though it is assigned after index 19.
    ajc$tjp_2 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "setTitle", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "title", "", "void"),
            97);
    ajc$tjp_20 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            464);
    ajc$tjp_21 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addManagerAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            489);
    ajc$tjp_22 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addMarkupEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            511);
    ajc$tjp_23 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addSecurityAdminAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            530);
    ajc$tjp_24 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addAdministratorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            549);
    ajc$tjp_25 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeLiveAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            570);
    ajc$tjp_26 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeReadAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            590);
    ajc$tjp_27 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeEditAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            610);
    ajc$tjp_28 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeDeleteAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            630);
    ajc$tjp_29 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            647);
    ajc$tjp_3 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "overrideId", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "uuid", "", "void"),
            106);
    ajc$tjp_30 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removePrivilegedUserAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            676);
    ajc$tjp_31 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeContributorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            694);
    ajc$tjp_32 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            714);
    ajc$tjp_33 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeManagerAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            734);
    ajc$tjp_34 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeMarkupEditorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            754);
    ajc$tjp_35 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeSecurityAdminAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            772);
    ajc$tjp_36 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeAdministratorAccessMembers",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "[Ljava.lang.String;",
                "members",
                "",
                "void"),
            790);
    ajc$tjp_37 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "addHistoryLogEntry", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "java.lang.String", "message", "", "void"),
            805);
    // A primitive parameter is written by its Java keyword, "boolean", not by a descriptor letter.
    ajc$tjp_38 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setUserAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritUsers",
                "",
                "void"),
            818);
    ajc$tjp_39 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setPrivilegedUserAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritPrivilegedUsers",
                "",
                "void"),
            831);
    ajc$tjp_4 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setTitleTextProviderName",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "name",
                "",
                "void"),
            150);
    ajc$tjp_40 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setContributorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritContributors",
                "",
                "void"),
            843);
    ajc$tjp_41 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setEditorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritEditors",
                "",
                "void"),
            856);
    ajc$tjp_42 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setManagerAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritManagers",
                "",
                "void"),
            869);
    ajc$tjp_43 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setMarkupEditorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritMarkupEditors",
                "",
                "void"),
            882);
    ajc$tjp_44 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setSecurityAdminAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritSecurityAdmin",
                "",
                "void"),
            894);
    ajc$tjp_45 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setAdministratorAccessInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "inheritAdmins",
                "",
                "void"),
            906);
    ajc$tjp_46 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setUserAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateUsers",
                "",
                "void"),
            919);
    ajc$tjp_47 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setPrivilegedUserAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagatePrivilegedUsers",
                "",
                "void"),
            931);
    ajc$tjp_48 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setContributorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateContributors",
                "",
                "void"),
            943);
    ajc$tjp_49 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setEditorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateEditors",
                "",
                "void"),
            955);
    ajc$tjp_5 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setTitleTextProviderKey",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "key",
                "",
                "void"),
            167);
    ajc$tjp_50 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setManagerAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateManagers",
                "",
                "void"),
            967);
    ajc$tjp_51 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setMarkupEditorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateMarkupEditors",
                "",
                "void"),
            979);
    ajc$tjp_52 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setSecurityAdminAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateSecurityAdmin",
                "",
                "void"),
            991);
    ajc$tjp_53 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setAdministratorAccessPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "boolean",
                "propagateAdmin",
                "",
                "void"),
            1003);
    // With more than one parameter, types and names are joined with ':' in the same order. Both
    // lists must keep the same length and order, otherwise p_access and p_inheritAccess no longer
    // pair with Access and boolean.
    ajc$tjp_54 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setInheritance",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:boolean",
                "p_access:p_inheritAccess",
                "",
                "void"),
            1017);
    ajc$tjp_55 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setPropagation",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:boolean",
                "p_access:p_propagateAccess",
                "",
                "void"),
            1041);
    // Inside a ':' list, an array type still uses its binary name. This signature therefore reads
    // addMembersForAccess(Access p_access, String[] p_members).
    ajc$tjp_56 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "addMembersForAccess",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:[Ljava.lang.String;",
                "p_access:p_members",
                "",
                "void"),
            1072);
    // The mirror of addMembersForAccess, with the same parameter types and names. Its recorded
    // position, 1136, is the highest of all the descriptors.
    ajc$tjp_57 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "removeMembersForAccess",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "com.ibm.workplace.wcm.api.security.Access:[Ljava.lang.String;",
                "p_access:p_members",
                "",
                "void"),
            1136);
    ajc$tjp_6 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setDescription",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "description",
                "",
                "void"),
            184);
    ajc$tjp_7 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setDescriptionTextProviderName",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "name",
                "",
                "void"),
            193);
    ajc$tjp_8 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setDescriptionTextProviderKey",
                "com.ibm.workplace.wcm.api.WCM_AEditableDocument",
                "java.lang.String",
                "key",
                "",
                "void"),
            210);
    ajc$tjp_9 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1", "addAuthors", "com.ibm.workplace.wcm.api.WCM_AEditableDocument", "[Ljava.lang.String;", "authors", "", "void"),
            229);
  }
}
