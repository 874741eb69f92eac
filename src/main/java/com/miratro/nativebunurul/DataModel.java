/*
 * Holds the values of one list row, set once by the constructor; the fields are package-private,
 * so same-package code such as the tests reads id_ directly as well as through the getters.
 */
package com.miratro.nativebunurul;

/**
 * One row of the list: a track (view type 0) or an ad row (view type 1).
 */
public class DataModel {

    String name;
    String version;
    /**
     * One-based track number on track rows; ad rows carry 0.
     */
    int id_;
    String image;
    String isitext;
    int viewType;

    public DataModel(String name, String version, int id_, String image, String isitext, int viewType) {
        this.name = name;
        this.version = version;
        this.id_ = id_;
        this.image = image;
        this.isitext = isitext;
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public int getId() {
        return id_;
    }

    public String getImage() {
        return image;
    }

    public String getIsitext() {
        return isitext;
    }

    public int getViewType() {
        return viewType;
    }
}
