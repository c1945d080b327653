/*
 * Searches the user's contacts. Contacts are loaded through ContactPresenter when the view is set
 * up, and tapping confirm passes the typed keyword to presenter.filterContacts. showContacts
 * replaces the adapter's rows with whatever list the presenter delivers. While the field is empty,
 * the confirm text is dimmed to 0.3 alpha, the clear icon is hidden and confirm ignores taps.
 * Tapping a row opens either a chat or a homepage depending on the user id; every other
 * ContactView callback has an empty body.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.contact.model.SortAdapter;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ContactPresenter;
import app.presenter.ContactView;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

public class ContactSearchActivity extends BaseMvpActivity<ContactPresenter> implements ContactView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.rv_invite_record_list)
    RecyclerView contactList;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.et_keyword)
    EditText keywordEd;
    @BindView(R.id.img_clear)
    ImageView clearImg;

    private SortAdapter adapter;


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position without data, and in that case the tap does
        // nothing.
        final ContactMemberData data = (ContactMemberData) adapter.getItem(position);
        if (data == null) {
            return;
        }
        // Ids above 18900000000 open a chat named "co.user." plus the id, and the rest open a
        // homepage with the id as text. For example, id 18900000001 opens chat
        // "co.user.18900000001", while id 10001 opens homepage "10001".
        if (data.getUserId() > 18900000000L){
            //会话
            PubChatActivity.start(this, "co.user." + data.getUserId());
        } else {
            //个人
            UserHomepageActivity.start(this,String.valueOf(data.getUserId()));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showContacts(List<ContactMemberData> data) {
        // The no-data layout is attached on the first result only, so it cannot show before any
        // data has arrived; later calls reuse the same empty view.
        if (adapter.getEmptyView() == null){
            adapter.setEmptyView(R.layout.layout_contact_no_data,contactList);
        }
        // Replaces all rows with the new list; the empty view appears when that list has no items.
        adapter.setNewData(data);
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter starts with an empty list, and its letter headers are turned off for search
        // results.
        adapter = new SortAdapter(new ArrayList<>());
        adapter.setShowLetter(false);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        contactList.setLayoutManager(new LinearLayoutManager(this));
        contactList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Starts dimmed to match the empty keyword field.
        confirmTv.setAlpha(0.3f);
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordEd.setText("");
            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactSearchActivity.this.finish();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword is ignored, so no filter request is sent.
                if (TextUtils.isEmpty(keywordEd.getText())){
                    return;
                }
                presenter.filterContacts(keywordEd.getText().toString());
            }
        });
        keywordEd.setHint("搜索ID/昵称/备注");
        keywordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear icon's setText(""), so clearing also
                // dims confirm and hides the icon again.
                if (s.toString().length() > 0){
                    confirmTv.setAlpha(1.0f);
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    confirmTv.setAlpha(0.3f);
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
        // Loads the full contact list once the adapter and listeners are in place.
        presenter.loadContacts();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    public void onGiftSent(String msg) {

    }

    @Override
    public void onGiftFailed(String msg) {

    }

    @Override
    public void onContactsFailed(String msg) {

    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailed(String msg) {

    }

    @Override
    public void onOrderPlaced(String msg) {

    }

    @Override
    public void onOrderFailed(String msg) {

    }

    @Override
    public void onRewardSent(String msg) {

    }

    @Override
    public void onRewardFailed(String msg) {

    }
}
