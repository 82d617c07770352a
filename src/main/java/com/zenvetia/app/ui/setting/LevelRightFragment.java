/*
 * Shows the experience rules grouped into four sections, which are community, course, question
 * bank and portal. When the view is created, loadRules requests the rule list for the host
 * activity's user. parseRules converts each entry with Gson, sorts entries into those four types
 * in a fixed order and stores them in rules. showRules then runs on the UI thread and calls
 * addRuleView for each rule, which adds one ScoreRuleLinearLayout row to the section matching the
 * rule's type. A failed request or parse shows an error toast on the UI thread.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zenvetia.app.R;
import com.zenvetia.app.databinding.RankRightFragmentBinding;
import com.zenvetia.app.ui.customview.ScoreRuleLinearLayout;
import com.zenvetia.core.greendao.entity.ScoreRuleEntity;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>等级系统右边</p>
 */
public class LevelRightFragment extends Fragment {
    private static final String TAG = LevelRightFragment.class.getSimpleName();
    private RankRightFragmentBinding binding;
    private ZenvetiaLevelActivity activity;
    /**
     * Holds only the four known rule types, grouped in the order community, course, question bank,
     * portal.
     */
    private List<ScoreRuleEntity> rules = new ArrayList<>();


    /**
     * 依次添加社区，课程，题库和门户的等级规则
     *
     * @param rule  等级规则实体
     * @param index 索引
     */
    private void addRuleView(ScoreRuleEntity rule, int index) {
        // Each call builds a new row, so showing the same rules twice would add duplicate rows.
        ScoreRuleLinearLayout level_item_layout = new ScoreRuleLinearLayout(activity);
        String ruleType = rule.getRuleType();
        // Only the four types listed here ever reach this switch, because parseRules drops all
        // others. A section title is set only when that section has at least one rule.
        switch (ruleType) {
            case "RT_SHEQU":
                //添加分类的标题
                binding.tvShequ.setText(activity.getString(R.string.level_header_rule_shequ));
                binding.llShequ.addView(level_item_layout);
                break;
            case "RT_COURSE":
                binding.tvCourse.setText(activity.getString(R.string.level_header_rule_course));
                binding.llCourse.addView(level_item_layout);
                break;
            case "RT_TIKU":
                binding.tvTiku.setText(activity.getString(R.string.level_header_rule_tiku));
                binding.llTiku.addView(level_item_layout);
                break;
            case "RT_PORTAL":
                binding.tvPortal.setText(activity.getString(R.string.level_header_rule_portal));
                binding.llPortal.addView(level_item_layout);
                break;
        }
        //加入规则内容
        level_item_layout.setRuleName(rule.getRuleName());
        //如果  经验值运算公式  ，设置之
        if ("YES".equals(rule.getIsOperation())) {
            level_item_layout.setExperience(rule.getExperienceOperationFormula());
        } else {
            level_item_layout.setExperience(rule.getExperience());
        }
        //设置每天获取的经验的最大值提示文字
        level_item_layout.setMaxExperience(rule.getExperienceRemark());
        // 奇数行设置背景色
        if (index % 2 == 1) {
            level_item_layout.setBackground(rule.getRuleType());
        }
    }

    /**
     * 将等级规则文字显示出来
     */
    private void showRules() {
        for (int i = 0; i < rules.size(); i++) {
            addRuleView(rules.get(i), i);
        }
    }

    /* 如果加载数据出错,则显示此项 */
    private void showErrorToast() {
        // Posting to the UI thread lets this be called from the request callbacks and from the
        // parse failure path alike.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, activity.getString(R.string.get_data_error));
            }
        });
    }

    /**
     * 加载等级数据
     */
    private void loadRules() {
        RequestBuilder requestBuilder = HttpClient.newJsonRequest();
        requestBuilder.url("mobile_um/score_system/getScoreRuleList.action")
                .param("userId", activity.getUserId())
                .build()
                .enqueue(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showErrorToast();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null response is ignored, so no rows and no error toast appear.
                        if (null != response) {
                            parseRules(response);
                        }
                    }

                });

    }

    /**
     * 解析加载的数据，并且刷新到UI上，先四个列表存起来，然后合并
     *
     * @param response
     */
    private void parseRules(final JSONObject response) {
        try {
            // The rules are read from the "resultMessage" array. If that key is missing, an
            // exception is thrown and the catch below shows the error toast.
            JSONArray jsonArray = response.getJSONArray("resultMessage");
            List<ScoreRuleEntity> shequList = new ArrayList<ScoreRuleEntity>();
            List<ScoreRuleEntity> courseList = new ArrayList<ScoreRuleEntity>();
            List<ScoreRuleEntity> tikuList = new ArrayList<ScoreRuleEntity>();
            List<ScoreRuleEntity> portalList = new ArrayList<ScoreRuleEntity>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    Gson gson = new Gson();
                    // Each element is turned back into a string and mapped onto ScoreRuleEntity by
                    // Gson.
                    ScoreRuleEntity rule = gson.fromJson(jsonObject.toString(), ScoreRuleEntity.class);

                    //以下部分就是根据规则类型，给分类
                    if ("RT_SHEQU".equals(rule.getRuleType())) {
                        shequList.add(rule);
                    } else if ("RT_COURSE".equals(rule.getRuleType())) {
                        courseList.add(rule);
                    } else if ("RT_TIKU".equals(rule.getRuleType())) {
                        tikuList.add(rule);
                    } else if ("RT_PORTAL".equals(rule.getRuleType())) {
                        portalList.add(rule);
                    }

                }
            }

            // The merge order sets the section grouping and the index that addRuleView uses for
            // striping.
            rules.clear();
            rules.addAll(shequList);
            rules.addAll(courseList);
            rules.addAll(tikuList);
            rules.addAll(portalList);

            // The rows are added on the UI thread, because they change views.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRules();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the host is a ZenvetiaLevelActivity. loadRules needs it for
        // the user id.
        if (context instanceof ZenvetiaLevelActivity) {
            activity = (ZenvetiaLevelActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = RankRightFragmentBinding.inflate(LayoutInflater.from(getActivity()));
        // The request starts here, after onAttach has run, so activity is available, and after the
        // binding exists, so showRules can add views to it.
        loadRules();
        return binding.getRoot();
    }
}
