/*
 * Lists the personal-center menu entries, choosing one of three row layouts by each item's group
 * position and giving each entry an icon by its numeric id. Entries with other ids get a
 * server-hosted icon, read from a copy in the app cache directory if one exists, or else loaded by
 * URL while a background task saves it there for later binds. The agent-center entry is collapsed
 * when the user type is "0", and the shared itemHeight field lets a collapsed recycled row regain
 * its size.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.ApiConfig;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.AuthBean;
import com.zendenix.common.bean.UserItemBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.views.GradientDrawableView;
import com.zendenix.main.R;
import com.zendenix.main.views.PersonalCenterView;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 个人中心
 */

public class MeAdapter extends RecyclerView.Adapter<MeAdapter.MeViewHolder> {
    private Context context;
    private List<UserItemBean> items;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private ItemClickListener<UserItemBean> listener;
    String userType;
     /**
      * Fixed row height read from the inflated layout in the holder constructor; shared by all
      * holders and used to restore rows that bind collapsed to zero size.
      */
     int itemHeight;
    public MeAdapter(Context context, List<UserItemBean> items,String userType) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.userType=userType;
        // Reads the UserItemBean that bind stores as the row view's tag; the listener always
        // receives 0 as the position, so callers must rely on the item itself.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    UserItemBean bean = (UserItemBean) tag;
                    if (listener != null) {
                        listener.onItemClick(bean, 0);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        UserItemBean item = items.get(position);
        // isGroupLast is checked first, so an item that is both last in its group and last overall
        // gets type 1; every other item gets type 0.
        if (item.isGroupLast()) {
            return 1;
        } else if (item.isAllLast()) {
            return 2;
        }
        return 0;
    }

    @Override
    public MeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the type from getItemViewType to a layout: 1 and 2 pick their own layouts, any
        // other value keeps the default one.
        int layoutId = R.layout.item_main_me_0;
        if (viewType == 1) {
            layoutId = R.layout.item_main_me_1;
        } else if (viewType == 2) {
            layoutId = R.layout.item_main_me_2;
        }
        View view = inflater.inflate(layoutId, parent, false);
        return new MeViewHolder(view);
    }

    public void setListener(ItemClickListener<UserItemBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MeViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    public void setData(List<UserItemBean> items) {
        // A null list is ignored and the current items stay; any other list replaces them and
        // redraws all rows.
        if (items == null) return;
        this.items = items;
        notifyDataSetChanged();
    }

    class MeViewHolder extends RecyclerView.ViewHolder {

        ImageView thumb;
        TextView nameText,statusText;
        GradientDrawableView tagView;

        public MeViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            nameText = itemView.findViewById(R.id.name);
            statusText = itemView.findViewById(R.id.tv_bind_status);
            tagView=itemView.findViewById(R.id.tv_preferential_main_me);
            itemView.setOnClickListener(itemClickListener);
            // Only a positive height is recorded; MATCH_PARENT and WRAP_CONTENT are negative
            // constants and would not give a usable size when restoring a row.
            if(itemView.getLayoutParams().height>0){
                itemHeight=itemView.getLayoutParams().height;
            }
        }

        /**
         * Maps a thumb path to a file in the app cache directory by removing the
         * "public/appapi/images/personal/" prefix, so "public/appapi/images/personal/a.png"
         * becomes a.png in the cache directory. Returns null when the canonical path does not
         * start with the canonical cache directory plus a separator, as with ".." segments that
         * leave it, or when resolving the path throws.
         */
        private File thumbCacheFile(String thumb) {
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, thumb.replace("public/appapi/images/personal/", ""));
            try {
                String basePath = cacheDir.getCanonicalPath() + File.separator;
                if (file.getCanonicalPath().startsWith(basePath)) {
                    return file;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Builds the icon URL from PersonalCenterView.baseUrl, the thumb path and a query
         * parameter whose key and value come from ApiConfig.buildAuthBean for the path with a
         * leading slash. The URL is returned at once while the cache download runs in the
         * background, so the first bind shows the network image and later binds decode the cached
         * file.
         */
        private String resolveThumbUrl(final UserItemBean bean) {
            AuthBean authBean = ApiConfig.buildAuthBean("/" + bean.getThumb());
            final String url = PersonalCenterView.baseUrl + bean.getThumb() + "?" + authBean.key + "=" + authBean.value;

            // Save the icon into the cache directory so later binds can load it from disk
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    File tempFile = null;
                    try {
                        // No download happens when the cache file cannot be placed inside the
                        // cache directory.
                        File file = thumbCacheFile(bean.getThumb());
                        if (file == null) {
                            return null;
                        }
                        inputStream = new URL(url).openStream();
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        // Writing to a temporary file in the same directory and then renaming it
                        // means bind's exists check never finds a half-written icon under the
                        // final name.
                        tempFile = File.createTempFile("thumb", ".tmp", file.getParentFile());
                        outputStream = new FileOutputStream(tempFile);
                        IOUtils.copy(inputStream, outputStream);
                        outputStream.close();
                        outputStream = null;
                        // A successful rename clears tempFile so the finally block keeps the file;
                        // if the rename fails, finally deletes the temporary copy.
                        if (tempFile.renameTo(file)) {
                            tempFile = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        IOUtils.closeQuietly(inputStream);
                        IOUtils.closeQuietly(outputStream);
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                    }
                    return null;
                }
            }.execute();
            return PersonalCenterView.baseUrl + bean.getThumb() + "?" + authBean.key + "=" + authBean.value;
        }

        void bind(UserItemBean bean, int position) {
            File file = thumbCacheFile(bean.getThumb());
            itemView.setTag(bean);
            // Reset on every bind because only the entry with id 108 shows it and holders are
            // recycled.
            statusText.setVisibility(View.GONE);
            // A recycled holder may have been collapsed for the agent-center entry, so it is made
            // visible again at the stored height and full width before this item is styled.
            if (itemView.getVisibility() == View.GONE) {
                itemView.setVisibility(View.VISIBLE);
                itemView.getLayoutParams().height=itemHeight;
                itemView.getLayoutParams().width=RecyclerView.LayoutParams.MATCH_PARENT;
            }
            if(bean.isIs_benefit()){
                tagView.setVisibility(View.VISIBLE);
            }
            else{
                tagView.setVisibility(View.INVISIBLE);
            }
            if (bean.getId() == 1) {
                thumb.setImageResource(R.mipmap.live_votes);
            }  else if (bean.getId() == 5) {
                thumb.setImageResource(R.mipmap.live_equipment);
            } else if (bean.getId() == 6) {
                thumb.setImageResource(R.mipmap.live_family);
            } else if (bean.getId() == 7) {
                thumb.setImageResource(R.mipmap.live_house);
            } else if (bean.getId() == 13) {
                thumb.setImageResource(R.mipmap.live_setting);
            }
            else if (bean.getId() == 20) {
                thumb.setImageResource(R.mipmap.live_room);
            }
            else if (bean.getId() == 21) {
                thumb.setImageResource(R.mipmap.live_details);
            }
            else if (bean.getId() == 40) {
                thumb.setImageResource(R.mipmap.investment_record);
            }
            else if (bean.getId() == 41) {
                thumb.setImageResource(R.mipmap.profit_loss);
            }
            else if (bean.getId() == 42) {
                thumb.setImageResource(R.mipmap.fund_details);
            }
            else if (bean.getId() == 43) {
                thumb.setImageResource(R.mipmap.acc_chg_list);
            }
            else if (bean.getId() == 44) {
                thumb.setImageResource(R.mipmap.promotion);
            }
            else if (bean.getId() == 45) {
                thumb.setImageResource(R.mipmap.agent_center);
                // When userType is "0" the row is hidden and its layout params shrink to zero so
                // it takes no space in the list; a null or any other userType shows it at full
                // size.
                if(userType!=null&&userType.equals("0")){
                    itemView.setVisibility(View.GONE);
                    itemView.getLayoutParams().height=0;
                    itemView.getLayoutParams().width=0;
                }
                else{
                    itemView.setVisibility(View.VISIBLE);
                    itemView.getLayoutParams().height=itemHeight;
                    itemView.getLayoutParams().width=RecyclerView.LayoutParams.MATCH_PARENT;
                }
            }
            else if (bean.getId() == 107) {
                thumb.setImageResource(R.mipmap.icon_main_me_toy);
            }
            else if (bean.getId() == 108) {
                thumb.setImageResource(R.mipmap.icon_main_me_bind_phone);
                statusText.setVisibility(View.VISIBLE);
                // The bound state comes from the "phone" entry in SharedPrefsHelper: an empty or
                // missing value shows the unbound text and color.
                if(TextUtils.isEmpty(SharedPrefsHelper.getInstance().getString("phone"))) {
                    statusText.setText(LocaleStrings.getLocalizedString(R.string.guest_unbnound));
                    statusText.setTextColor(ContextCompat.getColor(context,R.color.unBind_txt));
                }
                else{
                    statusText.setText(LocaleStrings.getLocalizedString(R.string.guest_bound));
                    statusText.setTextColor(ContextCompat.getColor(context,R.color.bind_txt));
                }
            }
            else if (bean.getId() == 109) {
                thumb.setImageResource(R.mipmap.icon_main_me_change_account);
            }
            else {
                // Ids without a fixed icon use the cached file when it exists; otherwise
                // resolveThumbUrl starts caching it and the icon is loaded from the network this
                // time.
                if (file != null && file.exists()) {
                    thumb.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                } else {
                    ImageLoader2.loadUrl(context, resolveThumbUrl(bean), thumb);
                }
            }

            nameText.setText(bean.getName());
        }
    }
}
