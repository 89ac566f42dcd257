/*
 * Checks what joining does: it gives the configured teleport item in hotbar slot 8, claims for
 * existing warps and the player's menus. Using the item opens the locations menu, dropping it
 * follows Droppable, and a restart keeps data and hand edits.
 */
package tests;

import org.junit.jupiter.api.Test;

class TeleportItemAndJoinTest extends PluginTest {

	@Test
	void joiningGivesTheConfiguredTeleportItem() throws Exception {
		has(run("Ann join", "Ann hold 8"), "[Ann] holds COMPASS x1 \"§cLocations\" enchanted");
		host.edit("config.yml", "Glowing: true", "Glowing: false");
		// The expected line ends right after the name, so with Glowing off the item has no
		// enchanted marker. Only players joining after the edit are checked.
		has(run("Bob join", "Bob hold 8"), "[Bob] holds COMPASS x1 \"§cLocations\"\n");
		host.edit("config.yml", "GetOnJoin: true", "GetOnJoin: false");
		has(run("Carl join", "Carl hold 8"), "[Carl] holds nothing");
	}

	@Test
	void usingTheHeldTeleportItemOpensTheLocationsMenu() {
		run("Ann join", "Ann hold 8");
		has(run("Ann use"), "[Ann] §cYou don't have permissions!");
		has(run("Ann perm ut.gui", "Ann use"), "opened menu \"§6§lLocations\" (54 slots)");
		// Using the item on a block opens the menu just as using it in the air does.
		has(run("Ann use 5 63 5"), "opened menu \"§6§lLocations\" (54 slots)");
		// Holding another slot, neither kind of use opens the menu or answers with noperm.
		hasNot(run("Ann hold 0", "Ann use", "Ann use 5 63 5"), "opened menu", "permissions");
	}

	@Test
	void droppingTheTeleportItemFollowsDroppable() throws Exception {
		has(run("Ann join", "Ann hold 8", "Ann drop"), "[Ann] drop cancelled");
		host.edit("config.yml", "Droppable: false", "Droppable: true");
		has(run("Ann drop"), "[Ann] dropped COMPASS x1 \"§cLocations\" enchanted");
		// A dropped item leaves slot 8 empty.
		has(run("Ann hold 8"), "[Ann] holds nothing");
	}

	@Test
	void joiningCreatesThePlayersClaimsAndMenus() throws Exception {
		run("Ann join op", "Ann /ut addc mine", "Ann /ut sethome house");
		run("Bob join op");
		has(host.file("Claims.yml"), "faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b:\n    mine:\n      Unlocked: false");
		has(run("Bob /utc"), "opened menu \"§cClaimable warps - Bob\"", "0: STICK x1 \"§emine\"");
		has(run("Bob /uth"), "opened menu \"§cYou have no homes yet\"");
	}

	@Test
	void aSecondStartKeepsAllDataAndHandEditedSettings() throws Exception {
		// 500 pays the 500 price exactly, so mine is unlocked before the restart.
		run("Ann join op", "Ann /ut add spawn", "Ann /ut sethome house", "Ann /ut addc mine", "Ann money 500", "Ann /utc", "Ann click 0");
		has(host.stop(), "[UltimateTeleport] Version 1.0 disabled!");
		// The file is edited while the server is stopped, so the next start reads it without a
		// reload.
		host.replace("config.yml", "MaxHomes: 5", "MaxHomes: 1");
		host = new Host(folder, true);
		has(run("Ann join op", "Ann /ut locations", "Ann /ut homes", "Ann /ut warps", "Ann /utc"), "Locations: §7spawn", "Homes: §7house",
				"Claimable warps: §7mine", "0: STICK x1 \"§emine\" lore [§7Click to teleport]");
		has(host.file("config.yml"), "MaxHomes: 1", "GuiName: '&6&lLocations'");
		// Only the text after the bracketed prefix is checked.
		has(host.file("Log.yml"), "]: Ann added location 'spawn'\n", "]: Ann added home 'house'\n");
		has(run("Ann /ut sethome shed"), "You reached the maximum amount of homes, which is 1!");
	}
}
