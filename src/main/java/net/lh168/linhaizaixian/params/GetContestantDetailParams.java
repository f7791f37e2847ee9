package net.lh168.linhaizaixian.params;

/**
 * Has no constructor of its own, so only accesstime is filled in and accesskey stays null unless a
 * caller sets it.
 */
public class GetContestantDetailParams extends BaseParam {

	/**
	*  选手编号
	*/
	private String contestantid;

	public String getContestantid() {
		return contestantid;
	}

	public void setContestantid(String contestantid) {
		this.contestantid = contestantid;
	}

}
