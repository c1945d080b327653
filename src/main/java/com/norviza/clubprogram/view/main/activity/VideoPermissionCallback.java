/*
 * Handles the storage-permission result for VideoActivity's download. On grant it takes the file
 * name after the last slash of videoUrl and starts downloadVideo; on denial it shows a dialog that
 * can open the app's settings screen.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.DialogInterface;

import permission.PermissionHelper;

import app.util.AppUtils;
import app.util.DialogUtils;

class VideoPermissionCallback implements PermissionHelper.PermissionCallback {

	final VideoActivity videoActivity;

	VideoPermissionCallback(VideoActivity videoActivity) {
		this.videoActivity = videoActivity;
	}

	@Override
	public void onGranted() {
		// For ".../clips/a.mp4" the name is "a.mp4". With no slash, lastIndexOf returns -1 and the
		// whole URL becomes the name.
		int index = videoActivity.videoUrl.lastIndexOf("/");
		String fileName = videoActivity.videoUrl.substring(index + 1);
		videoActivity.downloadVideo(videoActivity.videoUrl, fileName);
	}

	@Override
	public void onDenied() {
		DialogUtils.createConfirmDialog(
			videoActivity,
			"去申请权限",
			"写入权限被你禁止了，无法下载视频，是否要去重新设置？",
			(dialog, which) -> onSettingsConfirmed(dialog, which)
		).show();
	}

	private void onSettingsConfirmed(DialogInterface dialog, int which) {
		VideoActivity videoActivity = this.videoActivity;
		AppUtils.openAppSettings(videoActivity);
		dialog.dismiss();
	}
}
