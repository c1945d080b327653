/*
 * Dialog offering four capture choices: ordinary picture, ordinary video, live picture and live
 * video. Each choice is forwarded to a CameraActionListener after the dialog dismisses.
 * newInstance stores a username argument, and onViewCreated dismisses at once when it is absent.
 * Otherwise all five buttons, cancel included, are wired to this fragment's onClick.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import shengyi.chat.app.R;

public class CameraDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private CameraActionListener listener;

    /**
     * The username is only checked for presence; nothing else here reads it.
     */
    public static CameraDialogFragment newInstance(String username) {
        Bundle args = new Bundle();
        CameraDialogFragment fragment = new CameraDialogFragment();
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionListener(CameraActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so the dialog also closes for cancel, which matches no
        // case and does nothing more.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_normal_pic: {
                // setActionListener must be called before any choice is tapped, because the
                // listener is used directly.
                listener.onNormalPic();
                break;
            }
            case R.id.tv_normal_video: {
                listener.onNormalVideo();
                break;
            }
            case R.id.tv_live_pic: {
                listener.onLivePic();
                break;
            }
            case R.id.tv_live_video: {
                listener.onLiveVideo();
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against a container.
        return inflater.inflate(R.layout.dialog_fragment_camera, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a missing username stops setup; an empty string still passes.
        if (getArguments().getString("username") == null) {
            dismiss();
            return;
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_normal_pic)).setOnClickListener(this);
        view.findViewById(R.id.tv_normal_video).setOnClickListener(this);
        view.findViewById(R.id.tv_live_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_live_video).setOnClickListener(this);
    }

    public interface CameraActionListener {
        void onNormalPic();

        void onNormalVideo();

        void onLivePic();

        void onLiveVideo();
    }
}
