// Stand-in for the game server API: only what the plug-in calls and the stand-in server needs (stubs/pom.xml).
package org.bukkit;

public class Note {
	public enum Tone {
		A, C, F
	}

	private final String text;

	private Note(String text) {
		this.text = text;
	}

	public static Note natural(int octave, Tone tone) {
		return new Note(tone.name() + octave);
	}

	public static Note sharp(int octave, Tone tone) {
		return new Note(tone.name() + "#" + octave);
	}

	public static Note flat(int octave, Tone tone) {
		return new Note(tone.name() + "b" + octave);
	}

	@Override
	public String toString() {
		return text;
	}
}
