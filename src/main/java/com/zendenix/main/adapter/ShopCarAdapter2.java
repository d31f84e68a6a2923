/*
 * Shows shop cars with name, price, a background that cycles by position and a thumbnail that may
 * be animated. The thumbnail's file extension picks the view. A .gif or .svga file is downloaded
 * through GifDownloader and then played, and any other URL goes through ImageLoader2. Downloads
 * and SVGA parsing finish later, after the holder may have been recycled. So bind records the
 * bound car, and each callback drops its result when that car has changed. Buy taps go through one
 * shared listener that reads the row position from the button's tag.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.GifDownloader;
import com.zendenix.main.R;
import com.zendenix.main.bean.ShopCarBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Shop card list built on BaseAdapter2, using its data, inflater, listener and fast-click check.
 */
public class ShopCarAdapter2 extends BaseAdapter2<ShopCarBean> {
    /**
     * Built once in the constructor and attached to every holder's buy button, so it depends on
     * the tag bind writes rather than on the holder.
     */
    private View.OnClickListener clickListener;

    public ShopCarAdapter2(Context context) {
        super(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when they come too fast after the last one.
                if (isNotFastClick()) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        int position = ((Integer) tag).intValue();
                        if (listener != null) {
                            // The listener gets the car and its position, read from the tag set in
                            // bind.
                            listener.onItemClick(data.get(position), position);
                        }
                    }
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_shop_car, parent, false);
        return new ShopCarViewHolder(view);
    }

    /**
     * Unlike the other adapters here, binding happens in the plain overload; no payload overload
     * is defined.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ShopCarViewHolder) viewHolder).bind(data.get(position), position);
    }

    class ShopCarViewHolder extends RecyclerView.ViewHolder {
        Button buyButton;
        ConstraintLayout root;
        /**
         * Replaced each time a gif finishes loading for this holder.
         */
        GifDrawable gifDrawable;
        ImageView carImage;
        GifImageView gifImage;
        TextView idText, priceText;
        SVGAImageView svgaImage;
        /**
         * Created on the first SVGA parse and reused for later cars bound to the same holder.
         */
        SVGAParser svgaParser;
        /**
         * Set in bind and compared by reference in the async callbacks. A callback counts as
         * current only for the same bean object, so an equal but newly created bean still drops
         * the stale result.
         */
        ShopCarBean boundCar;

        public ShopCarViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.cl_root);
            idText = view.findViewById(R.id.txt_id);
            priceText = view.findViewById(R.id.txt_price);
            buyButton = view.findViewById(R.id.btn_buy);
            carImage = view.findViewById(R.id.img_car);
            gifImage = view.findViewById(R.id.gif_car);
            svgaImage = view.findViewById(R.id.svga_car);
            buyButton.setOnClickListener(clickListener);
        }

        // Shows the view matching the thumbnail type: gif, svga or a plain image
        private void loadThumb(ShopCarBean car) {
            String thumb = car.thumb;
            // All three views are hidden first so a recycled row shows only the current type; an
            // empty thumb leaves all of them hidden.
            carImage.setVisibility(View.GONE);
            gifImage.setVisibility(View.GONE);
            svgaImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(thumb)) {
                if (thumb.endsWith(".gif")) {
                    gifImage.setVisibility(View.VISIBLE);
                    loadGif(car);
                } else if (thumb.endsWith(".svga")) {
                    svgaImage.setVisibility(View.VISIBLE);
                    loadSvga(car);
                } else {
                    carImage.setVisibility(View.VISIBLE);
                    ImageLoader2.loadUrl(context, thumb, carImage);
                }
            }
        }

        private void loadSvga(ShopCarBean shopCarBean) {
            // The result is skipped when the file is null or the holder has since been bound to a
            // different car.
            GifDownloader.download("svga_car_" + shopCarBean.id, shopCarBean.thumb, new Callback<File>() {
                @Override
                public void onResult(File file) {
                    if (file != null && shopCarBean == boundCar) {
                        try {
                            parseSvga(file);
                        } catch (Exception e1) {
                            DebugLog.log(Log.getStackTraceString(e1));
                        }
                    }
                }
            });
        }

        private void playGif(File file) {
            try {
                gifDrawable = new GifDrawable(file);
                // A loop count of 0 makes the gif repeat without end.
                gifDrawable.setLoopCount(0);
                gifImage.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void loadGif(ShopCarBean shopCarBean) {
            // Mirrors loadSvga: the name passed to the downloader is prefixed with gif_car_ and
            // the car id, and stale or null results are dropped.
            GifDownloader.download("gif_car_" + shopCarBean.id, shopCarBean.thumb, new Callback<File>() {
                @Override
                public void onResult(File file) {
                    if (file != null && shopCarBean == boundCar) {
                        try {
                            playGif(file);
                        } catch (Exception e) {
                            DebugLog.log(Log.getStackTraceString(e));
                        }
                    }
                }
            });
        }

        private void playSvga(SVGAVideoEntity videoItem) {
            videoItem.getVideoSize();
            svgaImage.setVideoItem(videoItem);
        }

        private void parseSvga(File file) {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(context);
            }

            // Captures the car current when parsing starts, so onComplete can tell whether the
            // holder was rebound while the parse ran.
            final ShopCarBean car = boundCar;
            SVGAParser.ParseCompletion parseCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(final SVGAVideoEntity videoItem) {
                    if (car == boundCar) {
                        playSvga(videoItem);
                    }
                }

                // Parse errors are ignored, so the SVGA view stays visible but shows nothing.
                @Override
                public void onError() {
                }
            };

            try {
                FileInputStream inputStream = new FileInputStream(file);
                final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                svgaParser.parse(bufferedInputStream, file.getAbsolutePath(), parseCallback, true);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        public void bind(ShopCarBean shopCarBean, int position) {
            buyButton.setTag(position);
            idText.setText(shopCarBean.name);
            // The price is needcoin followed directly by the coin name, with no space between
            // them.
            priceText.setText(shopCarBean.needcoin + UserManager.getInstance().getCoinName());
            // Cycle through the three card backgrounds
            int[] bgs = new int[3];
            bgs[0] = R.mipmap.img_car_bg1;
            bgs[1] = R.mipmap.img_car_bg2;
            bgs[2] = R.mipmap.img_car_bg3;
            // The background cycles every three rows; for example position 4 gives 4 % 3 = 1,
            // which is img_car_bg2.
            root.setBackgroundResource(bgs[position % 3]);
            // Set before loadThumb starts any download, so the staleness checks in the callbacks
            // compare against this car.
            boundCar = shopCarBean;
            loadThumb(shopCarBean);
        }
    }
}
