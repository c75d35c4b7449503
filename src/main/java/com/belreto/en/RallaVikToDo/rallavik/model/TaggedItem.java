/*
 * Wraps one Tag read from JSON, with a selected flag defaulting to false.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class TaggedItem {

	@SerializedName("tag")
	private Tag tag;

	private boolean selected = false;

	public Tag getTag() {
		return tag;
	}
}
