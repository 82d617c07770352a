package com.zenvetia.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilsTest {
    @Test
    public void thePhoneRuleTakesElevenDigitMobileNumbersOnly() {
        assertTrue(CommonUtils.isValidPhone("13812345678"));
        assertFalse(CommonUtils.isPhoneNumber("12812345678"));
        assertFalse(CommonUtils.isMobileNumber("1381234567"));
        assertFalse(CommonUtils.isMobileNumber(null));
    }
}
