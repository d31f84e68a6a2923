package com.zendenix.im.activity;

import android.widget.FrameLayout;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.im.R;
import com.zendenix.im.bean.ImUserBean;
import com.zendenix.im.presenter.ChatPresenter;

public class ChatListActivity extends BaseActivity {

    private ChatPresenter chatPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void initViews() {
        FrameLayout listLayout = (FrameLayout) this.findViewById(R.id.fl_im_list);
        // The 0 is passed through to ChatPresenter as given; keep inflate before refresh.
        chatPresenter = new ChatPresenter(mContext,listLayout,0);
        chatPresenter.setCallback(new ChatPresenter.Callback() {
            @Override
            public void onUserClick(ImUserBean bean) {
            }

            @Override
            public void onBack() {
                // The presenter's back request goes through the activity's normal back handling.
                onBackPressed();
            }
        });
        chatPresenter.inflate();
        chatPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        // chatPresenter is assigned only in initViews, so it may still be null here.
        if (chatPresenter != null) {
            chatPresenter.onDestroy();
        }
        // Release the presenter before the activity's own teardown.
        super.onDestroy();
    }
}
