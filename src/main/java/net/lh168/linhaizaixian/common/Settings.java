package net.lh168.linhaizaixian.common;

/**
 * Folders and screen width, set by MyApplication when the first screen of this version opens.
 */
public class Settings {
	/** Downloaded update packages. */
	public static String APK_PATH;
	/** New photos. */
	public static String PIC_PATH;
	/** Compressed pictures before upload. */
	public static String TEMP_PATH;
	public static int DISPLAY_WIDTH;
}
