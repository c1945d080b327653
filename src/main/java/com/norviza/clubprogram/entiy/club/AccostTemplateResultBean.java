/*
 * Groups accost templates by kind into three lists: audio, image and text. Each list is paired
 * with its own array of description strings. The lists and arrays are separate fields with no
 * checked link, so their lengths need not match. A group that was never set stays null.
 */
package com.norviza.clubprogram.entiy.club;

import java.util.List;

/**
 * 搭讪模板
 */

public class AccostTemplateResultBean {
    private List<AccostTemplateBean> audio;//音频
    /**
     * The setter stores the caller's array reference and the getter returns it, so a change made
     * through either is seen by every holder.
     */
    private String[] audioDescList;
    private List<AccostTemplateBean> image;//图片
    private String[] imageDescList;
    private List<AccostTemplateBean> text;//文字
    private String[] textDescList;

    public List<AccostTemplateBean> getAudio() {
        return audio;
    }

    public String[] getAudioDescList() {
        return audioDescList;
    }

    public List<AccostTemplateBean> getImage() {
        return image;
    }

    public String[] getImageDescList() {
        return imageDescList;
    }

    public List<AccostTemplateBean> getText() {
        return text;
    }

    public String[] getTextDescList() {
        return textDescList;
    }

    public void setAudio(List<AccostTemplateBean> audio) {
        this.audio = audio;
    }

    public void setAudioDescList(String[] audioDescList) {
        this.audioDescList = audioDescList;
    }

    public void setImage(List<AccostTemplateBean> image) {
        this.image = image;
    }

    public void setImageDescList(String[] imageDescList) {
        this.imageDescList = imageDescList;
    }

    public void setText(List<AccostTemplateBean> text) {
        this.text = text;
    }

    public void setTextDescList(String[] textDescList) {
        this.textDescList = textDescList;
    }
}
