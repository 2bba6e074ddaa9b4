/*
 * Records one image by id, thumbnail path and full path. Its selection flag starts false, and the
 * class is Serializable.
 */
package com.raltavan.newclient.entity;

import java.io.Serializable;

public class ImageItem implements Serializable{

	private static final long serialVersionUID = 1L;
	public String imageId;
	public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;

}
