/*
 * Shows the friend list loaded by ContactsViewModel and handles follow taps. The friend-list
 * LiveData is observed before loadFriendList is called, so the first result reaches the observer.
 * Each update either shows the no-data layout or fills the adapter and a count header. Follow taps
 * arrive through FollowListener and go to FriendPresenter, and unfollowing is confirmed with a
 * dialog first.
 */
package com.zenvetia.app.ui.contacts

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.app.R
import com.zenvetia.app.ui.setting.FollowListener
import com.zenvetia.app.ui.setting.FriendPresenter
import com.zenvetia.core.ui.ZenvetiaNoDataLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DialogHelper

@Route(path = "/app/ContactsListActivity")
class ContactsListActivity : BaseActivity(), FollowListener {

    private lateinit var viewmodel: ContactsViewModel
    private lateinit var adapter: ContactsAdapter
    private lateinit var presenter: FriendPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_contacts_list)
        super.onCreate(savedInstanceState)

        viewmodel = ViewModelProviders.of(this).get(ContactsViewModel::class.java)
        setPageTitle(getString(R.string.contacts_list_title))

        adapter = ContactsAdapter(this)
        presenter = FriendPresenter(this)

        findViewById<RecyclerView>(R.id.join_sunlands_user_list).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.join_sunlands_user_list).setAdapter(adapter)

        viewmodel.getFriendList().observe(this) {
            // A null or empty list hides the scroll view and shows the no-data layout; any other
            // list reverses both.
            if (it.isNullOrEmpty()) {
                findViewById<ZenvetiaNoDataLayout>(R.id.no_data_layout).setVisibility(View.VISIBLE)
                findViewById<NestedScrollView>(R.id.join_sunlands_scroll).setVisibility(View.GONE)
            } else {
                findViewById<ZenvetiaNoDataLayout>(R.id.no_data_layout).setVisibility(View.GONE)
                findViewById<NestedScrollView>(R.id.join_sunlands_scroll).setVisibility(View.VISIBLE)

                // The header formats the list size, so three friends put 3 into the string.
                findViewById<TextView>(R.id.join_sunlands_user).text = getString(R.string.string_new_user_join_sunlands, it.size)

                adapter.setData(it)
                // The whole data set is refreshed after each update rather than single rows.
                adapter.notifyDataSetChanged()
            }
        }

        viewmodel.loadFriendList()
    }

    /**
     * Relation 0 follows at once, 1 and 2 both ask for confirmation before unfollowing, and other
     * values are ignored.
     */
    override fun onClickFollow(position: Int) {
        val user = adapter.getItem(position)

        when (user.relation) {
            0 -> presenter.follow(user.userId)
            1 -> showUnfollowDialog(user.userId)
            2 -> showUnfollowDialog(user.userId)
        }
    }

    /**
     * Only the positive button triggers unfollow; no listener is set on the negative button.
     */
    private fun showUnfollowDialog(userId: Int) {
        DialogHelper.DialogBuilder(this).apply {
            setContent(getString(R.string.string_sure_to_cancel_follow))
            setNegativeText("取消")
            setPositiveText("确定")
            setPositiveClickListener { presenter.unfollow(userId) }
        }.create().show()
    }
}
