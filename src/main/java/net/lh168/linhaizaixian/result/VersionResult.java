package net.lh168.linhaizaixian.result;

import net.lh168.linhaizaixian.result.model.VersionInfo;

public class VersionResult extends BaseResult {
	/** Bound from "version"; null when the server has none for this device type. */
	private VersionInfo version;

	public VersionInfo getVersion() {
		return version;
	}
}
