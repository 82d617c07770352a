/*
 * Keeps the sign-card texts in step with four observable fields of SignCardViewModel and sends
 * clicks to the view model or the activity. A change to any watched field, or a call to
 * setViewModel, marks the binding dirty and requests a rebind. executeBindings then clears the
 * flag and copies all four values into the texts in one pass. setListener only wires click
 * handlers, so it does not depend on the view model being set first.
 */
package com.zenvetia.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.signin.SignCardActivity;
import com.zenvetia.app.ui.signin.SignCardViewModel;

/** Binds the view model's fields to the card's texts and the listener's actions to the buttons. */
public class ActivitySignCardBindingImpl extends ActivitySignCardBinding {
    private final TextView signDateText;
    private final TextView signDaysText;
    private final TextView signSentenceText;
    /**
     * Starts true so the first binding pass runs before any variable is set; that pass writes
     * nothing while mViewModel is still null.
     */
    private boolean dirty = true;
    /**
     * One shared callback serves all four fields, so any single change rewrites all four texts
     * rather than only the one that changed.
     */
    private final Observable.OnPropertyChangedCallback onFieldChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    public ActivitySignCardBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        signDateText = root.findViewById(R.id.sign_date_text);
        signDaysText = root.findViewById(R.id.sign_days_text);
        signSentenceText = root.findViewById(R.id.sign_sentence_text);
    }

    @Override
    public void setViewModel(SignCardViewModel viewModel) {
        mViewModel = viewModel;
        viewModel.continueSignDay.addOnPropertyChangedCallback(onFieldChanged);
        viewModel.signDate.addOnPropertyChangedCallback(onFieldChanged);
        viewModel.sentence.addOnPropertyChangedCallback(onFieldChanged);
        viewModel.reSignInfo.addOnPropertyChangedCallback(onFieldChanged);
        // The style switch calls the view model directly, while the other buttons go through the
        // activity in setListener.
        getRoot().findViewById(R.id.style_switch).setOnClickListener(v -> viewModel.switchStyle());
        invalidateAll();
    }

    @Override
    public void setListener(SignCardActivity listener) {
        getRoot().findViewById(R.id.back_button).setOnClickListener(listener::onBack);
        getRoot().findViewById(R.id.share_button).setOnClickListener(listener::onForward);
        getRoot().findViewById(R.id.download_button).setOnClickListener(listener::onDownload);
        // The primary action takes no view argument, so the click is turned into a plain call on
        // the activity.
        actionPrimary.setOnClickListener(v -> listener.requestReSignInfo());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 194 is accepted; any other id returns false so the caller knows the
        // value was not taken.
        if (variableId == 194) {
            setViewModel((SignCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so a field change that arrives while the texts are being
        // written marks the binding dirty again.
        dirty = false;
        if (mViewModel != null) {
            signDateText.setText(mViewModel.signDate.get());
            // The day count is filled into the sign_card_days format string; for example, if
            // continueSignDay holds 7, that value is passed as the format argument.
            signDaysText.setText(getRoot().getContext().getString(R.string.sign_card_days, mViewModel.continueSignDay.get()));
            signSentenceText.setText(mViewModel.sentence.get());
            actionSecondary.setText(mViewModel.reSignInfo.get());
        }
    }
}
