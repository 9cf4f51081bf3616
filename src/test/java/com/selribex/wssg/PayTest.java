/*
 * Calls Sprites' login, logout, pay and message-queue methods as Lua would and reads the answers
 * from Lua's log, where each call to an id is followed by its release. A pay answers 1 when paid
 * and 2 when not paid, and the SWOutSdk singleton's setPaidForTest flag decides which.
 */
package com.selribex.wssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.swsdk.cbase.SWOutSdk;

import org.json.JSONObject;
import org.junit.Test;

/** Sign-in, sign-out, payment and the message queue, as Lua calls them. */
public class PayTest extends LuaTestBase {
    /**
     * The fields map onto the pay entity by name or by rename. productCode becomes productId,
     * diamondValue becomes currency (60), goldValue becomes balance (500), and orderID fills both
     * gamecno and extraData.
     */
    static final String ORDER = "{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"7\",\"serverId\":\"s1\","
            + "\"serverName\":\"One\",\"roleVipLevel\":\"2\",\"desc\":\"60 gems\",\"name\":\"Gems\",\"productCode\":\"p60\","
            + "\"cost\":\"6\",\"orderID\":\"o42\",\"registerTime\":\"1700000000\",\"diamondValue\":\"60\","
            + "\"goldValue\":\"500\",\"type\":\"1\",\"circlrReward\":\"0\"}";

    @Test
    public void loginSendsTheSessionAndLogoutCallsTheResetCallback() throws Exception {
        start();
        Sprites.SDK_login(1, 2);
        idle();
        String[] lines = lua().split("\n");
        assertEquals("release 1", lines[1]);
        // The first log line is the call, so the JSON after its prefix holds the session.
        JSONObject session = new JSONObject(lines[0].substring("call 1 ".length())).getJSONObject("session");
        assertEquals(Sprites.uid, session.getString("uid"));
        // 36 characters is the length of the UUID text that SWOutSdk stores on the first login.
        assertEquals(36, Sprites.uid.length());
        assertEquals(32, session.getString("vsign").length());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - session.getLong("time")) < 60);
        assertEquals("1", session.getString("channelID"));

        Sprites.SDK_logout();
        idle();
        assertTrue(sdk().contains("logOut\n"));
        // Logout answers success to id 2, the second id given to SDK_login.
        assertTrue(lua().endsWith("release 1\ncall 2 success\nrelease 2\n"));
    }

    @Test
    public void payAnswersUnpaidThenPaid() {
        start();
        Sprites.SDK_Pay(3, ORDER);
        idle();
        assertTrue(sdk().contains("pay {productId=p60, currency=60, productName=Gems, productDesc=60 gems, gamecno=o42, "
                + "roleId=r1, extraData=o42, roleName=Ann, serverId=s1, serverName=One, roleLevel=7, vipLevel=2, "
                + "channel=1, balance=500, uid=" + Sprites.uid + "}\n"));
        assertEquals("call 3 2\nrelease 3\n", lua());

        // The finally block resets the singleton's flag, so later tests see unpaid again.
        SWOutSdk.getInstance().setPaidForTest(true);
        try {
            Sprites.SDK_Pay(4, ORDER);
            idle();
        } finally {
            SWOutSdk.getInstance().setPaidForTest(false);
        }
        assertTrue(lua().endsWith("call 4 1\nrelease 4\n"));
    }

    @Test
    public void yyApiAnswersAPendingPayAndNothingElse() {
        start();
        Sprites.luaFunc_PayCbk = 5;
        Sprites.YY_Api(Sprites.CMD_PayFail, "0", "0", "", "", "");
        Sprites.YY_Api(Sprites.CMD_PaySuccess, "0", "0", "", "", "");
        idle();
        // Only the first answer, 2, reaches Lua; the later PaySuccess finds no pay pending.
        assertEquals("call 5 2\nrelease 5\n", lua());

        Sprites.luaFunc_PayCbk = 6;
        Sprites.YY_Api(Sprites.CMD_PaySuccess, "1", "2", "a", "b", "c");
        idle();
        assertTrue(lua().endsWith("call 6 1\nrelease 6\n"));
    }

    @Test
    public void getMessageDrainsTheListInOrder() {
        // No start() is needed because the list is static; once it is drained YY_getMessage
        // answers "".
        Sprites.msesageList.add("first");
        Sprites.msesageList.add("second");
        assertEquals("first", Sprites.YY_getMessage());
        assertEquals("second", Sprites.YY_getMessage());
        assertEquals("", Sprites.YY_getMessage());
    }
}
