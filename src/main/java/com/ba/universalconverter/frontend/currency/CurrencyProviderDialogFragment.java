/*
 * Lets the user pick a currency-rate provider from a list and rebuilds the currency screen around
 * it. The click handler maps the list index to a provider, saves it, resets the currency service,
 * reloads the conversion configuration and only then reopens the currency category, so the new
 * screen is built from the updated setup.
 */
package com.ba.universalconverter.frontend.currency;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ba.universalconverter.ConversionCategories;
import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.R;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.currency.CurrencyService;
import com.ba.universalconverter.converters.currency.CurrencySource;

/**
 * Dialog that stores the chosen currency provider, reloads the conversion setup and shows the
 * Currency screen again from it.
 */
public class CurrencyProviderDialogFragment extends DialogFragment {
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Use the Builder class for convenient dialog construction
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.msg_select_currency_provider)
              .setItems(R.array.currency_provider_names, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                    CurrencySource selectedProvider;
                    // Index 1 is ECB and 2 is RCB; index 0 and any other value fall back to OPEN,
                    // so the order of the name array must match.
                    switch (which) {
                       case 1:
                          selectedProvider = CurrencySource.ECB;
                          break;
                       case 2:
                          selectedProvider = CurrencySource.RCB;
                          break;
                       default:
                          selectedProvider = CurrencySource.OPEN;
                          break;
                    }
                    // Marks that a provider was chosen explicitly, stored separately from the
                    // provider code itself.
                    PreferenceUtils.putBoolean(getActivity(), "uc.currencyProviderIsSelected", true);
                    PreferenceUtils.putDefaultString(getActivity(), "pref_currencyProvider",
                               selectedProvider.getCode());
                    // force currency provider to reset its state
                    CurrencyService.getInstance().resetCurrencyProvider(getContext());
                    // Reload runs after the provider reset and before the currency screen is
                    // reopened; the cast below requires the host to be MainConverterActivity,
                    // otherwise it throws ClassCastException.
                    ConversionConfig.getInstance(getActivity()).loadConfiguration(
                               getActivity());
                    ((MainConverterActivity) getActivity()).selectConversionCategoryFragment(ConversionCategories.CURRENCY_CODE,
                               null, 0, null, null, MainConverterActivity.getInitialValue(), true);
                    dismiss();

                 }
              });
      return builder.create();
   }
}
