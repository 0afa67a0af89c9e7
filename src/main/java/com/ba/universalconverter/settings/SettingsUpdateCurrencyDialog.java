/*
 * Provides a settings dialog whose positive button makes CurrencyService refresh currency data at
 * once; closing it any other way only runs the default DialogPreference handling.
 */
package com.ba.universalconverter.settings;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.ba.universalconverter.converters.currency.CurrencyService;

public class SettingsUpdateCurrencyDialog extends DialogPreference {

    public SettingsUpdateCurrencyDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // A dismissal or the negative button fetches no new rates.
        if (positiveResult) {
            CurrencyService.getInstance().forceRefreshCurrencies(getContext());
        }
    }

}
