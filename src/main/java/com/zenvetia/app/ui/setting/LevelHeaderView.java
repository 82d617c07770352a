/*
 * Fills a level header with the user's avatar, current grade, total and daily experience, and a
 * five-step level scale. Construction only inflates and looks up views; setUserInfo must be called
 * afterwards to store the user id and start both the avatar image request and the account request.
 * When the account request succeeds, setLevel parses the grade, picks the badge colour and calls
 * setColor to label and colour the scale around that grade, and then showExperience fills in the
 * experience texts.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.utils.MD5Coder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.app.R;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.ResponseListener;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CommonUtils;
import com.zenvetia.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>等级头部自定义view</p>
 */
public class LevelHeaderView extends RelativeLayout {

    private Context context;
    private SimpleDraweeView avatarView;
    private ImageView levelBadge;
    private TextView levelText;
    private TextView expText;
    private TextView todayExpText;
    /**
     * Six bars but only five labels. Bars 0 to 4 pair with labels 0 to 4, and bar 5 is the
     * rightmost bar, which setColor only hides or greys.
     */
    private View[] levelBars;
    private TextView[] levelLabels;
    private int userId;

    public LevelHeaderView(Context context) {
        super(context);
        init(context);
    }

    public LevelHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.level_header_layout, this);
        //用户的头像
        avatarView = findViewById(R.id.sdv_portrait);
        //顶部图片徽章
        levelBadge = findViewById(R.id.imageview_level_badge);
        //等级文字
        levelText = findViewById(R.id.tv_level);
        //总经验文字
        expText = findViewById(R.id.tv_exp);
        //今日经验文字
        todayExpText = findViewById(R.id.tv_today_exp);
        //升级条
        levelBars[0] = findViewById(R.id.level_0);
        levelBars[1] = findViewById(R.id.level_1);
        levelBars[2] = findViewById(R.id.level_2);
        levelBars[3] = findViewById(R.id.level_3);
        levelBars[4] = findViewById(R.id.level_4);
        levelBars[5] = findViewById(R.id.level_5);
        // 等级显示
        levelLabels[0] = findViewById(R.id.tv_level_0);
        levelLabels[1] = findViewById(R.id.tv_level_1);
        levelLabels[2] = findViewById(R.id.tv_level_2);
        levelLabels[3] = findViewById(R.id.tv_level_3);
        levelLabels[4] = findViewById(R.id.tv_level_4);
    }

    private void showExperience(double totalExperience, double todayExperience) {
        // Experience values are truncated toward zero for display, so 12.9 is shown as 12.
        expText.setText(context.getString(R.string.level_header_exp,(int)totalExperience));
        todayExpText.setText(context.getString(R.string.level_header_today_exp,(int)todayExperience));
    }

    private void getAvatar() {
        String url = AccountUtils.buildUserUrl(userId);
        // A 60dp size converted to pixels is used as both the width and the height for decoding
        // the avatar.
        int radius = (int) CommonUtils.dip2px(context, 60);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(radius, radius))
                .setProgressiveRenderingEnabled(true)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
        avatarView.setController(controller);
    }

    private void getLevelInfo() {
        RequestBuilder request = HttpClient.newJsonRequest();
        request.url("mobile_um/score_system/getUserCurrentAccount.action")
                .param("userId", userId)
                .param("encryptStr", MD5Coder.getMD5Code(userId + "YOUR_ENCRYPT_SALT"))
                .build().enqueue(new ResponseListener() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(context, context.getString(R.string.get_data_error));
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null or empty response returns here and leaves every view as it was.
                if (null == response || response.length() < 1) return;
                double totalExperience = 0;
                double todayExperience = 0;
                String gradeCode ;
                try {
                    // totalExperience and gradeCode are required. If either is missing, a
                    // JSONException is thrown and caught below, and neither setLevel nor
                    // showExperience runs.
                    totalExperience = response.getDouble("totalExperience");
                    // todayExperience is optional and stays 0 when the key is absent.
                    if (response.has("todayExperience")) {
                        todayExperience = response.getDouble("todayExperience");
                    }
                    gradeCode = response.getString("gradeCode");
                    //显示level部分的UI
                    setLevel(gradeCode);
                    //显示 经验部分的UI
                    showExperience(totalExperience, todayExperience);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    // 显示等级时，根据等级来设置底色
    private void setColor(int grade) {
        // The five labels show a window from grade-2 to grade+2, with the current grade in the
        // middle slot. For grade 7 the labels read 5, 6, 7, 8, 9: 5 is yellow, 6 and 7 are orange,
        // and 8 and 9 are greyed because they are above the grade.
        int level = 0;
        for (int i = 0; i < levelLabels.length; i++) {
            if (i == 0) level = grade - 2;
            if (i == 1) level = grade - 1;
            if (i == 2) {
                level = grade;
                // Extra bars are hidden at the window edges: grade 0 hides bar 2, grade 1 hides
                // bar 1, and grades above 13 hide the rightmost bar 5.
                if (grade == 0) {
                    levelBars[2].setVisibility(GONE);
                }
                if (grade == 1) {
                    levelBars[1].setVisibility(GONE);
                }
                if (grade > 13) {
                    levelBars[5].setVisibility(GONE);
                }
            }
            if (i == 3) level = grade + 1;
            if (i == 4) level = grade + 2;
            // 顶部显示的等级,一般第3个为当前级，前一个低一级，依此类推
            levelLabels[i].setText(context.getString(R.string.level_header_level_title, level));
            // The colour bands are 0 to 5 yellow, 6 to 10 orange and 11 to 15 green, with a blue
            // bar for that band. A level below 0 or above 15, such as -2 for grade 0, hides both
            // the label and the bar. This method only ever hides views and never makes them
            // visible again.
            if (level >= 0 && level <= 5) {
                levelLabels[i].setBackgroundResource(R.drawable.label_yellow_bg);
                levelBars[i].setBackgroundResource(R.color.colorYellow);
            } else if (level > 5 && level <= 10) {
                levelLabels[i].setBackgroundResource(R.drawable.label_orange_bg);
                levelBars[i].setBackgroundResource(R.color.colorBackgroundOrange);
            } else if (level > 10 && level <= 15) {
                levelLabels[i].setBackgroundResource(R.drawable.label_green_bg);
                levelBars[i].setBackgroundResource(R.color.colorBlue);
            } else {
                levelLabels[i].setVisibility(GONE);
                levelBars[i].setVisibility(GONE);
            }
            // 高于当前等级的显示为灰色
            if( level > grade){
                levelLabels[i].setBackgroundResource(R.drawable.label_gray_bg);
                levelLabels[i].setTextColor(Color.parseColor("#999999"));
                levelBars[i].setBackgroundColor(Color.parseColor("#DFDFDF"));
                //最右边
                levelBars[5].setBackgroundColor(Color.parseColor("#DFDFDF"));
            }

        }
    }

    //设置级别以及显示
    private void setLevel(String gradeCode) {
        levelText.setText(context.getString(R.string.level_header_grade, gradeCode));
        // grade stays 0 when gradeCode is not an integer. The text then shows 0, the badge is
        // yellow and the scale is drawn for grade 0.
        int grade = 0;
        try {
            grade = Integer.parseInt(gradeCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            levelText.setText(context.getString(R.string.level_header_grade, 0 + ""));
        }
        //设置顶部徽章颜色
        if (grade <= 5) {
            levelBadge.setBackgroundResource(R.drawable.guide_level_bg_yellow);
        } else if (grade <= 10) {
            levelBadge.setBackgroundResource(R.drawable.guide_level_bg_orange);
        } else {
            levelBadge.setBackgroundResource(R.drawable.guide_level_bg_blue);
        }
        //设置等级条颜色
        setColor(grade);
    }


    /**
     * The arrays must exist before initViews, because initViews stores the found views into them
     * by index.
     */
    public void init(Context context) {
        this.context = context;
        levelBars = new View[6];
        levelLabels = new TextView[5];
        initViews();
    }

    /**
     * userId is stored first because getAvatar and getLevelInfo both read the field.
     */
    public void setUserInfo(int userId) {
        this.userId = userId;
        getAvatar();
        getLevelInfo();
    }

}
