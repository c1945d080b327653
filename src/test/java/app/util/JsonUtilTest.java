/*
 * Checks JsonUtil.getJsonString: a present key returns its value as a string, and a number comes
 * back as "3". A missing key, or a null JSONObject, yields the given default.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    @Test
    public void readsAStringAndFallsBackToTheDefault() throws Exception {
        JSONObject message = new JSONObject("{\"action\":\"ETM_SendSummonOrder\",\"count\":3}");
        assertEquals("ETM_SendSummonOrder", JsonUtil.getJsonString(message, "action", ""));
        assertEquals("3", JsonUtil.getJsonString(message, "count", ""));
        assertEquals("none", JsonUtil.getJsonString(message, "userId", "none"));
        assertEquals("none", JsonUtil.getJsonString(null, "action", "none"));
    }
}
