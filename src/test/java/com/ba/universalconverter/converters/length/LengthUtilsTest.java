/*
 * Checks LengthUtils.convert directly, with units built in the test: blank input, input that is no
 * number, and how results are rounded.
 */
package com.ba.universalconverter.converters.length;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LengthUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Units built here get no scale from the data, so it is set here; the same unit is returned
     * for use inline.
     */
    private static LengthUOM unit(LengthUOM unit) {
        // The data gives length units a division scale of 20.
        unit.setDecimalPrecision(20);
        return unit;
    }

    @Test
    public void blankInputGivesAnEmptyResult() throws Exception {
        // Whitespace-only input yields an empty string, not an error.
        assertEquals("", LengthUtils.convert(context, "  ", unit(new LengthUOM.MeterUOM()), unit(new LengthUOM.FootUOM())));
    }

    @Test
    public void nonNumberInputIsRefused() {
        try {
            // Two decimal points make the text no number, so COM_NON_NUMBER_VALUE is expected.
            LengthUtils.convert(context, "1..2", unit(new LengthUOM.MeterUOM()), unit(new LengthUOM.FootUOM()));
            fail();
        } catch (ApplicationException e) {
            assertEquals(MsgConsts.COM_NON_NUMBER_VALUE, e.getErrorCode());
        }
    }

    @Test
    public void resultsKeepFourDecimalsFromTheFirstSignificantDigit() throws Exception {
        assertEquals("2.54", LengthUtils.convert(context, "1", unit(new LengthUOM.InchUOM()), unit(new LengthUOM.CentimeterUOM())));
        assertEquals("16.4042", LengthUtils.convert(context, "5", unit(new LengthUOM.MeterUOM()), unit(new LengthUOM.FootUOM())));
        // Four digits are kept from the first nonzero digit: 1 m is 0.000621371… mi, giving
        // 0.0006214, while 5 m gives 16.4042 ft.
        assertEquals("0.0006214", LengthUtils.convert(context, "1", unit(new LengthUOM.MeterUOM()), unit(new LengthUOM.MileUOM())));
        // Zero has no significant digit and comes back as plain 0.
        assertEquals("0", LengthUtils.convert(context, "0", unit(new LengthUOM.MeterUOM()), unit(new LengthUOM.MileUOM())));
    }
}
