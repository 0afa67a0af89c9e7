/*
 * Turns an ApplicationException into a short toast for the user, picking a string resource from
 * the exception's class or error code and showing it through PreferenceUtils.showToastById.
 */
package com.ba.universalconverter.frontend.exception;

import android.content.Context;

import com.ba.universalconverter.R;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.exception.DivisionByZeroException;
import com.ba.universalconverter.i18n.MsgConsts;

public class ExceptionHandler {

    /**
     * This method converts exceptions to UI Notifications
     *
     * @param e
     *            ApplicationException
     * @param ctx
     *            Context
     */
    public void toUiNotification(ApplicationException e, Context ctx) {

        int msg;

        // Checked in order and the first match wins: a DivisionByZeroException is recognised by
        // its class before any error code is compared.
        if (e instanceof DivisionByZeroException) {
            msg = R.string.msg_division_by_zero;
        } else if (MsgConsts.CUR_NO_RATE_FOR_CURRENCY == e.getErrorCode()) {
            msg = R.string.msg_no_currency;
        } else if (MsgConsts.NUM_ROMAN_EXCEED_LIMIT == e.getErrorCode()) {
            msg = R.string.msg_roman_numerals_exceed_length;
        } else if (MsgConsts.TEMPERATURE_EXCEED_ABSOLUTE_ZERO == e.getErrorCode()) {
            msg = R.string.msg_temperature_exceeded_low_value;
        } else {
            // Any other error code falls back to a generic cannot-convert message, so every
            // exception produces some toast.
            msg = R.string.msg_cannot_convert;
        }

        PreferenceUtils.showToastById(ctx, msg);
    }

    public static ExceptionHandler newInstance() {
        return new ExceptionHandler();
    }

}
