/*
 * Shows a centered, wrap-content reminder dialog built from three fragment arguments: an
 * IsShowRemindDialogData, a user name and an order id. newInstance packs them into the argument
 * Bundle, and initView reads them back before anything else runs. initView then wires the close
 * and renew buttons and writes the message. The message names the user, the course and the
 * remaining days, and the day count is coloured red. Renewing opens a URL built from the order id
 * and dismisses the dialog, and so does closing.
 */
package com.zenvetia.app.ui.learn

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zenvetia.app.R
import com.zenvetia.core.UrlLauncher
import com.zenvetia.core.net.ApiUrls
import com.zenvetia.core.ui.base.BaseDialogFragment

class RemindDueToDialog : BaseDialogFragment() {
    private var userName = ""
    private var orderId = ""
    private var remindData: IsShowRemindDialogData? = null


    companion object {
        /**
         * The values go into fragment arguments so they survive the fragment being recreated; the
         * keys "data", "name" and "orderId" must match the ones read in initView.
         */
        fun newInstance(data: IsShowRemindDialogData, name: String, orderId: String): RemindDueToDialog {
            val dialog = RemindDueToDialog()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putString("name", name)
            bundle.putString("orderId", orderId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_home_remind_due_to
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        // The arguments must be read before fillContent, because the message text is built from
        // these fields.
        remindData = arguments?.getParcelable("data")
        userName = arguments?.getString("name").toString()
        orderId = arguments?.getString("orderId").toString()
        bindClickListeners()
        fillContent()

    }

    override fun onResume() {
        super.onResume()
        // Each resume re-applies wrap-content sizing and centre gravity to the dialog window; when
        // there is no dialog or window, nothing is done.
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    private fun bindClickListeners() {
        // requireView() throws unless the fragment's view already exists, so this must run from
        // initView or later.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this::onCloseClicked)
        requireView().findViewById<TextView>(R.id.tv_immediately_renewed).setOnClickListener(this::onRenewClicked)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isCancelableOutside(): Boolean {
        return true
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onRenewClicked(view: View) {
        UrlLauncher().apply {
            // The URL is the API base URL, then "/", the order id and "/2"; for example, order id
            // "123" gives "<base>/123/2".
            setUrl(ApiUrls.getBaseUrl() + "/" + orderId + "/2")
            launch()
        }
        dismiss()
    }

    private fun fillContent() {
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        tvContent.text = "${userName}同学，你的【${remindData?.courseName}】名校冲刺备战班服务期将于${remindData?.remainingDays}天后到期，过服后将无法观看直播，无法享受班主任一对一专享答疑等服务。"
        // Must run after the text is set, because it reads the text back from the TextView to find
        // the span.
        highlightDayCount()
    }

    private fun highlightDayCount() {
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        val fullText = tvContent.text.toString()
        // With remainingDays 7 the search text is "7天", and only its first occurrence in the
        // message is coloured.
        val dayText = "${remindData?.remainingDays}天"
        val startIndex = fullText.indexOf(dayText)
        val spannableString = SpannableStringBuilder(fullText)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.red_FF4E3A)),
            startIndex,
            startIndex + dayText.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tvContent.text = spannableString
    }
}
