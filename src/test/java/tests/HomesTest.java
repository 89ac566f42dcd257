/*
 * Checks per-player homes. sethome, delhome and replacehome keep Homes/Homes.yml in step, and the
 * MaxHomes limit refuses new homes. /uth or the homes menu teleports, and each player sees only
 * their own homes.
 */
package tests;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class HomesTest extends PluginTest {

	/**
	 * Key of Ann's section under Homes in Homes/Homes.yml.
	 */
	private static final String ANN = "797bad90-405a-3b0c-bc6e-c386fcab7958";

	@Test
	void sethomeStoresThePositionAndRebuildsTheHomesMenu() throws Exception {
		// Ann is not op here, so these two nodes alone must allow setting and opening.
		run("Ann join", "Ann perm uth.sethome", "Ann perm uth.use", "Ann move 5 65 -7");
		has(run("Ann /ut sethome house"), "Successfully added home §9house");
		has(host.file("Homes/Homes.yml"), "Homes:\n  " + ANN + ":\n    house:\n      World: world\n      X: 5.0\n      Y: 65.0\n      Z: -7.0");
		// Only the material and the end of the name are asserted, so any colour code in the item
		// name passes.
		has(run("Ann /uth"), "opened menu \"§eYour homes - Ann\" (9 slots)", "TERRACOTTA x1 \"§", "house\"");
	}

	@Test
	void sethomeRefusesExistingReservedMissingAndTooManyNames() {
		run("Ann join op", "Ann /ut sethome house");
		has(run("Ann /ut sethome house"), "Home already exists!");
		has(run("Ann /ut sethome gui"), "You're not allowed to create a location with that name!");
		has(run("Ann /ut sethome"), "Too few arguments!");
		// With house these make five homes, the default MaxHomes of 5, so f would be the sixth.
		run("Ann /ut sethome b", "Ann /ut sethome c", "Ann /ut sethome d", "Ann /ut sethome e");
		has(run("Ann /ut sethome f"), "You reached the maximum amount of homes, which is 5!");
	}

	@Test
	void delhomeAndReplacehomeChangeOnlyExistingHomes() throws Exception {
		run("Ann join op", "Ann /ut sethome house", "Ann /ut sethome shed");
		has(run("Ann /ut delhome shed"), "Successfully deleted home §9shed");
		hasNot(host.file("Homes/Homes.yml"), "shed");
		has(run("Ann /ut delhome shed"), "This home doesn't exist!");
		has(run("Ann move 9 90 9", "Ann /ut rephome house"), "Successfully replaced home §9house");
		has(host.file("Homes/Homes.yml"), "X: 9.0\n      Y: 90.0");
		has(run("Ann /ut replacehome shed"), "This home doesn't exist!");
	}

	@Test
	void homesAndGethomeTellThePlayersOwnHomes() {
		run("Ann join op");
		has(run("Ann /ut homes"), "You haven't set any homes yet!");
		run("Ann move 5 65 -7", "Ann /ut sethome house", "Ann /ut sethome shed");
		// The separator follows every name, the last one too, so the list ends in a trailing
		// separator.
		has(run("Ann /ut homes"), "§9Homes: §7house§f, §7shed§f, §7");
		has(run("Ann /ut gethome house"), "§aHome: §9house", "§aWorld: §5world", "§aX: §55.0", "§aZ: §5-7.0");
		has(run("Ann /ut gethome nope"), "This home doesn't exist!");
	}

	@Test
	void uthAndTheHomesMenuTeleportHome() {
		run("Ann join", "Ann perm uth.sethome", "Ann perm uth.use", "Ann perm uth.tp.home");
		// With no homes the menu opens under a different title.
		has(run("Ann /uth"), "opened menu \"§cYou have no homes yet\"");
		run("Ann move 5 65 -7", "Ann /ut sethome house", "Ann move 0 64 0");
		has(run("Ann /uth house"), "[Ann] teleported to world 5.0 65.0 -7.0", "Teleported to home §9house");
		has(run("Ann /uth nope"), "This home doesn't exist!");
		run("Ann move 0 64 0", "Ann /uth");
		// uth.use opens the menu, but a click teleports only with uth.gui.use, after which the
		// menu closes.
		has(run("Ann click 0"), "You're not allowed to teleport to your homes via gui!");
		has(run("Ann perm uth.gui.use", "Ann click 0"), "[Ann] teleported to world 5.0 65.0 -7.0", "closed menu \"§eYour homes - Ann\"");
	}

	@Test
	void aLoweredMaxHomesFillsTheMenuAndRefusesNewHomes() throws Exception {
		host.edit("config.yml", "MaxHomes: 5", "MaxHomes: 10");
		// split("") yields the ten one-letter names a to j.
		for (String home : "abcdefghij".split("")) {
			// Op exists because host.edit joined it as op.
			run("Op /ut sethome " + home);
		}
		// Lowering the limit keeps all ten homes. The menu stays at 9 slots with slot 8 filled,
		// and an eleventh home is refused.
		host.edit("config.yml", "MaxHomes: 10", "MaxHomes: 5");
		has(run("Op /uth"), "opened menu \"§eYour homes - Op\" (9 slots)", "8: ");
		has(run("Op /ut sethome k"), "You reached the maximum amount of homes, which is 5!");
	}

	@Test
	void aMissingHomesFileIsWrittenAgainAtTheNextStart() throws Exception {
		host.stop();
		// The file is deleted while the server is stopped, so the next start finds it missing.
		Files.delete(folder.resolve("plugins/UltimateTeleport/Homes/Homes.yml"));
		host = new Host(folder, true);
		run("Ann join op", "Ann /ut sethome shed");
		has(host.file("Homes/Homes.yml"), "shed:");
	}

	@Test
	void homesBelongToTheirPlayer() {
		run("Ann join op", "Ann /ut sethome house", "Bob join op");
		// Ann's home is not Bob's: he has none, and his menu is the empty one.
		has(run("Bob /ut homes"), "[Bob] §7[§6UltimateTeleport§7] §cYou haven't set any homes yet!");
		has(run("Bob /uth house"), "This home doesn't exist!");
		has(run("Bob /uth"), "opened menu \"§cYou have no homes yet\"");
	}
}
