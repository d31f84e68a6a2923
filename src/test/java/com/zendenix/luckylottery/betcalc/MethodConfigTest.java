package com.zendenix.luckylottery.betcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendenix.luckylottery.model.LotteryModel;
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel;
import com.zendenix.luckylottery.model.TrustGameMethodModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** The method configs that the bet screens load from the app's assets, by lottery group. */
@RunWith(standin.AppTestRunner.class)
public class MethodConfigTest {

    @Test
    public void officialMethodsComeWithTheLabelsOfTheirLabelFiles() {
        LotteryModel ssc = new LotteryModel();
        ssc.lotterygroup = "1";
        List<OfficalGameMethodGroupModel.OfficalGameMethodModel> methods = BettingConfig.Companion.getInstance().resolveOfficalMethods(ssc);
        assertEquals(3, methods.size());
        assertEquals("前三", methods.get(1).getMethod_name());
        assertEquals(Arrays.asList("前三直选", "前三组三", "前三组六"), methods.get(1).getLabel_group());
        assertEquals("ZUS", BettingConfig.Companion.getInstance().resolveLabels(methods.get(1)).get(1).getMethod_code());
        LotteryModel none = new LotteryModel();
        none.lotterygroup = "7";
        assertTrue(BettingConfig.Companion.getInstance().resolveOfficalMethods(none).isEmpty());
    }

    @Test
    public void creditMethodsAreReadByLotteryType() {
        List<TrustGameMethodModel> methods = BettingConfig.Companion.getInstance().resolveFaithMethods("1");
        assertEquals("定位胆", methods.get(0).getMethod_name());
        assertEquals(5, methods.get(0).getLabel().get(0).getSelectarea().getLayout2().size());
        assertTrue(BettingConfig.Companion.getInstance().resolveFaithMethods("3").isEmpty());
    }
}
