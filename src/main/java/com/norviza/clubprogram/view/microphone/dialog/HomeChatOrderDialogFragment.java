/*
 * Shows a four-choice picker: each of four image tiles shows the background of the matching entry
 * in a list set before display. Tapping a tile reports that entry to an optional listener and
 * closes the dialog, while the close button only dismisses. The caller sets the list and the
 * listener on the instance, and onViewCreated then loads the images and wires the clicks into the
 * fields filled by the companion binding class.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;

import java.util.List;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class HomeChatOrderDialogFragment extends BaseDialogFragment {
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Choices shown in the tiles, where index 0 to 3 maps to img1 to img4, so the list needs at
     * least four entries.
     */
    private List<HomeLayoutSubBean> beans;
    /**
     * May stay null, and then a tap only dismisses.
     */
    private OnSubBeanSelectListener listener;

    public interface OnSubBeanSelectListener {
        void onSubBeanSelected(HomeLayoutSubBean bean);
    }

    /**
     * The field is read inside each click handler, so a listener set after display still receives
     * the next tap.
     */
    public void setListener(OnSubBeanSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by the super call is unused, and the content is this layout inflated
        // without a parent.
        return inflater.inflate(R.layout.dialog_home_topic_choose, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog the system recreates has neither its beans nor its listener, so it closes.
        if (beans == null) {
            dismiss();
            return;
        }
        // Indices are fixed, so a list shorter than four throws here before any click handler is
        // set.
        ImageLoader.loadImageDefault(img1, beans.get(0).getBackground());
        ImageLoader.loadImageDefault(img2, beans.get(1).getBackground());
        ImageLoader.loadImageDefault(img3, beans.get(2).getBackground());
        ImageLoader.loadImageDefault(img4, beans.get(3).getBackground());

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             HomeChatOrderDialogFragment.this.dismiss();
            }});
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it gets the chosen entry while the dialog
                // is still open.
                if (listener != null) {
                    listener.onSubBeanSelected(beans.get(0));
                }
                HomeChatOrderDialogFragment.this.dismiss();
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSubBeanSelected(beans.get(1));
                }
                HomeChatOrderDialogFragment.this.dismiss();
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSubBeanSelected(beans.get(2));
                }
                HomeChatOrderDialogFragment.this.dismiss();
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSubBeanSelected(beans.get(3));
                }
                HomeChatOrderDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Must be called before the view is created, and the list is kept by reference, so later edits
     * change what clicks report but not the images already loaded.
     */
    public void setBeans(List<HomeLayoutSubBean> beans) {
        this.beans = beans;
    }
}
