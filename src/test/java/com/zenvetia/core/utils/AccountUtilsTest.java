/*
 * Checks that saving a user from a JSON answer stores its fields, that saving the same user again
 * keeps the local notes while a different user wipes them, and that logging out ends the session.
 */
package com.zenvetia.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zenvetia.app.DaoSession;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.entity.Note;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the minimal user JSON the tests rely on: id, nickname, an auth token derived from the
     * id such as auth-7, and VIP set to true.
     */
    private void saveUser(String id, String nickName) throws Exception {
        AccountUtils.handleUserResponse(context, new JSONObject()
                .put("userID", id).put("nickName", nickName).put("userAuth", "auth-" + id).put("vip", true), "user");
    }

    @Test
    public void savingAUserStoresItAndAnotherUserWipesThePreviousOnesData() throws Exception {
        saveUser("7", "Ann");
        assertTrue(AccountUtils.hasLogin(context));
        assertEquals("7", AccountUtils.getUserId(context));
        assertEquals("Ann", AccountUtils.getNickName(context));
        assertEquals("auth-7", AccountUtils.getUserAuth(context));
        assertTrue(AccountUtils.isVip(context));

        AccountUtils.setLastLoginType(context, "usernamePswLogin");
        DaoSession session = DaoUtil.getDaoSession(context);
        session.getNoteDao().insert(new Note());
        // Same id with a new nickname: the note saved for user 7 must survive.
        saveUser("7", "Ann again");
        assertEquals(1, session.getNoteDao().count());

        // A different id replaces the stored user and removes the previous user's notes, so the
        // count drops from 1 to 0.
        saveUser("8", "Ben");
        assertEquals("8", AccountUtils.getUserId(context));
        assertEquals("Ben", AccountUtils.getNickName(context));
        assertEquals(0, session.getNoteDao().count());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        saveUser("7", "Ann");
        AccountUtils.logout(context);
        assertFalse(AccountUtils.hasLogin(context));
    }
}
