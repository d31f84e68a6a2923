/*
 * Lists the user's bank accounts for cash withdrawal and lets them pick, delete or add one. The
 * selected account id arrives in the launch intent. On each resume the empty state is shown and a
 * new WithdrawGuard is created and asked to check, which may in turn call showAccounts. Picking an
 * account stores it in shared preferences and closes the screen. Deleting asks for confirmation,
 * calls the server, and drops the row when the reply code is 0.
 */
package com.zendenix.main.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse.AccountBankModel;
import com.zendenix.main.R;
import com.zendenix.main.adapter.AccountBankAdapter;
import com.zendenix.main.api.ApiCalls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashActivity extends BaseActivity implements View.OnClickListener, AccountBankAdapter.AccountClickListener {
    private AccountBankAdapter accountAdapter;
    private RecyclerView recyclerView;
    private WithdrawGuard withdrawGuard;
    private String cashAccountId;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initViews() {
        cashAccountId = getIntent().getStringExtra("cashAccountID");
        if (cashAccountId == null) {
            // Swapped to an empty string so onItemClick can compare ids without a null check.
            cashAccountId = "";
        }
        findViewById(R.id.btn_add).setOnClickListener(this);

        emptyView = findViewById(R.id.no_account);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter also receives the current account id.
        accountAdapter = new AccountBankAdapter(context, cashAccountId);
        accountAdapter.setClickListener(this);
        recyclerView.setAdapter(accountAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            openAddAccount();
        }
    }

    /**
     * withdrawGuard is created in onResume, so this relies on onResume having run first.
     */
    private void openAddAccount() {
        withdrawGuard.routeUser(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests by tag so their callbacks do not touch this destroyed
        // activity's views.
        ApiCalls.cancelRequest("GetUserAccountList");
        ApiCalls.cancelRequest("addCashAccount");
        ApiCalls.cancelRequest("deleteCashAccount");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty view shows until showAccounts receives a non-empty list.
        emptyView.setVisibility(View.VISIBLE);
        withdrawGuard = new WithdrawGuard();
        withdrawGuard.checkWithdraw(this);
    }

    public void showAccounts(List<AccountBankModel> data) {
        if (data.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Data goes to the adapter's addData, and the whole list is then redrawn.
            accountAdapter.addData(data);
            accountAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AccountBankModel item, int position) {
        // Re-picking the current account skips the write and only closes the screen.
        if (!item.entry.equals(cashAccountId)) {
            Map<String, String> items = new HashMap<>();
            items.put("cashAccountID", item.entry);
            items.put("cashAccount", item.cardno);
            // Account type is always stored as "3" for entries chosen here.
            items.put("cashAccountType", String.valueOf(3));
            items.put("cashAccountIcon", item.img);

            // All four keys are written in one call, so readers see id, number, type and icon from
            // the same account.
            SharedPrefsHelper.getInstance().putAll(items);
        }

        onBackPressed();
    }

    @Override
    public void onDeleteClick(AccountBankModel item, int position) {
        DialogUtils.showConfirmDialog(context, LocaleStrings.getLocalizedString(R.string.cash_delete), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String input) {
                // The row position is captured when delete is tapped, and the reply is matched
                // against that index.
                ApiCalls.deleteCashAccount(item.entry, new ApiCallback() {
                    @Override
                    public void handleResult(int code, String msg, String[] info) {
                        // The server message is shown whether or not the delete succeeded.
                        ToastUtils2.show3(msg);
                        if (code == 0) {
                            accountAdapter.removeData(position);
                            // Removing the last row passes an empty list, which takes the else
                            // branch of showAccounts and shows the empty view again.
                            if (accountAdapter.getItemCount() == 0) showAccounts(new ArrayList<>());
                        }
                    }
                });
            }
        });
    }
}
