/*
 * Checks claimable warps end to end by typing console lines as players and asserting on the
 * printed text and on the YAML files. Creating a warp also creates a locked claim for each player,
 * and unlocking takes money. Only an unlocked warp teleports, through the menu or /utc. Without
 * Vault the menu button is disabled.
 */
package tests;

import org.junit.jupiter.api.Test;

class ClaimableWarpsTest extends PluginTest {

	/**
	 * Key under which Claims.yml is expected to hold Bob's claims, as asserted after Bob joins.
	 */
	private static final String BOB = "faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b";

	@Test
	void addStoresTheWarpItsSettingsAndAClaimForEveryPlayer() throws Exception {
		// Bob joins before the warp exists, so his claim proves that adding a warp fills in
		// players already known. Carl joining later shows that the join path does the same.
		run("Ann join op", "Bob join", "Ann move 30 64 -30");
		has(run("Ann /ut addc mine"), "Successfully added claimable warp §9mine");
		has(host.file("ClaimableWarps.yml"), "mine:\n    World: world\n    X: 30.0\n    Y: 64.0\n    Z: -30.0");
		// Price 500 is the BaseClaimableWarpPrice default that MainMenuTest reads from config.yml.
		has(host.file("ClaimableWarpsConfiguration.yml"), "DisplayName: '&emine'\n    Item: STICK\n    Slot: 0\n    Price: 500\n    Creator: Ann");
		has(host.file("Claims.yml"), BOB + ":\n    mine:\n      Unlocked: false");
		run("Carl join");
		has(host.file("Claims.yml"), "4c774fe1-d8fa-3d9c-b834-984c5ca731bb:\n    mine:\n      Unlocked: false");
		has(run("Ann /ut addclaimable mine"), "Claimable warp already exists!");
		run("Ann /ut addclaimable cave");
		// The second warp lands in Slot 1, one after mine.
		has(host.file("ClaimableWarpsConfiguration.yml"), "DisplayName: '&ecave'\n    Item: STICK\n    Slot: 1");
	}

	@Test
	void deleteReplaceWarpsAndGetwarpAnswerForKnownAndUnknownWarps() throws Exception {
		run("Ann join op", "Ann /ut addc mine");
		has(run("Ann /ut warps"), "§9Claimable warps: §7mine");
		has(run("Ann /ut getwarp mine"), "§aClaimable warp: §emine", "§aWorld: §5world", "§aCreated by §5Ann");
		has(run("Ann /ut getwarp nope"), "This claimable warp doesn't exist!");
		has(run("Ann move 1 90 1", "Ann /ut replacec mine"), "Successfully replaced claimable warp §9mine");
		has(host.file("ClaimableWarps.yml"), "X: 1.0\n    Y: 90.0");
		has(run("Ann /ut replacec nope"), "This claimable warp doesn't exist!");
		has(run("Ann /ut deletec mine"), "Successfully deleted claimable warp §9mine");
		// Deleting the only warp leaves the section as an empty map.
		has(host.file("ClaimableWarps.yml"), "ClaimableWarps: {}");
		has(run("Ann /ut deletec mine"), "This claimable warp doesn't exist!");
	}

	@Test
	void unlockingPaysThePriceAndThenTheWarpTeleports() throws Exception {
		run("Ann join op", "Ann move 30 64 -30", "Ann /ut addc mine", "Bob join", "Bob perm utc.use", "Bob perm utc.unlock");
		has(run("Bob /utc"), "opened menu \"§cClaimable warps - Bob\" (54 slots)",
				"0: STICK x1 \"§emine\" lore [§7This warp costs: §c500 Dollars, §7Click to unlock] enchanted");
		has(run("Bob click 0"), "You don't have a bank account yet!");
		has(run("Bob money 100", "Bob /utc", "Bob click 0"), "hears note BASS_GUITAR", "You need §e400 Dollars §cmore to unlock this warp!");
		// money adds to the balance: 100 plus 450 makes 550, and unlocking takes 500, leaving the
		// 50.0 asserted below.
		String unlocked = run("Bob money 450", "Bob click 0");
		has(unlocked, "hears note PIANO A1", "Successfully unlocked claimable warp\n§emine §afor §c500 Dollars",
				"Your new balance is: §a50.0 Dollars", "0: STICK x1 \"§emine\" lore [§7Click to teleport]\n");
		has(host.file("Claims.yml"), BOB + ":\n    mine:\n      Unlocked: true");
		// Two more notes come 3 ticks after the unlock.
		has(run("wait 3"), "hears note PIANO C#1", "hears note PIANO F#2");
		has(run("Bob click 0"), "[Bob] teleported to world 30.0 64.0 -30.0", "Teleported to §9§emine");
	}

	@Test
	void utcTeleportsOnlyToUnlockedWarpsWithItsNode() throws Exception {
		run("Ann join op", "Ann move 30 64 -30", "Ann /ut addc mine", "Bob join");
		has(run("Bob /utc mine"), "You haven't unlocked this warp yet!");
		has(run("Bob /utc nope"), "This claimable warp doesn't exist!");
		// The claim is unlocked by editing it on disk, and edit then reloads.
		host.edit("Claims.yml", BOB + ":\n    mine:\n      Unlocked: false", BOB + ":\n    mine:\n      Unlocked: true");
		// With the warp unlocked, the missing utc.tp.mine node is what now refuses.
		has(run("Bob /utc mine"), "[Bob] §cYou don't have permissions!");
		has(run("Bob perm utc.tp.mine", "Bob /utc mine"), "[Bob] teleported to world 30.0 64.0 -30.0");
	}

	@Test
	void withoutVaultTheButtonIsDisabledAndTheStartSaysSo() throws Exception {
		host.stop();
		// This server uses a new folder and has no Vault, and its enable log reports the warps as
		// disabled.
		host = new Host(folder.resolve("novault"), false);
		has(host.run(), "could not activate claimable warps", "due to no Vault dependency found.");
		has(run("Ann join op", "Ann /ut"), "2: RED_TERRACOTTA x1 \"§eClaimable Warps\" lore [§7Claimable warps are, §7currently disabled!]");
		hasNot(run("Ann click 2"), "opened menu");
		// The price lore keeps 500 but has no currency word, and clicking still ends at the bank
		// account answer.
		has(run("Ann /ut addc mine", "Bob join op", "Bob /utc"), "0: STICK x1 \"§emine\" lore [§7This warp costs: §c500 , §7Click to unlock]");
		has(run("Bob click 0"), "You don't have a bank account yet!");
	}
}
