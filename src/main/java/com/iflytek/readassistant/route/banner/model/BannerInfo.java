/*
 * Mutable banner item filled through setters. The id and description can be set but have no
 * getters, while the name, image list and click action can also be read back. No field is checked,
 * so getImageList may return null or an empty list, and code that shows the first image has to
 * check for that. toString prints only the id and name.
 */
package com.iflytek.readassistant.route.banner.model;

import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;

import java.util.List;

/**
 * 横幅（轮播图）中的一项
 */
public class BannerInfo {
    /**
     * 横幅id
     */
    private String id;
    /**
     * 名称，显示在图片上
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 图片，显示第一张
     */
    private List<ArticleImageInfo> imageList;
    /**
     * 点击动作
     */
    private ActionInfo actionInfo;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ArticleImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<ArticleImageInfo> imageList) {
        this.imageList = imageList;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    @Override
    public String toString() {
        return "BannerInfo{id='" + id + "', name='" + name + "'}";
    }
}
