/*
 * Backs a RecyclerView of live-room users that is followed by one footer row, shown only while the
 * list holds ten or more users. setUsers replaces the list with at most its first ten entries.
 * addUsers and addUser append, with addUser skipping an id that is already listed. removeUser and
 * updateGuardType change single rows. Each mutator sends RecyclerView change notifications so only
 * the affected rows rebind. A bind with no payload fills the whole row, while rebinds tagged
 * "payload" refresh only the guard icons, the rank frame and the VIP icon. Clicks go through one
 * shared handler that reads the row position from the view tag.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveUserGiftBean;

import java.util.ArrayList;
import java.util.List;

public class LiveUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LiveUserGiftBean> users;
    private LayoutInflater inflater;
    /**
     * Drawn in the guard icon slot when a user's guardType is 1; guardIconType1 is used for
     * guardType 2.
     */
    private Drawable guardIconType0;
    private Drawable guardIconType1;


    /**
     * Shared by every user row and routed to onItemClick.
     */
    private View.OnClickListener itemClickListener;

    private Context context;
    private ItemClickListener<UserBean> listener;

    public LiveUserAdapter(Context context) {
        this.context = context;
        users = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        itemClickListener = v -> onItemClick(v);
        guardIconType0 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_0);
        guardIconType1 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_1);
    }

    /**
     * Null or empty input is ignored and the current list is kept as is. Longer input is cut to
     * its first ten entries: for example, 15 users leave positions 0 to 9.
     */
    public void setUsers(List<LiveUserGiftBean> users) {
        if(this.users!=null&&users!=null&&users.size()>0) {
            this.users.clear();
            if (users.size() > 10) {
                ArrayList<LiveUserGiftBean> newList = new ArrayList<>(users.subList(0, 10));
                this.users.addAll(newList);
            }else{
                this.users.addAll(users);
            }
            this.notifyDataSetChanged();
        }
    }
    /**
     * Appends with no ten-item cap and no duplicate check. Inserting at the old size and then
     * refreshing position users.size(), which is the footer, lets the footer re-evaluate its
     * visibility. For example, 8 users plus 3 more inserts positions 8 to 10 and rebinds the
     * footer at 11, which now shows because 11 is at least 10.
     */
    public void addUsers(List<LiveUserGiftBean> users){
        if(this.users!=null&&users!=null&&users.size()>0){
            int index = this.users.size();
            this.users.addAll(users);
            notifyItemRangeInserted(index,users.size());
            notifyItemChanged(this.users.size());
        }
    }

    /**
     * A null user, or a user whose id is already listed, leaves the list unchanged.
     */
    public void addUser(LiveUserGiftBean user) {
        if (user == null) {
            return;
        }
        int position = findUserPosition(user.getId());
        if (position >= 0) {
            return;
        }
        position = users.size();
        users.add(user);
        notifyItemInserted(position);
        // Rebinds the footer, which now sits at the new size, so it can appear once the count
        // reaches ten.
        notifyItemChanged(users.size());
    }

    public void clearUsers() {
        if (users != null) {
            users.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Removal shifts later rows up, so their tags and rank frames are stale. The range change
     * starts at the removed index and spans users.size() rows with the "payload" marker. For
     * example, removing index 1 from 5 users leaves 4 users and refreshes positions 1 to 4, which
     * are three users and the footer.
     */
    public void removeUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int position = findUserPosition(uid);
        if (position >= 0) {
            users.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, users.size(), "payload");
        }
    }

    /**
     * Updates only the first row with this id, and sends a partial rebind only when the guard type
     * actually changes.
     */
    public void updateGuardType(String uid, int guardType) {
        if (!TextUtils.isEmpty(uid)) {
            int count = users.size();
            for (int i = 0; i < count; i++) {
                LiveUserGiftBean item = users.get(i);
                if (uid.equals(item.getId())) {
                    if (item.getGuardType() != guardType) {
                        item.setGuardType(guardType);
                        notifyItemChanged(i, "payload");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Linear search by id; returns -1 for an empty uid or when no row matches.
     */
    private int findUserPosition(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            int count = users.size();
            for (int i = 0; i < count; i++) {
                LiveUserGiftBean item = users.get(i);
                if (uid.equals(item.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }



    // One extra row for the footer after the last user
    @Override
    public int getItemCount() {
        return users.size() + 1;
    }

    /**
     * The row after the last user, at index users.size(), is the footer and gets view type 1; user
     * rows keep the default type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == users.size()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FootViewHolder(inflater.inflate(R.layout.item_live_user_foot, parent, false));
        }
        return new LiveUserViewHolder(inflater.inflate(R.layout.item_live_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is printed and swallowed, so that row simply stays as
        // it was.
        try {
            if (holder instanceof LiveUserViewHolder) {
                ((LiveUserViewHolder) holder).bind(users.get(position), position, null);
            } else {
                ((FootViewHolder) holder).setFootVisibility(users.size() >= 10 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // This overload is overridden without delegating to the two-argument form, so RecyclerView
        // binds every row through it. An empty payloads list leaves payload null, which requests a
        // full bind.
        try {
            if (holder instanceof LiveUserViewHolder) {
                Object payload = null;
                if (payloads.size() > 0) {
                    payload = payloads.get(0);
                }
                ((LiveUserViewHolder) holder).bind(users.get(position), position, payload);
            } else {
                ((FootViewHolder) holder).setFootVisibility(users.size() < 10 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ItemClickListener<UserBean> listener) {
        this.listener = listener;
    }

    /**
     * Public click handler used by every user row; the tag gives the position, and the entry at
     * that position is passed to the listener.
     */
    public void onItemClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            int position = (int) tag;
            if (listener != null) {
                listener.onItemClick(users.get(position), position);
            }
        }
    }

    /**
     * Holds the views of one user row; bind fills them in full or only their guard, frame and VIP
     * parts.
     */
    class LiveUserViewHolder extends RecyclerView.ViewHolder {

        ImageView wrapView;
        ImageView avatarView;
        ImageView iconView;
        ImageView guardIconView;
        TextView nameView;
        TextView consumeView;
        TextView levelView;
        ImageView levelImageView;

        public LiveUserViewHolder(View itemView) {
            super(itemView);
            wrapView = itemView.findViewById(R.id.wrap);
            avatarView = itemView.findViewById(R.id.avatar);
            iconView = itemView.findViewById(R.id.icon);
            guardIconView = itemView.findViewById(R.id.guard_icon);
            levelImageView = itemView.findViewById(R.id.img_level);
            nameView = itemView.findViewById(R.id.txt_name);
            levelView = itemView.findViewById(R.id.txt_user_level);
            consumeView = itemView.findViewById(R.id.txt_consume);
            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * The tag is refreshed even on partial rebinds, so clicks report the position after any
         * removal.
         */
        void bind(LiveUserGiftBean user, int position, Object payload) {
            itemView.setTag(position);
            // A non-null payload means only the guard state needs refreshing
            if (payload == null) {
                ImageLoader2.loadWithDefaultPlaceholder(context, user.getAvatar(), avatarView);

                nameView.setText(user.getUserNiceName());
                levelView.setText(String.valueOf(user.getLevel()));
                consumeView.setText(user.getConsumption());
                LevelBean levelBean = UserManager.getInstance().getLevelBean(user.getLevel());
                // The level icon is loaded only when UserManager has a LevelBean for this level.
                if (levelBean != null) {
                    ImageLoader2.loadUrl(context, levelBean.getThumbIcon(), iconView);
                }
            }
            // A guardType of 0 shows the level icon and hides the guard icon, and any other value
            // does the reverse. Only guard types 1 and 2 assign a guard drawable. Visibility is
            // changed only when it differs from the current state.
            int guardType = user.getGuardType();
            if (guardType == 0) {
                if (iconView.getVisibility() != View.VISIBLE) {
                    iconView.setVisibility(View.VISIBLE);
                }
                if (guardIconView.getVisibility() == View.VISIBLE) {
                    guardIconView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (iconView.getVisibility() == View.VISIBLE) {
                    iconView.setVisibility(View.INVISIBLE);
                }
                if (guardIconView.getVisibility() != View.VISIBLE) {
                    guardIconView.setVisibility(View.VISIBLE);
                }
                if (guardType == 1) {
                    guardIconView.setImageDrawable(guardIconType0);
                } else if (guardType == 2) {
                    guardIconView.setImageDrawable(guardIconType1);
                }
            }
            // The frame is cleared first so a recycled row never keeps another rank's frame.
            // Positions 0, 1 and 2 get their rank frame only when the user hasContribution.
            wrapView.setImageDrawable(null);
            if (position == 0) {
                if (user.hasContribution()) {
                    wrapView.setImageResource(R.mipmap.icon_live_user_list_1);
                }
            } else if (position == 1) {
                if (user.hasContribution()) {
                    wrapView.setImageResource(R.mipmap.icon_live_user_list_2);
                }
            } else if (position == 2) {
                if (user.hasContribution()) {
                    wrapView.setImageResource(R.mipmap.icon_live_user_list_3);
                }
            } else {
                wrapView.setImageDrawable(null);
            }
            // Runs on every bind, including partial ones.
            setVipIcon(user.getVip_level(), levelImageView);


        }
    }


    /**
     * The footer row; its layout is shown or hidden depending on the user count.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout footLayout;

        public FootViewHolder(View itemView) {
            super(itemView);
            footLayout = itemView.findViewById(R.id.cl_foot);
        }

        public void setFootVisibility(int visibility) {
            footLayout.setVisibility(visibility);
        }
    }

    /**
     * VIP levels 1 to 30 each load their own drawable. Anything above 30 reuses the level-30
     * drawable, and 0 or a negative level loads ic_vip0. For example, 42 shows ic_vip30 and -1
     * shows ic_vip0.
     */
    private void setVipIcon(int vip_level, ImageView img_vip_level)
    {
        switch (vip_level){
            case 1:
                ImageLoader2.loadResource(context, R.drawable.ic_vip1, img_vip_level);
                break;
            case 2:
                ImageLoader2.loadResource(context, R.drawable.ic_vip2, img_vip_level);
                break;
            case 3:
                ImageLoader2.loadResource(context, R.drawable.ic_vip3, img_vip_level);
                break;
            case 4:
                ImageLoader2.loadResource(context, R.drawable.ic_vip4, img_vip_level);
                break;
            case 5:
                ImageLoader2.loadResource(context, R.drawable.ic_vip5, img_vip_level);
                break;
            case 6:
                ImageLoader2.loadResource(context, R.drawable.ic_vip6, img_vip_level);
                break;
            case 7:
                ImageLoader2.loadResource(context, R.drawable.ic_vip7, img_vip_level);
                break;
            case 8:
                ImageLoader2.loadResource(context, R.drawable.ic_vip8, img_vip_level);
                break;
            case 9:
                ImageLoader2.loadResource(context, R.drawable.ic_vip9, img_vip_level);
                break;
            case 10:
                ImageLoader2.loadResource(context, R.drawable.ic_vip10, img_vip_level);
                break;
            case 11:
                ImageLoader2.loadResource(context, R.drawable.ic_vip11, img_vip_level);
                break;
            case 12:
                ImageLoader2.loadResource(context, R.drawable.ic_vip12, img_vip_level);
                break;
            case 13:
                ImageLoader2.loadResource(context, R.drawable.ic_vip13, img_vip_level);
                break;
            case 14:
                ImageLoader2.loadResource(context, R.drawable.ic_vip14, img_vip_level);
                break;
            case 15:
                ImageLoader2.loadResource(context, R.drawable.ic_vip15, img_vip_level);
                break;
            case 16:
                ImageLoader2.loadResource(context, R.drawable.ic_vip16, img_vip_level);
                break;
            case 17:
                ImageLoader2.loadResource(context, R.drawable.ic_vip17, img_vip_level);
                break;
            case 18:
                ImageLoader2.loadResource(context, R.drawable.ic_vip18, img_vip_level);
                break;
            case 19:
                ImageLoader2.loadResource(context, R.drawable.ic_vip19, img_vip_level);
                break;
            case 20:
                ImageLoader2.loadResource(context, R.drawable.ic_vip20, img_vip_level);
                break;
            case 21:
                ImageLoader2.loadResource(context, R.drawable.ic_vip21, img_vip_level);
                break;
            case 22:
                ImageLoader2.loadResource(context, R.drawable.ic_vip22, img_vip_level);
                break;
            case 23:
                ImageLoader2.loadResource(context, R.drawable.ic_vip23, img_vip_level);
                break;
            case 24:
                ImageLoader2.loadResource(context, R.drawable.ic_vip24, img_vip_level);
                break;
            case 25:
                ImageLoader2.loadResource(context, R.drawable.ic_vip25, img_vip_level);
                break;
            case 26:
                ImageLoader2.loadResource(context, R.drawable.ic_vip26, img_vip_level);
                break;
            case 27:
                ImageLoader2.loadResource(context, R.drawable.ic_vip27, img_vip_level);
                break;
            case 28:
                ImageLoader2.loadResource(context, R.drawable.ic_vip28, img_vip_level);
                break;
            case 29:
                ImageLoader2.loadResource(context, R.drawable.ic_vip29, img_vip_level);
                break;
            case 30:
                ImageLoader2.loadResource(context, R.drawable.ic_vip30, img_vip_level);
                break;
            default:
                if(vip_level>30)
                    ImageLoader2.loadResource(context, R.drawable.ic_vip30, img_vip_level);
                else
                    ImageLoader2.loadResource(context, R.drawable.ic_vip0, img_vip_level);
        }
    }
}
