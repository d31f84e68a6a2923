package com.zendenix.live.bean;

/**
 * One price of a timed room, in coins per minute.
 */
public class LiveTimeChargeBean {
    private int coin;
    private boolean checked;

    public LiveTimeChargeBean(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
