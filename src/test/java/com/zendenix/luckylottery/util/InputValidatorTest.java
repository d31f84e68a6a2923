package com.zendenix.luckylottery.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The checks of the wallet and profile forms (card holder, phone, e-mail, QQ, captcha). */
@RunWith(standin.AppTestRunner.class)
public class InputValidatorTest {

    @Test
    public void namesAndPhonesFollowTheAppsPatterns() {
        assertTrue(InputValidator.isName("张三"));
        assertFalse(InputValidator.isName("张"));
        assertFalse(InputValidator.isName("Zhang3"));
        assertTrue(InputValidator.isPhone("13812345678"));
        assertFalse(InputValidator.isPhone("12812345678"));
        assertFalse(InputValidator.isPhone("1381234567"));
        assertTrue(InputValidator.isInternationalPhone("+86 138 1234 5678"));
        assertFalse(InputValidator.isInternationalPhone("+12345"));
    }

    @Test
    public void accountsAndCodesFollowTheirFormats() {
        assertTrue(InputValidator.isEmail(" a.b-c@mail.example.com "));
        assertFalse(InputValidator.isEmail("a@b"));
        assertTrue(InputValidator.isQq("10001"));
        assertFalse(InputValidator.isQq("01234"));
        assertTrue(InputValidator.isValidCode("AbCd1234EfGh5678"));
        assertFalse(InputValidator.isValidCode("AbCd1234EfGh567"));
    }
}
