/*
 * Process-wide singleton holding data shared between screens: pending bet orders, agent show
 * points, prize rate and dynamic prize tables keyed by string, and the init data. The collections
 * are handed out by reference, so callers fill and read them directly. Init data falls back to the
 * object SpUtils stored under "init_data", and then to a fresh object whose skins is "default".
 */
package com.zendenix.luckylottery.betcalc;

import com.zendenix.luckylottery.data.response.GetAgentListResponse;
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse;
import com.zendenix.luckylottery.data.response.InitResponse;
import com.zendenix.luckylottery.model.LotteryBetOrderModel;
import com.zendenix.luckylottery.app.AppInitializer;
import com.zendenix.luckylottery.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataCache {
    private final static DataCache INSTANCE = new DataCache();

    private ArrayList<LotteryBetOrderModel> lotteryBetOrders = new ArrayList<>();

    private ArrayList<GetAgentListResponse.Showpoint> showpoints = new ArrayList<>();

    private HashMap<String, List<GetPrizeRateResponse.DyprizeData>> dyprizeMap = new HashMap<>();
    private HashMap<String, GetPrizeRateResponse.Data> prizeRateMap = new HashMap<>();

    private InitResponse.Data initData = null;

    private DataCache() {
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }




    public HashMap<String, GetPrizeRateResponse.Data> getPrizeRateMap() {
        return prizeRateMap;
    }

    /**
     * Checks three sources in turn: the in-memory field, then storage, then a new default. The
     * stored or default object is not assigned back to initData, so while the field is null, each
     * call reads storage again.
     */
    public InitResponse.Data getInitData() {
        InitResponse.Data data = initData;
        if (data == null) {
            data = (InitResponse.Data) SpUtils.getInstance(AppInitializer.getAppContext()).getObject("init_data");
            if (data == null) {
                data = new InitResponse.Data();
                // Gives skins a value so callers such as GameRuleActivity can compare it without a
                // stored object.
                data.skins = "default";
            }
        }
        return data;
    }

    public ArrayList<LotteryBetOrderModel> getBetOrders() {
        return lotteryBetOrders;
    }

    /**
     * Copies into the existing list instead of replacing it, so references handed out earlier stay
     * current; an empty argument empties the cache.
     */
    public void setShowpoints(List<GetAgentListResponse.Showpoint> showpoints) {
        this.showpoints.clear();
        this.showpoints.addAll(showpoints);
    }

    public HashMap<String, List<GetPrizeRateResponse.DyprizeData>> getDyprizeMap() {
        return dyprizeMap;
    }
}
