/*
 * Immutable holder of a name, title, subtitle and PalTint. Each field is set once in the
 * constructor.
 */
package app.ui2;

public final class PalInfo {
	public final String name;
	public final String title;
	public final String subtitle;
	public final PalTint icon;

	public PalInfo(String str, String str2, String str3, PalTint palTint) {
		this.name = str;
		this.title = str2;
		this.subtitle = str3;
		this.icon = palTint;
	}
}
