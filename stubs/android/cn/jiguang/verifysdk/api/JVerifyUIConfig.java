/* Stand-in for the one-click login SDK's auth-page look (cn.jiguang.verifysdk.api.JVerifyUIConfig): the setters
 * the app calls, which the stand-in does not draw. */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.List;

public class JVerifyUIConfig {
    /**
     * Every setter ignores its argument and build returns an empty config, unlike the SDK's
     * builder, whose settings shape the authorization page.
     */
    public static class Builder {
        public Builder setNavHidden(boolean a0) { return this; }
        public Builder setLogoWidth(int a0) { return this; }
        public Builder setLogoHeight(int a0) { return this; }
        public Builder setLogoImgPath(String a0) { return this; }
        public Builder setLogoOffsetY(int a0) { return this; }
        public Builder setNumberColor(int a0) { return this; }
        public Builder setNumberSize(int a0) { return this; }
        public Builder setNumberTextBold(boolean a0) { return this; }
        public Builder setNumFieldOffsetY(int a0) { return this; }
        public Builder setSloganTextColor(int a0) { return this; }
        public Builder setSloganTextSize(int a0) { return this; }
        public Builder setSloganOffsetY(int a0) { return this; }
        public Builder setLogBtnText(String a0) { return this; }
        public Builder setLogBtnTextSize(int a0) { return this; }
        public Builder setLogBtnTextBold(boolean a0) { return this; }
        public Builder setLogBtnTextColor(int a0) { return this; }
        public Builder setLogBtnImgPath(String a0) { return this; }
        public Builder setLogBtnOffsetY(int a0) { return this; }
        public Builder setLogBtnHeight(int a0) { return this; }
        public Builder setLogBtnWidth(int a0) { return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> a0) { return this; }
        public Builder setAppPrivacyColor(int a0, int a1) { return this; }
        public Builder enableHintToast(boolean a0, Toast a1) { return this; }
        public Builder setPrivacyTextWidth(int a0) { return this; }
        public Builder setPrivacyOffsetX(int a0) { return this; }
        public Builder setPrivacyOffsetY(int a0) { return this; }
        public Builder setPrivacyText(String a0, String a1) { return this; }
        public Builder setPrivacyCheckboxSize(int a0) { return this; }
        public Builder setPrivacyTextSize(int a0) { return this; }
        public Builder setPrivacyState(boolean a0) { return this; }
        public Builder setUncheckedImgPath(String a0) { return this; }
        public Builder setCheckedImgPath(String a0) { return this; }
        public Builder addNavControlView(View a0, JVerifyUIClickCallback a1) { return this; }
        public Builder addCustomView(View a0, boolean a1, JVerifyUIClickCallback a2) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
