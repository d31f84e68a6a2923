/*
 * Runs the phone login screen: a user signs in with a phone number and SMS code in "mobile" mode,
 * or with a phone number, password and image captcha in "password" mode, and toggleLoginMode
 * switches between the two. Requesting a code goes from requestVerifyCode through an optional
 * CaptchaHelper check, whose outcome arrives at CountdownHandler, then verifyCaptcha and
 * sendSmsCode, which starts the per-second resend countdown; an SMS content observer can fill the
 * code in. Logging in goes from submitLogin to performLogin to onLoginResult, which stores tokens
 * and user data and reports the install, and navigateAfterLogin then polls the current user before
 * opening the next screen. Fields such as loginMode, inviteCode, countdownSeconds and retryCount
 * are shared by these paths, and main runs initData before initView and setListeners.
 */
package com.zendenix.main.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.kinstall.statisticslib.KInstall;
import com.lzy.okgo.model.Response;
import com.zendenix.common.ApiConfig;
import com.zendenix.common.AppContext;
import com.zendenix.common.Config;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.activity.LiveServerDialogFragment;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.InstallBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.bean.VerificationBean;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.dialog.ArticleDialog;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.AppUpdateUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.DeviceUtils;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.PhoneUtils;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.SmsCodeObserver;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.im.push.PushHelper;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.StatInstallRequest;
import com.zendenix.luckylottery.data.response.BaseResponse;
import com.zendenix.luckylottery.model.UserModel;
import com.zendenix.luckylottery.ui.activity.LotteryLogout;
import com.zendenix.luckylottery.util.SpUtils;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.CaptchaBean;
import com.zendenix.main.login.CaptchaHelper;
import com.zendenix.main.event.RegSuccessEvent;
import com.umeng.analytics.MobclickAgent;
import com.xinstall.XInstall;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private Button loginButton, loginTypeButton, customerServiceButton;
    private ImageView loginTypeImage, backgroundImage, deleteImage, backImage, captchaImage;
    private EditText phoneInput, verifyCodeInput, captchaInput;
    private TextView policyText, getCodeText;
    private RelativeLayout verificationLayout;

    private ProcessFragmentHelper permissionHelper;
    private View rootView;
    private ObjectAnimator animator;
    /**
     * Set by setupAgreementLink from the stored user; when true the login button asks for
     * confirmation before switching accounts.
     */
    private boolean isGuest = false;
    /**
     * retryCount counts navigateAfterLogin retries up to 5 and is reset on each successful login;
     * countdownSeconds starts at 60, drops by one per tick and goes back to 60 when it reaches 0.
     */
    private int retryCount = 0, countdownSeconds = 60;
    /**
     * captchaSwitch and captchaId come from fetchConfig and stay null until it answers; loginMode
     * is "mobile" or "password"; phone keeps the number of the last login attempt so onLoginResult
     * can store it.
     */
    private String captchaSwitch, captchaId, phone, loginMode, intentSwitch;

    private CountdownHandler countdownHandler;
    /**
     * Static, and initData replaces it each time an activity is created, so it refers to the
     * latest instance.
     */
    private static CaptchaRefreshHandler refreshHandler;
    private SmsCodeObserver smsCodeObserver;
    private String inviteCode = ""; //邀请码
    private String fallbackInviteCode = ""; //备用邀请码
    /**
     * Both flags come from the login response and decide in navigateAfterLogin which screen opens
     * and the value passed as showInvite.
     */
    private boolean isRegistered, isAgent; //是否注册用户，是否代理

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        // initData must come first: it creates both handlers and sets loginMode, which initView,
        // the listeners and onResume depend on.
        initData();
        initView();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        // While the maintenance flag set by fetchConfig is on, every click on this screen is
        // ignored.
        if (ApiCallback.inMaintenance) return;
        int id = v.getId();

        if (id == R.id.btn_login) {
            // Disabled at once so a second tap cannot send another request; result handlers or the
            // next input change through updateButtonState turn it back on, and if submitLogin
            // stops at a validation check it stays off until the user edits a field.
            loginButton.setEnabled(false);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            //游客登录，切换账号，提示用户会显示对应提示
            if (isGuest) {

                // A guest must confirm switching accounts; confirming logs in with the entered
                // data, while cancelling clears the stored phone and closes the screen.
                DialogUtils.showConfirmDialog(this, R.layout.dialog_default, true,
                        LocaleStrings.getLocalizedString(R.string.guest_change_account),
                        LocaleStrings.getLocalizedString(R.string.guest_change),
                        LocaleStrings.getLocalizedString(R.string.guest_back), false, new DialogUtils.CancelListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String input) {
                               submitLogin();
                            }

                            @Override
                            public void onCancel() {
                                if (!SharedPrefsHelper.getInstance().getString("phone").isEmpty()) {
                                    SharedPrefsHelper.getInstance().putString("phone", "");
                                }
                                finish();
                            }
                        });
            } else {
                submitLogin();
            }

        } else if (id == R.id.btn_login_type) {
            toggleLoginMode();
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_delete) {
            phoneInput.setText(null);
        } else if (id == R.id.img_verification_code) {
            // The queued 60 s auto-refresh is dropped first; a successful refreshCaptcha queues a
            // new one.
            refreshHandler.removeMessages(CaptchaRefreshHandler.MSG_CAPTCHA_REFRESH);
            refreshCaptcha();
        } else if (id == R.id.tv_policy) {
            showPolicyDialog();
        } else if (id == R.id.tv_get_code) {
            // Stays disabled until the countdown ends, the captcha reports LOGIN_CAPTCHA_CLOSED,
            // or updateButtonState runs again.
            getCodeText.setEnabled(false);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            requestVerifyCode();
        } else if (id == R.id.btn_customer_service) {
            LiveServerDialogFragment.start(mContext, UserManager.kefu);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the endlessly repeating background animation started in startBackgroundAnimation.
        if (animator != null) animator.cancel();
        animator = null;

        EventBus.getDefault().unregister(this);
        // Requests tagged setLoginInfo and getBaseInfo are cancelled by tag, and the SMS observer
        // and queued captcha refresh are removed as the screen goes away.
        ApiCalls.cancelRequest("setLoginInfo");
        ApiCalls.cancelRequest("getBaseInfo");
        unregisterSmsObserver();
        refreshHandler.removeMessages(CaptchaRefreshHandler.MSG_CAPTCHA_REFRESH);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banned flag is shown once as an alert and then cleared, so a later resume does not
        // show it again.
        if (Config.banned) {
            Config.banned = false;
            DialogUtils.showAlert(this, LocaleStrings.getLocalizedString(R.string.login_warning),
                    LocaleStrings.getLocalizedString(R.string.login_ban), LocaleStrings.getLocalizedString(R.string.home_close));
        }
        // In password mode each resume fetches a fresh captcha, which also restarts the 60 s
        // refresh timer.
        if (loginMode.equals("password"))
            refreshCaptcha();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegSuccessEvent event) {
        finish();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching the root hides the keyboard; returning false lets the touch continue to other
        // handling.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    /**
     * One watcher serves all three inputs and recomputes the button states from their current
     * texts on each change.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mobile = phoneInput.getText().toString();
            String pass = verifyCodeInput.getText().toString();
            String captcha = captchaInput.getText().toString();
            updateButtonState(mobile, pass, captcha);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Starts from the application context rather than an activity, so FLAG_ACTIVITY_NEW_TASK is
     * needed, and FLAG_ACTIVITY_CLEAR_TASK removes the other activities in the task so login is
     * the only one left. Does nothing during maintenance.
     */
    public static void launch() {
        if (ApiCallback.inMaintenance) return;
        Intent intent = new Intent(AppContext.context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppContext.context.startActivity(intent);
    }

    /**
     * Reads the primary and backup invite codes; submitLogin and reportInstall use the primary one
     * when it is non-empty and the backup otherwise.
     */
    private void loadInviteCodes() {
        inviteCode = SharedPrefsHelper.getInstance().getString("inviteCode");
        fallbackInviteCode = SharedPrefsHelper.getInstance().getString("inviteCode1");
    }

    private void verifyCaptcha(CaptchaBean captchaBean) {
        // Reached when CountdownHandler gets LOGIN_CAPTCHA_PASSED; the server checks the captcha
        // bean, and only a result string equal to "true" goes on to send the SMS code, while any
        // other outcome just shows a message.
        ApiCalls.verifyCaptcha(captchaBean, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] result) {
                if (code == 0) {
                    CaptchaBean checkResult = JSON.parseObject(result[0]).toJavaObject(CaptchaBean.class);
                    if (checkResult.result.equals("true")) {
                        sendSmsCode();
                    } else {
                        ToastUtils2.show3(checkResult.msg);
                    }
                } else {
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                ToastUtils2.show3(getResources().getString(R.string.home_network_error));
            }
        });
    }

    private void sendSmsCode() {
        // Sends to the trimmed number currently in the phone field, not to the stored value.
        String phone = phoneInput.getText().toString().trim();
        ApiCalls.sendRegisterCode(phone, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] result) {
                if (code == 0) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.login_send_success));
                    getCodeText.setEnabled(false);
                    // The immediate message starts CountdownHandler; each tick requeues itself 1 s
                    // later until countdownSeconds reaches 0.
                    countdownHandler.sendEmptyMessage(CountdownHandler.LOGIN_REGISTER_CODE_COUNT_DOWN);
                    // When the server message contains 123456 it is shown as an extra toast on
                    // success; on failure that text is written into the code field.
                    if (!TextUtils.isEmpty(msg) && msg.contains("123456")) {
                        ToastUtils2.show3(msg);
                    }
                } else {
                    // On a failed send the observer registered in requestVerifyCode is removed.
                    unregisterSmsObserver();

                    if (!TextUtils.isEmpty(msg) && msg.contains("123456")) {
                        verifyCodeInput.setText("123456");
                    }

                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                ToastUtils2.show3(getResources().getString(R.string.home_network_error));
            }
        });
    }

    private void refreshCaptcha() {
        // Clears the typed captcha and fetches a new image; a non-zero code, an empty result, a
        // parse failure and the onFinished override each fall back to the refresh icon from
        // resetCaptchaView.
        captchaInput.setText(null);
        ApiRequests.getRngCode(new ApiCallback() {
            @Override
            public void onFinished() {
                resetCaptchaView();
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void handleResult(int code, String msg, String[] result) {
                if (code != 0) {
                    resetCaptchaView();
                    ToastUtils2.show3(msg);
                    return;
                }

                if (result == null || result.length <= 0) {
                    resetCaptchaView();
                    return;
                }

                try {
                    // Example for a one-element result
                    // {"{\"captcha\":\"data:image/png;base64,AAAA\"}"}: Arrays.toString wraps it
                    // in [ ], the bracket removals strip that wrapper and the prefix removal
                    // leaves {"captcha":"AAAA"}. Brackets inside the JSON are removed too, and
                    // with two or more elements the ", " joining makes parsing fail, which the
                    // catch handles.
                    String captchaJson = Arrays.toString(result).replace("[", "").replace("]", "").replace("data:image/png;base64,", "");
                    JSONObject jsonObject = JSON.parseObject(captchaJson);
                    VerificationBean verificationBean = jsonObject.toJavaObject(VerificationBean.class);
                    String base64Code = verificationBean.captcha;
                    showCaptcha(base64Code);
                    // Schedules an automatic refresh in 60 s in place of any still queued (19998),
                    // so at most one stays queued.
                    refreshHandler.removeMessages(CaptchaRefreshHandler.MSG_CAPTCHA_REFRESH);
                    refreshHandler.sendEmptyMessageDelayed(CaptchaRefreshHandler.MSG_CAPTCHA_REFRESH, 60_000);
                } catch (Exception e) {
                    DebugLog.log(Log.getStackTraceString(e));
                    resetCaptchaView();
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
                }
            }
        });
    }

    private void performLogin(String regCode, String mobile, String pass, String captcha) {
        // The number is stored before sending and kept in the phone field for onLoginResult; the
        // error path clears the stored number again.
        SharedPrefsHelper.getInstance().putString("phone", mobile);
        phone = mobile;
        ApiCalls.login(regCode, mobile, pass, captcha, loginMode, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] result) {
                //拦截使用，请使用下面的方法接收
            }

            @Override
            public void onResult(int code, String msg, String[] result, String data, String sign, String expire) {
                // All responses are handled here, since this override also receives data, sign and
                // expire, which onLoginResult stores.
                onLoginResult(code, msg, result, data, sign, expire);
            }

            @Override
            public void onError(Response<JsonBean> response) {
                ToastUtils2.show3(getResources().getString(R.string.home_network_error));
                // Recomputes the button state from the submitted values, which re-enables the
                // button when they are still complete.
                updateButtonState(mobile, pass, captcha);
                if (loginMode.equals("password"))
                    refreshCaptcha();
                SharedPrefsHelper.getInstance().putString("phone", "");
            }
        });
    }

    /**
     * Checks the number, then either runs the captcha (when captchaSwitch is "1") or sends the
     * code directly; captchaSwitch is null before fetchConfig answers, so that case sends
     * directly. On both branches the SMS observer is registered once RECEIVE_SMS and READ_SMS are
     * granted.
     */
    private void requestVerifyCode() {
        String phone = phoneInput.getText().toString().trim();
        // Stored before it is checked, so even an empty or invalid number replaces the stored
        // phone.
        SharedPrefsHelper.getInstance().putString("phone", phone);

        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(LocaleStrings.getLocalizedString(R.string.personal_phone_num_tip));
            phoneInput.requestFocus();
            return;
        }

        if (!PhoneUtils.isValidPhone(phone)) {
            phoneInput.setError(LocaleStrings.getLocalizedString(R.string.login_wrong_number));
            phoneInput.requestFocus();
            return;
        }

        verifyCodeInput.requestFocus();

        if ("1".equals(captchaSwitch)) {
            // CaptchaHelper gets countdownHandler, whose LOGIN_CAPTCHA_* cases handle the outcome.
            CaptchaHelper.getInstance().startCaptcha(this, captchaId, countdownHandler);
        } else {
            sendSmsCode();
        }

        permissionHelper.runWithPermissions(new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, new Runnable() {
            @Override
            public void run() {
                registerSmsObserver();
            }
        });
    }

    private void showCaptcha(final String base64Code) {
        // Decodes a Base64 PNG captcha and shows it 60 dp wide at full height; an empty string, or
        // bytes that BitmapFactory cannot decode into a bitmap, leave the view as it was.
        if (TextUtils.isEmpty(base64Code)) return;

        // Decoding runs off the main thread, and the bitmap is applied on the UI thread via post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] decode = Base64.decode(base64Code, Base64.DEFAULT);
                final Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                captchaImage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) captchaImage.getLayoutParams();
                            lp.setMargins(DensityUtils.dpToPx(5), DensityUtils.dpToPx(13), DensityUtils.dpToPx(13), DensityUtils.dpToPx(13));
                            lp.width = DensityUtils.dpToPx(60);
                            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                            captchaImage.setLayoutParams(lp);
                            captchaImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            captchaImage.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private void initView() {
        // Binds the views and sets the heading from the "INTENT SWITCH" extra, or the default
        // phone-login text when there is none, then sets up the policy link and starts the config
        // request and the background animation.
        rootView = findViewById(R.id.root);
        verificationLayout = findViewById(R.id.rl_verification);
        loginButton = findViewById(R.id.btn_login);
        loginTypeButton = findViewById(R.id.btn_login_type);
        customerServiceButton = findViewById(R.id.btn_customer_service);
        backImage = findViewById(R.id.img_back);
        loginTypeImage = findViewById(R.id.img_login_type);
        backgroundImage = findViewById(R.id.img_background);
        deleteImage = findViewById(R.id.img_delete);
        captchaImage = findViewById(R.id.img_verification_code);
        phoneInput = findViewById(R.id.edit_phone);
        verifyCodeInput = findViewById(R.id.edit_verify_code);
        captchaInput = findViewById(R.id.edit_verification_code);
        policyText = findViewById(R.id.tv_policy);
        getCodeText = findViewById(R.id.tv_get_code);
        intentSwitch = getIntent().getStringExtra("INTENT SWITCH");
        TextView tip = findViewById(R.id.tip);

        if (intentSwitch == null) {
            tip.setText(LocaleStrings.getLocalizedString(R.string.login_phone_login));
        } else {
            tip.setText(intentSwitch);
        }

        setupAgreementLink();
        showBackButton();
        fetchConfig();

        startBackgroundAnimation();
    }


    private void showPolicyDialog() {
        // The policy dialog is an ArticleDialog opened with argument ID "4".
        Bundle bundle = new Bundle();
        bundle.putString("ID", "4");

        ArticleDialog articleDialog = new ArticleDialog();
        articleDialog.setArguments(bundle);

        articleDialog.show(getSupportFragmentManager(), ArticleDialog.class.getSimpleName());
    }

    protected void initData() {
        // Creates both handlers and sets loginMode to "mobile" before any listener exists, since
        // onResume, onClick and the text watcher read it; it also clears the need-login flag on
        // UserManager.
        permissionHelper = new ProcessFragmentHelper(this);
        refreshHandler = new CaptchaRefreshHandler(this);
        loginMode = "mobile";
        countdownHandler = new CountdownHandler(this);
        UserManager.getInstance().setNeedLogin(false);
        loadInviteCodes();
    }

    private void setListeners() {
        loginButton.setOnClickListener(this);
        loginTypeButton.setOnClickListener(this);
        customerServiceButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        policyText.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        phoneInput.addTextChangedListener(inputWatcher);
        verifyCodeInput.addTextChangedListener(inputWatcher);
        captchaInput.addTextChangedListener(inputWatcher);
    }

    private void submitLogin() {
        // Validates in order: non-empty number, valid number, non-empty code or password, RSA key
        // loaded, then captcha in password mode; the first failure shows its error and returns
        // without a request.
        String mobile = phoneInput.getText().toString().trim();
        String pass = verifyCodeInput.getText().toString().trim();
        String captcha = captchaInput.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            phoneInput.setError(LocaleStrings.getLocalizedString(R.string.login_enter_phone));
            phoneInput.requestFocus();
            return;
        }

        if (!PhoneUtils.isValidPhone(mobile)) {
            phoneInput.setError(LocaleStrings.getLocalizedString(R.string.login_wrong_number));
            phoneInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            verifyCodeInput.setError(LocaleStrings.getLocalizedString(R.string.common_enter_password));
            verifyCodeInput.requestFocus();
            return;
        }

        if (!RsaUtils.isKeyLoaded()) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_service_error));
            return;
        }

        // The captcha is required only in password mode. In mobile mode, it may be empty.
        if (loginMode.equals("password") && TextUtils.isEmpty(captcha)) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_enter_verify_code));
            return;
        }

        // Uses the primary invite code when it is set and the backup code otherwise, the same
        // choice reportInstall makes.
        if (!inviteCode.isEmpty()) {
            performLogin(inviteCode, mobile, pass, captcha);
        } else {
            performLogin(fallbackInviteCode, mobile, pass, captcha); // 降级处理
        }
    }

    private void startBackgroundAnimation() {
        // The post defers reading heights until the views are laid out. Example: an image of 2400
        // px and a root of 2000 px give translation 400, so the image slides from 0 to -400 px and
        // back, 4 s each way, until onDestroy cancels it; an image no taller than the root is not
        // animated.
        backgroundImage.post(() -> {
            // 防止空指针异常
            if (backgroundImage == null || rootView == null) return;

            int imageHeight = backgroundImage.getHeight();
            int screenHeight = rootView.getHeight();
            int translation = imageHeight - screenHeight;

            // 图片高于根布局时才执行动画
            if (translation > 0) {
                animator = ObjectAnimator.ofFloat(backgroundImage, "translationY", 0f, -translation);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(4000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.start();
            }
        });
    }


    private void toggleLoginMode() {
        // Password mode shows the captcha row and fetches a captcha, which queues its 60 s
        // refresh; mobile mode hides the row and drops that queued refresh. Both clear the code or
        // password field and disable the get-code link until updateButtonState enables it.
        if (loginMode.equals("mobile")) {
            loginMode = "password";
            getCodeText.setVisibility(View.INVISIBLE);
            getCodeText.setEnabled(false);
            loginTypeButton.setText(getString(R.string.login_code_login));
            verifyCodeInput.setText(null);
            verifyCodeInput.setHint(getString(R.string.common_enter_password));
            verifyCodeInput.setEnabled(true);
            verifyCodeInput.requestFocus();
            loginButton.setText(getString(R.string.login_login));
            ImageLoader2.loadResource(this, R.mipmap.icon_reg_pwd, loginTypeImage);
            verificationLayout.setVisibility(View.VISIBLE);
            refreshCaptcha();
        } else {
            loginMode = "mobile";
            getCodeText.setVisibility(View.VISIBLE);
            getCodeText.setEnabled(false);
            loginTypeButton.setText(getString(R.string.login_password_login));
            verifyCodeInput.setText(null);
            verifyCodeInput.setHint(getString(R.string.login_enter_code));
            loginButton.setText(getString(R.string.login_login_signup));
            ImageLoader2.loadResource(this, R.mipmap.icon_reg_code, loginTypeImage);
            verificationLayout.setVisibility(View.GONE);
            refreshHandler.removeMessages(CaptchaRefreshHandler.MSG_CAPTCHA_REFRESH);
        }
    }

    private void fetchConfig() {
        // Loads the server config asynchronously; until it returns, captchaSwitch and captchaId
        // stay null.
        UserManager.getInstance().loadConfig(new Callback<ConfigBean>() {
            @Override
            public void onResult(ConfigBean configBean) {
                if (configBean != null) {
                    if (configBean.getMaintainSwitch() == 1) {
                        // The global maintenance flag makes onClick and launch ignore input, and
                        // the tips are shown in ToastTestActivity started from the app context,
                        // which needs FLAG_ACTIVITY_NEW_TASK. The rest of the config is still
                        // applied afterwards.
                        ApiCallback.inMaintenance = true;

                        Intent i = new Intent(ApiCallback.appContext, ToastTestActivity.class);
                        i.putExtra("value",configBean.getMaintainTips());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ApiCallback.appContext.startActivity(i);
                    }
                    AppUpdateUtils.isVersionNewer(configBean.getVersion());
                    captchaSwitch = configBean.getYidun_switch();
                    captchaId = configBean.getYidun_captchaId();
                    ApiConfig.minLogLevel = configBean.getLogLevel();
                } else {
                    ToastUtils2.show3(getString(R.string.home_network_error));
                }
            }
        });
    }

    private void setupAgreementLink() {
        // isGuest is true only when the stored user has isguest 1; with no user the
        // NullPointerException is caught and the screen treats the user as not a guest.
        try {
            int isguest = UserManager.getInstance().getUser().getIsguest();
            if (isguest == 1) {
                isGuest = true;
            }
        }catch (NullPointerException e){
            isGuest = false;
        }

        policyText.setText(getString(R.string.login_agreemet_login2));

        Pattern pattern = Pattern.compile(getString(R.string.login_agreemet_login2));
        Linkify.addLinks(policyText, pattern, "sherif-activity://");

        policyText.setTextColor(getResources().getColor(R.color.gray1));
        policyText.setLinkTextColor(getResources().getColor(R.color.gray1));
    }

    private void showBackButton() {
        backImage.setVisibility(View.VISIBLE);
    }

    private void updateButtonState(String mobile, String pass, String captcha) {
        // Example: in mobile mode a number and a code enable login even with an empty captcha
        // field; in password mode all three must be non-empty.
        if (loginMode.equals("password")) {
            loginButton.setEnabled(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pass) && !TextUtils.isEmpty(captcha));
        } else {
            loginButton.setEnabled(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pass));
        }

        // The get-code link takes the theme color attr_global only for a valid number.
        if (PhoneUtils.isValidPhone(mobile)) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.attr_global, typedValue, true);
            getCodeText.setTextColor(typedValue.data);
            // While the resend countdown runs the link stays off; its last tick turns it on.
            getCodeText.setEnabled(!countdownHandler.hasMessages(CountdownHandler.LOGIN_REGISTER_CODE_COUNT_DOWN));
        } else {
            // White is shown while the phone number is invalid.
            getCodeText.setTextColor(Color.WHITE);
            getCodeText.setEnabled(false);
        }
    }

    private void resetCaptchaView() {
        // Shrinks the captcha image to a centered 20 dp refresh icon; tapping it calls
        // refreshCaptcha through the image's click handler.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) captchaImage.getLayoutParams();
        lp.setMargins(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), DensityUtils.dpToPx(10));
        lp.width = DensityUtils.dpToPx(20);

        lp.height = DensityUtils.dpToPx(20);
        captchaImage.setLayoutParams(lp);
        captchaImage.setScaleType(ImageView.ScaleType.CENTER);
        captchaImage.setImageResource(R.mipmap.transfer_refresh_icon);
    }

    private void onLoginResult(int resultCode, String message, String[] resultArray, String data, String sign, String expire) {
        // The SMS observer and the queued captcha refresh are removed before any branch, so they
        // stop on success and failure alike.
        unregisterSmsObserver();
        refreshHandler.removeMessages(CaptchaRefreshHandler.MSG_CAPTCHA_REFRESH);

        // For these two codes the stored phone is cleared and a captcha is fetched in either mode,
        // unlike the general failure branch below, which fetches one only in password mode.
        if (resultCode == 99100 || resultCode == 99101) {
            SharedPrefsHelper.getInstance().putString("phone", "");
            ToastUtils2.show3(message);
            loginButton.setEnabled(true);
            refreshCaptcha();
            return;
        }

        if (resultCode == 99102 || resultCode == 99901) {
            // These two codes show a ban dialog whose confirm switches the login mode; the login
            // button is left as it is.
            DialogUtils.showBanDialog(this, message, new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm(Dialog dialog, String input) {
                    toggleLoginMode();
                }
            });
            return;
        }

        // Any other non-zero code, or an empty result array, counts as a general failure.
        if (resultCode != 0 || resultArray.length <= 0) {
            SharedPrefsHelper.getInstance().putString("phone", "");
            ToastUtils2.show3(message);
            loginButton.setEnabled(true);

            if (loginMode.equals("password"))
                refreshCaptcha();
            return;
        }

        // 清理已有会话
        if (UserManager.getInstance().isLoggedIn()) {
            // An earlier session is cleared before the new one is saved, so its stored phone and
            // cash-account keys do not carry over; the stored phone is written again right after.
            clearSession();
            UserManager.getInstance().clearUser();
        }
        // 保存登录状态
        SharedPrefsHelper.getInstance().putString("phone", phone);
        UserManager.getInstance().setLoggedIn(true);

        // resultArray[0] supplies id, token, isreg, isagent and kefu; resultArray[1] supplies
        // securitypwd, userid, x-auth-token and the fields mapped into UserModel, so a success
        // response must have at least two elements.
        JSONObject json = JSON.parseObject(resultArray[0]);
        String id = json.getString("id");
        String token = json.getString("token");
        isRegistered = json.getIntValue("isreg") == 1;
        isAgent = json.getIntValue("isagent") == 1;

        //保存是否设置过资金密码
        if (UserManager.getInstance().getUser() != null) {
            // The securitypwd flag is copied into the user of each of the two UserManager classes,
            // but only when that user exists.
            Boolean isSetMoneyPwd = JSON.parseObject(resultArray[1]).getBoolean("securitypwd");
            UserManager.getInstance().getUser().setIs_set_money_pwd(isSetMoneyPwd);
        }

        if (com.zendenix.luckylottery.betcalc.UserManager.getInstance(mContext).getUser() != null){
            Boolean isSetMoneyPwd = JSON.parseObject(resultArray[1]).getBoolean("securitypwd");
            com.zendenix.luckylottery.betcalc.UserManager.getInstance(mContext).getUser().securitypwd = isSetMoneyPwd;
        }

        JSONObject userJson = JSON.parseObject(resultArray[1]);
        String userId = userJson.getString("userid");
        String authToken = userJson.getString("x-auth-token");
        // The x-auth-token is stored under "token" in SpUtils, separate from the token passed to
        // saveLogin.
        SpUtils.getInstance(mContext).putString("token",authToken);

        UserModel userModel = new Gson().fromJson(userJson.toJSONString(),UserModel.class);
        UserManager.kefu = json.getString("kefu");
        // Reset so that navigateAfterLogin starts with its full set of retries.
        retryCount = 0;
        com.zendenix.luckylottery.betcalc.UserManager.getInstance(getBaseContext()).saveUser(userModel);

        UserManager.getInstance().saveLogin(id,userId,token,true);

        SharedPrefsHelper.getInstance().putString("sign",sign);
        SharedPrefsHelper.getInstance().putString("expire",expire);
        reportInstall(userId);

        // A delay of 0 queues the first user load on the main thread right away.
        navigateAfterLogin(0);
        MobclickAgent.onProfileSignIn(loginMode, id);
    }

    /**
     * Handles only MSG_CAPTCHA_REFRESH, which refreshCaptcha queues 60 s after each successful
     * load, so the captcha reloads every minute while password mode is on.
     */
    private static class CaptchaRefreshHandler extends Handler {
        LoginActivity activity;
        final static int MSG_CAPTCHA_REFRESH = 19998;

        public CaptchaRefreshHandler(LoginActivity activity) {
            this.activity = new WeakReference<LoginActivity>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CAPTCHA_REFRESH:
                    activity.refreshCaptcha();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Receives both the resend countdown ticks and the captcha outcomes sent by CaptchaHelper, and
     * acts on the activity passed to its constructor.
     */
    private static class CountdownHandler extends Handler {
        LoginActivity activity;
        public final static int LOGIN_CAPTCHA_PASSED = 600000;
        public final static int LOGIN_CAPTCHA_FAILED = 600002;
        public final static int LOGIN_CAPTCHA_ERROR = 600004;
        /**
         * Code 0 is the countdown tick; updateButtonState checks whether one is queued to tell
         * that a countdown is running.
         */
        public final static int LOGIN_REGISTER_CODE_COUNT_DOWN = 0;
        public final static int LOGIN_CAPTCHA_CLOSED = 600006;

        public CountdownHandler(LoginActivity activity) {
            this.activity = new WeakReference<LoginActivity>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case LOGIN_CAPTCHA_PASSED:
                    activity.verifyCaptcha((CaptchaBean) msg.obj);
                    break;
                // Both codes only toast the msg of the CaptchaBean carried in msg.obj. msg.obj
                // must be a CaptchaBean for these and for LOGIN_CAPTCHA_PASSED.
                case LOGIN_CAPTCHA_FAILED:
                case LOGIN_CAPTCHA_ERROR:
                    ToastUtils2.show3(((CaptchaBean) msg.obj).msg);

                    break;
                case LOGIN_REGISTER_CODE_COUNT_DOWN:
                    tickCountdown();
                    break;
                case LOGIN_CAPTCHA_CLOSED:
                    // Re-enables the link that was disabled on click, so the user can try again
                    // after closing the captcha.
                    activity.getCodeText.setEnabled(true);
                    break;
                default:
                    break;
            }
        }

        private void tickCountdown() {
            // Example: from 60 the first tick shows 59s and queues the next one 1 s later; the
            // tick that turns 1 into 0 restores the send text, resets the value to 60 and enables
            // the link, so 59 values are shown.
            if (--activity.countdownSeconds > 0) {
                activity.getCodeText.setText(activity.getString(R.string.login_reacquire) + "(" + activity.countdownSeconds + "s)");
                sendEmptyMessageDelayed(LOGIN_REGISTER_CODE_COUNT_DOWN, 1000);
            } else {

                activity.getCodeText.setText(activity.getString(R.string.personal_send_code));
                activity.countdownSeconds = 60;
                if (activity.getCodeText != null) {
                    activity.getCodeText.setEnabled(true);
                }
            }
        }
    }

    private void clearSession() {
        // Resets push, signs the analytics profile off and clears the user and the logged-in flag
        // before wiping the stored keys.
        PushHelper.getInstance().initPush();
        MobclickAgent.onProfileSignOff();

        UserManager.getInstance().clearUser();
        UserManager.getInstance().setLoggedIn(false);

        SharedPrefsHelper.getInstance().putString("phone", "");
        SharedPrefsHelper.getInstance().putString("bindCardLock", "");
        SharedPrefsHelper.getInstance().putString("cashAccountID", "");
        SharedPrefsHelper.getInstance().putString("cashAccount", "");
        SharedPrefsHelper.getInstance().putString("cashAccountType", "");
        SharedPrefsHelper.getInstance().putString("cashAccountIcon", "");

        // Clears the stored account and cash-account keys, then clears the lottery's stored user
        // through LotteryLogout.
        new LotteryLogout().clearUser(this);
    }
    private void registerSmsObserver() {
        unregisterSmsObserver();
        smsCodeObserver = new SmsCodeObserver(this, new Handler(), new SmsCodeObserver.CodeCallback() {
            @Override
            public void onCodeReceived(String code) {
                verifyCodeInput.setText(code);
                verifyCodeInput.requestFocus();

                //添加剪贴板
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("text", code);
                clipboardManager.setPrimaryClip(data);
                ToastUtils2.show3(getString(com.zendenix.common.R.string.login_code_copied));
            }
        });
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsCodeObserver);
    }

    private void unregisterSmsObserver() {
        // Called on destroy, on a failed send, on each login result and before a new registration;
        // it does nothing until the first observer exists.
        if (smsCodeObserver != null) {
            getContentResolver().unregisterContentObserver(smsCodeObserver);
        }
    }

    private void reportInstall(String userid){
        InstallBean bean = new InstallBean();
        bean.userid = userid;
        bean.code = !inviteCode.isEmpty() ? inviteCode: fallbackInviteCode;
        bean.uuid = DeviceUtils.getDeviceId();
        // The first 10 digits of a 13-digit millisecond time drop its last three digits, giving
        // whole seconds.
        bean.time = String.valueOf(System.currentTimeMillis()).substring(0, 10);

        StatInstallRequest request = new StatInstallRequest();
        String data =new Gson().toJson(bean.toJsonObject());
        // Without a loaded RSA key nothing is sent; otherwise the bean's JSON is RSA-encrypted
        // into the request token, and the callbacks ignore every outcome.
        if (!RsaUtils.isKeyLoaded()) {
            return;
        }
        request.setMethod("statinvite_install");
        request.data.setToken(RsaUtils.encrypt(data));
        com.zendenix.luckylottery.api.ApiCallback<BaseResponse> callback = new com.zendenix.luckylottery.api.ApiCallback<BaseResponse>(this, request,null) {
            @Override
            public void onSuccess(BaseResponse result){

            }

            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onServerError(retrofit2.Response response, int code, String message) {}
        };

        LotteryService api = ApiManager.getInstance().createService(LotteryService.class, false, request, null, callback);
        // createService may return null, in which case no request is sent.
        if (api != null) {
            api.statInstall(request).enqueue(callback);
        }
    }

    private void reportRegister(){
        // Reports the registration to the SDK named by UserManager.installChannel; any other
        // channel reports nothing.
        String channel = UserManager.installChannel;
        switch(channel){
            case "xinstall":
                XInstall.reportRegister();
                break;
            case "kinstall":
                KInstall.reportRegister();
                break;
            default:
                break;
        }
    }

    private void navigateAfterLogin(final int delayMillis) {
        // Loads the current user after delayMillis; a null user retries every 3 s while retryCount
        // is below 5, six loads in all, after which the button is re-enabled with a network error.
        // New users with is_set_pwd 0 go to SetPWActivity in a cleared task, other new users to
        // RecommendActivity and existing users to MainActivity, then this screen finishes.
        new Handler().postDelayed(() -> ApiCalls.loadCurrentUser(new Callback<UserBean>() {
            @Override
            public void onResult(UserBean userBean) {
                if (userBean != null) {
                    if (isRegistered) {
                        reportRegister();
                        if (userBean.getIs_set_pwd() == 0) {
                            Intent intent = new Intent(LoginActivity.this, SetPWActivity.class);
                            intent.putExtra("showInvite", isAgent);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            RecommendActivity.start(mContext, isAgent);
                        }
                    } else {
                        MainActivity.start(mContext, isAgent);
                    }
                    finish();
                } else {
                    if (retryCount == 5) {
                        loginButton.setEnabled(true);
                        ToastUtils2.show3(getString(R.string.home_network_error));
                    } else {
                        retryCount++;
                        navigateAfterLogin(3000);
                    }
                }
            }
        }), delayMillis);
    }
}
