/*
 * Checks /utp. A request must be accepted by the target within RequestTeleportTimeout; it can be
 * declined or aborted, and otherwise expires on its own. With requests off the move is immediate,
 * and every use needs ut.help besides its utp node.
 */
package tests;

import org.junit.jupiter.api.Test;

class PlayerTeleportTest extends PluginTest {

	/** Ann and Bob, each with /utp and its request nodes; Bob stands elsewhere. */
	private void twoPlayers() {
		for (String name : new String[] { "Ann", "Bob" }) {
			run(name + " join");
			for (String node : new String[] { "ut.help", "utp.tp", "utp.accept", "utp.decline", "utp.abort" }) {
				run(name + " perm " + node);
			}
		}
		run("Bob move 20 64 20");
	}

	@Test
	void anAcceptedRequestTeleportsTheRequester() {
		twoPlayers();
		// 60 seconds is the RequestTeleportTimeout default from config.yml.
		has(run("Ann /utp Bob"), "[Ann] §7[§6UltimateTeleport§7] §aSent teleport-request to §9Bob", "They have 60 seconds",
				"[Bob] §7[§6UltimateTeleport§7] §9Ann §awants to teleport to your location");
		has(run("Bob /utp accept"), "[Ann] §7[§6UltimateTeleport§7] §9Bob §aaccepted your teleport-request!",
				"You accepted §9Ann's", "[Ann] teleported to world 20.0 64.0 20.0");
		// Accepting used up the request.
		has(run("Bob /utp accept"), "There's no request to accept!");
	}

	@Test
	void declineAndAbortTellTheOtherPlayer() {
		twoPlayers();
		run("Ann /utp Bob");
		has(run("Bob /utp decline"), "[Ann] §7[§6UltimateTeleport§7] §9Bob §cdeclined your teleport-request!");
		has(run("Bob /utp decline"), "There's no request to decline!");
		run("Ann /utp Bob");
		has(run("Ann /utp abort"), "[Bob] §7[§6UltimateTeleport§7] §9Ann §caborted the teleport-request!",
				"Your last teleport-request has been aborted!");
		has(run("Ann /utp abort"), "There's no request to abort!");
	}

	@Test
	void anUnansweredRequestExpiresAndAPendingOneBlocksAnother() {
		twoPlayers();
		run("Ann /utp Bob");
		has(run("Ann /utp Bob"), "You already have a pending teleport-request!");
		// 60 seconds is 1200 ticks: no expiry after 1199, the message on the 1200th.
		hasNot(run("wait 1199"), "in time");
		has(run("wait 1"), "[Ann] §7[§6UltimateTeleport§7] §9Bob §cdidn't accept your request in time!");
		has(run("Ann /utp Bob"), "Sent teleport-request to §9Bob");
		// The request is accepted halfway, at 600 ticks, and a new one is sent. The new one still
		// runs a full 1200 ticks, so the first request's timer, due 600 ticks after the new send,
		// does not end it.
		run("wait 600", "Bob /utp accept", "Ann /utp Bob");
		hasNot(run("wait 1199"), "in time");
		has(run("wait 1"), "§cdidn't accept your request in time!");
	}

	@Test
	void withoutRequestsTheTeleportHappensAtOnce() throws Exception {
		twoPlayers();
		// With UseRequestTeleports off, Ann moves at once and Bob is told.
		host.edit("config.yml", "UseRequestTeleports: true", "UseRequestTeleports: false");
		has(run("Ann /utp Bob"), "[Ann] teleported to world 20.0 64.0 20.0", "Teleported to player §9Bob",
				"[Bob] §7[§6UltimateTeleport§7] §aPlayer §9Ann §ateleported himself to your location!");
	}

	@Test
	void teleportingOthersAndWrongArgumentsAreAnswered() {
		twoPlayers();
		run("Carl join op");
		// Carl is op, so the two-name form moves Ann to Bob and tells all three players.
		has(run("Carl /utp Ann Bob"), "[Ann] teleported to world 20.0 64.0 20.0", "[Carl] §7[§6UltimateTeleport§7] §aYou teleported §9Ann §ato §9Bob",
				"[Ann] §7[§6UltimateTeleport§7] §aYou have been teleported to §9Bob", "[Bob] §7[§6UltimateTeleport§7] §9Ann §ahas been teleported to you!");
		has(run("Ann /utp Ann Bob"), "[Ann] §cYou don't have permissions!");
		// Zero names, yourself, an unknown name and three names each get their own answer.
		has(run("Carl /utp"), "Too few arguments!");
		has(run("Carl /utp Carl"), "Why would you teleport yourself to yourself?");
		has(run("Carl /utp Zed"), "Can't find player §7Zed");
		has(run("Carl /utp Ann Bob Carl"), "Too many arguments!");
	}

	@Test
	void theWholeCommandSitsBehindUtHelp() {
		run("Ann join", "Bob join", "Ann perm utp.tp");
		// utp.tp alone is refused; adding ut.help lets the request go out.
		has(run("Ann /utp Bob"), "[Ann] §cYou don't have permissions!");
		has(run("Ann perm ut.help", "Ann /utp Bob"), "Sent teleport-request");
	}
}
