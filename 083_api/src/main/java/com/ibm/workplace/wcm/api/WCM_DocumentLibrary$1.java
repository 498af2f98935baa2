/*
 * Builds two int tables that turn PresetFolderType and AccessRole ordinals into fixed case
 * numbers, 1 to 8 for folder types and 1 to 4 for roles, so a switch can branch on numbers that do
 * not depend on enum declaration order. Each entry sits in its own try block that swallows
 * NoSuchFieldError, so a constant missing from the enum loaded at run time leaves its slot at 0
 * instead of failing class initialization.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.repository.security.AccessRole;

// Ordinal lookup tables for the switches over PresetFolderType and AccessRole
class WCM_DocumentLibrary$1 {

	static final int[] $SwitchMap$com$ibm$workplace$wcm$services$repository$security$AccessRole;
	/**
	 * Sized from values().length so every ordinal has a slot; for example WORKFLOW maps to 6, and
	 * any constant not named below keeps 0.
	 */
	static final int[] $SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType = new int[PresetFolderType.values().length];

	static {
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.CONTENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.CATEGORY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.COMPONENT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.AUTHORING_TEMPLATE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.PRESENTATION_TEMPLATE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.WORKFLOW.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.WORKFLOW_STAGE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$api$PresetFolderType[PresetFolderType.WORKFLOW_ACTION.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		// Allocated before its entries are written, since the assignments below index into it.
		$SwitchMap$com$ibm$workplace$wcm$services$repository$security$AccessRole = new int[AccessRole.values().length];
		try {
			$SwitchMap$com$ibm$workplace$wcm$services$repository$security$AccessRole[AccessRole.User.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$services$repository$security$AccessRole[AccessRole.Contributor.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$services$repository$security$AccessRole[AccessRole.Editor.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$ibm$workplace$wcm$services$repository$security$AccessRole[AccessRole.Manager.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
