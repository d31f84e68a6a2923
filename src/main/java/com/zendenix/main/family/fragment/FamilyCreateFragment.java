/*
 * Collects a family application made of family name, real name, ID number, intro and three photos
 * (front, back and a family image), each of which must be uploaded before submitting. Tapping a
 * photo slot stores it in currentImageView and offers camera or gallery. The PhotoPicker result
 * fetches an upload token and uploads the file; on success the returned key is stored for that
 * slot and a success badge is shown. The apply button checks the required fields and the three
 * keys, calls createFamily, then fetches the new family and replaces this page with
 * FamilyProgressFragment. The host activity must be a FamilyActivity, since the title and page
 * swap cast to it.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lzy.okgo.model.Response;
import com.zendenix.common.bean.UploadBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiLogCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.http.JsonUploadBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.interfaces.ImagePickListener;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.PhotoPicker;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;

import java.io.File;

/**
 * 创建公会UI
 */

public class FamilyCreateFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private EditText familyNameEdit;
    private EditText realNameEdit;
    private EditText personalIdEdit;
    private EditText introEdit;
    private ImageView frontImageView;
    private ImageView backImageView;
    private ImageView familyImageView;
    private ImageView statusFrontView;
    private ImageView statusBackView;
    private ImageView statusFamilyView;
    private Button applyButton;

    /**
     * The slot tapped last. The picker callback reads it to know which image the new file belongs
     * to.
     */
    private ImageView currentImageView;
    /**
     * These three fields hold the upload keys returned for each slot, not local file paths, and
     * validateInput needs all three to be set.
     */
    private String frontImagePath;
    private String backImagePath;
    private String familyImagePath;

    /**
     * Built in onCreateView by initImagePicker, so it exists before any slot can be tapped.
     */
    private PhotoPicker imagePicker;

    /**
     * Overwritten by each token reply. uploadImage receives it as a parameter, so its callbacks
     * use the bean of their own upload.
     */
    private UploadBean uploadBean;

    public static FamilyCreateFragment newInstance() {
        return new FamilyCreateFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_create, container, false);
        // initViews runs first because the picker listener and the click handler use the views it
        // binds.
        initViews();
        initImagePicker();
        return rootView;
    }

    @Override
    public void onResume() {
        // The title is set again on every resume, so it comes back when this page returns to view.
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_apply_club));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_apply_club));
        familyNameEdit = (EditText) rootView.findViewById(R.id.edit_family_name);
        realNameEdit = (EditText) rootView.findViewById(R.id.edit_user_name);
        personalIdEdit = (EditText) rootView.findViewById(R.id.edit_personal_id);
        introEdit = (EditText) rootView.findViewById(R.id.edit_intro);
        frontImageView = (ImageView) rootView.findViewById(R.id.img_front);
        backImageView = (ImageView) rootView.findViewById(R.id.img_back);
        familyImageView = (ImageView) rootView.findViewById(R.id.img_family);
        statusFrontView = (ImageView) rootView.findViewById(R.id.img_status_front);
        statusBackView = (ImageView) rootView.findViewById(R.id.img_status_back);
        statusFamilyView = (ImageView) rootView.findViewById(R.id.img_status_family);

        applyButton = (Button) rootView.findViewById(R.id.btn_apply);
        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        familyImageView.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any view other than the three photo slots is treated as the apply button, which is the
        // only other view given this listener.
        if (id != R.id.img_front && id != R.id.img_back && id != R.id.img_family) {
            if (validateInput()) {
                submitApply();
            }
        } else {
            currentImageView = (ImageView) v;
            showPickDialog();
        }
    }

    /**
     * Checks the family name, then the real name, then all three upload keys, stopping at the
     * first failure with its own toast. A slot that never had a successful upload has no key and
     * fails the photo check.
     */
    private boolean validateInput() {
        String familyName = familyNameEdit.getText().toString();
        String personalId = personalIdEdit.getText().toString();
        String realName = realNameEdit.getText().toString();
        if (TextUtils.isEmpty(familyName)) {
            ToastUtils2.show3(getString(R.string.family_enter_family));
            return false;
        }

        if (TextUtils.isEmpty(realName)) {
            ToastUtils2.show3(getString(R.string.family_enter_realname));
            return false;
        }

        if (TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath) || TextUtils.isEmpty(familyImagePath)) {
            ToastUtils2.show3(getString(R.string.family_upload_photo_tip));
            return false;
        }

        return true;
    }

    /**
     * Restores the slot's placeholder art, chosen by view id with the family image as the
     * fallback. It is used when the token request fails.
     */
    private void loadPreview(ImageView slot) {
        if (slot.getId() == R.id.img_front) {
            ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_handle_front, slot);
        } else if (slot.getId() == R.id.img_back) {
            ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_handle_back, slot);
        } else {
            ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_thumb, slot);
        }
    }

    private void submitApply() {
        String familyName = familyNameEdit.getText().toString();
        String personalId = personalIdEdit.getText().toString();
        String realName = realNameEdit.getText().toString();
        String intro = introEdit.getText().toString();
        // All text fields and the three stored keys are sent together. Only a code of 0 moves on
        // to fetchFamily, and both outcomes show the server message.
        ApiCalls.createFamily(familyName, frontImagePath, backImagePath, familyImagePath, intro, personalId, realName, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    ToastUtils2.show3(msg);
                    fetchFamily();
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

    /**
     * 获取公会信息
     */
    private void fetchFamily() {
        ApiCalls.getMyFamily(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    // info[0] holds the family JSON, mapped into the FamilyBean that the progress
                    // page receives.
                    FamilyBean family = com.alibaba.fastjson.JSON.parseObject(info[0], FamilyBean.class);
                    // A page left before the reply has no screen to show the request in.
                    if (!isAdded()) return;
                    ((FamilyActivity) getActivity()).replaceFragment(FamilyProgressFragment.newInstance(family), null);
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

    private void initImagePicker() {
        imagePicker = new PhotoPicker(getActivity());
        imagePicker.setListener(new ImagePickListener() {
            @Override
            public void onComplete(final File file) {
                // A null file means nothing was picked, and the slot is left as it was.
                if (file != null) {
                    // The slot is copied now because a later tap may change currentImageView
                    // before the token reply arrives.
                    final ImageView slot = currentImageView;
                    // Hides the slot's badge and shows a loading image while the token request and
                    // upload run.
                    updateStatus(false, false, slot);
                    ImageLoader2.loadResource(getContext(), R.mipmap.loading, slot);
                    ApiCalls.getUploadToken("family", new ApiCallback() {
                        @Override
                        public void handleResult(int code, String msg, String[] info) {
                            if (code == 0) {
                                if (info.length > 0) {
                                    // The first info entry becomes the UploadBean, which then
                                    // carries the picked file to uploadImage.
                                    uploadBean = com.alibaba.fastjson.JSON.parseObject(info[0], UploadBean.class);
                                    uploadBean.uploadFile = file;
                                    // Passes the slot that was current when the photo was picked.
                                    // uploadImage keeps that view for its own callbacks.
                                    uploadImage(uploadBean, slot);
                                }
                            } else {
                                ToastUtils2.show3(msg);
                            }
                        }

                        @Override
                        public void onError(Response<JsonBean> response) {
                            super.onError(response);
                            ToastUtils2.show2(R.string.home_network_error);
                            // A failed token request hides the badge again and restores the
                            // placeholder, so the slot looks unpicked.
                            updateStatus(false, false, slot);
                            loadPreview(slot);
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Offers camera and photo library. The choice is matched by string resource id, so anything
     * other than the camera entry goes to the gallery.
     */
    private void showPickDialog() {
        DialogUtils.showChooser(getContext(), new Integer[]{com.zendenix.live.R.string.common_camera, com.zendenix.live.R.string.common_photo}, new DialogUtils.ChooserListener() {
            @Override
            public void onChoose(String item, int itemResId) {
                if (itemResId == com.zendenix.live.R.string.common_camera) {
                    imagePicker.requestCameraPermission(false);
                } else {
                    imagePicker.requestGalleryPermission(false);
                }
            }
        });
    }

    /**
     * Maps a slot view to its key field by id. Any id other than front or back goes to the family
     * image.
     */
    private void setImagePath(ImageView key, String path) {
        if (key.getId() == R.id.img_front) {
            frontImagePath = path;
        } else if (key.getId() == R.id.img_back) {
            backImagePath = path;
        } else {
            familyImagePath = path;
        }
    }


    /**
     * 上传图片
     */
    private void uploadImage(final UploadBean uploadBean, final ImageView imageView) {
        ApiCalls.uploadPhoto(uploadBean, new ApiLogCallback() {

            @Override
            public void onKey(String key) {
                // On success the slot shows the local file and a visible success badge, and the
                // server key is stored for validateInput and submitApply.
                ImageLoader2.loadFile(getContext(), uploadBean.uploadFile, imageView);
                updateStatus(true, true, imageView);
                setImagePath(imageView, key);
            }

            @Override
            public void onError(Response<JsonUploadBean> response) {
                super.onError(response);
                // On failure the file is still shown, but with a visible failure badge, and the
                // slot's stored key is left unchanged.
                ImageLoader2.loadFile(getContext(), uploadBean.uploadFile, imageView);
                updateStatus(false, true, imageView);
            }

        });
    }

    /**
     * isSuccess picks the success or failure icon and status decides whether the badge is visible,
     * so updateStatus(false, false, slot) only hides it. The target badge is chosen by view id,
     * with the family badge as the fallback.
     */
    private void updateStatus(boolean isSuccess, boolean status, ImageView view) {
        if (view.getId() == R.id.img_front) {
            ImageLoader2.loadResource(getContext(), isSuccess ? R.mipmap.icon_upload_success : R.mipmap.icon_upload_fial, statusFrontView);
            statusFrontView.setVisibility(status ? View.VISIBLE : View.GONE);
        } else if (view.getId() == R.id.img_back) {
            ImageLoader2.loadResource(getContext(), isSuccess ? R.mipmap.icon_upload_success : R.mipmap.icon_upload_fial, statusBackView
            );
            statusBackView.setVisibility(status ? View.VISIBLE : View.GONE);
        } else {
            ImageLoader2.loadResource(getContext(), isSuccess ? R.mipmap.icon_upload_success : R.mipmap.icon_upload_fial, statusFamilyView
            );
            statusFamilyView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }
}
