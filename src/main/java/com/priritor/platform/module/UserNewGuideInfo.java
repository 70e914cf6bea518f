/*
 * Holds one group entry for the new-user guide, with id, name, image and two selection markers,
 * each read and written through plain accessors.
 */
package com.priritor.platform.module;

import com.veldania.priritor.DontObfuscateInterface;

/**
 * 新用户引导
 */

public class UserNewGuideInfo implements DontObfuscateInterface {
	private long loveGroupId;
	private String groupName;
	/**
	 * An int, separate from the boolean isDefaultSelected; neither setter touches the other.
	 */
	private int isSelected;
	private String image;
	private boolean isDefaultSelected;

	public long getLoveGroupId() {
		return loveGroupId;
	}

	public void setLoveGroupId(long loveGroupId) {
		this.loveGroupId = loveGroupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isDefaultSelected() {
		return isDefaultSelected;
	}

	/**
	 * Bean-style pair for the boolean property: the getter is isDefaultSelected, not get-prefixed.
	 */
	public void setDefaultSelected(boolean defaultSelected) {
		isDefaultSelected = defaultSelected;
	}
}
