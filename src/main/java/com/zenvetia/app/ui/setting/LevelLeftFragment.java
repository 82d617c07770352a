/*
 * Shows the grade table, listing each grade code, name and required experience, as a vertical
 * list. Once the view is created, a request fetches the grade list. parseGradeList refills the
 * shared grades list and then installs a new GradeAdapter, which reads that same list to bind
 * rows. Rows alternate background colours and are tinted yellow, orange or blue according to their
 * position in the list.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.app.R;
import com.zenvetia.app.databinding.RankLeftFragmentBinding;
import com.zenvetia.app.databinding.RankLeftItemBinding;
import com.zenvetia.core.greendao.entity.ScoreGradeListEntity;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.ListRequestBuilder;
import com.zenvetia.core.net.http.callback.ArrayCallback;
import com.zenvetia.core.utils.CommonUtils;
import com.zenvetia.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等级系统左边
 */
public class LevelLeftFragment extends Fragment {
    private RankLeftFragmentBinding binding;
    private ZenvetiaLevelActivity activity;
    /**
     * Shared with the inner GradeAdapter, which reads it directly for its item count and row data.
     */
    private List<ScoreGradeListEntity> grades = new ArrayList<>();

    /**
     * 加载等级列表
     */
    private void loadGradeList() {
        ListRequestBuilder builder = HttpClient.newListRequest();
        builder.url("mobile_um/score_system/getScoreGradeList")
                .build().enqueue(new ArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(activity, activity.getString(R.string.get_data_error));
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                parseGradeList(response);
            }
        });
    }

    private void loadData() {
        loadGradeList();
    }

    private void setupRecyclerView() {
        GradeAdapter adapter = new GradeAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void parseGradeList(JSONArray response) {

        // Cleared first, so a repeated response replaces the table instead of adding to it.
        grades.clear();
        for (int i = 0; i < response.length(); i++) {
            // Each element is parsed inside its own try. An entry missing a key is skipped, and
            // the other entries are still shown.
            try {
                ScoreGradeListEntity entity = new ScoreGradeListEntity();
                JSONObject object = response.getJSONObject(i);
                int gradeCode = object.getInt("gradeCode");
                String gradeName = object.getString("gradeName");
                // The experience value is read as an int and widened to float, so fractional
                // values are dropped.
                float experience = object.getInt("experience");
                String iconUrl = object.getString("iconUrl");

                entity.setGradeCode(gradeCode);
                entity.setGradeName(gradeName);
                entity.setExperience(experience);
                entity.setIconUrl(iconUrl);
                grades.add(entity);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A new adapter is created and set on every parse instead of notifying an existing one.
        setupRecyclerView();
    }


    class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.GradeViewHolder> {

        @Override
        public void onBindViewHolder(GradeViewHolder holder, int position) {
            // Odd positions are white and even positions use the light grey F7F7F7, which gives
            // striped rows starting with grey at position 0.
            if (position % 2 == 1) {
                holder.itemView.setBackgroundResource(R.color.colorWhite);
            } else {
                holder.itemView.setBackgroundResource(R.color.colorF7F7F7);
            }
            ScoreGradeListEntity entity = grades.get(position);
            holder.binding.tvGradeCode.setText(entity.getGradeCode() + "");
            holder.binding.tvExperience.setText(CommonUtils.formatNumber(entity.getExperience() + ""));

            holder.binding.tvGradeTitle.setText(getString(R.string.level_header_grade, entity.getGradeCode() + ""));
            holder.binding.tvGradeName.setText(entity.getGradeName());
            // 按位置分段设置颜色
            if (position <=5) {
                holder.binding.tvGradeTitle.setBackgroundResource(R.drawable.guide_level_bg_yellow_small);
                holder.binding.tvExperience.setTextColor(ContextCompat.getColor(activity, R.color.colorYellow));
                holder.binding.tvGradeName.setTextColor(ContextCompat.getColor(activity, R.color.colorYellow));
            } else if (position > 5 && position <= 10) {
                holder.binding.tvGradeTitle.setBackgroundResource(R.drawable.guide_level_bg_orange_small);
                holder.binding.tvExperience.setTextColor(ContextCompat.getColor(activity, R.color.colorBackgroundOrange));
                holder.binding.tvGradeName.setTextColor(ContextCompat.getColor(activity, R.color.colorBackgroundOrange));
            } else if( position > 10 ){
                holder.binding.tvGradeTitle.setBackgroundResource(R.drawable.guide_level_bg_blue_small);
                holder.binding.tvExperience.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue));
                holder.binding.tvGradeName.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue));
            }
        }

        @Override
        public GradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeViewHolder(RankLeftItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public int getItemCount() {
            return grades.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class GradeViewHolder extends RecyclerView.ViewHolder {
            RankLeftItemBinding binding;

            public GradeViewHolder(RankLeftItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the host is a ZenvetiaLevelActivity. The toast and the layout
        // manager both rely on it.
        if (context instanceof ZenvetiaLevelActivity) {
            activity = (ZenvetiaLevelActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without a parent, and its root is returned as the fragment view.
        binding = RankLeftFragmentBinding.inflate(LayoutInflater.from(getActivity()));
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after the view exists, so the binding is ready when
        // parseGradeList sets up the RecyclerView.
        loadData();
    }
}
