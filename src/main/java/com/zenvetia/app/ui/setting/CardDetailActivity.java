/*
 * Shows a grid of products and a detail panel for the selected product, with one action button.
 * The button's text, colour and effect depend on the product's button code and on the pageType
 * passed in the intent. onCreate reads the extras, builds the title and user header, creates
 * CardPresenter and asks it for the list. onProductsLoaded then stores the list, builds the
 * adapter and selects the entry whose id matches prodId. Grid taps change selectedProduct, and the
 * action button sends exchange, use or cancel-use requests through the presenter. The public
 * success methods rewrite the button and isUse flags inside the shared list and refresh the
 * adapter, so selectedProduct, productList and listAdapter must exist before any click arrives.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivityCardDetailBinding;
import com.zenvetia.core.greendao.entity.ProductListEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AnalyticsUtil;
import com.zenvetia.core.utils.CommonUtils;
import com.zenvetia.core.utils.DialogHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Route(path = "/app/carddetailactivity")
public class CardDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Page type 1 and 3 use the purchase-style button and page type 2 uses the owned-goods style.
     * On type 0 and any other value, showProduct leaves the button untouched.
     */
    private int pageType = 0;
    private TextView titleView;
    private List<ProductListEntity> productList;
    private ProductAdapter listAdapter;
    private int categoryId;
    private int prodId;
    /**
     * Always an element of productList, so changes made through it show up in the grid after
     * notifyDataSetChanged.
     */
    private ProductListEntity selectedProduct;
    /**
     * Only ever set to true, once onProductsLoaded finds the preselected id.
     */
    private boolean productFound;
    private ActivityCardDetailBinding binding;
    private CardPresenter presenter;

    /**
     * Used for owned goods: it paints the button background. The purchase path instead changes the
     * text colour through setButtonTextAndColor.
     */
    private void setButtonTextAndBackground(String buttonText, String color) {
        binding.btnAction.setText(buttonText);
        binding.btnAction.setBackgroundColor(Color.parseColor(color));
    }

    private void setButtonTextAndColor(String buttonText, String color) {
        binding.btnAction.setText(buttonText);
        binding.btnAction.setTextColor(Color.parseColor(color));

    }

    /**
     * Fallback order is deactivate time, then valid day count, then the no_limit text. A
     * deactivate time such as "date time" keeps only the part before the first space.
     */
    private void setValidityText(ProductListEntity product) {
        String prodDeactivateTime = product.getProdDeactivateTime();
        String validDay = product.getValidDay();
        if (!TextUtils.isEmpty(prodDeactivateTime)) { 
            String[] strings = prodDeactivateTime.split(" ");
            prodDeactivateTime = strings[0];
            binding.tvValidLabel.setText(getString(R.string.valid_date));
            binding.tvValidValue.setText(prodDeactivateTime);
        
        } else if (!TextUtils.isEmpty(validDay)) { 
            int button = product.getButton();
            binding.tvValidLabel.setText(getString(R.string.valid_day));
        
            // For codes 1 and 2 the item is owned, so the red day count gets the
            // from_used_time_begin prefix. Other codes show the count alone.
            if (button == 1 || button == 2) {
                String text = "<font color='#ce0000'>" + validDay + "</font>" + getString(R.string.sky);
                Spanned spanned = Html.fromHtml(getString(R.string.from_used_time_begin) + text);
                binding.tvValidValue.setText(spanned);
            } else {
                String text = "<font color='#ce0000'>" + validDay + "</font>" + getString(R.string.sky);
                Spanned spanned = Html.fromHtml(text);
                binding.tvValidValue.setText(spanned);
            }
        } else {
            binding.tvValidLabel.setText(getString(R.string.valid_date));
            binding.tvValidValue.setText(getString(R.string.no_limit));
        }


    }

    /**
     * Codes 4 and any unknown value fall through without a case, leaving the button exactly as the
     * previously shown product set it.
     */
    private void updateOwnedButtonState(ProductListEntity product) {
        int button = product.getButton();
        switch (button) {
            // 0:购买；1：使用；2：使用中，取消使用；3：已过期，重新购买；4：立即兑换
            case 0:
                binding.llAction.setVisibility(View.GONE);
                break;
            case 1:
                binding.llAction.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                setButtonTextAndBackground(getString(R.string.use), "#ce0000");
                break;
            case 2:
                binding.llAction.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                setButtonTextAndBackground(getString(R.string.canceluse), "#ce0000");
                break;
            case 3:
                binding.llAction.setVisibility(View.VISIBLE);
                binding.llPrice.setVisibility(View.GONE);
                // An expired item that is still on sale offers buy-again in red; an item taken off
                // sale shows offsale in grey.
                if (product.getIsOffSale() == 0) {
                    setButtonTextAndBackground(getString(R.string.buynow), "#ce0000");
                } else {
                    setButtonTextAndBackground(getString(R.string.offsale), "#bebebe");
                }
                break;
        }
    }

    /**
     * The action row is always shown here, unlike the owned-goods path. A code outside 0–4 keeps
     * the previous product's button text.
     */
    private void updateBuyButtonState(ProductListEntity product) {
        binding.llAction.setVisibility(View.VISIBLE);
        int button = product.getButton();
        int prodPrice = product.getProdPrice();
        String prodFee = product.getProdFee();
        switch (button) {
            // 0:购买；1：使用；2：使用中，取消使用；3：已过期，重新购买；4：立即兑换
            case 0:
                binding.llPrice.setVisibility(View.VISIBLE);
                setPriceText(prodPrice, prodFee);
                setButtonTextAndColor(getString(R.string.buy_equal_to_exchange), "#ffffff");
                break;
            case 1:
                binding.llPrice.setVisibility(View.GONE);
                setButtonTextAndColor(getString(R.string.use), "#ffffff");
                break;
            case 2:
                binding.llPrice.setVisibility(View.GONE);
                setButtonTextAndColor(getString(R.string.canceluse), "#ffffff");
                break;
            case 3:
                binding.llPrice.setVisibility(View.VISIBLE);
                setPriceText(prodPrice, prodFee);
                // "#80ffffff" is white with alpha 0x80, about half opacity, so the buy text for an
                // expired item looks dimmed.
                setButtonTextAndColor(getString(R.string.buy), "#80ffffff");
        
                break;
            case 4:
                binding.llPrice.setVisibility(View.GONE);
                setButtonTextAndColor(getString(R.string.buynow), "#ffffff");
        }
    }

    /**
     * A non-empty prodFee is shown as the price, with prodPrice struck through beside it. For
     * example, fee "80" and price 100 show 80 next to a crossed-out " 100 ".
     */
    private void setPriceText(int prodPrice, String prodFee) {
        if (!TextUtils.isEmpty(prodFee)) {
            binding.tvPrice.setText(prodFee);
            binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            binding.tvOriginalPrice.setText(" " + prodPrice + " ");
            binding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.tvOriginalPrice.setVisibility(View.GONE);
            binding.tvPrice.setText(String.valueOf(prodPrice));
        }
    }

    private void exchangeProduct() {
        final int prodId = selectedProduct.getProdId();
        final String prodName = selectedProduct.getProdName();
        String prodFee = selectedProduct.getProdFee();
        int prodPrice = selectedProduct.getProdPrice();
        // The same price rule as setPriceText applies: fee 80 over price 100 charges 80. A fee
        // that is not a plain integer makes parseInt throw NumberFormatException.
        final int price = TextUtils.isEmpty(prodFee) ? prodPrice : Integer.parseInt(prodFee);
        showExchangeDialog(prodId, prodName, price);
    }

    private void requestProductList() {
        // Every value other than 2, including unknown ones, falls back to getProductList.
        // categoryId is -1 when the intent carried none.
        switch (pageType) {
            // Page type 2 lists the user's own goods
            case 0:
                presenter.getProductList(categoryId);
                break;
            case 1:
                presenter.getProductList(categoryId);
                break;
            case 2:
                presenter.getMyProductList(categoryId);
                break;
            case 3:
                presenter.getProductList(categoryId);

                break;
            default:
                presenter.getProductList(categoryId);
                break;
        }
    }

    private String getCurrentTimeText() {
        long currentTimeMillis = System.currentTimeMillis();
        // 24-hour clock in the default time zone, so 9:05 PM becomes "21:05". It is read once,
        // when the header is built, and is not refreshed.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(currentTimeMillis));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);
        // -1 is the default for both ids when the extra is missing. initDetailView and
        // onProductsLoaded treat a prodId of -1 as having no preselection.
        categoryId = intent.getIntExtra("categoryId", -1);
        prodId = intent.getIntExtra("prodId", -1);
    }

    private void initDetailView() {
        String userHeadImg = AccountUtils.buildUrl(AccountUtils.getUserId(this));
        // The avatar is decoded at 35dp square through ResizeOptions, so Fresco never holds a
        // full-size bitmap for this small view.
        int headSize = (int) CommonUtils.dpToPx(this, 35.0f);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(userHeadImg));
        ResizeOptions resizeOptions = new ResizeOptions(headSize, headSize);
        requestBuilder.setResizeOptions(resizeOptions);
        requestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest imageRequest = requestBuilder.build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(imageRequest);
        AbstractDraweeController controller = builder.build();
        binding.sdvAvatar.setController(controller);

        String nickName = AccountUtils.getNickName(this);
        binding.tvNickname.setText(nickName);

        String currentTime = getCurrentTimeText();
        binding.tvTime.setText(currentTime);

        // prodId -1 means no product was preselected, so tvNoSelection is shown instead of llDetail.
        // showProduct swaps them back when a product is shown.
        if (prodId == -1) {
            binding.tvNoSelection.setVisibility(View.VISIBLE);
            binding.llDetail.setVisibility(View.GONE);
        } else {
            binding.llDetail.setVisibility(View.VISIBLE);
            binding.tvNoSelection.setVisibility(View.GONE);
        }

    }

    /**
     * The extra keys must match readIntentExtras exactly; a key left unset falls back to 0 or -1
     * there.
     */
    public static Intent createIntent(Context context, int pageType, int categoryId, int prodId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("prodId", prodId);

        return intent;
    }

    /**
     * Only the owned-goods page tracks isUse. All flags are cleared first, then only
     * selectedProduct gets the new value, so at most one list item is marked in use.
     */
    private void updateUseState(int isUse) {
        if (pageType == 2) {
            clearUseState();
            selectedProduct.setIsUse(isUse);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every code-2 (in use) item is demoted to 1, so callers that then set the selected item to 2
     * leave exactly that one showing cancel-use.
     */
    private void resetExchangeButtons() {
        for (int i = 0; i < productList.size(); i++) {
            ProductListEntity productListEntity = productList.get(i);
            int button = productListEntity.getButton();
            if (button == 2) {
                productListEntity.setButton(1);
            }
        }
    }

    private void clearUseState() {
        for (int i = 0; i < productList.size(); i++) {
            ProductListEntity productListEntity = productList.get(i);
            int isUse = productListEntity.getIsUse();
            if (isUse == 1) {
                productListEntity.setIsUse(0);
            }
        }
    }

    private void setupAdapter(List<ProductListEntity> products) {
        // The adapter gets the same list object as productList, so later setButton and setIsUse
        // calls reach the grid once it is notified.
        listAdapter = new ProductAdapter(this, products);
        listAdapter.setSelectedProdId(prodId);
        listAdapter.setPageType(pageType);
        binding.gvProducts.setAdapter(listAdapter);
    }

    private void setListeners() {
        binding.gvProducts.setOnItemClickListener(this);
        binding.btnAction.setOnClickListener(this);
    }

    private void showProduct(ProductListEntity product) {
        String realInventory = product.getProdRealInventory();
        String prodThumbImage = product.getProdThumbImage();
        // This undoes the no-selection state that initDetailView or onProductsLoaded may have set.
        if (binding.tvNoSelection.getVisibility() == View.VISIBLE) {
            binding.tvNoSelection.setVisibility(View.GONE);
            binding.llDetail.setVisibility(View.VISIBLE);
        }
        setValidityText(product);

        if (!TextUtils.isEmpty(realInventory)) {
            binding.tvStock.setVisibility(View.VISIBLE);
            binding.tvStock.setText(getString(R.string.stock_is) + realInventory);
        } else {
            binding.tvStock.setVisibility(View.GONE);
        }
        binding.sdvProductImage.setImageURI(Uri.parse(prodThumbImage));
        switch (pageType) {
            case 1:
                updateBuyButtonState(product);
                break;
            case 2:
                updateOwnedButtonState(product);
                break;
            case 3:
                updateBuyButtonState(product);
                break;
        }

    }

    /**
     * This reads pageType, so it must run after readIntentExtras. Only page type 3 gets the coin
     * icon, which opens ZenvetiaCoinActivity and records the originating page.
     */
    protected void initTitleBar() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.card_detail_title));

        if (pageType == 3) {
            ImageView rightImage = (ImageView) rootView.findViewById(R.id.iv_toolbar_right);
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.ic_kbcoin);
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CardDetailActivity.this, ZenvetiaCoinActivity.class));
                    AccountUtils.setFromPage(CardDetailActivity.this, "zenvetia_coin_page");
                }
            });
        }

    }

    private void showExchangeDialog(final int prodId, final String prodName, final int price) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setContentText(getString(R.string.exchange_kbcoin_changed, price));
        builder.setNegativeButtonText(getString(R.string.cancel));
        builder.setPositiveButtonText(getString(R.string.confirm_exchange));
        builder.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the price computed in exchangeProduct, so it matches the
                // amount shown in the dialog text.
                presenter.exchangeProduct(prodId, prodName, price, 1);
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.build().show();
    }


    private void showToast(String title, String content) {
        Toast success = new Toast(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_small_toast, null);
        TextView titleText = (TextView) view.findViewById(R.id.tv_toast_title);
        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        titleText.setText(title);
        contentText.setText(content);
        success.setView(view);
        success.setGravity(Gravity.CENTER, 0, 0);
        success.setDuration(Toast.LENGTH_SHORT);
        success.show();
    }

    /**
     * Only the adapter's highlight changes here; the activity's own prodId field keeps its intent
     * value.
     */
    private void refreshAdapterItem(int prodId) {
        listAdapter.setSelectedProdId(prodId);
        listAdapter.notifyDataSetChanged();
    }

    private void showNotFoundToast() {
        Toast toast = new Toast(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_toast_no_target, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the selected product's button code. Code 3 re-exchanges only on the
        // owned-goods page for an item still on sale, so on purchase pages the expired button does
        // nothing.
        int button = selectedProduct.getButton();
        switch (button) {
            case 0:
                exchangeProduct();
                AnalyticsUtil.trackProductEvent(this, "exchange", "productdetailpage", selectedProduct.getProdId());
                break;
            case 1:
                int myItemIdForUse = selectedProduct.getMyItemId();
                presenter.useProduct(myItemIdForUse);
                if (pageType == 2) {
                    AnalyticsUtil.trackProductEvent(this, "use", "myitems_productdetail", selectedProduct.getProdId());
                } else {
                    AnalyticsUtil.trackProductEvent(this, "use", "productdetailpage", selectedProduct.getProdId());
                }
                break;
            case 2:
                int myItemIdForCancelUse = selectedProduct.getMyItemId();
                presenter.cancelUse(myItemIdForCancelUse);
                if (pageType == 2) {
                    AnalyticsUtil.trackProductEvent(this, "canceluse", "myitems_productdetail", selectedProduct.getProdId());
                } else {
                    AnalyticsUtil.trackProductEvent(this, "canceluse", "productdetailpage", selectedProduct.getProdId());
                }
                break;
            case 3:
                if (pageType == 2 && selectedProduct.getIsOffSale() == 0) {
                    exchangeProduct();
                }
                break;
            // Code 4 exchanges directly and, unlike code 0, sends no analytics event.
            case 4:
                exchangeProduct();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before setContentView. readIntentExtras must come before
        // initTitleBar and initDetailView, which read pageType and prodId. The presenter must
        // exist before requestProductList calls it.
        binding = ActivityCardDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initTitleBar();
        initDetailView();
        presenter = new CardPresenter(this);
        setListeners();
        requestProductList();
    }

    public void onProductsLoaded(List<ProductListEntity> products) {
        productList = products;
        setupAdapter(products);
        // selectedProduct is assigned on every pass, so when nothing matches it ends as the last
        // element. An empty list leaves it unchanged.
        for (int i = 0; i < productList.size(); i++) {
            selectedProduct = productList.get(i);
            if (selectedProduct != null && prodId == selectedProduct.getProdId()) {
                productFound = true;
                showProduct(selectedProduct);
                break;
            }
        }
        // Only pageType 3 reports a missing prodId, by swapping tvNoSelection and llDetail back and
        // showing the not-found toast.
        if (pageType == 3 && !productFound) {
            binding.tvNoSelection.setVisibility(View.VISIBLE);
            binding.llDetail.setVisibility(View.GONE);
            showNotFoundToast();
        }
    }

    /**
     * Marks the item as owned (code 1). On page 2 it also clears every in-use flag through
     * updateUseState(0).
     */
    public void onExchangeSuccess() {
        showToast(getString(R.string.buy_equal_to_exchange_success), getString(R.string.you_successfully_bought_the_product));
        binding.btnAction.setText(getString(R.string.use));
        selectedProduct.setButton(1);
        updateUseState(0);
    }

    public void onUseSuccess(final int myItemId, String prodName) {
        selectedProduct.setMyItemId(myItemId);
        selectedProduct.setButton(1);
        binding.llPrice.setVisibility(View.GONE);
        setButtonTextAndColor(getString(R.string.use), "#ffffff");
        // The button state is updated first, but no dialog is built once the activity is
        // finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setTitleRes(R.string.using_notice_title);
        builder.setContentText(getString(R.string.using_notice_content, prodName));
        builder.setNegativeButtonRes(R.string.button_using_notice_understand);
        builder.setPositiveButtonRes(R.string.use);
        // The negative choice opens the owned-goods list; the positive one immediately asks the
        // presenter to use the same myItemId.
        builder.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardDetailActivity.this, MyGoodsActivity.class));
                AccountUtils.setFromPage(CardDetailActivity.this, "my_goods_page");
            }
        });
        builder.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.useProduct(myItemId);
            }
        });
        builder.setCancelable(false);
        builder.build().show();
    }

    /**
     * All in-use buttons are demoted before the selected item is set to 1, so after cancelling no
     * list item offers cancel-use.
     */
    public void onCancelUseSuccess() {
        showToast(getString(R.string.cancel_use_success), getString(R.string.you_successfully_canceled));
        binding.llPrice.setVisibility(View.GONE);
        binding.btnAction.setText(getString(R.string.use));
        resetExchangeButtons();
        selectedProduct.setButton(1);
        updateUseState(0);
    }

    /**
     * resetExchangeButtons must run before setButton(2); otherwise the demotion loop would also
     * turn the selected item back to 1.
     */
    public void onUseProductSuccess() {
        binding.llPrice.setVisibility(View.GONE);
        binding.btnAction.setText(getString(R.string.canceluse));
        resetExchangeButtons();
        selectedProduct.setButton(2);
        updateUseState(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedProduct = productList.get(position);
        // This local shadows the prodId field, so a tap moves the highlight and detail panel
        // without changing the intent's preselected id.
        int prodId = selectedProduct.getProdId();
        refreshAdapterItem(prodId);
        showProduct(selectedProduct);
        if (pageType == 2) {
            AnalyticsUtil.trackProductEvent(this, "viewproduct", "myitems_productdetail", prodId);
        } else {
            AnalyticsUtil.trackProductEvent(this, "viewproduct", "productdetailpage", prodId);
        }
    }
}
