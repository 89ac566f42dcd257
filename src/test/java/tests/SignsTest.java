/*
 * Checks teleport signs. The sign command writes four lines joined by "|", and the plugin checks
 * them, then either rewrites the sign and records it in Signdata.yml or breaks it with an answer.
 * Using a sign teleports at once or after its delay, and destroying it, or the block it stands on,
 * needs a node.
 */
package tests;

import org.junit.jupiter.api.Test;

class SignsTest extends PluginTest {

	/**
	 * Key of Ann's claims in Claims.yml.
	 */
	private static final String ANN = "797bad90-405a-3b0c-bc6e-c386fcab7958";

	/** Ann (op) made location "spawn" at 10 70 10 and claimable warp "mine" at 30 64 30. */
	private void places() {
		run("Ann join op", "Ann move 10 70 10", "Ann /ut add spawn", "Ann move 30 64 30", "Ann /ut addc mine", "Ann move 0 64 0");
	}

	@Test
	void aLocationSignIsWrittenAndStored() throws Exception {
		places();
		run("Bob join", "Bob perm uts.sign.create");
		// The lines give the kind (ut), the location and an optional delay. The sign is rewritten
		// with a header line and the name behind §4.
		has(run("Bob sign 1 64 1 OAK_SIGN ut|spawn||"), "Created teleport sign for location §9spawn",
				"sign at world 1 64 1: §7[§aTeleport§7] | §4spawn |  | ");
		// Signs are stored as world:x:y:z mapped to the creator's id, here the same id
		// ClaimableWarpsTest uses for Bob.
		has(host.file("Signdata.yml"), "world:1:64:1: faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b");
		has(host.file("Log.yml"), "Bob created a sign for location 'spawn'");
		// Carl lacks uts.sign.create, so his sign is refused and broken.
		has(run("Carl join", "Carl sign 2 64 1 OAK_SIGN ut|spawn|3|"), "[Carl] §cYou don't have permissions!", "block broken at world 2 64 1");
		has(run("Bob sign 2 64 1 OAK_SIGN ut|spawn|3|"), "sign at world 2 64 1: §7[§aTeleport§7] | §4spawn | §43 | ");
	}

	@Test
	void aWrongSignIsBrokenWithItsOwnAnswer() {
		places();
		// Each faulty sign is broken in place, and the anvil sound comes with the first.
		has(run("Ann sign 1 64 1 OAK_SIGN ut|nope||"), "§cLocation doesn't exist!", "block broken at world 1 64 1", "hears sound BLOCK_ANVIL_BREAK");
		has(run("Ann sign 1 64 1 OAK_SIGN ut|||"), "§cToo few arguments!", "block broken at world 1 64 1");
		// The third line must be a number when it is present.
		has(run("Ann sign 1 64 1 OAK_SIGN ut|spawn|x|"), "Could not find a teleport delay in 3rd line!", "block broken at world 1 64 1");
		has(run("Bob join", "Bob sign 1 64 1 OAK_SIGN ut|spawn||"), "[Bob] §cYou don't have permissions!", "block broken at world 1 64 1");
		has(run("Ann sign 1 64 1 OAK_SIGN utc|nope||"), "This claimable warp doesn't exist!", "block broken at world 1 64 1");
		has(run("Ann sign 1 64 1 OAK_SIGN utc|mine|x|"), "Could not find a teleport delay in 3rd line!", "block broken at world 1 64 1");
	}

	@Test
	void aLocationSignTeleportsAtOnceOrAfterItsDelay() throws Exception {
		places();
		run("Ann sign 1 64 1 OAK_SIGN ut|spawn||", "Ann sign 2 64 1 OAK_SIGN ut|spawn|2|", "Bob join");
		has(run("Bob use 1 64 1"), "[Bob] §cYou don't have permissions!");
		// uts.sign.spawn is the per-location node for using the sign.
		has(run("Bob perm uts.sign.spawn", "Bob use 1 64 1"), "[Bob] teleported to world 10.0 70.0 10.0");
		// A delay of 2 is 40 ticks: nothing after 39, the teleport on the 40th.
		has(run("Bob move 0 64 0", "Bob use 2 64 1"), "Teleporting in 2 seconds, please wait...");
		hasNot(run("wait 39"), "teleported");
		has(run("wait 1"), "[Bob] teleported to world 10.0 70.0 10.0");
		// With the flag off, uts.sign.spawn no longer suffices and uts.sign.use is needed.
		host.edit("config.yml", "PerLocationPermission: true", "PerLocationPermission: false");
		has(run("Bob use 2 64 1"), "[Bob] §cYou don't have permissions!");
		has(run("Bob perm uts.sign.use", "Bob use 2 64 1", "wait 40"), "Teleporting in §92 seconds", "[Bob] teleported to world 10.0 70.0 10.0");
		run("Ann /ut delete spawn");
		// A sign whose location was deleted breaks itself when used.
		has(run("Bob use 1 64 1"), "block broken at world 1 64 1", "§cLocation doesn't exist!");
	}

	@Test
	void aClaimableWarpSignTeleportsOnlyWhoUnlockedTheWarp() throws Exception {
		places();
		has(run("Ann sign 1 64 1 OAK_SIGN utc|mine||"), "Created claimable warp sign for warp §9mine",
				"sign at world 1 64 1: §7[§aTeleport§7] | §cClaimable warp | §4mine | ");
		has(run("Ann sign 2 64 1 OAK_SIGN utc|mine|2|"), "sign at world 2 64 1: §7[§aTeleport§7] | §cClaimable warp | §4mine | §42");
		String locked = run("Ann use 1 64 1");
		has(locked, "You haven't unlocked this warp yet!");
		hasNot(locked, "teleported");
		// The claim is unlocked by editing it on disk, and edit reloads.
		host.edit("Claims.yml", ANN + ":\n    mine:\n      Unlocked: false", ANN + ":\n    mine:\n      Unlocked: true");
		has(run("Ann use 1 64 1"), "[Ann] teleported to world 30.0 64.0 30.0", "Teleported to §9mine");
		// Claimable signs word the delay message differently from location signs.
		has(run("Ann use 2 64 1"), "Teleporting in §92 seconds§a, please wait...");
		hasNot(run("wait 39"), "teleported");
		has(run("wait 1"), "[Ann] teleported to world 30.0 64.0 30.0");
		has(run("Bob join", "Bob sign 3 64 1 OAK_SIGN utc|mine||"), "[Bob] §cYou don't have permissions!", "block broken at world 3 64 1");
	}

	@Test
	void breakingATeleportSignOrTheBlockUnderItNeedsTheDestroyNode() {
		places();
		run("Ann sign 1 64 1 OAK_SIGN ut|spawn||", "Bob join");
		has(run("Bob break 1 64 1"), "[Bob] §cYou don't have permissions!", "breaking world 1 64 1 cancelled");
		// The block below the sign is guarded as well as the sign.
		has(run("Bob break 1 63 1"), "[Bob] §cYou don't have permissions!", "breaking world 1 63 1 cancelled");
		has(run("Bob perm uts.sign.destroy", "Bob break 1 63 1"), "Teleport sign has been destroyed!", "block broken at world 1 63 1");
		// With uts.sign.destroy, breaking either block reports the sign destroyed.
		has(run("Bob break 1 64 1"), "Teleport sign has been destroyed!", "block broken at world 1 64 1");
	}

	@Test
	void aWallSignLosingItsNeighbourLosesItsDataAndTellsItsCreator() throws Exception {
		places();
		// The wall sign is placed next to the stone at 6 64 5.
		run("Ann place 6 64 5 STONE", "Ann sign 5 64 5 OAK_WALL_SIGN ut|spawn||");
		// A block placed above the sign does not count as losing its neighbour.
		hasNot(run("Ann place 5 65 5 STONE"), "destroyed");
		has(host.file("Signdata.yml"), "world:5:64:5");
		// Breaking the stone it hangs on removes its entry and tells Ann, its creator.
		has(run("Ann break 6 64 5"), "[Ann] §7[§6UltimateTeleport§7] §cA sign for location 'spawn' has been destroyed!");
		hasNot(host.file("Signdata.yml"), "world:5:64:5");
	}
}
