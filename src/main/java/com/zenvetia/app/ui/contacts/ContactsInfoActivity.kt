/*
 * Asks for permission to read contacts and, once they load, submits them through ContactsViewModel
 * and opens ContactsListActivity. The load button calls handleContactsPermission, which loads at
 * once, shows a rationale dialog or requests the permission. The system's answer comes back
 * through onRequestPermissionsResult into handleContactsPermissionResult. Local contacts observed
 * from the view model are submitted when present, and the load result then either opens the list
 * or shows a toast for no data or a failed request.
 */
package com.zenvetia.app.ui.contacts

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DialogHelper
import com.zenvetia.core.utils.GalleryPicker
import com.zenvetia.core.utils.ToastUtils
import permissions.dispatcher.PermissionRequest

@Route(path = "/app/ContactsInfoActivity")
class ContactsInfoActivity : BaseActivity() {

    /**
     * Set through ARouter field injection; only true is acted on, so null behaves like false.
     */
    @JvmField
    @Autowired
    var returnToList: Boolean? = null

    private lateinit var viewmodel: ContactsViewModel

    fun requestContactsPermission() {
        handleContactsPermission()
    }

    fun loadContacts() {
        viewmodel.loadContacts()
    }

    /**
     * Runs when the rationale is cancelled or when a denial still allows a rationale, and it
     * simply restarts the permission check.
     */
    fun onPermissionDenied() {
        requestContactsPermission()
    }

    fun showPermissionDeniedDialog() {
        DialogHelper.DialogBuilder(this).apply {
            setTitleRes(R.string.phone_book_permission)
            setContentRes(R.string.permission_settings_message)
            setContentGravity(Gravity.START)
            setPositiveTextRes(R.string.grant)
            setPositiveClickListener {
                // Request code 10 is matched in onActivityResult, which runs the permission check
                // again after the started screen returns.
                startActivityForResult(GalleryPicker.createIntent(this@ContactsInfoActivity), 10)
            }
            setNegativeTextRes(R.string.refuse)
            setNegativeClickListener {finishActivity()}
        }.create().show()
    }

    fun showPermissionRationale(request: PermissionRequest) {
        DialogHelper.DialogBuilder(this).apply {
            setTitleRes(R.string.phone_book_permission)
            setContentRes(R.string.permission_settings_message2)
            setContentGravity(Gravity.START)
            setPositiveTextRes(R.string.grant)
            // proceed on ContactsPermissionRequest issues the system request with code 0.
            setPositiveClickListener { request.proceed() }
        }.create().show()
    }

    private fun finishActivity() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_contacts_info)
        super.onCreate(savedInstanceState)

        viewmodel = ViewModelProviders.of(this).get(ContactsViewModel::class.java)

        findViewById<Button>(R.id.contacts_info_load).setOnClickListener {
            requestContactsPermission()
        }

        findViewById<TextView>(R.id.contacts_skip).setOnClickListener {
            finishActivity()
        }

        // An empty or null contact list only leads to the list screen when returnToList is true;
        // otherwise this screen stays open.
        viewmodel.getLocalContacts().observe(this) {
            if (it.isNullOrEmpty()) {
                if (returnToList == true) {
                    val intent = Intent(this, ContactsListActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                viewmodel.submitContacts(it)
            }
        }

        viewmodel.getLoadResult().observe(this) {
            // SUCCESS opens the list and finishes this screen, so pressing back does not return
            // here.
            when (it) {
                ContactsViewModel.LoadResult.SUCCESS -> {
                    val intent = Intent(this, ContactsListActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                ContactsViewModel.LoadResult.NODATA -> ToastUtils.showToast(this, R.string.no_contacts_permission_in_setting)
                ContactsViewModel.LoadResult.FAIL -> ToastUtils.showToast(this, R.string.no_contacts_network_connection)
            }
        }
    }

    /**
     * super runs first, then the grant results go to the handler, which only acts on request code
     * 0.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handleContactsPermissionResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10) {
            requestContactsPermission()
        }
    }
}
