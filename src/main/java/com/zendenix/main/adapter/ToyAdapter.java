/*
 * Lists GattInfo toys, each with an on/off checkbox, and lets one toy at a time be switched on and
 * chosen, reporting to the supplied Handler. Every row's listeners share selectedPosition, which
 * is -1 when nothing is selected; while a toy is on, it blocks switching or choosing any other
 * row. Switching a toy on connects it through ToyManager, adds it to UserManager.connectedToys and
 * clicks the row, which posts message 4 with the toy. Switching it off stops the toy, removes it
 * and posts message 5.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allania.sdklibrary.GattInfo;
import com.zendenix.common.UserManager;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.main.R;

import java.util.List;

public class ToyAdapter extends RecyclerView.Adapter<ToyAdapter.ToyViewHolder> {
    private Context context;
    private List<GattInfo> toys;
    private Handler handler;
    /**
     * Index of the toy currently switched on, or -1 when none is. It limits which rows respond to
     * clicks.
     */
    private int selectedPosition = -1;
    private GattInfo selectedToy;

    public ToyAdapter(Context context, List<GattInfo> toys, Handler handler) {
        this.context = context;
        this.toys = toys;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return toys.size();
    }

    @Override
    public ToyAdapter.ToyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_toy, parent, false);
        return new ToyViewHolder(view);
    }


    static class ToyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout containerView;
        TextView nameView;
        CheckBox switchBox;
        public ToyViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.cl_toy);
            nameView = itemView.findViewById(R.id.tv_name);
            switchBox = itemView.findViewById(R.id.chk_on_off);
        }
    }

    @Override
    public void onBindViewHolder(final ToyViewHolder holder, final int position) {
        final GattInfo toy = toys.get(position);
        holder.nameView.setText(toy.getCharacteristicUuid());

        // Status 1 shows as checked; any other value shows as unchecked.
        holder.switchBox.setChecked(toy.getStatus() == 1);
        holder.switchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // only the currently selected toy may be switched
                if(selectedPosition != -1 && position != selectedPosition) {
                    holder.switchBox.setChecked(false);
                    return;
                }
                // The checkbox has already toggled by the time onClick runs, so isChecked() gives
                // the new state. It is stored as status 1 or 0, and it is also why a blocked click
                // above has to reset the box to unchecked.
                selectedToy = toys.get(position);
                toy.setStatus(holder.switchBox.isChecked() ? 1 : 0);
                if(holder.switchBox.isChecked()) {
                    UserManager.connectedToys.add(selectedToy);
                    ToyManager.getInstance().connectToy(selectedToy);
                    selectedPosition = position;
                    // Clicking the container runs its listener, which now passes the
                    // selectedPosition check and sends message 4 carrying this toy.
                    holder.containerView.performClick();
                }else {
                    UserManager.connectedToys.remove(selectedToy);
                    ToyManager.getInstance().stopToy(selectedToy);
                    Message msg = handler.obtainMessage();
                    msg.what = 5;
                    handler.sendMessage(msg);
                    selectedPosition = -1;
                }
            }
        });
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no toy on, any row may be chosen. Otherwise only the switched-on row sends
                // message 4.
                if(selectedPosition != -1 && position != selectedPosition) {
                    return;
                }
                selectedToy = toys.get(position);
                Message msg = handler.obtainMessage();
                msg.what = 4;
                msg.obj = selectedToy;
                handler.sendMessage(msg);
            }
        });
    }
}
