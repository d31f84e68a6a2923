/*
 * Shows first-recharge gift entries, each with a name, a quantity line and a picture. The
 * constructor's variant selects the white item layout when it is 0 and the other layout for any
 * other value. Each view holder picks the media kind from the image URL's ending: a GIF, an SVGA
 * animation or a still image. GIF and SVGA files are first fetched through GifDownloader under a
 * key built from the gift id. The download callback then hands the file to the matching player.
 */
package com.zendenix.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.R;
import com.zendenix.common.bean.FirstRechargeGiftBean;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.GifDownloader;
import com.zendenix.common.utils.LocaleStrings;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    private LayoutInflater inflater;
    private List<FirstRechargeGiftBean.Gift> gifts;
    private int variant;
    private Context context;

    public GiftAdapter(Context context, List<FirstRechargeGiftBean.Gift> list, int variant) {
        this.context = context;
        this.variant = variant;
        this.inflater = LayoutInflater.from(context);
        this.gifts = list;

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read without a
        // check.
        return gifts.size();
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (variant == 0) {
            return new GiftViewHolder(inflater.inflate(R.layout.item_first_recharge_gift_white, parent, false));
        }
        return new GiftViewHolder(inflater.inflate(R.layout.item_first_recharge_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        holder.bind(gifts.get(position));
    }


    /**
     * Keeps the text and media views plus per-holder GIF drawable and SVGA parser state, so a
     * recycled holder reuses its own parser.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView amountView;
        ImageView iconView;
        GifImageView gifView;

        com.opensource.svgaplayer.SVGAImageView svgaView;

        GifDrawable gifDrawable;
        SVGAParser.ParseCompletion svgaCallback;
        SVGAParser svgaParser;

        public GiftViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            iconView = (ImageView) itemView.findViewById(R.id.iv_gift);
            gifView = (GifImageView) itemView.findViewById(R.id.gif_gift);
            svgaView = (com.opensource.svgaplayer.SVGAImageView) itemView.findViewById(R.id.svga_gift);
        }

        /**
         * All three media views are hidden first so a recycled holder never shows the previous
         * gift's media, and a null or empty URL leaves all of them hidden. Example: "a.svga" shows
         * only the SVGA view, and "a.png" goes to ImageLoader2.
         */
        private void showMedia(FirstRechargeGiftBean.Gift data) {
            String url = data.img;
            iconView.setVisibility(View.GONE);
            gifView.setVisibility(View.GONE);
            svgaView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(url)) {
                if (url.endsWith(".gif")) {
                    gifView.setVisibility(View.VISIBLE);
                    loadGif(data);
                } else if (url.endsWith(".svga")) {
                    svgaView.setVisibility(View.VISIBLE);
                    loadSvga(data);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    ImageLoader2.loadUrl(context, url, iconView);
                }
            }
        }

        private void loadGif(final FirstRechargeGiftBean.Gift gift) {
            // The download key is "gif_car_" plus the gift id, so id 5 gives "gif_car_5". A null
            // file means nothing is played and the GIF view stays empty.
            GifDownloader.download("gif_car_" + gift.id, gift.img, new Callback<File>() {
                @Override
                public void onResult(File file) {
                    if (file != null) {
                        try {
                            playGif(file);
                        } catch (Exception e) {
                            DebugLog.log(Log.getStackTraceString(e));
                        }
                    }
                }
            });
        }


        private void playGif(File file) {
            try {

                gifDrawable = new GifDrawable(file);
                // A loop count of 0 makes the GIF repeat without end.
                gifDrawable.setLoopCount(0);

                gifView.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void playSvga(SVGAVideoEntity svgaVideoEntity) {
            svgaVideoEntity.getVideoSize();
            svgaView.setVideoItem(svgaVideoEntity);
            svgaView.startAnimation();
        }

        private void loadSvgaFile(final File file) {
            // The parser is created once per holder and reused on later binds.
            if (svgaParser == null) {
                svgaParser = new SVGAParser(context);
            }
            // On a parse error the local file is deleted. On success the parsed entity is set on
            // the view and started.
            svgaCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    file.delete();
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    playSvga(svgaVideoEntity);
                }
            };
            try {
                FileInputStream stream = new FileInputStream(file);
                BufferedInputStream inputStream = new BufferedInputStream(stream);
                svgaParser.parse(inputStream, file.getAbsolutePath(), svgaCallback, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void loadSvga(final FirstRechargeGiftBean.Gift gift) {
            // The "svga_car_" prefix keeps SVGA downloads apart from GIF downloads made for the
            // same gift id.
            GifDownloader.download("svga_car_" + gift.id, gift.img, new Callback<File>() {
                @Override
                public void onResult(File file) {
                    if (file != null) {
                        try {
                            loadSvgaFile(file);
                        } catch (Exception e) {
                            DebugLog.log(Log.getStackTraceString(e));
                        }
                    }
                }
            });
        }

        /**
         * When count is non-empty the line reads, for example, "x3" plus the localized piece word.
         * Otherwise it falls back to the day field, for example "x7" plus the localized day word.
         */
        void bind(FirstRechargeGiftBean.Gift gift) {
            nameView.setText(gift.name);
            if (!TextUtils.isEmpty(gift.count)) {
                amountView.setText("x" + gift.count + LocaleStrings.getLocalizedString(R.string.live_piece));
            } else {
                amountView.setText("x" + gift.day + LocaleStrings.getLocalizedString(R.string.home_day));
            }
            showMedia(gift);
        }
    }

}
