/*
 * Shows a list of bank accounts, each row with an icon, the card number, a radio button and a
 * delete button. A row's radio button is checked when its account's entry equals the entry given
 * to the constructor. addData replaces the whole list, and removeData drops one row and redraws
 * the rest. Two click listeners are built once in the constructor and shared by every row. Each
 * reads the row position from the tag that bind writes, looks up the account and forwards it to
 * the AccountClickListener from setClickListener. Taps made before a listener is set are ignored.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendenix.common.image.ImageLoader2;
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse;
import com.zendenix.main.R;
import com.zendenix.main.login.IconResolver;

import java.util.ArrayList;
import java.util.List;

public class AccountBankAdapter extends RecyclerView.Adapter<AccountBankAdapter.AccountViewHolder> {

    private List<GetAccountBanksResponse.AccountBankModel> accounts;
    private LayoutInflater inflater;
    private Context context;
    private AccountClickListener clickListener;
    /**
     * Compared with each account's entry in bind; only the constructor assigns it, so the checked
     * row cannot move without a new adapter.
     */
    private String selectedEntry;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener deleteClickListener;

    public AccountBankAdapter(Context c, final String selectedEntry) {
        context = c;
        accounts = new ArrayList<>();
        this.selectedEntry = selectedEntry;
        inflater = LayoutInflater.from(c);
        // Both listeners read the item position from the clicked view's tag
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && clickListener != null) {
                    int index = (int) tag;
                    // The index is the position written by bind, so it matches the current list
                    // only as long as rows have been rebound since the last change.
                    clickListener.onItemClick(accounts.get(index), index);
                }
            }
        };
        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && clickListener != null) {
                    int index = (int) tag;
                    clickListener.onDeleteClick(accounts.get(index), index);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(inflater.inflate(R.layout.item_cash_account, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, and that overload does all
     * the binding.
     */
    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
    }

    public void setClickListener(AccountClickListener l) {
        clickListener = l;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position, List<Object> payloads) {
        // A full rebind has an empty payload list, so the payload stays null; only the first
        // payload is passed on, and bind does not read it.
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(accounts.get(position), position, payload);
    }

    /**
     * Despite the name this replaces the list rather than appending: it clears, copies the
     * references from newData, then redraws every row.
     */
    public void addData(List<GetAccountBanksResponse.AccountBankModel> newData) {
        accounts.clear();
        accounts.addAll(newData);
        notifyDataSetChanged();
    }

    /** Takes one account off the list, and redraws the rows so their tags hold the new positions. */
    public void removeData(int position) {
        accounts.remove(position);
        notifyDataSetChanged();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView accountText;
        ImageView icon;
        View deleteButton;

        public AccountViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
            icon = itemView.findViewById(R.id.icon);
            accountText = itemView.findViewById(R.id.account);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            this.itemView.setOnClickListener(itemClickListener);
            deleteButton.setOnClickListener(deleteClickListener);
        }

        void bind(GetAccountBanksResponse.AccountBankModel accountModel, int pos, Object payload) {
            // Both tags are rewritten on every bind, so a recycled view always carries its current
            // position for the shared listeners.
            itemView.setTag(pos);
            deleteButton.setTag(pos);
            // A null or empty image URL falls back to the local icon IconResolver returns for 3;
            // otherwise the image is loaded from the URL.
            if (TextUtils.isEmpty(accountModel.img)) {
                int bankIcon = IconResolver.getCashIcon(3);
                icon.setImageResource(bankIcon);
            } else {
                ImageLoader2.loadUrl(context, accountModel.img, icon);
            }
            accountText.setText(accountModel.cardno);
            // entry must be non-null here or equals throws; a null selectedEntry simply leaves
            // every radio button unchecked.
            radioButton.setChecked(accountModel.entry.equals(selectedEntry));
        }
    }

    /**
     * Receives row taps and delete taps; pos is the row position at the time of the tap.
     */
    public interface AccountClickListener {
        void onItemClick(GetAccountBanksResponse.AccountBankModel model, int pos);

        void onDeleteClick(GetAccountBanksResponse.AccountBankModel model, int pos);
    }
}
