/*
 * Checks that enabling writes the config defaults and all data files. /ut opens a 9-slot menu
 * whose three buttons each open their own menu or answer with the no-permission message.
 */
package tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MainMenuTest extends PluginTest {

	@Test
	void enablingWritesConfigDefaultsAndDataFiles() throws Exception {
		has(host.file("config.yml"), "GuiName: '&6&lLocations'", "RequestTeleportTimeout: 60", "Item: COMPASS",
				"BaseClaimableWarpPrice: 500", "Title: '&4&lTeleport Gui'", "MaxHomes: 5");
		// Homes.yml sits in a Homes subfolder, and each file name doubles as the assertion
		// message.
		for (String name : new String[] { "Data.yml", "Log.yml", "Locations.yml", "Claims.yml", "ClaimableWarps.yml",
				"ClaimableWarpsConfiguration.yml", "Signdata.yml", "Homes/Homes.yml" }) {
			assertTrue(Files.exists(folder.resolve("plugins/UltimateTeleport/" + name)), name);
		}
		has(host.file("Locations.yml"), "Locations: {}");
		has(host.file("Signdata.yml"), "SignData: {}");
	}

	@Test
	void utOpensTheMainMenuWithThreeGlowingButtons() {
		has(run("Ann join op", "Ann /ut"), "opened menu \"§4§lTeleport Gui\" (9 slots)",
				"2: EMERALD x1 \"§eClaimable Warps\" lore [§7Click to see all, §7claimable warps!] enchanted",
				"4: CLOCK x1 \"§eGlobal Warps\" lore [§7Click to see all, §7global warps!] enchanted",
				"6: ACACIA_DOOR x1 \"§eYour homes\" lore [§7Click to see, §7all your homes!] enchanted");
	}

	@Test
	void eachButtonOpensItsMenu() {
		// Each click opens another menu, so /ut is run again before the next button.
		run("Ann join op", "Ann /ut");
		has(run("Ann click 4"), "opened menu \"§6§lLocations\" (54 slots)");
		run("Ann /ut");
		has(run("Ann click 2"), "opened menu \"§cClaimable warps - Ann\" (54 slots)");
		run("Ann /ut");
		has(run("Ann click 6"), "opened menu \"§cYou have no homes yet\" (9 slots)");
	}

	@Test
	void withoutPermissionTheMenuAndItsButtonsAnswerNoperm() {
		has(run("Bob join", "Bob /ut"), "[Bob] §cYou don't have permissions!");
		run("Bob perm ut.use", "Bob /ut");
		// Holding only ut.use, each button answers with noperm and opens nothing.
		for (int slot : new int[] { 2, 4, 6 }) {
			String printed = run("Bob click " + slot);
			has(printed, "[Bob] §cYou don't have permissions!");
			hasNot(printed, "opened menu");
		}
		// Refused clicks leave the main menu open, so click 4 works without a new /ut.
		run("Bob perm ut.global", "Bob perm utc.use", "Bob perm uth.use");
		has(run("Bob click 4"), "opened menu \"§6§lLocations\"");
	}
}
