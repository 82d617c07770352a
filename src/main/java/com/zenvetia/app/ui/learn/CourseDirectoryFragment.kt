/*
 * Shows a course's directory (an optional live lesson followed by resource categories) in a list,
 * fed by a CourseDirectoryViewModel that loads it using the order serial number and subject id
 * taken from the HomeViewModel passed in at construction. Three LiveData streams drive one shared
 * empty view: loaded data, loading state and error state, each switching between the empty view
 * and the list. While downloads recorded in DownloadDao are running, a Timer redraws the whole
 * list every second and cancels itself once none remain. The timer starts from onResume or from
 * the adapter's callback and is torn down in onDestroyView. An EventBus event reloads the
 * directory.
 */
package com.zenvetia.app.ui.learn

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvetia.app.R
import com.zenvetia.app.databinding.FragmentCourseDirectoryLayoutBinding
import com.zenvetia.app.ui.main.HomeViewModel
import com.zenvetia.core.base.BaseBindFragment
import com.zenvetia.core.bean.CourseDirectoryMainBean
import com.zenvetia.core.event.UpdateCourseShopEvent
import com.zenvetia.core.utils.expand.ViewExt
import com.zenvetia.course.download.dao.DownloadDao
import org.greenrobot.eventbus.Subscribe
import java.util.Timer
import java.util.TimerTask

class CourseDirectoryFragment : BaseBindFragment<FragmentCourseDirectoryLayoutBinding> {

    /**
     * Created on first use, so requireContext() must not run before the fragment is attached.
     */
    private val dao: DownloadDao by lazy {
        DownloadDao(requireContext())
    }
    private var viewModel: CourseDirectoryViewModel? = null
    /**
     * Built from homeViewModel on first access, so it must be set through the second constructor
     * before initView; with the no-arg constructor the adapter gets null ids, status 0 and false.
     * The flag is true only when datumScope is exactly 1.
     */
    val adapter: CourseDirectoryAdapter by lazy {
        CourseDirectoryAdapter(homeViewModel?.orderGoods?.get()?.ordSerialNo, homeViewModel?.courseShop?.get()?.merchantId, homeViewModel?.orderGoods?.get()?.status ?: 0, homeViewModel?.orderGoods?.get()?.datumScope == 1, createRefreshCallback())
    }
    private var timer: Timer? = null

    /**
     * Hands the adapter a callback that, when invoked, starts or extends the download polling
     * timer.
     */
    private fun createRefreshCallback(): () -> Unit {
        return object : () -> Unit {
            override fun invoke() {
                refresh()
            }

            fun refresh() {
                startTimer()
            }
        }
    }

    var homeViewModel: HomeViewModel? = null
        private set

    constructor() : super()

    constructor(viewModel: HomeViewModel?) : this() {
        homeViewModel = viewModel
    }

    override fun initView() {
        // Must be assigned before setupViews, which observes this model's LiveData.
        viewModel = ViewModelProvider(this).get(CourseDirectoryViewModel::class.java)
        setupViews()
        loadCourseDirectory()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_directory_layout
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.emptyView.setOnRefreshListener { refreshFromSwipe() }
        viewModel?.courseDirectoryData?.observe(this) { data ->
            applyMainBean(data)

        }

        viewModel?.loadingState?.observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
        viewModel?.errorState?.observe(viewLifecycleOwner) {
            onErrorChanged(it)
        }
    }

    private fun refreshFromSwipe() {
        loadCourseDirectory()
    }



    /**
     * Data counts as present when there is a live lesson or at least one resource category. For
     * example, a null lesson with an empty list shows the empty view with its retry button hidden.
     */
    private fun applyMainBean(bean: CourseDirectoryMainBean?) {
        val hasData = bean?.livingLesson != null || !bean?.resourceList.isNullOrEmpty()
        ViewExt.setVisible(binding.emptyView, !hasData)
        ViewExt.setVisible(binding.recyclerView, hasData)
        hideLoading()
        if (hasData) {
            val result = ArrayList<MultiItemEntity>()
            val living = bean?.livingLesson
            // The live lesson is always placed first, ahead of the categories.
            if (living != null) {
                // Copies the current subject id onto each item so the adapter has it per row.
                living.subjectId = this.homeViewModel?.subjectShop?.get()?.subjectId
                result.add(living)
            }
            bean?.resourceList?.let { resourceList ->
                resourceList.forEach { category ->
                    category.lessonList?.forEach { lesson ->
                        lesson.subjectId = this.homeViewModel?.subjectShop?.get()?.subjectId
                    }
                }
                result.addAll(resourceList)
            }
            this.adapter.setList(result)
            ViewExt.setVisible(binding.emptyView, false)
        } else {
            binding.emptyView.setNoNetworkPicture(R.drawable.common_empty_icon_3x)
            binding.emptyView.setNoNetworkTips("暂无课程哦")
            binding.emptyView.setButtonVisible(false)
        }
    }

    /**
     * Only the loading case restyles the empty view. When loading ends, this hides the empty view
     * and shows the list, and the data observer then decides which of the two remains visible.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        ViewExt.setVisible(binding.emptyView, isLoading)
        ViewExt.setVisible(binding.recyclerView, !isLoading)
        if (isLoading) {
            hideLoading()
            binding.emptyView.setNoNetworkPicture(R.drawable.common_loading_icon_3x)
            binding.emptyView.setNoNetworkTips(requireContext().getString(R.string.basic_loading_tips))
            binding.emptyView.setButtonVisible(true)
        }
    }

    private fun onErrorChanged(isError: Boolean) {
        ViewExt.setVisible(binding.emptyView, isError)
        ViewExt.setVisible(binding.recyclerView, !isError)
        if (isError) {
            hideLoading()
            binding.emptyView.setNoNetworkPicture(R.drawable.common_nodata_icon_3x)
            binding.emptyView.setNoNetworkTips(requireContext().getString(R.string.basic_retry_tips))
            binding.emptyView.setButtonVisible(true)
        }
    }

    // Refreshes the list every second until no download is running any more.
    // Synchronized with the Timer thread's cancel, so it never schedules on a cancelled Timer.
    @Synchronized
    private fun startTimer() {
        // Reuses an existing Timer, so each call adds one more task with a 1000 ms delay and a
        // 1000 ms period.
        if (null == timer) {
            timer = Timer()
        }
        val timerTask = object : TimerTask() {
            override fun run() {
                // Queried on the Timer thread, not the UI thread.
                val downloadingList = dao.downloadingList
                if (downloadingList.isNotEmpty()) {
                    activity?.apply {
                        // Checked before posting so the adapter is not touched after the fragment
                        // is gone.
                        if (isFragmentAlive()) {
                            runOnUiThread {
                                notifyAdapterOnUi()
                            }
                        }
                    }
                } else {
                    // Redraws once more after the last download ends, so rows show their final
                    // state before polling stops.
                    activity?.apply {
                        if (isFragmentAlive()) {
                            runOnUiThread {
                                notifyAdapterOnUi()
                            }
                        }
                    }
                    // Locks the same monitor as startTimer, so a concurrent call cannot schedule
                    // on the Timer being cancelled here.
                    synchronized(this@CourseDirectoryFragment) {
                        timer?.cancel()
                        timer = null
                    }
                }
            }

            private fun notifyAdapterOnUi() {
                this@CourseDirectoryFragment.adapter.notifyDataSetChanged()
            }
        }
        timer?.schedule(timerTask, 1000, 1000)
    }


    fun loadCourseDirectory() {
        viewModel?.requestCourseDirectory(homeViewModel?.orderGoods?.get()?.ordSerialNo, homeViewModel?.subjectShop?.get()?.subjectId)
    }

    /**
     * Releases the adapter only with the fragment itself, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("详情页", "定时器关闭")
        // Stops polling once the view is gone, since the tasks notify a list bound to that view.
        timer?.cancel()
        timer = null
    }

    /**
     * Delivered only because useEventBus returns true.
     */
    @Subscribe
    fun onRefreshData(event: UpdateCourseShopEvent) {
        this.loadCourseDirectory()
    }

    override fun onResume() {
        super.onResume()
        // Resumes polling after returning to the screen if any download is still recorded as
        // running.
        if (dao.downloadingList.size != 0) {
            this.startTimer()
        }
    }
}
