/*
 * Read-only holder of two strings, named for a rule dialog picture and a share card picture.
 */
package com.norviza.clubprogram.entiy;

public class ShareRuleBean {
    private String ruleDialogPic;
    private String shareCardPic;

    public String getRuleDialogPic() {
        return ruleDialogPic;
    }

    public String getShareCardPic() {
        return shareCardPic;
    }
}
