/*
 * Each call posts the current user's id and the target user's id to the follow or unfollow
 * endpoint. Any answer, whatever its content, makes the activity's ContactsViewModel load the
 * friend list again. Only a failed request shows the network toast instead.
 */
package com.zenvetia.app.ui.setting;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.contacts.ContactsViewModel;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Follows and unfollows friends; on success the screen's friend list is loaded again, so each row shows the
 * relation the server computes.
 */
public class FriendPresenter {
    private final FragmentActivity activity;

    public FriendPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void follow(int userId) {
        send("contacts/follow", userId);
    }

    public void unfollow(int userId) {
        send("contacts/unfollow", userId);
    }

    private void send(String url, int userId) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(url);
        requestBuilder.addParam("userId", AccountUtils.getUserId(activity));
        // Sent as an int parameter, unlike the current user's id above, which goes in as
        // AccountUtils returns it.
        requestBuilder.addIntParam("followUserId", userId);
        requestBuilder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(activity, R.string.no_contacts_network_connection);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // The ViewModel is scoped to the activity, so this reaches the same instance the
                // screens observe, and they update from the reload.
                ViewModelProviders.of(activity).get(ContactsViewModel.class).loadFriendList();
            }
        });
    }
}
