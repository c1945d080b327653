/*
 * Serializable refund request form with a getter and a setter for each field. It holds the child's
 * and the guardian's names, ID numbers and photos, the guardian's phone and relation, the payer's
 * card and ID numbers, payment proof photos and a free-text explanation. Photo fields are strings,
 * and two of them are lists of strings. Being Serializable lets the whole form be put into an
 * Intent or Bundle as one object, and nothing here validates any field.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming
 * fields makes copies serialized earlier unreadable.
 */
public class RefundSubmitBean implements Serializable {
    private String childBirthCertificate;
    private String childHouseholdRegisterPhoto;
    private String childIdcard;
    /**
     * Two separate image strings for the child's ID card; nothing here says which side each one
     * holds.
     */
    private String childIdcardPhoto1;
    private String childIdcardPhoto2;
    private String childName;
    private String guardianHouseholdRegisterPhoto;
    private String guardianIdcard;
    /**
     * A separate image string, apart from the two guardian ID photos.
     */
    private String guardianIdcardInhand;
    private String guardianIdcardPhoto1;
    private String guardianIdcardPhoto2;
    private String guardianName;
    /**
     * Kept as text, so leading zeros and a plus sign survive.
     */
    private String guardianPhone;
    private String guardianRelation;
    private String otherExplain;
    private String payAccountVerifyPhoto;
    /**
     * Stored by reference as given. ArrayList serializes, but a List implementation that is not
     * Serializable makes serializing the form fail with NotSerializableException.
     */
    private List<String> payAppRecordPhoto;
    private List<String> payBankStatementPhoto;
    /**
     * Card and ID numbers are strings; a 19-digit card number such as 9999999999999999999 is
     * larger than the long maximum of 9223372036854775807.
     */
    private String payerBankCard;
    private String payerIdcard;

    /**
     * Each getter returns null for a field that was never set.
     */
    public String getChildBirthCertificate() {
        return childBirthCertificate;
    }

    public String getChildHouseholdRegisterPhoto() {
        return childHouseholdRegisterPhoto;
    }

    public String getChildIdcard() {
        return childIdcard;
    }

    public String getChildIdcardPhoto1() {
        return childIdcardPhoto1;
    }

    public String getChildIdcardPhoto2() {
        return childIdcardPhoto2;
    }

    public String getChildName() {
        return childName;
    }

    public String getGuardianHouseholdRegisterPhoto() {
        return guardianHouseholdRegisterPhoto;
    }

    public String getGuardianIdcard() {
        return guardianIdcard;
    }

    public String getGuardianIdcardInhand() {
        return guardianIdcardInhand;
    }

    public String getGuardianIdcardPhoto1() {
        return guardianIdcardPhoto1;
    }

    public String getGuardianIdcardPhoto2() {
        return guardianIdcardPhoto2;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getGuardianPhone() {
        return guardianPhone;
    }

    public String getGuardianRelation() {
        return guardianRelation;
    }

    public String getOtherExplain() {
        return otherExplain;
    }

    public String getPayAccountVerifyPhoto() {
        return payAccountVerifyPhoto;
    }

    public List<String> getPayAppRecordPhoto() {
        return payAppRecordPhoto;
    }

    public List<String> getPayBankStatementPhoto() {
        return payBankStatementPhoto;
    }

    public String getPayerBankCard() {
        return payerBankCard;
    }

    public String getPayerIdcard() {
        return payerIdcard;
    }

    /**
     * The setters do no checks, so null and empty values are stored as given.
     */
    public void setChildBirthCertificate(String childBirthCertificate) {
        this.childBirthCertificate = childBirthCertificate;
    }

    public void setChildHouseholdRegisterPhoto(String childHouseholdRegisterPhoto) {
        this.childHouseholdRegisterPhoto = childHouseholdRegisterPhoto;
    }

    public void setChildIdcard(String childIdcard) {
        this.childIdcard = childIdcard;
    }

    public void setChildIdcardPhoto1(String childIdcardPhoto1) {
        this.childIdcardPhoto1 = childIdcardPhoto1;
    }

    public void setChildIdcardPhoto2(String childIdcardPhoto2) {
        this.childIdcardPhoto2 = childIdcardPhoto2;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setGuardianHouseholdRegisterPhoto(String guardianHouseholdRegisterPhoto) {
        this.guardianHouseholdRegisterPhoto = guardianHouseholdRegisterPhoto;
    }

    public void setGuardianIdcard(String guardianIdcard) {
        this.guardianIdcard = guardianIdcard;
    }

    public void setGuardianIdcardInhand(String guardianIdcardInhand) {
        this.guardianIdcardInhand = guardianIdcardInhand;
    }

    public void setGuardianIdcardPhoto1(String guardianIdcardPhoto1) {
        this.guardianIdcardPhoto1 = guardianIdcardPhoto1;
    }

    public void setGuardianIdcardPhoto2(String guardianIdcardPhoto2) {
        this.guardianIdcardPhoto2 = guardianIdcardPhoto2;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setGuardianPhone(String guardianPhone) {
        this.guardianPhone = guardianPhone;
    }

    public void setGuardianRelation(String guardianRelation) {
        this.guardianRelation = guardianRelation;
    }

    public void setOtherExplain(String otherExplain) {
        this.otherExplain = otherExplain;
    }

    public void setPayAccountVerifyPhoto(String payAccountVerifyPhoto) {
        this.payAccountVerifyPhoto = payAccountVerifyPhoto;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this form.
     */
    public void setPayAppRecordPhoto(List<String> payAppRecordPhoto) {
        this.payAppRecordPhoto = payAppRecordPhoto;
    }

    public void setPayBankStatementPhoto(List<String> payBankStatementPhoto) {
        this.payBankStatementPhoto = payBankStatementPhoto;
    }

    public void setPayerBankCard(String payerBankCard) {
        this.payerBankCard = payerBankCard;
    }

    public void setPayerIdcard(String payerIdcard) {
        this.payerIdcard = payerIdcard;
    }
}
