/*
 * Wraps Glide loads into ImageViews and custom targets, always through the application context.
 * Most entry points guard against a null context, clear the view, then build and start a request.
 * Network URLs go through GlideUrl with one shared headers object. Failed loads can fall back
 * through error requests: first an optional fallback URL, then UserManager.defaultAvatar. QR codes
 * are encoded with the zxing BarcodeEncoder and shown as a Bitmap through Glide.
 */
package com.zendenix.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.zendenix.common.R;
import com.zendenix.common.UserManager;
import com.zendenix.common.utils.DebugLog;

import java.io.File;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Glide 图片加载工具
 */
public class ImageLoader2 {
    /**
     * Radius 25, shared by every blurred load.
     */
    private static BlurTransformation blurTransform = new BlurTransformation(25);
    /**
     * getHeaders returns UserManager.headerMap at the moment Glide asks for headers, so later
     * changes to that field reach later requests.
     */
    private static Headers headers = new Headers() {
        @Override
        public Map<String, String> getHeaders() {
            return UserManager.headerMap;
        }
    };

    // 以模糊效果加载网络图片
    public static void loadImage(Context context, String url, ImageView view) {
        if (null == context)
            return;
        if (TextUtils.isEmpty(url))
            return;
        // Unlike the other URL loaders, this one does not clear the view before loading.
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
        request.load(new GlideUrl(url, headers));
        request.skipMemoryCache(false).apply(RequestOptions.bitmapTransform(blurTransform)).into(view);
    }

    /**
     * Only a null url stops here; an empty url passes on and becomes a null model in
     * buildUrlRequest, so the image comes from the error request.
     */
    public static void loadWithDefaultPlaceholder(Context context, String url, ImageView view) {
        if (null == context)
            return;
        if (null == url)
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        loadWithPlaceholder(context, url, view, R.mipmap.icon_avatar_placeholder);
    }

    /**
     * url is not checked here. placeholderResource is passed to the request built on
     * UserManager.defaultAvatar.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholderResource) {
        if (null == context)
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        // No placeholder is set on the primary request; placeholderResource only shows while the
        // error request for the default avatar loads.
        RequestBuilder<Drawable> request = buildUrlRequest(context, url, placeholderResource);
        request.skipMemoryCache(false).into(view);
    }

    /**
     * The view is cleared here and again inside loadWithFallbackUrlAndPlaceholder; the fixed
     * avatar placeholder is always used.
     */
    public static void loadWithFallbackUrl(Context context, String url, String fallbackUrl, ImageView view) {
        if (null == context)
            return;
        if (null == url)
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        loadWithFallbackUrlAndPlaceholder(context, url, fallbackUrl, view, R.mipmap.icon_avatar_placeholder);
    }

    /**
     * Loads UserManager.defaultAvatar with the shared headers and hands placeholderResource to
     * placeholder.
     */
    private static RequestBuilder<Drawable> buildResourceRequest(Context context, int placeholderResource) {
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
        request.load(new GlideUrl(UserManager.defaultAvatar, headers));
        return request.placeholder(placeholderResource);
    }

    private static RequestBuilder<Drawable> buildUrlRequest(Context context, String url, int placeholderResource) {
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
        // An empty url becomes a null model, so the request fails at once and hands over to the
        // error request.
        request.load(TextUtils.isEmpty(url) ? null : new GlideUrl(url, headers));
        // 附加占位地址的请求
        request.error(buildResourceRequest(context, placeholderResource));
        return request;
    }

    /**
     * resourceId is loaded as a local resource, so no headers or GlideUrl are involved.
     */
    public static void loadResource(Context context, int resourceId, ImageView view) {
        if (null == context)
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
        request.load(resourceId).skipMemoryCache(false).into(view);
    }

    /**
     * Any exception, including one from a null context, is caught and logged with its stack trace
     * rather than thrown.
     */
    public static void clearImage(Context context, ImageView view) {
        try {
            Glide.with(context.getApplicationContext()).clear(view);
        } catch (Exception e) {
            DebugLog.log("glide release resource error");
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    /**
     * The file is passed to Glide unchecked; only the context is guarded.
     */
    public static void loadFile(Context context, File file, ImageView view) {
        if (null == context)
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
        request.load(file);
        request.skipMemoryCache(false).into(view);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        if (null == context)
            return;
        if (TextUtils.isEmpty(url))
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
        request.load(new GlideUrl(url, headers));
        request.skipMemoryCache(false).into(view);
    }

    /**
     * RoundedCorners takes its radius in pixels. The transform is applied to the builder before
     * the model is set.
     */
    public static void loadRoundedCorners(Context context, String url, ImageView view, int radius) {
        if (null == context)
            return;
        if (TextUtils.isEmpty(url))
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable().apply(new RequestOptions().transform(new RoundedCorners(radius)));
        request.load(new GlideUrl(url, headers));
        request.skipMemoryCache(false).into(view);
    }

    public interface LoadCallback {
        void onReady(Drawable drawable);

        void onCleared();
    }

    /**
     * No view is cleared and the url is not checked. Each callback method is null-checked, so
     * callback may be null. onCleared means Glide has released the drawable passed to onReady,
     * which should then no longer be shown.
     */
    public static void loadWithCallback(Context context, String url, LoadCallback callback) {
        if (null == context)
            return;
        RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
        request.load(new GlideUrl(url, headers));
        request.skipMemoryCache(false).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
                if (callback != null)
                    callback.onCleared();
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (callback != null)
                    callback.onReady(resource);
            }
        });
    }

    /**
     * Holds the most recently encoded QR bitmap. Each call replaces it with a newly encoded one;
     * earlier bitmaps stay valid for the views that still show them.
     */
    private static Bitmap qrBitmap;

    /**
     * Content is encoded as a 380 by 380 pixel QR bitmap, stored in qrBitmap, then loaded through
     * Glide as a Bitmap model.
     */
    public static void showQrCode(Context context, String content, String logoUrl, final ImageView qrCodeView) {
        if (null == context)
            return;
        if (TextUtils.isEmpty(content))
            return;
        try {
            clearImage(context, qrCodeView);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        BarcodeEncoder barcodeEncoder;
        try {
            barcodeEncoder = new BarcodeEncoder();
            int imgWidth = 380;
            int imgHeight = 380;
            // qrBitmap is overwritten on every successful call.
            qrBitmap = barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, imgWidth, imgHeight);
            RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext()).asBitmap();
            request.load(qrBitmap).skipMemoryCache(false).into(qrCodeView);
        } catch (WriterException e) {
            // If encoding fails, the stack trace is printed and the view stays cleared.
            e.printStackTrace();
        }
    }

    public static void loadWithFallbackUrlAndPlaceholder(Context context, String url, String fallbackUrl, ImageView view, int placeholderResource) {
        if (null == context)
            return;
        try {
            clearImage(context, view);
        } catch (Exception e) {
            DebugLog.log("清空图片有问题");
        }
        // With no fallback URL, loading goes to loadWithDefaultPlaceholder. That method returns on
        // a null url and always uses the fixed avatar placeholder, so placeholderResource is not
        // used on this path.
        if (TextUtils.isEmpty(fallbackUrl)) {
            loadWithDefaultPlaceholder(context, url, view);
        } else {
            RequestBuilder<Drawable> request = Glide.with(context.getApplicationContext()).asDrawable();
            // An empty url yields a null model, so the chain goes straight to fallbackUrl.
            request.load(TextUtils.isEmpty(url) ? null : new GlideUrl(url, headers));
            // The chain runs url, then fallbackUrl, then UserManager.defaultAvatar. Each request
            // is passed to error of the one before it.
            request.error(buildUrlRequest(context, fallbackUrl, placeholderResource));
            request.skipMemoryCache(false).into(view);
        }
    }
}
