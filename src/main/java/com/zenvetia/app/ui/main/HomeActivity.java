/*
 * Entry screen that sends a signed-out user to the login route and closes, and otherwise builds
 * the learn list. It asks HomeViewModel for the page and builds a new adapter for each list the
 * ViewModel publishes. It adds the course directory fragment once the first list arrives and
 * toasts load errors. It also listens on the default EventBus for check-in results and opens the
 * result screen for each one.
 */
package com.zenvetia.app.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.app.R;
import com.zenvetia.app.ui.learn.CourseDirectoryFragment;
import com.zenvetia.app.ui.learn.LearnTaskAdapter;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AnalyticsUtil;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.course.studypunch.PunchResultEvent;
import com.zenvetia.course.studypunch.StudyPunchResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The launcher: the home page for a signed-in user, else the login flow. */
public class HomeActivity extends BaseActivity {
    private HomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountUtils.hasLogin(this)) {
            ARouter.getInstance().build("/app/OneClickLoginActivity").navigation(this);
            finish();
            // The return keeps the rest of onCreate, including the ViewModel and the EventBus
            // registration, from running for a signed-out user.
            return;
        }
        setContentView(R.layout.activity_home);
        RecyclerView learnList = findViewById(R.id.learn_list);
        learnList.setLayoutManager(new LinearLayoutManager(this));
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Each published list gets a fresh adapter. A tap on any card is only logged as an
        // analytics event under the studypage page name.
        viewModel.getLearnItems().observe(this, items -> learnList.setAdapter(new LearnTaskAdapter(items,
                viewModel.getSubject(), (event, item) -> AnalyticsUtil.trackEvent(this, event, "studypage"))));
        viewModel.getError().observe(this, message -> ToastUtils.show(this, message));
        viewModel.getLearnItems().observe(this, items -> {
            // The id check stops later lists, and a recreated activity whose fragment was
            // restored, from adding a second directory.
            if (getSupportFragmentManager().findFragmentById(R.id.course_directory) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.course_directory, new CourseDirectoryFragment(viewModel)).commit();
            }
        });
        viewModel.loadLearnPage(AccountUtils.getUserId(this));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying refresh=true reloads; otherwise the activity and its list stay
        // as they are.
        if (intent.getBooleanExtra("refresh", false)) {
            viewModel.loadLearnPage(AccountUtils.getUserId(this));
        }
    }

    @Subscribe
    public void onPunchResult(PunchResultEvent event) {
        startActivity(new Intent(this, StudyPunchResultActivity.class).putExtra("result", event.getResult()));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
