/*
 * Response model extending BaseResult with a list of CollectionInfo items and an int havemore,
 * which starts at 0 and stays 0 unless something sets it.
 */
package net.lh168.linhaizaixian.result;

import java.util.List;

import net.lh168.linhaizaixian.result.model.CollectionInfo;

public class CollectionResult extends BaseResult {
	private List<CollectionInfo> collectionlist;
	private int havemore;

	public List<CollectionInfo> getCollectionlist() {
		return collectionlist;
	}

	public void setCollectionlist(List<CollectionInfo> collectionlist) {
		this.collectionlist = collectionlist;
	}

	public int getHavemore() {
		return havemore;
	}

	public void setHavemore(int havemore) {
		this.havemore = havemore;
	}
}
