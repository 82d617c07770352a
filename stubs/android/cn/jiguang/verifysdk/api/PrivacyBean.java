/* Stand-in for the one-click login SDK's agreement link (cn.jiguang.verifysdk.api.PrivacyBean). */
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    /**
     * Ignores all three arguments, which the SDK's bean keeps.
     */
    public PrivacyBean(String name, String url, String separator) {
    }
}
