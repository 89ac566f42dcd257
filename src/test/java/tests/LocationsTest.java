/*
 * Checks global locations. /ut add writes Locations.yml, Data.yml and Log.yml and adds a glowing
 * menu item, while delete and replace change only existing names. Teleports happen by command, for
 * another player, or through the menu after the item's delay, gated by PerLocationPermission.
 * Reload re-reads hand-edited files after 30 ticks.
 */
package tests;

import org.junit.jupiter.api.Test;

class LocationsTest extends PluginTest {

	@Test
	void addStoresTheLocationItsDataAndItsMenuItem() throws Exception {
		// The five numbers are x, y, z, yaw and pitch, and all five are stored.
		has(run("Ann join op", "Ann move 10 70 -5 90 10", "Ann /ut add spawn"), "Successfully added location §9spawn");
		has(host.file("Locations.yml"), "spawn:\n    World: world\n    X: 10.0\n    Y: 70.0\n    Z: -5.0\n    Yaw: 90.0\n    Pitch: 10.0");
		// Only the CreationDate key is checked, not its value.
		has(host.file("Data.yml"), "Name: '&aspawn'\n    Slot: 0\n    Item: GRASS\n    Glowing: true\n    TeleportDelay: 0",
				"CreationDate: ", "Creator: Ann");
		has(host.file("Log.yml"), "Ann added location 'spawn'");
		run("Ann /ut add mine");
		// The second location takes Slot 1.
		has(host.file("Data.yml"), "mine:\n    Name: '&amine'\n    Slot: 1");
		has(run("Ann /ut global"), "0: GRASS x1 \"§aspawn\" enchanted", "1: GRASS x1 \"§amine\" enchanted");
	}

	@Test
	void addRefusesReservedNamesExistingNamesAndNoName() {
		run("Ann join op");
		// help is a subcommand word and is refused as a location name.
		has(run("Ann /ut add help"), "You're not allowed to create a location with that name!");
		has(run("Ann /ut add"), "Too few arguments!");
		run("Ann /ut add spawn");
		has(run("Ann /ut add spawn"), "Location already exists!");
	}

	@Test
	void deleteRemovesTheLocationAndReplaceMovesIt() throws Exception {
		run("Ann join op", "Ann /ut add spawn", "Ann /ut add mine");
		has(run("Ann /ut delete mine"), "Successfully deleted location §9mine");
		// Both files are joined, so one check covers both.
		hasNot(host.file("Locations.yml") + host.file("Data.yml"), "mine");
		hasNot(run("Ann /ut global"), "§amine");
		has(run("Ann /ut delete mine"), "This location doesn't exist!");
		has(run("Ann move 3 80 4", "Ann /ut replace spawn"), "Successfully replaced location §9spawn");
		has(host.file("Locations.yml"), "X: 3.0\n    Y: 80.0\n    Z: 4.0");
		has(run("Ann /ut replace nope"), "This location doesn't exist!");
	}

	@Test
	void locationsListsOneNameOrSeveralWithSeparators() {
		run("Ann join op", "Ann /ut add spawn");
		has(run("Ann /ut locations"), "§9Locations: §7spawn\n");
		run("Ann /ut add mine");
		// Every name is followed by the separator, the last one included, hence the trailing §7.
		has(run("Ann /ut locations"), "§9Locations: §7spawn§f, §7mine§f, §7\n");
	}

	@Test
	void getlocationSendsWorldCoordinatesCreatorAndDate() {
		run("Ann join op", "Ann move 10 70 -5", "Ann /ut add spawn");
		has(run("Ann /ut getlocation spawn"), "§aLocation: §aspawn", "§aWorld: §5world", "§aX: §510.0", "§aZ: §5-5.0",
				"§aCreated by §5Ann §aon §5");
		// getloc is accepted like getlocation.
		has(run("Ann /ut getloc spawn"), "§aY: §570.0");
		has(run("Ann /ut getloc nope"), "This location doesn't exist!");
	}

	@Test
	void teleportNeedsThePerLocationNodeOrUtTp() throws Exception {
		run("Ann join op", "Ann move 10 70 -5", "Ann /ut add spawn", "Bob join");
		has(run("Bob /ut spawn"), "[Bob] §cYou don't have permissions!");
		has(run("Bob perm ut.tp.spawn", "Bob /ut spawn"), "[Bob] teleported to world 10.0 70.0 -5.0", "Teleported to §9spawn");
		// Turning the flag off makes ut.tp.spawn, which Bob still holds, no longer enough; the
		// shared ut.tp node is then needed.
		host.edit("config.yml", "PerLocationPermission: true", "PerLocationPermission: false");
		has(run("Bob /ut spawn"), "[Bob] §cYou don't have permissions!");
		has(run("Bob perm ut.tp", "Bob /ut spawn"), "[Bob] teleported to world 10.0 70.0 -5.0");
	}

	@Test
	void teleportSendsAnotherOnlinePlayer() {
		run("Ann join op", "Ann move 10 70 -5", "Ann /ut add spawn", "Bob join", "Carl join");
		has(run("Ann /ut spawn Bob"), "[Bob] teleported to world 10.0 70.0 -5.0", "Teleported §9Bob §ato §9spawn");
		has(run("Ann /ut spawn Zed"), "Can't find player §7Zed");
		// ut.tp.spawn alone does not let Carl send Bob; adding ut.tp.spawn.others does.
		has(run("Carl perm ut.tp.spawn", "Carl /ut spawn Bob"), "[Carl] §cYou don't have permissions!");
		has(run("Carl perm ut.tp.spawn.others", "Carl /ut spawn Bob"), "[Bob] teleported to");
	}

	@Test
	void menuClickTeleportsAtOnceOrAfterTheDelay() throws Exception {
		run("Ann join op", "Ann move 10 70 -5", "Ann /ut add spawn", "Bob join", "Bob perm ut.global", "Bob /ut global");
		// ut.global opens the menu, but a click needs the per-location ut.gui.spawn node.
		has(run("Bob click 0"), "[Bob] §cYou don't have permissions!");
		has(run("Bob perm ut.gui.spawn", "Bob click 0"), "[Bob] teleported to world 10.0 70.0 -5.0", "closed menu");
		host.edit("Data.yml", "TeleportDelay: 0", "TeleportDelay: 2");
		// The earlier click closed the menu, so it is opened again. A delay of 2 seconds is 40
		// ticks at 20 per second: nothing after 39, the teleport on the 40th.
		has(run("Bob /ut global", "Bob click 0"), "Teleporting in §92 seconds");
		hasNot(run("wait 39"), "teleported");
		has(run("wait 1"), "[Bob] teleported to world 10.0 70.0 -5.0");
	}

	@Test
	void helpListsTheCommandsAndUnknownWordsAreAnswered() {
		run("Ann join op");
		has(run("Ann /ut help"), "Available commands of this plugin:", "/ut sethome [home name]", "/utc <claimable warp>");
		has(run("Ann /ut nothing"), "Unknown command!");
		// The subcommand is matched regardless of case, so GLOBAL opens the menu.
		String global = run("Ann /ut GLOBAL");
		has(global, "opened menu \"§6§lLocations\"");
		hasNot(global, "Unknown command!");
		// Bob lacks op, so even help is refused.
		has(run("Bob join", "Bob /ut help"), "[Bob] §cYou don't have permissions!");
	}

	@Test
	void reloadReReadsTheFilesAfterThirtyTicks() throws Exception {
		run("Ann join op", "Ann /ut add spawn");
		// The hand-written entry puts cave in Slot 5 and has no Glowing key.
		host.replace("Data.yml", "Data:\n", "Data:\n  cave:\n    Name: '&acave'\n    Slot: 5\n    Item: GRASS\n");
		host.replace("Locations.yml", "Locations:\n", "Locations:\n  cave:\n    World: world\n    X: 1.0\n");
		has(run("Ann /ut reload"), "Reloading files...");
		// Reload waits 30 ticks: nothing at 29, the message at 30.
		hasNot(run("wait 29"), "Reloaded");
		has(run("wait 1"), "Reloaded files!");
		// The newline right after the name shows the hand-written item carries no enchanted
		// marker.
		has(run("Ann /ut global"), "5: GRASS x1 \"§acave\"\n");
	}
}
