/*
 * Shows a user's course orders with clickable agreement links, collects name, license type,
 * certificate number, province, city, email and an agreement choice, and sends them on to
 * ProtocolConfirmActivity. onCreate builds a ZenvetiaProtocolPresenter and asks it to load data,
 * and loaded data comes in through the public setters. setOrders picks the stage kept in
 * orderStage: 2 when renewal orders exist and 1 for all orders. That stage then decides which
 * order list, agreement list and checkbox apply. Each field change runs refreshSubmitState to
 * recolor the submit button, and submitForm checks everything again. A result that is not
 * cancelled returns through onActivityResult, which moves a renewal stage on to the full order
 * list or closes the screen.
 */
package com.zenvetia.app.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.app.R;
import com.zenvetia.core.AppNavigator;
import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.dialog.WheelPickerDialog;
import com.zenvetia.core.ui.customView.wheel.WheelTextAdapter;
import com.zenvetia.core.utils.CommonUtils;
import com.zenvetia.core.utils.RegionData;
import com.zenvetia.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/ZenvetiaProtocolActivity")
public class ZenvetiaProtocolActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    /**
     * Built in onCreate and used here only to validate the email in submitForm.
     */
    private ZenvetiaProtocolPresenter presenter;

    /**
     * Read from the "intentHome" extra. When true, closeWithResult navigates home before
     * finishing.
     */
    private boolean fromHome;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout orderContainer;
    /**
     * Created lazily by addOrderRow, and required by OrderRowHolder's constructor.
     */
    private LayoutInflater inflater;
    private TextView phoneText;
    private EditText nameInput;
    private TextView licenseTypeText;
    private EditText certNoInput;
    private TextView provinceText;
    private TextView cityText;
    private EditText emailInput;
    private Button submitButton;
    private CheckBox agreeCheckBox;

    /**
     * Standalone paints that each ClickableSpan is drawn into once before being attached. Their
     * colors match the span link colors.
     */
    private TextPaint courseLinkPaint;
    private TextPaint insuranceLinkPaint;
    private TextView agreementTitle;
    private RelativeLayout agreementLayout;
    /**
     * Created in showAgreementDialog and reused to tell whether the agreement picker is already on
     * screen.
     */
    private Dialog agreementListDialog = null;
    private TextView agreementSelectText;

    private Dialog provinceDialog;
    private WheelTextAdapter provincePicker;
    /**
     * Zero means no province chosen. refreshSubmitState treats any value of zero or below as
     * missing, and submitForm checks for exactly zero.
     */
    private int provinceId;

    private Dialog cityDialog;
    private WheelTextAdapter cityPicker;
    /**
     * Reset to zero whenever the province changes, because city rows are looked up under the
     * current provinceId.
     */
    private int cityId;

    private Dialog licenseTypeDialog;
    private List<ProtocolLicenseTypeEntity> licenseTypes;
    private WheelTextAdapter licenseTypePicker;
    /**
     * An entity with an empty cert type, such as the placeholder added by setLicenseTypes, counts
     * as no selection in both validation paths.
     */
    private ProtocolLicenseTypeEntity selectedLicenseType;

    private WheelTextAdapter agreementPicker;
    private List<ProtocolOrderEntity> orders;
    private List<ProtocolOrderEntity> renewalOrders;

    private HomeTeacherDialog agreementDialog;
    /**
     * An empty string means no agreement is chosen. It only blocks submission while
     * agreementLayout is visible.
     */
    private String selectedAgreement = "";

    private JSONArray renewalAgreements;
    private JSONArray initialAgreements;
    private boolean agreed = false;
    /**
     * 0 until setOrders runs, 2 while renewal orders are shown, and 1 for all orders. It is also
     * passed as the request code to ProtocolConfirmActivity.
     */
    private int orderStage = 0;
    /**
     * Set by setProvince when the profile supplies a province. From then on showProvincePicker
     * does nothing.
     */
    private boolean provinceLocked = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached on every start. registerListeners removes the text watchers first
        // so they never stack up.
        registerListeners();
    }

    /**
     * Inflates one order row and fills its serial, course, time and insurance cells. It reads the
     * activity's inflater, so addOrderRow must create that inflater before constructing a holder.
     */
    class OrderRowHolder{
        View rootView;
        OrderRowHolder(){
            rootView = inflater.inflate(R.layout.protocol_order_item, null);
            serialText = rootView.findViewById(R.id.itemSerialNVText);
            courseText = rootView.findViewById(R.id.itemCourseNVText);
            timeText = rootView.findViewById(R.id.itemTimeNVText);
            insuranceText = rootView.findViewById(R.id.itemInsuranceNVText);
        }

        TextView serialText;
        TextView courseText;
        TextView timeText;
        TextView insuranceText;

        void bind(ProtocolOrderEntity order, boolean useDefaultBg){
            // Posts the binding to the UI thread, where it runs at once if the caller is already
            // on that thread.
            runOnUiThread(()->bindRow(useDefaultBg,order));
        }

        private void bindRow(boolean useDefaultBg, ProtocolOrderEntity order){
            // Rows passed false get the light gray background and rows passed true keep the
            // layout's default. renderOrders passes i % 2 == 1, so rows at index 0, 2, 4 are
            // shaded.
            if(!useDefaultBg){
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
            }
            serialText.setText(String.valueOf(order.getSerialNo()));
            timeText.setText(order.getOrderTime());
            bindCourseText(order);
            bindInsuranceText(order);
        }

        private void bindInsuranceText(ProtocolOrderEntity order) {
            // Without insurance the cell is plain text. Otherwise two spans on the same string
            // open the insurance agreement and the insurance message respectively.
            if (!order.getIsInsurance()) {
                insuranceText.setText(getString(R.string.insurance_none));
            } else {
                Spannable s = new SpannableString(getString(R.string.insurance_exists));
                ClickableSpan csp = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showAgreementContent(order.getInsuranceAgreement());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.linkColor = Color.parseColor("#ce0000");
                        super.updateDrawState(ds);
                    }
                };
                ClickableSpan csp2 = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showAgreementContent(order.getInsuranceMsg());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.linkColor = Color.parseColor("#ce0000");
                        super.updateDrawState(ds);
                    }
                };
                csp.updateDrawState(insuranceLinkPaint);
                csp2.updateDrawState(insuranceLinkPaint);
                // The offsets assume the insurance_exists text is at least ten characters long.
                // The first six characters link to the agreement and the last four link to the
                // message, so shorter text would make the spans overlap or fall out of range.
                s.setSpan(csp, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(csp2, s.length() - 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                insuranceText.setText(s);
                // LinkMovementMethod is what lets taps reach the ClickableSpan instead of just
                // selecting text.
                insuranceText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        private void bindCourseText(ProtocolOrderEntity order) {
            // The span starts at the package name's length and covers only the appended
            // six-character suffix. For a package name of length 3, the text is 9 long and the
            // link spans 3 to 9.
            Spannable s = new SpannableString(order.getPackageName() + "(课程协议)");
            ClickableSpan csp = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showAgreementContent(order.getCourseAgreement());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.linkColor = Color.parseColor("#e07979");
                    super.updateDrawState(ds);
                }
            };
            csp.updateDrawState(courseLinkPaint);
            s.setSpan(csp, order.getPackageName().length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            courseText.setText(s);
            courseText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Null orders are ignored. The row is bound and then added to orderContainer.
     */
    private void addOrderRow(ProtocolOrderEntity order, boolean isOdd) {
        if (order == null) {
            return;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        OrderRowHolder row = new OrderRowHolder();
        row.bind(order, isOdd);
        orderContainer.addView(row.rootView);

    }

    /**
     * Returns true as soon as one non-null order has its insurance flag set. A null or empty list
     * gives false.
     */
    private boolean hasInsurance(List<ProtocolOrderEntity> orders){
        if(orders != null && orders.size() >= 1 ){
            for(ProtocolOrderEntity order : orders){
                if(order != null && order.getIsInsurance()){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Caches the views and builds the two link paints. It must run after setContentView and before
     * any setter touches these fields.
     */
    private void bindViews() {
        titleText = findViewById(R.id.titleView);
        subtitleText = findViewById(R.id.subTitleView);
        orderContainer = findViewById(R.id.orderContainer);
        phoneText = findViewById(R.id.phoneNVText);
        nameInput = findViewById(R.id.userNameEdit);
        licenseTypeText = findViewById(R.id.licenseTypeNVText);
        certNoInput = findViewById(R.id.certNoEdit);
        provinceText = findViewById(R.id.provinceText);
        cityText = findViewById(R.id.cityText);
        emailInput = findViewById(R.id.emailEdit);
        submitButton = findViewById(R.id.submitBtn);
        agreeCheckBox = findViewById(R.id.agreeCheckbox);

        agreementTitle = findViewById(R.id.agreementTitle);
        agreementLayout = findViewById(R.id.agreementLayout);
        agreementSelectText = findViewById(R.id.agreementSelectText);


        courseLinkPaint = new TextPaint();
        courseLinkPaint.setColor(Color.parseColor("#e07979"));
        insuranceLinkPaint = new TextPaint();
        insuranceLinkPaint.setColor(Color.parseColor("#ce0000"));
    }

    private void registerListeners(){
        phoneText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);
        findViewById(R.id.licenseTypeLayout).setOnClickListener(this);
        findViewById(R.id.provinceLayout).setOnClickListener(this);
        findViewById(R.id.agreementLayout).setOnClickListener(this);
        findViewById(R.id.cityLayout).setOnClickListener(this);
        // Removing before adding keeps each watcher registered once even though onStart can run
        // many times.
        nameInput.removeTextChangedListener(this);
        certNoInput.removeTextChangedListener(this);
        emailInput.removeTextChangedListener(this);
        nameInput.addTextChangedListener(this);
        certNoInput.addTextChangedListener(this);
        emailInput.addTextChangedListener(this);
        // Every editor action on the certificate field hides the keyboard.
        certNoInput.setOnEditorActionListener((v, actionId, event) -> hideKeyboardOnAction(v, actionId, event));
    }

    private void setAgreeVisibility(int visibility) {
        agreeCheckBox.setVisibility(visibility);
    }


    public static boolean isValidChineseName(String name) {
        String namePattern = "^[\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5]*(?!\\s)$";
        Pattern regex = Pattern.compile(namePattern);
        return regex.matcher(name).matches();
    }

    private boolean hideKeyboardOnAction(TextView v, int actionId, KeyEvent event) {
        CommonUtils.hideSoftInput(this);
        // Returning false leaves the action unconsumed, so the field's default action handling
        // still runs.
        return false;
    }

    /**
     * Only changes the button's look. The button stays clickable and submitForm enforces the rules
     * itself.
     */
    private void setSubmitStateAsync(final boolean active) {
        runOnUiThread(() -> applySubmitState(active));
    }

    private void applySubmitState(boolean active) {
        submitButton.setBackgroundResource(active ? R.drawable.btn_red_r4_bg : R.drawable.btn_gray_r4_bg );
        submitButton.setTextColor(Color.parseColor(active ? "#ce0000" : "#999999"));
    }

    /**
     * Checks the rules in order and returns at the first failure: checkbox agreement when visible,
     * name, certificate number, province and license type, then an agreement when its layout is
     * visible. City and email never affect the color.
     */
    private void refreshSubmitState() {

        if (agreeCheckBox.getVisibility() == View.VISIBLE && !agreed) {
            setSubmitStateAsync(false);
            return;
        }
        if (nameInput.getText().length() < 1) {
            setSubmitStateAsync(false);
            return;
        }
        if (certNoInput.getText().length() < 1) {
            setSubmitStateAsync(false);
            return;
        }
        if (provinceId <= 0) {
            setSubmitStateAsync(false);
            return;
        }
        if (selectedLicenseType == null || TextUtils.isEmpty(selectedLicenseType.getCertType())) {
            setSubmitStateAsync(false);
            return;
        }
        if (agreementLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(selectedAgreement)) {
                setSubmitStateAsync(false);
                return;
            }
        }
        setSubmitStateAsync(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in the name, certificate or email field recomputes the button state.
        refreshSubmitState();
    }

    /**
     * RegionData.provinces rows hold the name at index 0 and the id at index 1. The city is
     * cleared to the placeholder because city rows depend on the province.
     */
    private void onProvinceSelected(WheelTextAdapter adapter, int selectedIndex) {
        provinceId = (int) RegionData.provinces[selectedIndex][1];
        provinceText.setText((CharSequence) RegionData.provinces[selectedIndex][0]);
        cityId = 0;
        cityText.setText("请选择");
        refreshSubmitState();
    }

    private void showProvincePicker() {
        if (provinceLocked) {
            return;
        }
        // If the picker is already open, its data is refreshed rather than a second dialog being
        // opened.
        if (provincePicker != null && provinceDialog != null && provinceDialog.isShowing()) {
            provincePicker.notifyDataChanged();
            return;
        }
        provincePicker = new WheelTextAdapter(this, R.layout.view_wheel_date_picker) {
            @Override
            public int getItemsCount() {
                return RegionData.provinces.length;
            }

            @Override
            protected CharSequence getItemText(int location) {
                return (CharSequence) RegionData.provinces[location][0];
            }
        };
        // Starts the wheel on the row whose id equals provinceId, or on row 0 when none matches,
        // as with the initial provinceId of 0.
        int selectedIndex = 0;
        for (int i = 0; i < RegionData.provinces.length; i++) {
            if ((int) RegionData.provinces[i][1] == provinceId) {
                selectedIndex = i;
                break;
            }
        }
        provinceDialog = new WheelPickerDialog(this, provincePicker, selectedIndex, this::onProvinceSelected);
        provinceDialog.show();
    }

    private void onCitySelected(WheelTextAdapter adapter, int index) {
        cityId = (int) RegionData.citiesByProvince.get(provinceId)[index][1];
        cityText.setText((CharSequence) RegionData.citiesByProvince.get(provinceId)[index][0]);
        refreshSubmitState();
    }

    private void showCityPicker() {
        // Nothing opens until the current provinceId has an entry in citiesByProvince.
        if (!RegionData.citiesByProvince.containsKey(provinceId)) {
            return;
        }
        if (cityPicker != null && cityDialog != null && cityDialog.isShowing()) {
            cityPicker.notifyDataChanged();
            return;
        }
        // The adapter reads provinceId on every call, so it always lists the cities of the current
        // province.
        cityPicker = new WheelTextAdapter(this, R.layout.view_wheel_date_picker) {
            @Override
            public int getItemsCount() {
                return RegionData.citiesByProvince.get(provinceId).length;
            }

            @Override
            protected CharSequence getItemText(int location) {
                return (CharSequence) RegionData.citiesByProvince.get(provinceId)[location][0];
            }
        };
        int selectedIndex = 0;
        for (int i = 0; i < RegionData.citiesByProvince.get(provinceId).length; i++) {
            if ((int) RegionData.citiesByProvince.get(provinceId)[i][1] == cityId) {
                selectedIndex = i;
                break;
            }
        }
        cityDialog = new WheelPickerDialog(this, cityPicker, selectedIndex, this::onCitySelected);
        cityDialog.show();
    }

    private void onLicenseTypeSelected(WheelTextAdapter adapter, int index) {
        // Picking the index 0 placeholder stores an entity with an empty cert type, which keeps
        // the form invalid.
        selectedLicenseType = licenseTypes.get(index);
        licenseTypeText.setText(licenseTypes.get(index).getCertTypeValue());
        refreshSubmitState();
    }

    private void showLicenseTypePicker() {
        // Stays closed until setLicenseTypes has supplied the list.
        if(licenseTypes == null){
            return;
        }
        if (licenseTypePicker != null && licenseTypeDialog != null && licenseTypeDialog.isShowing()) {
            licenseTypePicker.notifyDataChanged();
            return;
        }
        licenseTypePicker = new WheelTextAdapter(this, R.layout.view_wheel_date_picker) {
            @Override
            public int getItemsCount() {
                return licenseTypes.size();
            }

            @Override
            protected CharSequence getItemText(int location) {
                return licenseTypes.get(location).getCertTypeValue();
            }
        };
        // Preselects the row whose cert type equals the current selection's, and otherwise row 0,
        // the placeholder.
        int selectedIndex = 0;
        if (selectedLicenseType != null) {
            for (int i= 0; i < licenseTypes.size(); i++) {
                if (licenseTypes.get(i).getCertType().equals(selectedLicenseType.getCertType())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        licenseTypeDialog = new WheelPickerDialog(this, licenseTypePicker, selectedIndex, this::onLicenseTypeSelected);

        licenseTypeDialog.show();
    }

    private void renderOrders(List<ProtocolOrderEntity> orders) {
        if (orders == null) {
            return;
        }
        // The first child is kept; only previously added order rows are removed.
        int endRemovedChild = orderContainer.getChildCount() - 1;
        // Counting down keeps the remaining indices valid while views are removed.
        for (int i = endRemovedChild; i > 0; i--) {
            orderContainer.removeViewAt(i);
        }
        int size = orders.size();
        for (int i = 0; i < size; i++) {
            ProtocolOrderEntity each = orders.get(i);
            if (each != null) {
                // The row index counts null entries too, so the shading follows list position.
                addOrderRow(each,i % 2 == 1);
            }
        }
    }

    /**
     * One dialog instance is reused. New content is set only while it is not attached, so a second
     * tap during display is ignored.
     */
    private void showAgreementContent(String msg){
        if(agreementDialog == null){
            agreementDialog = new HomeTeacherDialog();
        }
        if(!agreementDialog.isAdded()){
            agreementDialog.setContent(msg);
            agreementDialog.show(getFragmentManager(),"");
        }

    }
    /**
     * Stage 2 uses the renewal agreement titles and every other stage uses the initial ones. An
     * empty or null list opens nothing.
     */
    private void onAgreementClicked() {
        if (orderStage == 2) {
            if (renewalAgreements != null && renewalAgreements.length() > 0) {
                showAgreementDialog(renewalAgreements);
            }
        } else {
            if (initialAgreements != null && initialAgreements.length() > 0) {
                showAgreementDialog(initialAgreements);
            }
        }
    }

    private void onAgreementSelected(JSONArray titles, WheelTextAdapter adapter, int index) {
        String agreementTitle;
        try {
            // A title that cannot be read as a string leaves the previous selection, but still
            // refreshes the button.
            agreementTitle = titles.getString(index);
        } catch (JSONException ignored) {
            refreshSubmitState();
            return;
        }
        selectedAgreement = agreementTitle;
        agreementSelectText.setText(agreementTitle);
        refreshSubmitState();
    }

    /**
     * titles is a JSONArray of agreement names. The picker's selection handler captures it so the
     * chosen index maps back to the same array.
     */
    private void showAgreementDialog(JSONArray titles) {
        if (titles != null && titles.length() != 0) {
            if (agreementPicker != null && agreementListDialog.isShowing()) {
                agreementPicker.notifyDataChanged();
                return;
            }
            agreementPicker = new WheelTextAdapter(this, R.layout.view_wheel_date_picker) {

                @Override
                public int getItemsCount() {
                    return titles.length();
                }

                @Override
                protected CharSequence getItemText(int location) {
                    try {
                        return titles.getString(location);
                    } catch (JSONException ignore) {
                        return "";
                    }
                }
            };
            int selectedIndex = 1;
            // The lambda adapts the picker's two-argument callback to onAgreementSelected by
            // adding the captured titles.
            agreementListDialog = new WheelPickerDialog(this, agreementPicker, selectedIndex, (adapter, index) -> onAgreementSelected(titles, adapter, index));
            agreementListDialog.show();
        }
    }

    private void closeWithResult() {
        // Returns to the home screen first only when this screen was opened with the intentHome
        // flag.
        if (fromHome) {
            AppNavigator.navigateToHome(1, true);
        }
        finish();
    }

    private void submitForm(){
        // Checks run in order and only the first failure is toasted. An email is checked only when
        // one was typed, and a certificate under type "IDCARD" must be 15 or 18 characters long.
        if (agreeCheckBox.getVisibility() == View.VISIBLE && !agreed) {
            toast(getString(R.string.please_read_agreement));
        } else if (nameInput.getText().length() < 1) {
            toast(getString(R.string.please_input_name));
        } else if (!isValidChineseName(nameInput.getText().toString())) {
            toast(getString(R.string.please_input_name_correct));
        } else if (selectedLicenseType == null || TextUtils.isEmpty(selectedLicenseType.getCertType())) {
            toast(getString(R.string.please_select_license_type));
        } else if (certNoInput.getText().length() < 1) {
            toast(getString(R.string.please_input_cert_id));
        } else if (selectedLicenseType != null && selectedLicenseType.getCertType().equals("IDCARD") && certNoInput.getText().toString().length() != 15 && certNoInput.getText().toString().length() != 18) {
            toast(getString(R.string.please_input_cert_id_idcard_correct));
        } else if (emailInput.getText().length() > 0 && !presenter.isValidEmail(emailInput.getText().toString())) {
            toast(getString(R.string.please_input_email_correct));
        } else if (provinceId == 0) {
            toast(getString(R.string.please_select_province));
        } else {
            String cityName = cityText.getText().toString();
            // The city label still shows its placeholder when no city was picked, and it is sent
            // as an empty name.
            if("请选择".equals(cityName)){
                cityName = "";
            }
            if (agreementLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(selectedAgreement)) {
                toast(getString(R.string.please_select_agreement));
                return;
            }
            // Stage 2 forwards the renewal orders and other stages forward all orders. The cast
            // requires the stored list to be an ArrayList.
            Intent intent = ProtocolConfirmActivity.newIntent(this, (ArrayList<ProtocolOrderEntity>) (orderStage == 2 ? renewalOrders : orders),
                    nameInput.getText().toString(), phoneText.getText().toString(), selectedLicenseType,
                    certNoInput.getText().toString(), provinceId, provinceText.getText().toString(), cityId,
                    cityName, emailInput.getText().toString(), selectedAgreement);
            if (intent != null) {
                // The request code is the current stage. Any non-cancelled result leads to
                // onOrderConfirmed.
                startActivityForResult(intent, orderStage);
            }
        }
    }

    private void showMessageDirect(String msg){
        ToastUtils.show(this,msg);
    }
    private void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    private void setTitleText(String title){
        if(title == null){
            return;
        }
        titleText.setText(title);
    }

    private void setSubtitleText(String title){
        if(title == null){
            return;
        }
        subtitleText.setText(title);
    }

    /**
     * show message async
     */
    public void showMessageAsync(String msg){
        // Safe to call from any thread because the toast is posted to the UI thread.
        runOnUiThread(()-> showMessage(msg));
    }

    private void toast(String msg){
        runOnUiThread(()->showMessageDirect(msg));
    }

    /**
     * After a confirmed renewal it switches to stage 1 when regular orders exist. It redraws the
     * list, hides the checkbox, and clears any agreement choice so one must be picked from the
     * initial list. In stage 1, or with no regular orders, it closes the screen.
     */
    public void onOrderConfirmed() {
        if (orderStage == 2) {
            if (orders != null && orders.size() > 0) {
                renderOrders(orders);
                orderStage = 1;
                boolean insurance = hasInsurance(orders);
                setTitleText(getString(R.string.protocol_list_title) + (insurance ? getString(R.string.protocol_list_title_insurance) : ""));
                setSubtitleText(getString(R.string.pls_read_carefully));
                setAgreeVisibility(View.GONE);
                submitButton.setText(getString(R.string.read_course_agreement) + (insurance ? getString(R.string.protocol_list_title_insurance) : ""));

                if (initialAgreements == null || initialAgreements.length() < 1) {
                    agreementTitle.setVisibility(View.GONE);
                    agreementLayout.setVisibility(View.GONE);
                } else {
                    agreementTitle.setVisibility(View.VISIBLE);
                    agreementLayout.setVisibility(View.VISIBLE);
                    selectedAgreement = "";
                    agreementSelectText.setText(getString(R.string.null_item_name));
                }
                return;
            }
        }
        closeWithResult();
    }

    /**
     * The given list must not be null. It is changed in place by inserting a placeholder entry
     * with an empty cert type at index 0.
     */
    public void setLicenseTypes(List<ProtocolLicenseTypeEntity> licenseType) {
        licenseTypes = licenseType;
        licenseTypes.add(0, new ProtocolLicenseTypeEntity() {
            {
                setCertTypeValue(getString(R.string.null_item_name));
                setCertType("");
            }
        });
        // Only updates the label text for an existing selection, and selectedLicenseType itself is
        // kept.
        if (selectedLicenseType != null) {
            for (ProtocolLicenseTypeEntity each : licenseTypes) {
                if (each != null && !TextUtils.isEmpty(each.getCertType())) {
                    if (each.getCertType().equals(selectedLicenseType.getCertType())) {
                        licenseTypeText.setText(each.getCertTypeValue());
                        break;
                    }
                }
            }
        }
        // With the dialog open, showLicenseTypePicker takes its refresh branch, so the wheel shows
        // the new list.
        if(licenseTypeDialog != null && licenseTypeDialog.isShowing()){
            showLicenseTypePicker();
        }
    }
    /**
     * A negative id or an empty name is ignored. Otherwise the province is fixed, shown grayed
     * out, and can no longer be picked.
     */
    public void setProvince(int id, String province) {
        if (id < 0) {
            return;
        }
        if (TextUtils.isEmpty(province)) {
            return;
        }
        provinceLocked = true;
        provinceText.setText(province);
        provinceText.setTextColor(Color.parseColor("#999999"));
        provinceId = id;
    }

    /**
     * Renewals take priority. For example, 2 renewals and 5 orders give stage 2 showing the 2
     * renewals with the agreement checkbox, while 0 renewals and 5 orders give stage 1. Both lists
     * empty or null closes the screen.
     */
    public void setOrders(List<ProtocolOrderEntity> allOrders, List<ProtocolOrderEntity> renewals) {
        orders = allOrders;
        renewalOrders = renewals;
        if (renewals != null && renewals.size() > 0) {
            orderStage = 2;
            renderOrders(renewals);
            boolean insurance = hasInsurance(renewals);
            setTitleText(getString(R.string.protocol_renewal) + (insurance ? getString(R.string.protocol_list_title_insurance) : ""));
            setSubtitleText(getString(R.string.protocol_renewal_subtitle));
            setAgreeVisibility(View.VISIBLE);
            submitButton.setText(insurance ? getString(R.string.agree_with_insurance_and_service) : getString(R.string.protocol_renewal));
        } else if (allOrders != null && allOrders.size() > 0) {
            orderStage = 1;
            renderOrders(allOrders);
            boolean insurance = hasInsurance(allOrders);
            setTitleText(getString(R.string.protocol_list_title) + (insurance ? getString(R.string.protocol_list_title_insurance) : ""));
            setSubtitleText(getString(R.string.pls_read_carefully));
            setAgreeVisibility(View.GONE);
            submitButton.setText(getString(R.string.read_course_agreement) + (insurance ? getString(R.string.protocol_list_title_insurance) : ""));
        } else {
            closeWithResult();
        }
    }

    /**
     * Stores both lists but toggles the agreement section only for the current stage. Called while
     * orderStage is still 0, it leaves visibility unchanged, so setOrders should come first.
     */
    public void setAgreements(JSONArray renewal, JSONArray initial) {
        renewalAgreements = renewal;
        initialAgreements = initial;
        if (orderStage == 2) {
            if (renewal == null || renewal.length() == 0) {
                agreementTitle.setVisibility(View.GONE);
                agreementLayout.setVisibility(View.GONE);
            } else {
                agreementTitle.setVisibility(View.VISIBLE);
                agreementLayout.setVisibility(View.VISIBLE);
            }
        } else if (orderStage == 1) {
            if (initial == null || initial.length() == 0) {
                agreementTitle.setVisibility(View.GONE);
                agreementLayout.setVisibility(View.GONE);
            } else {
                agreementTitle.setVisibility(View.VISIBLE);
                agreementLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * optString gives an empty string for missing keys, so absent fields clear their inputs. A
     * missing provinceId defaults to -1, which setProvince ignores.
     */
    public void fillFromProfile(JSONObject profile) {
        if (profile == null) {
            return;
        }
        emailInput.setText(profile.optString("email"));
        certNoInput.setText(profile.optString("certNo"));
        phoneText.setText(profile.optString("mobile"));
        nameInput.setText(profile.optString("userName"));
        String certType = profile.optString("certType");
        // The cert type is matched only if setLicenseTypes already ran. Without a break, the last
        // matching entry wins.
        if (licenseTypes != null) {
            for (ProtocolLicenseTypeEntity each : licenseTypes) {
                if (each != null && !TextUtils.isEmpty(each.getCertType()) && each.getCertType().equals(certType)) {
                    selectedLicenseType = each;
                    licenseTypeText.setText(each.getCertTypeValue());
                }
            }
        }
        setProvince(profile.optInt("provinceId", -1), profile.optString("provinceName"));
        // Posting recomputes the button after every field and the province are set, even when the
        // text watchers are not yet attached.
        agreeCheckBox.post(()->refreshSubmitState());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zenvetia_protocol);
        super.onCreate(savedInstanceState);
        // The view must be bound before the presenter starts, because its requests can lead to the
        // public setters that write into these views.
        fromHome = getIntent().getBooleanExtra("intentHome", false);
        bindViews();
        presenter = new ZenvetiaProtocolPresenter(this);
        presenter.initData();
        presenter.requestData();
    }

    // The back key is swallowed on this screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled confirmation keeps the user on the current stage.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        onOrderConfirmed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag gates the button only while the checkbox is visible, that is, in the renewal
        // stage.
        agreed = isChecked;
        refreshSubmitState();
        if (isChecked) {
            agreeCheckBox.setButtonDrawable(R.drawable.ic_radio_checked);
        } else {
            agreeCheckBox.setButtonDrawable(R.drawable.ic_radio_unchecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the layouts registered in registerListeners. The phone field cannot be
        // edited here, so tapping it only shows a hint.
        switch (v.getId()) {
            case R.id.agreementLayout:
                onAgreementClicked();
                break;
            case R.id.licenseTypeLayout:
                showLicenseTypePicker();
                break;
            case R.id.provinceLayout:
                showProvincePicker();
                break;
            case R.id.cityLayout:
                showCityPicker();
                break;
            case R.id.phoneNVText:
                toast(getString(R.string.update_phone_text_hint));
                break;
            case R.id.submitBtn:
                submitForm();
                break;
            default:
                break;
        }
    }

}
