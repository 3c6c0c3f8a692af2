/*
 * Checks that NetUtils.parseQuery splits a URL's query into a map without breaking values that
 * hold '=' or percent-encoded '&' and '='.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.util.NetUtils;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    @Test
    public void queryValuesKeepTheirEqualsSignsAndEncodedSeparators() {
        // "sig" keeps the '=' signs after its first one, "q" is decoded to "a&b=c" after splitting
        // so the encoded separators do not split it, and "flag" with no '=' maps to an empty
        // string; three entries in all.
        Map<String, String> params = NetUtils.parseQuery("https://h.example/p?sig=YWJj==&q=a%26b%3Dc&flag");
        assertEquals("YWJj==", params.get("sig"));
        assertEquals("a&b=c", params.get("q"));
        assertEquals("", params.get("flag"));
        assertEquals(3, params.size());
    }
}
