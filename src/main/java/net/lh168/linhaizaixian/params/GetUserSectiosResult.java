/*
 * Extends BaseResult with a list of UserSectiosInfo entries. The list stays null until
 * setSectionList is called.
 */
package net.lh168.linhaizaixian.params;

import java.util.List;

import net.lh168.linhaizaixian.result.BaseResult;
import net.lh168.linhaizaixian.result.model.UserSectiosInfo;

public class GetUserSectiosResult extends BaseResult {
	private List<UserSectiosInfo> sectionList;


	public List<UserSectiosInfo> getSectionList() {
		return sectionList;
	}

	public void setSectionList(List<UserSectiosInfo> sectionList) {
		this.sectionList = sectionList;
	}

}
