/*
 * Shows a feedback form where the user types up to 400 characters, can attach one image and
 * submits both to the server. Tapping the picture opens a camera/gallery chooser. A picked file
 * first fetches an upload token, then uploads the image, and a successful upload leaves its URL in
 * uploadedUrl, which submitFeedback sends with the text. configureWindow runs all setup, reading
 * arguments before the title bar uses the title and finding views before the picker callbacks that
 * touch them can fire.
 */
package com.zendenix.main.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.interfaces.ImagePickListener;
import com.zendenix.common.bean.UploadBean;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiLogCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.http.JsonUploadBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.PhotoPicker;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;

import java.io.File;

public class FeedbackDialog extends BaseDialogFragment implements View.OnClickListener {
    private Button submitButton;
    private EditText contentInput;
    private ImageView picImageView;
    /**
     * Single limit feeding both the on-screen hint and the watcher, so changing it here changes
     * both.
     */
    private int maxLength = 400;
    private TextView lengthHintView;
    private String title;
    private PhotoPicker imagePicker;
    /**
     * Parsed from the first item of the token response, with the picked file attached before it is
     * passed to uploadImage.
     */
    private UploadBean uploadInfo;
    private TextView picHintView;
    private ImageView uploadStatusView;
    private String uploadedUrl;

    /**
     * With no arguments bundle, or no "TITLE" entry, title stays null and the title view is given
     * null text.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
        }
    }

    /**
     * The callbacks use views found in initViews, so this must run after it, as configureWindow
     * does.
     */
    private void initImagePicker() {
        imagePicker = new PhotoPicker(getActivity());
        imagePicker.setListener(new ImagePickListener() {
            @Override
            public void onComplete(final File file) {
                // A null file is ignored and leaves the form unchanged.
                if (file != null) {
                    // Hides the previous badge and the hint and shows a loading image while the
                    // token request and upload run.
                    uploadStatusView.setVisibility(View.GONE);
                    picHintView.setVisibility(View.INVISIBLE);
                    ImageLoader2.loadResource(context, R.mipmap.loading, picImageView);
                    ApiCalls.getUploadToken("feedback", new ApiCallback() {
                        @Override
                        public void handleResult(int code, String msg, String[] items) {
                            if (code == 0) {
                                // A success code with no items does nothing further, so the
                                // loading image stays until another pick.
                                if (items.length > 0) {
                                    uploadInfo = JSON.parseObject(items[0], UploadBean.class);
                                    uploadInfo.uploadFile = file;
                                    uploadImage(uploadInfo);
                                }
                            } else {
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
            }

            // The no-argument completion is left empty, so it changes nothing.
            @Override
            public void onComplete() {
            }
        });
    }

    private void initViews() {
        submitButton = findView(R.id.btn_feedback);
        contentInput = findView(R.id.edit_content);
        picImageView = findView(R.id.img_pic);
        uploadStatusView = findView(R.id.img_upload_status);
        picHintView = findView(R.id.txt_pic);
        lengthHintView = findView(R.id.txt_hint);

        submitButton.setOnClickListener(this);
        picImageView.setOnClickListener(this);

        // The limit is passed as a string into the resource's format pattern.
        String hintFormat = getString(R.string.setting_max_length);
        lengthHintView.setText(String.format(hintFormat, String.valueOf(maxLength)));
        contentInput.addTextChangedListener(new MaxLengthWatcher(maxLength));
    }

    /**
     * Sends the current text and uploadedUrl, which is null unless the last upload succeeded. On
     * success the form returns to its starting look: empty text, hidden badge, visible hint and
     * the add icon.
     */
    private void submitFeedback() {
        ApiCalls.createFeedback(contentInput.getText().toString(), uploadedUrl, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] items) {
                if (code == 0) {
                    ToastUtils2.show3(getString(R.string.setting_work_success));
                    contentInput.setText(null);
                    uploadStatusView.setVisibility(View.GONE);
                    picHintView.setVisibility(View.VISIBLE);
                    ImageLoader2.loadResource(context, R.mipmap.icon_live_ready_add, picImageView);
                    uploadedUrl = null;
                } else {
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

    private void initBackButton() {
        ImageView backButton = findView(R.id.btn_back);
        if (backButton != null) {
            // Size and margin are plain pixel values, so the button's physical size depends on
            // screen density.
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(70, 70);
            backParams.setMarginStart(15);
            backButton.setLayoutParams(backParams);
            backButton.setPadding(0, 0, 0, 0);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * The chooser labels come from the live module's resources, and the choice is matched by
     * resource id, so any item other than camera goes to the gallery.
     */
    private void showImageSourceDialog() {
        DialogUtils.showChooser(context, new Integer[]{
                com.zendenix.live.R.string.common_camera, com.zendenix.live.R.string.common_photo},
                new DialogUtils.ChooserListener() {
                    @Override
                    public void onChoose(String selectedItem, int itemResId) {
                        if (itemResId == com.zendenix.live.R.string.common_camera) {
                            imagePicker.requestCameraPermission(false);
                        } else {
                            imagePicker.requestGalleryPermission(false);
                        }
                    }
                });
    }

    private void initTitleBar() {
        FrameLayout frameLayout = findView(R.id.frm_root);
        if (frameLayout != null) {
            frameLayout.setPadding(0, 0, 0, 0);
            // Uses LinearLayout parameters with a fixed height of 100 pixels, which assumes the
            // root frame sits in a LinearLayout.
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100));
        }
        TextView titleView = findView(R.id.titleView);
        if (titleView != null) {
            titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleView.setText(title);
        }
    }

    /**
     * Both outcomes show the picked file in the preview, and only the badge differs. A failure
     * clears uploadedUrl so a later submit sends no image.
     */
    private void uploadImage(UploadBean info) {
        ApiCalls.uploadPhoto(info, new ApiLogCallback() {
            @Override
            public void onKey(String keyValue) {
                ImageLoader2.loadFile(context, info.uploadFile, picImageView);
                uploadStatusView.setVisibility(View.VISIBLE);
                ImageLoader2.loadResource(context, R.mipmap.icon_upload_success, uploadStatusView);
                // Holds a URL only after a successful upload, and it is the value sent with the
                // next submission.
                uploadedUrl = keyValue;
            }

            @Override
            public void onError(Response<JsonUploadBean> response) {
                super.onError(response);
                ImageLoader2.loadFile(context, info.uploadFile, picImageView);
                uploadStatusView.setVisibility(View.VISIBLE);
                ImageLoader2.loadResource(context, R.mipmap.icon_upload_fial, uploadStatusView);
                uploadedUrl = null;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getThemeResId() {
        return R.style.live_class_dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_feedback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_pic) {
            showImageSourceDialog();
        } else if (id == R.id.btn_feedback) {
            submitFeedback();
        }
    }

    /**
     * Order matters: title must be read before initTitleBar, and views found before
     * initImagePicker.
     */
    @Override
    protected void configureWindow(Window window) {
        readArguments();
        initViews();
        initTitleBar();
        initBackButton();
        initImagePicker();
    }

    /**
     * Caps the text at maxLength characters by deleting characters from the end of the most recent
     * change rather than from the end of the text.
     */
    private static class MaxLengthWatcher implements TextWatcher {
        private int changeEnd = 0;
        private int maxLength;

        public MaxLengthWatcher(int maxLength) {
            setMaxLength(maxLength);
        }

        /**
         * A negative limit is clamped to 0, which makes afterTextChanged delete all the text.
         */
        public final void setMaxLength(int maxLength) {
            if (maxLength >= 0) {
                this.maxLength = maxLength;
            } else {
                this.maxLength = 0;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence source, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence source, int start, int before, int count) {
            // Records where the latest inserted text ends, e.g. typing two characters at offset
            // 398 gives 400.
            changeEnd = start + count;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trim characters back from the end of the last edit until the text fits
            while (countChars(editable) > maxLength) {
                // Example: pasting 5 characters at offset 397 into 397 characters gives 402
                // characters and changeEnd 402. The loop deletes indexes 401 and 400, keeping the
                // first 3 pasted characters.
                changeEnd--;
                editable.delete(changeEnd, changeEnd + 1);
            }
        }

        /**
         * Counts every char unit once, so the result always equals content.length().
         */
        protected int countChars(CharSequence content) {
            int length = content.length();
            int count = 0;
            for (int i = 0; i < length; i++) {
                count++;
            }
            return count;
        }
    }
}
