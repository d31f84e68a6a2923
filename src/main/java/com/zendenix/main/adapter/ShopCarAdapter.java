/*
 * Shows a list of shop car entries in a RecyclerView, with one row per ShopCarBean taken from the
 * base adapter's data list. Each bind fills in the name, a formatted end date, a background that
 * cycles by position and a button label chosen by the item's status. The thumbnail is shown in one
 * of three views depending on its file extension. GIF and SVGA files are downloaded and decoded
 * asynchronously, and the holder's boundItem field lets late callbacks see that the row has since
 * been reused. All buy buttons share one click listener, which reads the row position from the
 * button's tag.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.image.ImageLoader2;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShopCarAdapter extends BaseAdapter2<ShopCarBean> {

    public ShopCarAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCarViewHolder(inflater.inflate(R.layout.item_shop_car, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShopCarViewHolder holder = (ShopCarViewHolder) viewHolder;
        // The position goes into bind as well as the item, because bind uses it for the button tag
        // and for the background cycle.
        holder.bind(data.get(position), position);
    }

    class ShopCarViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout rootLayout;
        TextView idText;
        TextView priceText;
        Button buyButton;
        ImageView carImage;
        GifImageView gifImage;
        SVGAImageView svgaImage;



        SVGAParser svgaParser;
        GifDrawable gifDrawable;
        ShopCarBean boundItem;

        public ShopCarViewHolder(View view) {
            super(view);

            rootLayout = view.findViewById(R.id.cl_root);
            idText = view.findViewById(R.id.txt_id);
            priceText = view.findViewById(R.id.txt_price);
            buyButton = view.findViewById(R.id.btn_buy);
            carImage = view.findViewById(R.id.img_car);
            gifImage = view.findViewById(R.id.gif_car);
            svgaImage = view.findViewById(R.id.svga_car);
            // One listener serves every row, so it cannot capture an item; bind stores the
            // position in the tag instead.
            buyButton.setOnClickListener(clickListener);
        }

        public void bind(ShopCarBean item, int position) {
            // The tag is rewritten on every bind because recycled holders would otherwise report
            // the position of the row they showed before.
            buyButton.setTag(position);
            idText.setText(item.name);
            //商店现在是到期时间
            priceText.setText(String.format(context.getString(R.string.shop_end_time), formatDate(item.endtime)));
            priceText.setGravity(Gravity.CENTER);

            int[] backs = {R.mipmap.img_car_bg1, R.mipmap.img_car_bg2, R.mipmap.img_car_bg3};
            // The background cycles through three images, so position 4 gets 4 % 3 = 1, which is
            // img_car_bg2.
            rootLayout.setBackgroundResource(backs[position % 3]);

            // Only the exact string "0" gives the use label; any other value gives the remove
            // label. The status field must be non-null here.
            buyButton.setText(item.status.equals("0") ? context.getString(R.string.shop_use) : context.getString(R.string.shop_remove));
            bindThumb(item);

        }

        private void bindThumb(ShopCarBean item){
            // The latest item is recorded before any download starts, so callbacks that compare
            // against it can drop results meant for an earlier item.
            boundItem = item;
            String thumb = item.thumb;
            // All three views are hidden first so a recycled row never keeps the previous item's
            // image. An empty or null thumb leaves all of them hidden.
            carImage.setVisibility(View.GONE);
            gifImage.setVisibility(View.GONE);
            svgaImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(thumb)) {
                // Only the URL's ending decides which view and loader are used, for example
                // "a.gif" goes to the GIF path.
                if (thumb.endsWith(".gif")) {
                    gifImage.setVisibility(View.VISIBLE);
                    downloadGif(item);
                } else if (thumb.endsWith(".svga")){
                    svgaImage.setVisibility(View.VISIBLE);
                    downloadSvga(item);
                } else {
                    carImage.setVisibility(View.VISIBLE);
                    ImageLoader2.loadUrl(context, thumb, carImage);
                }
            }
        }

        private void downloadGif(final ShopCarBean item) {
            // The "gif_car_" and "svga_car_" prefixes keep the two kinds of download apart even
            // when item ids are equal.
            GifDownloader.download("gif_car_" + item.id, item.thumb, new Callback<File>() {
                @Override
                public void onResult(File file) {
                    // A null file or a holder that now shows another item both cause the result to
                    // be ignored.
                    if (file != null && boundItem == item) {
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
                // A loop count of 0 makes the GIF repeat endlessly.
                gifDrawable.setLoopCount(0);
                gifImage.setImageDrawable(gifDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void downloadSvga(final ShopCarBean item) {
            GifDownloader.download("svga_car_" + item.id, item.thumb, new Callback<File>() {
                @Override
                public void onResult(File file) {
                    if (file != null && boundItem == item) {
                        try {
                            parseSvga(file);
                        } catch (Exception e) {
                            DebugLog.log(Log.getStackTraceString(e));
                        }
                    }
                }
            });
        }

        private void parseSvga(File file) {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(context);
            }
            // Parsing finishes asynchronously, so the item is captured again here and compared
            // once more in onComplete before anything is played.
            final ShopCarBean parseItem = boundItem;
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (parseItem == boundItem) {
                        playSvga(videoItem);
                    }
                }

                @Override
                public void onError() {

                }
            };

            try {
                FileInputStream is = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                svgaParser.parse(bis, file.getAbsolutePath(), parseCompletion, true);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private void playSvga(SVGAVideoEntity videoItem) {
            videoItem.getVideoSize();
            svgaImage.setVideoItem(videoItem);

        }


    }

    /**
     * The date string holds seconds since the epoch. For example, "86400" becomes 86400000 ms,
     * which formats as 1970-01-02 in a UTC zone. Empty, null or "false" become 0, the epoch date
     * in the default zone. Any other non-numeric text throws NumberFormatException.
     */
    private String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long time = 0;
        if (!TextUtils.isEmpty(date) && !date.equalsIgnoreCase("false")) {
            time = Long.valueOf(date);
        }
        return sdf.format(new Date(time * 1000));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks are dropped when they come too fast after the last one.
            if (!isNotFastClick())
                return;

            // A button that has not been bound yet has no tag, so the click is ignored.
            Object tag = view.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (listener != null) {
                    // The item is looked up again by position at click time, so it reflects the
                    // data list as it is now.
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };
}
