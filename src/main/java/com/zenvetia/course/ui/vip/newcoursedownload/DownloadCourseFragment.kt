/*
 * Shows one course's downloadable courseware as a list and gives feedback on downloads. The view
 * model loads the course detail and then the courseware list, and publishes it as five tab lists;
 * only the list whose index equals `position` reaches the adapter. Empty, failed and offline
 * states replace the list with a placeholder view. A repeating timer redraws every row so download
 * progress stays current, and a download-success broadcast is passed back to the view model. Item
 * clicks go to the view model, which can answer by asking for a mobile-data confirmation or by
 * triggering a floater animation from the clicked row.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.CommonUtils
import com.zenvetia.core.utils.LoginManager
import com.zenvetia.core.utils.expand.toggleVisible
import com.zenvetia.course.R
import com.zenvetia.course.service.DownloadCoursewareService
import kotlinx.android.synthetic.main.fragment_download_course.*
import java.util.Timer
import java.util.TimerTask

/**
 * 描述：下载界面（呈现界面公用一套代码，列表样式由 [adapterType] 这个参数决定）
 */
class DownloadCourseFragment constructor(var courseType: String? = null, var courseId: Long? = null, var adapterType: Int = 0) : Fragment(), DownloadItemAdapter.OnItemClickListener {

    /**
     * Index of the last clicked row. The `showFloater` observer gets only a boolean, so
     * `animateFloater` reads the row from here.
     */
    private var clickedPosition = 0

    /**
     * Built lazily on first use, in `initRecyclerView`. That runs after `readArguments`, so an
     * `adapterType` passed in the arguments replaces the constructor value before the adapter is
     * created.
     */
    private val adapter by lazy {
        DownloadItemAdapter(adapterType)
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(CourseDownloadingViewModel::class.java)
    }

    private val receiver by lazy {
        DownloadCoursewareSuccessReceiver()
    }


    /**
     * Selects which tab list is shown. Values 0 to 4 map to the first to fifth lists, and any
     * other value shows none of them. It stays 0 when the argument is missing.
     */
    private var position = 0//展示的是哪条数据

    /**
     * 根节点view
     */
    private lateinit var rootLayout: RelativeLayout

    private var successIntent: Intent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootLayout = inflater.inflate(R.layout.fragment_download_course, container, false) as RelativeLayout
        return rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRefreshTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `readArguments` must run before `initViews` and `loadCourseDetail`, because the adapter,
        // the tab observers and the load all read the values it sets. The receiver registered here
        // is unregistered in `onDestroyView`.
        registerSuccessReceiver()
        readArguments()
        initViews()
        setupListeners()
        loadCourseDetail()
        startRefreshTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.unregisterReceiver(receiver) //注销下载成功广播
    }

    private fun readArguments() {
        arguments?.let {
            // `getInt` returns 0 for a missing key.
            position = it.getInt("position")
            // Passing the current value as the default keeps the constructor's `courseType` when
            // the key is absent.
            courseType = it.getString("courseType", courseType)
            // `getLong` would return 0 for a missing key and overwrite a null `courseId`, so the
            // key is checked first.
            if (it.containsKey("courseId")) courseId = it.getLong("courseId")
            adapterType = it.getInt("adapterType", adapterType)
        }
    }

    private fun setupListeners() {
        // Pulling the placeholder view repeats the whole detail and list load.
        rl_download_empty_view.setOnRefreshListener {
            loadCourseDetail()
        }

        rv_download_course.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state reports "not scrolling". Dragging and settling both count as
                // scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.setScrolling(false)
                } else {
                    viewModel.setScrolling(true)
                }
            }
        })
    }


    private fun showCourses(list: ArrayList<CoursewareEntity>?) {
        // A null or empty list only shows the placeholder and leaves the adapter's previous data
        // in place.
        if (list == null || list.size == 0) {
            rl_download_empty_view.visibility = View.VISIBLE
        } else {
            rl_download_empty_view.visibility = View.GONE
            adapter.setData(list)
        }
    }

    private fun initViews() {
        initRecyclerView()
        observeViewModel()
    }


    private fun initRecyclerView() {
        rv_download_course.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(this)
        rv_download_course.adapter = adapter
    }

    private var refreshTimer: Timer? = null

    /**
     * `TimerTask.run` executes on the timer's own thread, so the redraw is posted to the UI
     * thread. If the fragment is detached, `activity` is null and the tick does nothing. The first
     * tick comes after 500 ms and then every 500 ms.
     */
    private fun startRefreshTimer() {
        refreshTimer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                activity?.run {
                    runOnUiThread {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        refreshTimer?.schedule(timerTask, 500, 500)
    }

    private fun stopRefreshTimer() {
        // The reference is kept after cancelling. `pauseRefresh` is the path that also clears it.
        refreshTimer?.cancel()
    }

    private fun observeViewModel() {
        // The no-resource, load-failure and offline observers each swap the list and the
        // placeholder. Only the no-resource state hides the placeholder's button.
        viewModel.noResource.observe(viewLifecycleOwner) { noResource ->
            rl_download_empty_view.toggleVisible(noResource)
            rv_download_course.toggleVisible(!noResource)
            if (noResource) {
                rl_download_empty_view.run {
                    setNoNetworkPicture(R.drawable.icon_course_shop_detail_courseware_empty)
                    setNoNetworkTips(requireContext().getString(R.string.course_no_class_resource))
                    setButtonVisible(false)
                }
            }
        }
        viewModel.loadFailed.observe(viewLifecycleOwner) { loadFailed ->
            rl_download_empty_view.toggleVisible(loadFailed)
            rv_download_course.toggleVisible(!loadFailed)
            if (loadFailed) {
                rl_download_empty_view.run {
                    setNoNetworkPicture(R.drawable.zenvetia_loading_fail_pic)
                    setNoNetworkTips(requireContext().getString(R.string.chapter_no_net_tips))
                    setButtonVisible(true)
                }
            }
        }
        viewModel.noNetwork.observe(viewLifecycleOwner) { isOffline ->
            rl_download_empty_view.toggleVisible(isOffline)
            rv_download_course.toggleVisible(!isOffline)
            if (isOffline) {
                rl_download_empty_view.run {
                    setNoNetworkPicture(R.drawable.zenvetia_no_network_pic)
                    setNoNetworkTips(requireContext().getString(R.string.no_network_tips))
                    setButtonVisible(true)
                }
            }
        }
        // All five tab lists are observed, but each shows its list only when `position` matches.
        // For example, with position 2 only `thirdTabList` updates reach `showCourses`.
        viewModel.firstTabList.observe(viewLifecycleOwner) {
            if (position == 0) {
                showCourses(it)
            }
        }

        viewModel.pauseRefresh.observe(viewLifecycleOwner) {
            if (it) {
                //暂停定时器
                refreshTimer?.cancel()
                // Clearing the reference lets a later `startRefreshTimer` create a fresh Timer,
                // since a cancelled Timer cannot be scheduled again.
                refreshTimer = null
            } else {  //开始定时器
                startRefreshTimer()
            }
        }
        viewModel.secondTabList.observe(viewLifecycleOwner) {
            if (position == 1) {
                showCourses(it)
            }
        }
        viewModel.thirdTabList.observe(viewLifecycleOwner) {
            if (position == 2) {
                showCourses(it)
            }
        }
        viewModel.fourthTabList.observe(viewLifecycleOwner) {
            if (position == 3) {
                showCourses(it)
            }
        }
        viewModel.fifthTabList.observe(viewLifecycleOwner) {
            if (position == 4) {
                showCourses(it)
            }
        }
        viewModel.nonWifiTip.observe(viewLifecycleOwner) {
            if (it) {
                showMobileDataWarning()
            }
        }
        // The animation starts from the row stored in `clickedPosition` by `onItemClick`.
        viewModel.showFloater.observe(viewLifecycleOwner) {
            if (it) {
                animateFloater(clickedPosition)
            }
        }
    }


    /**
     *  注册 广播接收器
     */
    fun registerSuccessReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(DownloadCoursewareService.ACTION_DOWNLOAD_SUCCESS)
        successIntent = activity?.registerReceiver(receiver, intentFilter)
    }

    fun loadCourseDetail() {
        // When the detail callback runs, a non-null province id is saved to the account, and then
        // the courseware list is requested. A null detail passes a null `packageId`.
        viewModel.loadCourseDetail(courseType, courseId) {
            it?.provinceId?.let { provinceId -> AccountUtils.setProvinceId(LoginManager.getInstance().getApplication(), provinceId) }
            viewModel.loadCoursewareList(courseId, it?.packageId, courseType)
        }
    }


    /**
     * 接收课件下载成功的广播
     */
    inner class DownloadCoursewareSuccessReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == DownloadCoursewareService.ACTION_DOWNLOAD_SUCCESS) {
                // `as?` gives null when the extra is missing or of another type, and then nothing
                // is forwarded.
                val downloadCoursewareEntity = intent?.getSerializableExtra("intent_data_key") as? DownloadCoursewareEntity
                downloadCoursewareEntity?.run {
                    viewModel.onDownloadSuccess(this)
                }
            }
        }
    }

    override fun onItemClick(coursewareEntity: CoursewareEntity, index: Int) {
        // The index is stored before the view model is notified, so a `showFloater` update caused
        // by this click already finds it.
        clickedPosition = index
        this.viewModel.onCoursewareClick(coursewareEntity)
    }

    private fun animateFloater(index: Int) {
        // The floater starts at the clicked row's top and falls to the bottom of the screen.
        val rowTop = rv_download_course.layoutManager?.findViewByPosition(index)?.top ?: 0
        // `findViewByPosition` returns null for a row that is not laid out, and then `rowTop` is
        // 0. The fall distance is the screen height minus the row's top. For example, 1920 - 400 =
        // 1520.
        val verticalMargin = CommonUtils.getScreenHeight(context) - rowTop

        // Integer division happens before the conversion, so a 1080 px width gives 270 and a 1082
        // px width gives 270 too.
        val quarterWidth = (CommonUtils.getScreenWidth(context) / 2 / 2).toFloat()

        //floater的飞行y距离除以1/4屏宽的平方，可以得到曲线系数

        val coefficient = verticalMargin / (quarterWidth * quarterWidth)


        // With a fall of 1520 and a quarter width of 270, the coefficient is 1520 / 72900 ≈
        // 0.0209. At x = 270 the curve gives exactly 1520, so the floater ends one fall distance
        // below where it started.
        val floater = createFloaterView(rowTop)


        // x runs from 0 to the quarter width over 2000 ms. The negative `translationX` moves the
        // end-aligned floater leftward while y grows along the parabola.
        val animator = ValueAnimator.ofFloat(0F, quarterWidth)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The view exists only while the animation runs. It is added on start and removed
                // on end.
                rootLayout.addView(floater)
            }

            override fun onAnimationEnd(animation: Animator) {
                rootLayout.removeView(floater)
            }
        })
        animator.addUpdateListener {
            val x = it.animatedValue as Float
            val y = calculateFloaterY(x, coefficient)
            floater.translationX = -x
            floater.translationY = y
        }

        animator.duration = 2000
        animator.start()
    }


    private fun calculateFloaterY(x: Float, coefficient: Float): Float {

        // Parabola through the origin. For example, x = 135 with coefficient 0.0209 gives about
        // 380 px.
        return coefficient * x * x
    }

    /**
     * The floater is aligned to the parent's end with a 23 dp end margin. Its top margin is the
     * row top, so it starts level with the clicked row.
     */
    private fun createFloaterView(topMargin: Int): ImageView {

        val imageView = ImageView(context)

        imageView.setImageResource(R.drawable.download_floater)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = CommonUtils.dip2px(context, 23F).toInt()
        layoutParams.topMargin = topMargin
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)

        imageView.layoutParams = layoutParams
        return imageView
    }


    /**
     * 提示用户当前处于非wifi环境，确认是否继续下载
     */
    private fun showMobileDataWarning() {
        val builder = AlertDialog.Builder(requireContext())
        builder.run {
            setTitle("网络提示")
            setMessage("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续")

            // The download starts only when the pending courseware is non-null, its type is
            // non-empty and the pending VOD entity is non-null. Otherwise the handler returns
            // without doing anything.
            setPositiveButton("继续") { _, _ ->
                if (viewModel.pendingCourseware != null) {
                    if (!TextUtils.isEmpty(viewModel.pendingCourseware?.type)) {
                        viewModel.startDownload(viewModel.pendingCourseware ?: return@setPositiveButton, viewModel.pendingVodEntity
                                ?: return@setPositiveButton)
                    }
                }
            }

            // Cancel does nothing beyond the dialog closing itself.
            setNegativeButton("取消") { _, _ ->

            }
            setCancelable(true)
        }

        val alert = builder.create()
        // Any exception thrown by `show` is printed instead of propagating out of the observer.
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
