package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import app.util.ImageLoader;
import app.util.UploadTask;

/**
 * Stores a single upload's result URL in the slot chosen by the request type. It then shows the
 * image and reveals that slot's close button.
 */
class TeenRefundPartTwoActivity$SingleUploadSuccessTask implements Runnable {

    TeenRefundPartTwoActivity$SingleUploadSuccessTask(TeenRefundPartTwoActivity$SingleUploadCallback callback, UploadTask uploadTask) {
        this.callback = callback;
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        // There is no default branch. An unknown type, including 1008 and 1009, changes no slot
        // but still dismisses progress and refreshes.
        switch(this.callback.requestType) {
            case 1001:
                this.callback.activity.guardianIdFrontPhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.guardianIdFrontImg, this.callback.activity.guardianIdFrontPhoto);
                this.callback.activity.guardianIdFrontCloseImg.setVisibility(View.VISIBLE);
                break;
            case 1002:
                this.callback.activity.guardianIdBackPhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.guardianIdBackImg, this.callback.activity.guardianIdBackPhoto);
                this.callback.activity.guardianIdBackCloseImg.setVisibility(View.VISIBLE);
                break;
            case 1003:
                this.callback.activity.guardianHouseholdRegisterPhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.guardianIdAccountImg, this.callback.activity.guardianHouseholdRegisterPhoto);
                this.callback.activity.guardianIdAccountCloseImg.setVisibility(View.VISIBLE);
                break;
            case 1004:
                this.callback.activity.childHouseholdRegisterPhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.idAccountImg, this.callback.activity.childHouseholdRegisterPhoto);
                this.callback.activity.idAccountCloseImg.setVisibility(View.VISIBLE);
                break;
            case 1005:
                this.callback.activity.childIdFrontPhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.idFrontImg, this.callback.activity.childIdFrontPhoto);
                this.callback.activity.idFrontCloseImg.setVisibility(View.VISIBLE);
                break;
            case 1006:
                this.callback.activity.childIdBackPhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.idBackImg, this.callback.activity.childIdBackPhoto);
                this.callback.activity.idBackCloseImg.setVisibility(View.VISIBLE);
                break;
            case 1007:
                this.callback.activity.childBirthCertificatePhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.idBirthCertificateImg, this.callback.activity.childBirthCertificatePhoto);
                this.callback.activity.idBirthCertificateCloseImg.setVisibility(View.VISIBLE);
                break;
            case 1010:
                this.callback.activity.payAccountVerifyPhoto = this.uploadTask.getResultUrl();
                ImageLoader.loadImageDefault(this.callback.activity.payAccountImg, this.callback.activity.payAccountVerifyPhoto);
                this.callback.activity.payAccountCloseImg.setVisibility(View.VISIBLE);
        }

        this.callback.activity.dismissProgress();
        // refreshViews must follow the field update so the submit flag sees the new URL.
        this.callback.activity.refreshViews();
    }

    final UploadTask uploadTask;

    final TeenRefundPartTwoActivity$SingleUploadCallback callback;
}
