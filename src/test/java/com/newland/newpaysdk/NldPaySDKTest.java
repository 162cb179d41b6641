/*
 * Checks the SDK's refusals, which surface as NewPayRuntimeException messages, and its debug
 * switch, seen through the LogUtils output that Robolectric's ShadowLog captures. One test sets
 * the private static sInstance to null by reflection, so the getInstance call that follows works
 * on an instance that has not been through init.
 */
package com.newland.newpaysdk;

import com.newland.newpaysdk.exceptions.NewPayRuntimeException;
import com.newland.newpaysdk.model.NldQueryPay;
import com.welvovan.logger.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NldPaySDKTest {

    /**
     * Returns the exception's message; a call that returns normally fails the test, and any other
     * exception propagates. The final return is unreachable because fail throws, but the compiler
     * needs it.
     */
    private static String refusal(Runnable call) {
        try {
            call.run();
        } catch (NewPayRuntimeException e) {
            return e.getMessage();
        }
        fail("not refused");
        return null;
    }

    @Test
    public void initRefusesEmptyAndNullKeys() {
        assertEquals("key参数null", refusal(() -> NldPaySDK.getInstance().init("")));
        // The literal text "null" is refused with its own message, distinct from the empty key's.
        assertEquals("key参数非法", refusal(() -> NldPaySDK.getInstance().init("null")));
    }

    @Test
    public void requestBeforeInitThrows() throws Exception {
        Field instance = NldPaySDK.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        NldQueryPay query = new NldQueryPay("1", "123456789012345", "T1", "trade-1", "order-1", "20261216120000");
        assertEquals("没有调用init方法",
                refusal(() -> NldPaySDK.getInstance().requestQueryPay(query, new ResultCapture<>())));
    }

    @Test
    public void debugModuleSwitchesLogging() {
        NldPaySDK sdk = NldPaySDK.getInstance();
        sdk.setDebugModule(false);
        ShadowLog.clear();
        LogUtils.d("quiet line");
        assertTrue(ShadowLog.getLogs().isEmpty());

        sdk.setDebugModule(true);
        LogUtils.d("loud line");
        assertFalse(ShadowLog.getLogs().isEmpty());
        // The line must carry the tag NldPaySDK, not merely appear.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "NldPaySDK".equals(log.tag) && log.msg.contains("loud line")));
    }
}
