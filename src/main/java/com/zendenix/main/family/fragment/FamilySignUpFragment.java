/*
 * Shows a club the user can apply to join, fetches its share figure as a percentage, and sends the
 * join request. The club comes in through the arguments bundle set by newInstance and is read in
 * onCreate. onCreateView then fills in the name and starts the share request, so a fragment
 * created without arguments would fail on the null club. Clicking the intro text or image opens an
 * article dialog. The apply button posts the join request and, on success, passes the same club to
 * a progress fragment. The host must be FamilyActivity.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.dialog.ArticleDialog;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;

/**
 * 申请加入俱乐部
 */
public class FamilySignUpFragment extends Fragment implements View.OnClickListener{

    /**
     * Set only from the arguments in onCreate; the view setup and both requests dereference it.
     */
    private FamilyBean family; //申请加入的俱乐部
    private View rootView;

    private TextView nameText;
    private TextView divideText;
    private TextView introText;
    private ImageView introImage;
    private Button applyButton;

    // 初始化控件
    private void initViews(){
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_home));

        this.nameText = (TextView) rootView.findViewById(R.id.txt_name);
        this.divideText = (TextView) rootView.findViewById(R.id.txt_divide);
        this.introText = (TextView) rootView.findViewById(R.id.txt_intro);
        this.introImage = (ImageView) rootView.findViewById(R.id.img_intro);
        this.applyButton = (Button) rootView.findViewById(R.id.btn_apply);
        this.introText.setOnClickListener(this);
        this.introImage.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);

        // The name comes from the passed-in club right away; the share figure arrives later from
        // the server.
        nameText.setText(this.family.name);

    }

    // 加载俱乐部分成比例
    private void loadFamilyDivide(){
        ApiCalls.getFamilyInfo(this.family.id, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                // Code 0 means success: info[0] is parsed as a club, and its divide_family value
                // is shown with a literal percent sign appended, so 30 becomes 30%.
                if(code == 0) {
                    FamilyBean family = JSON.parseObject(info[0], FamilyBean.class);
                    divideText.setText(String.format("%s%%", family.divide_family));
                }else{
                    // Any other code shows the server's message as it is.
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    // 打开说明文章
    private void openIntro(){
        Bundle bundle = new Bundle();
        // The dialog picks which article to show from this fixed ID, passed under the key ID.
        bundle.putString("ID", "18");
        ArticleDialog articleDialog = new ArticleDialog();
        articleDialog.setArguments(bundle);
        articleDialog.show(getFragmentManager(), ArticleDialog.class.getSimpleName());
    }

    // 申请加入
    private void applyToFamily(){
        ApiCalls.joinFamily(this.family.id, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if(code == 0) {
                    ToastUtils2.show2(R.string.family_join_success);
                    // A page left before the reply has no screen to move on in.
                    if (!isAdded()) return;
                    ((FamilyActivity)getActivity()).refreshTitle();
                    // The progress page gets the club this page was opened with, not a club from
                    // the server reply.
                    FamilyProgressFragment fragment = FamilyProgressFragment.newInstance(family);
                    ((FamilyActivity) getActivity()).replaceFragment(fragment, null);
                }else{
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    public static FamilySignUpFragment newInstance(FamilyBean family) {
        FamilySignUpFragment fragment = new FamilySignUpFragment();
        Bundle args = new Bundle();
        args.putSerializable("family_bean", family);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Resets the toolbar title every time the page resumes, for example when returning from a
        // page that changed it.
        super.onResume();

        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_home));
    }

    @Override
    public void onClick(View view) {
        // Only the apply button joins; the intro text and the intro image, the other two views
        // with this listener, both open the article.
        if(view.getId() == R.id.btn_apply){
            applyToFamily();
        }else{
            openIntro();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, family stays null, and initViews would throw when it reads the name.
        if (getArguments() != null) {
            this.family = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come before initViews, which finds its views in this root.
        rootView = inflater.inflate(R.layout.fragment_family_sing_up, container, false);
        this.initViews();
        this.loadFamilyDivide();

        return rootView;
    }
}
