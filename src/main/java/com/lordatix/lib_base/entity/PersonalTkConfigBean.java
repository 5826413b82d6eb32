package com.lordatix.lib_base.entity;

/**
 * One config cell of the personal page: image URL or local resource, text and name.
 */
public class PersonalTkConfigBean {
    private String img;
    private int imgResourceId;
    private String text;
    private String name;

    public PersonalTkConfigBean(String img, int imgResourceId, String text, String name) {
        this.img = img;
        this.imgResourceId = imgResourceId;
        this.text = text;
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
