/*
 * Lets the user pick a relation from four fixed options and highlights the option chosen before.
 * newInstance stores the previous choice in the arguments. onViewCreated reads it back and colours
 * the matching option, and onClick closes the dialog and passes the chosen option's label to the
 * RelationshipListener. The labels sent in onClick are the same strings compared in onViewCreated,
 * so a value received earlier is recognised when it is passed back in.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.StringUtils;

import shengyi.chat.app.R;

public class RelationshipDialogFragment extends BaseDialogFragment implements View.OnClickListener {
  private RelationshipListener listener;
  /**
   * Stays null when there are no arguments, which leaves every option in its default colour.
   */
  private String oldData = null;

  public static RelationshipDialogFragment newInstance(String oldData) {
    Bundle bundle = new Bundle();
    RelationshipDialogFragment dialog = new RelationshipDialogFragment();
    bundle.putString("oldData", oldData);
    dialog.setArguments(bundle);
    return dialog;
  }

  public void setListener(RelationshipListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Each click closes the dialog; cancel matches no case, so it closes without calling the
    // listener.
    this.dismiss();
    switch (view.getId()) {
      case R.id.tv_parent:
        // With no listener set, the dialog still closes and the choice is simply dropped.
        if (listener != null) {
          listener.onRelationSelected("父母");
        }
        break;
      case R.id.tv_grand_parent:
        if (listener != null) {
          listener.onRelationSelected("爷爷/奶奶");
        }
        break;
      case R.id.tv_grand_parent_out:
        if (listener != null) {
          listener.onRelationSelected("外公/外婆");
        }
        break;
      case R.id.tv_other:
        if (listener != null) {
          listener.onRelationSelected("其他法定监护人");
        }
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fragment_releationship, null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    TextView tvParent = view.findViewById(R.id.tv_parent);
    tvParent.setOnClickListener(this);
    TextView tvGrandParent = view.findViewById(R.id.tv_grand_parent);
    tvGrandParent.setOnClickListener(this);
    TextView tvGrandParentOut = view.findViewById(R.id.tv_grand_parent_out);
    tvGrandParentOut.setOnClickListener(this);
    TextView tvOther = view.findViewById(R.id.tv_other);
    tvOther.setOnClickListener(this);
    if (getArguments() != null) {
      oldData = getArguments().getString("oldData");
    }
    // The comparison is exact, so a previous value that differs from all four labels leaves every
    // option in its default colour. For example, passing the label that tv_parent sends highlights
    // only tv_parent.
    if (!StringUtils.isEmptyOrNull(oldData)) {
      if ("父母".equals(oldData)) {
        // The branches exclude each other, so at most one option is highlighted.
        tvParent.setTextColor(Color.parseColor("#FF56AB"));
      } else if ("爷爷/奶奶".equals(oldData)) {
        tvGrandParent.setTextColor(Color.parseColor("#FF56AB"));
      } else if ("外公/外婆".equals(oldData)) {
        tvGrandParentOut.setTextColor(Color.parseColor("#FF56AB"));
      } else if ("其他法定监护人".equals(oldData)) {
        tvOther.setTextColor(Color.parseColor("#FF56AB"));
      }
    }

  }

  public interface RelationshipListener {
    /**
     * Receives one of the four label strings from onClick and is never called for cancel.
     */
    void onRelationSelected(String relation);
  }
}
