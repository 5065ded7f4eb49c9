/*
 * Plain mutable holder that pairs a numeric id and an image id with a name and a catalog file
 * name, each field set by the constructor and exposed through its own getter and setter.
 */
package com.er.tong.dongwu.h.extra;

public class Card {
	private int id;
	private int imgId;
	private String name;
	private String catelogFileName;
	
	/**
	 * Stores the arguments as given; none is checked for null or range.
	 */
	public Card(int newId,int newImgId,String newName,String newCatelogFileName){
		this.id = newId;
		this.imgId = newImgId;
		this.name = newName;
		this.catelogFileName = newCatelogFileName;
	}

	public String getCatelogFileName() {
		return catelogFileName;
	}

	public int getId() {
		return id;
	}

	public int getImgId() {
		return imgId;
	}
	
	public String getName() {
		return name;
	}

	public void setCatelogFileName(String catelogFileName) {
		this.catelogFileName = catelogFileName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	
}
