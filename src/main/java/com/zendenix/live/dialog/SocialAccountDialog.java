/*
 * Lets the anchor enter a contact account, save it to the server and then send a love card for
 * consumeBean through the host LiveAnchorActivity. The account is WhatsApp when
 * UserManager.language is "en", otherwise QQ or WeChat as chosen by accountType. The send button
 * runs validateInput, which checks the one visible field, counts it in pendingCount and starts an
 * update request. Each request's callback in sendUpdate stores the value in the cached user and
 * may call submitAccount. submitAccount checks the cached user before dismissing and sending the
 * card. accountType must be set before onActivityCreated, and consumeBean before a submit.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zendenix.common.UserManager;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.bean.LiveConsumeBean;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.UpdateUserInfoRequest;
import com.zendenix.luckylottery.data.response.BaseResponse;
import com.zendenix.luckylottery.util.InputValidator;
import com.zendenix.common.utils.ToastUtils2;

public class SocialAccountDialog extends BaseDialogFragment implements View.OnClickListener {

    private LinearLayout qqLayout;
    private LinearLayout wxLayout;
    private LinearLayout waLayout;

    private EditText qqInput;
    private EditText wxInput;
    private EditText waInput;
    /**
     * "0" selects QQ. bindInputRows shows WeChat for any other value, while submitAccount checks
     * WeChat only for "1". Must be non-null, since equals is called on it.
     */
    public String accountType;
    public LiveConsumeBean consumeBean;
    private Button sendButton;

    private String qqValue;
    private String wxValue;
    private String waValue;

    /**
     * A passing check sets a flag true. An empty QQ or WeChat entry clears its flag, but a
     * non-empty malformed one returns early and leaves it unchanged. A failing WhatsApp number
     * always clears waValid.
     */
    private boolean qqValid = false;
    private boolean wxValid = false;
    private boolean waValid = false;

    // 是否已收到过一次更新结果
    private boolean done = false;

    // 尚未返回的账号更新请求数
    private int pendingCount = 0;


    /**
     * Finds the three input rows and the send button, then shows exactly one row: WhatsApp for
     * English, otherwise QQ for "0" and WeChat for anything else.
     */
    private void bindInputRows()
    {
        qqLayout = (LinearLayout) findView(R.id.ll_qq);
        wxLayout = (LinearLayout) findView(R.id.ll_wx);
        waLayout = (LinearLayout) findView(R.id.ll_wa);
        qqInput = (EditText) findView(R.id.edit_qq);
        wxInput = (EditText) findView(R.id.edit_wx);
        waInput = (EditText) findView(R.id.edit_wa);
        sendButton = (Button) findView(R.id.btn_send);
        sendButton.setOnClickListener(this);

        // UserManager.language is dereferenced, so it must be non-null when the view is built.
        if (UserManager.language.equalsIgnoreCase("en")){
            waLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.GONE);
            wxLayout.setVisibility(View.GONE);
        }else {
            waLayout.setVisibility(View.GONE);
            if (accountType.equals("0")){
                qqLayout.setVisibility(View.VISIBLE);
                wxLayout.setVisibility(View.GONE);
            }else {
                qqLayout.setVisibility(View.GONE);
                wxLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks the account stored on the cached user, not the text field, so it only passes once the
     * matching setter in sendUpdate's callback has run.
     */
    private void submitAccount() {

        if (UserManager.language.equalsIgnoreCase("en")){
            if (TextUtils.isEmpty(UserManager.getInstance().getUser().getWa())){
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_whatsapp_enter_tip));
            } else {
                // The dialog is dismissed before sendLoveCard is called on the host.
                dismiss();
                ((LiveAnchorActivity) context).sendLoveCard(consumeBean, accountType);
            }

        }else {
            // If accountType is neither "0" nor "1", neither check applies and the card is sent.
            if ((accountType.equals("0") && TextUtils
                    .isEmpty(UserManager.getInstance().getUser().getQQ())) || (accountType.equals("1") && TextUtils
                    .isEmpty(UserManager.getInstance().getUser().getWx()))) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_not_set));
            } else {
                // Only this non-English path sets sendPending on the activity before sending.
                dismiss();
                ((LiveAnchorActivity) context).sendPending = true;
                ((LiveAnchorActivity) context).sendLoveCard(consumeBean, accountType);
            }
        }
    }






    /**
     * Validates the visible field. On success it adds one to pendingCount and starts a request for
     * every flag that is true.
     */
    private void  validateInput() {

        if (UserManager.language.equalsIgnoreCase("en")){
            waValue = waInput.getText().toString();
            if (!InputValidator.isInternationalPhone(waValue)) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_whatsapp_enter_tip));
                // The WhatsApp flag is cleared and the count reset to 0, so updateWa is not
                // called.
                pendingCount = 0;
                waValid = false;
            }else {
                waValid= true;
                pendingCount++;
            }

        }else {
            if (accountType.equals("0")) {
                qqValue = qqInput.getText().toString();
                if (TextUtils.isEmpty(qqValue)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_not_set));
                    // An empty entry resets the count and returns before any request is made.
                    pendingCount = 0;
                    qqValid = false;
                    return;
                }
                // A malformed QQ number shows a hint and returns, leaving pendingCount and qqValid
                // untouched.
                if (!InputValidator.isQq(qqValue)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_qq_enter_tip));
                    return;
                }
                ++ pendingCount;
                qqValid = true;

            } else {
                wxValue = wxInput.getText().toString();
                if (TextUtils.isEmpty(wxValue)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_not_set));
                    pendingCount = 0;
                    wxValid =false;
                    return;
                }
                if (!InputValidator.isAccepted(wxValue)) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_wechat_enter_tip));
                    return;
                }

                ++pendingCount;
                wxValid = true;
            }
        }

        // Reached only after a passing check, or after a failing WhatsApp check whose flag is then
        // false. Each true flag starts one request.
        if (qqValid){
            updateQq();
        }
        if (wxValid){
            updateWx();
        }
        if (waValid){
            updateWa();
        }
    }

    /**
     * Builds an account_update request with flag editQq and puts the same text in sQq and sReQQ.
     */
    private void updateQq() {
        String str = qqInput.getText().toString();
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setMethod("account_update");
        request.data.flag = "editQq";
        request.data.sQq = str;
        request.data.sReQQ = str;

        sendUpdate(request, "QQ", str);

    }

    /**
     * Same as updateQq but with flag editWx, filling sWx and sReWX.
     */
    private void updateWx() {
        String str = wxInput.getText().toString();
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setMethod("account_update");
        request.data.flag = "editWx";
        request.data.sWx = str;
        request.data.sReWX = str;

        sendUpdate(request, "WX", qqValue);
    }

    /**
     * Same pattern with flag editWhatsApp, filling sWa and sReWa.
     */
    private void updateWa(){
        String str = waInput.getText().toString();
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setMethod("account_update");
        request.data.flag = "editWhatsApp";
        request.data.sWa = str;
        request.data.sReWa = str;

        sendUpdate(request, "WA", waValue);
    }

    /**
     * Sends the request with an anonymous ApiCallback. Its three outcomes lower pendingCount and
     * decide, using done, whether submitAccount runs. The request's flag is passed to both
     * ApiCallback and createService.
     */
    private void sendUpdate(UpdateUserInfoRequest request,String type, String value) {
        ApiCallback callback = new ApiCallback(context, request, request.data.flag) {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                pendingCount --;
                if (type.equalsIgnoreCase("QQ")){
                    // Stores the value captured at validation on the cached user, which is what
                    // submitAccount later reads.
                    UserManager.getInstance().getUser().setQq(qqValue);
                }else if (type.equalsIgnoreCase("WX")){
                    UserManager.getInstance().getUser().setWx(wxValue);
                }else {
                    UserManager.getInstance().getUser().setWa(waValue);
                }
                // Example: two quick taps raise the count to 2. The first success drops it to 1
                // with done false, so nothing is submitted. The second drops it to 0 and submits.
                // A single tap's success goes from 1 to 0 and submits at once.
                if (pendingCount == 0 || done){
                    submitAccount();
                }
                // done is set after the check, so the first response of a batch submits only if
                // the count has reached 0.
                done = true;

            }

            @Override
            public void onError(Throwable throwable) {
                // A network error lowers pendingCount and leaves done unchanged, so no submit
                // follows from it.
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
                pendingCount --;
            }

            @Override
            public void onServerError(retrofit2.Response response, int i, String s) {
                // Shows the server's message text as the toast.
                ToastUtils2.show3(s);
                pendingCount --;
                // A server error submits only when no request is pending and an earlier response
                // has already arrived. A lone failing request goes from 1 to 0 with done false, so
                // nothing is submitted.
                if (pendingCount == 0 && done){
                    submitAccount();
                }
                done = true;
            }
        };
        LotteryService service = ApiManager.getInstance().createService(LotteryService.class, false, request, request.data.flag, callback);
        // When createService returns null, nothing is enqueued here.
        if (service != null) {
            service.updateUserInfo(request).enqueue(callback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_social_account;
    }

    /**
     * Every click re-runs validation, and may start another request.
     */
    @Override
    public void onClick(View v) {
        validateInput();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindInputRows();


    }

    /**
     * A centered 250×150 dp window; unlike the other dialogs, no window animation is set.
     */
    @Override
    protected void configureWindow(Window window) {

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        lp.width = DensityUtils.dpToPx(250);
        lp.height = DensityUtils.dpToPx(150);
        window.setAttributes(lp);


    }
}
