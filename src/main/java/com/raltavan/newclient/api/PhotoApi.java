/*
 * Uploads one image file by wrapping it in a single-element list for the inherited upload and
 * parsing the returned JSON into a Photo.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoApi extends HttpRequester<String> {
    private static final PhotoApi instance = new PhotoApi();

    public static final PhotoApi getInstance() {
        return instance;
    }

    public Photo uploadPhoto(File file) {
        List<File> files = new ArrayList<File>();
        files.add(file);
        Photo model = null;
        String jsonString = upload("/upload", files);
        model = Photo.getFromJson(jsonString);
        return model;
    }

}
