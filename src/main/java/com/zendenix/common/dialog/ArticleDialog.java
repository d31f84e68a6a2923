/*
 * Shows a non-cancelable dialog that displays one article fetched by id. configureWindow runs the
 * whole setup in order: it reads the title and id from the arguments, binds the content view,
 * shows the argument title, wires the back button to dismiss, and requests the page. When the
 * request succeeds, the HTML body fills the content view and the server's title replaces the
 * argument title, so applyTitle runs twice.
 */
package com.zendenix.common.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendenix.common.R;
import com.zendenix.common.bean.PageBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;

public class ArticleDialog extends BaseDialogFragment
{

    private String articleId;

    private PageBean page;
    private TextView contentView;
    private String title;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected boolean canCancel()
    {
        return false;
    }

    @Override
    protected int getThemeResId()
    {
        return R.style.live_class_dialog;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_privacy_and_policy;
    }

    @Override
    protected void configureWindow(Window window)
    {
        readArguments();
        bindViews();
        applyTitle();
        setupBackButton();
        // Runs last so that contentView is already bound when the callback fills it. Until the
        // page arrives, the title set just above is the one from the arguments.
        loadArticle();
    }

    /**
     * With no arguments both fields stay null, so the title shows empty and getPageInfo is called
     * with a null id.
     */
    private void readArguments()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            title = bundle.getString("TITLE");
            articleId = bundle.getString("ID");
        }
    }

    private void loadArticle()
    {
        ApiRequests.getPageInfo(articleId, new ApiCallback()
        {
            @Override
            public void handleResult(int apiCode, String message, String[] info)
            {
                // Any non-zero code leaves the dialog as it is. On success, info[0] holds the page
                // JSON that Gson maps onto PageBean.
                if (apiCode == 0)
                {
                    page = new Gson().fromJson(info[0], PageBean.class);

                    contentView.setText(Html.fromHtml(page.post_content));
                    title = page.post_title;
                    applyTitle();

                }
            }
        });
    }

    private void bindViews()
    {
        contentView = (TextView) findView(R.id.txt_content);
    }

    private void setupBackButton()
    {
        ImageView backBtn = (ImageView) findView(R.id.btn_back);
        if (backBtn != null)
        {
            // Sizes are raw pixels, not dp: a 70 by 70 button with a 15 pixel start margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(70, 70);
            params.setMarginStart(15);
            backBtn.setLayoutParams(params);
            backBtn.setPadding(0, 0, 0, 0);
            backBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dismiss();
                }
            });
        }
    }

    private void applyTitle()
    {
        FrameLayout titleFrameLayout = (FrameLayout) findView(R.id.frm_root);
        if (titleFrameLayout != null)
        {
            titleFrameLayout.setPadding(0, 0, 0, 0);
            // The title bar gets full width and a fixed height of 100 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
            titleFrameLayout.setLayoutParams(layoutParams);


        }
        TextView titleView = (TextView) findView(R.id.titleView);
        if (titleView != null)
        {
            titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleView.setText(title);
        }
    }
}
