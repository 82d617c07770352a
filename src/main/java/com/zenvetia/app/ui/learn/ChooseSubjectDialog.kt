/*
 * A non-cancelable dialog showing a title and one button that opens url in ZenvetiaWebActivity and
 * then dismisses itself. getOrCreate caches one instance in the companion and rebuilds it when
 * context, title or url differ. onDestroy clears the cache. The private constructor copies title
 * and url into arguments, so onCreate can restore them after the framework recreates the fragment
 * through the no-arg constructor. onCreateView inflates the binding and sizes the window, then
 * onViewCreated fills in the title and wires the button.
 */
package com.zenvetia.app.ui.learn

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import co.lujun.androidtagview.Utils
import com.zenvetia.app.databinding.DialogChooseSubjectBinding
import com.zenvetia.app.ui.web.ZenvetiaWebActivity
import com.zenvetia.core.utils.ScreenUtils
import com.zenvetia.app.R

class ChooseSubjectDialog() : DialogFragment() {
    private var context: Context? = null
    private var title: String? = null
    private var url: String? = null
    private var binding: DialogChooseSubjectBinding? = null

    companion object Factory{
        private var instance : ChooseSubjectDialog? = null

        /**
         * Returns the cached instance while it lives and was made for the same context, title and url.
         */
        fun getOrCreate(context: Context?, title: String?, url: String):ChooseSubjectDialog?{
            // context is compared by reference, title and url by equality. For example, the same
            // activity and title with a different url builds a new dialog.
            if(instance==null || instance?.context !== context || instance?.title != title || instance?.url != url)
                instance = ChooseSubjectDialog(context,title,url)
            return instance
        }

    }

    private fun openWebPage(dialog: ChooseSubjectDialog, view: View) {
        // Uses the context the dialog is attached to, also after the framework recreated it.
        val intent = ZenvetiaWebActivity.newIntent(dialog.requireContext(), dialog.url, "")
        dialog.requireContext().startActivity(intent)
        dialog.dismiss()
    }

    /**
     * 设置dialog窗口的大小，宽高，位置
     */
    private fun configureWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val lp = dialog?.window?.attributes
        // For a 1080 px wide screen at density 3, this gives 1080 − 120 = 960 px, leaving a 20 dp
        // margin on each side.
        lp?.width = ScreenUtils.getScreenWidth(requireActivity())-Utils.dp2px(requireActivity(),40f).toInt()
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 记得加这句话要不就不居中
        lp?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // Because gravity includes TOP, y is an offset from the top edge: 172 dp, which is 516 px
        // at density 3.
        lp?.y = Utils.dp2px(requireActivity(),172f).toInt()
        dialog?.window?.attributes = lp// 设置属性

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    private fun setupClickListener(){
        binding?.openButton?.setOnClickListener {
            openWebPage(this,it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 添加新的style里的theme
        setStyle(STYLE_NORMAL, R.style.advisorDialogTheme)
        title = arguments?.getString("title")
        url = arguments?.getString("url")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older dialog's destroy from clearing a newer cached one.
        if (instance === this) instance = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = DialogChooseSubjectBinding.inflate(inflater,container,false)
        configureWindow()
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After the framework recreates the dialog through the no-arg constructor, title and url
        // come from its arguments.
        setTitleAndUrl(title, url)
        setupClickListener()
    }

    fun setTitleAndUrl(title: String?, url: String?) {
        binding?.titleText?.text = title
        // The title only reaches the view and does nothing before onCreateView has created the
        // binding. url is kept for openWebPage.
        this.url = url
    }

    private constructor(context: Context?, title: String?, url: String?) : this() {
        this.context = context
        this.title = title
        this.url = url
        arguments = Bundle().apply { putString("title", title); putString("url", url) }
    }
}
