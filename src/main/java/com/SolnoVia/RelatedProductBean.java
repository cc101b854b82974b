package com.SolnoVia;

/**
 * A related product shown under a product: its id, name and thumbnail URL, as read from the XML.
 */
public class RelatedProductBean {

	public String id;
	public String name;
	public String image_thumb;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage_thumb() {
		return image_thumb;
	}

	public void setImage_thumb(String image_thumb) {
		this.image_thumb = image_thumb;
	}
}
