/*
 * Immutable skill template built in one constructor call from eight strings. Only title and name
 * can be read back, so the other six stay inside the object.
 */
package com.norviza.clubprogram.entiy.community;

public class SkillTemplateData {
    private String skillTemplateId;
    private String type;
    private String title;
    private String name;
    private String intro;
    private String desc;
    private String price;
    private String unit;

    /**
     * Arguments go in declaration order, and since all eight are Strings, swapping two still
     * compiles without error.
     */
    public SkillTemplateData(String skillTemplateId, String type, String title, String name, String intro, String desc, String price, String unit) {
        this.skillTemplateId = skillTemplateId;
        this.type = type;
        this.title = title;
        this.name = name;
        this.intro = intro;
        this.desc = desc;
        this.price = price;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
