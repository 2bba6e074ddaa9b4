/*
 * Groups a named list of images. count starts at 0 and is not tied to imageList's size by this
 * class.
 */
package com.raltavan.newclient.entity;

import java.util.List;

public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;
}
