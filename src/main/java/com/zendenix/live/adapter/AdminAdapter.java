/*
 * Shows a list of users as rows with avatar, name, gender icon, level badge and a delete button,
 * backed by the list passed in. Every delete button shares one click listener, which reads the row
 * position stored in the button's tag and hands the user at that position to the listener set
 * through setOnDeleteListener. RecyclerView binds through the payload overload. A non-null payload
 * only refreshes that tag, which removeUser relies on so shifted rows report their new positions
 * without reloading images. clearUsers empties the current list object in place, while setUsers
 * swaps in a new one.
 */
package com.zendenix.live.adapter;

import android.content.Context;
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
import com.zendenix.common.utils.GenderIconMapper;
import com.zendenix.live.R;

import java.util.List;

public class AdminAdapter extends RecyclerView.Adapter<AdminAdapter.AdminViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<UserBean> users;
    private ItemClickListener<UserBean> listener;
    private View.OnClickListener deleteClickListener;

    public AdminAdapter(Context context, List<UserBean> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;

        // One listener serves all rows, so the position must come from the view's tag, which bind
        // rewrites each time a row is bound.
        deleteClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag=view.getTag();
                if(null!=tag){
                    // The tag holds the Integer boxed by setTag(position) in bind, so the cast
                    // unboxes it.
                    int pos=(int)tag;
                    // With no delete listener registered, clicks are silently ignored.
                    if(null!=listener)
                        listener.onItemClick(AdminAdapter.this.users.get(pos),pos);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public AdminViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdminViewHolder(
                inflater.inflate(R.layout.item_live_admin_list, viewGroup, false));
    }

    public void setOnDeleteListener(ItemClickListener<UserBean> listener){
        this.listener=listener;
    }

    /**
     * Left empty because the three-argument overload below is overridden, and RecyclerView binds
     * through that one instead.
     */
    @Override
    public void onBindViewHolder(AdminViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(AdminViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload counts, and an empty payload list means a full bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(users.get(position),position, payload);
    }

    public void removeUser(String uid) {
        if(TextUtils.isEmpty(uid)) return;
        // Stays -1 when no user matches, and only the first match is removed.
        int pos = -1;
        for (int i = 0, size = users.size(); i < size; i++) {
            if (uid.equals(users.get(i).getId())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            users.remove(pos);
            notifyItemRemoved(pos);
            // The "payload" marker makes the rebinds of rows from pos onward take the tag-only
            // path in bind, giving them their shifted positions without a full redraw.
            notifyItemRangeChanged(pos, users.size(), "payload");
        }
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public void clearUsers() {
        users.clear();
        notifyDataSetChanged();
    }

    /**
     * 面板房管列表
     */
    class AdminViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        ImageView sexImage;
        ImageView levelBadge;
        View deleteButton;


        public AdminViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);
            sexImage = (ImageView) itemView.findViewById(R.id.sex);
            levelBadge = (ImageView) itemView.findViewById(R.id.level);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(deleteClickListener);
        }

        void bind(UserBean user,int position, Object payload) {
            // The tag is set before the early return so that payload-only rebinds still update the
            // position the delete click reads.
            deleteButton.setTag(position);
            if (payload != null) {
                // A payload rebind skips reloading the avatar, name, gender and level views.
                return;
            }
            ImageLoader2.loadWithDefaultPlaceholder(context, user.getAvatar(), avatarImage);
            nameText.setText(user.getUserNiceName());
            sexImage.setImageResource(GenderIconMapper.getGenderIcon(user.getSex()));
            LevelBean levelBean = UserManager.getInstance().getLevelBean(user.getLevel());
            // Without a LevelBean the badge is cleared so a recycled row shows nothing stale.
            if (levelBean != null) {
                ImageLoader2.loadUrl(context, levelBean.getThumb(), levelBadge);
            } else {
                levelBadge.setImageDrawable(null);
            }
        }
    }

}
