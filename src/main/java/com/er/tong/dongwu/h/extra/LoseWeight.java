/*
 * Serializable holder of four strings (name, file, img and tagName), each with its own getter and
 * setter; the no-argument constructor leaves all four null, so a parser can fill them one at a
 * time.
 */
package com.er.tong.dongwu.h.extra;

import java.io.Serializable;

public class LoseWeight implements Serializable {
	public LoseWeight() {
	}

	/**
	 * Fixed serialization version; changing it stops streams written with the old value from being
	 * deserialized.
	 */
	private static final long serialVersionUID = 1L;
	private String name;

	public LoseWeight(String newName, String newFile, String newImg,
			String newTagName) {
		this.name = newName;
		this.file = newFile;
		this.img = newImg;
		this.tagName = newTagName;
	}

	private String file;

	public String getFile() {
		return file;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getTagName() {
		return tagName;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	private String img;
	private String tagName;
}
