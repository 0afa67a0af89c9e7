/*
 * Turns a user-defined unit into a UnitVO marked as custom. It gets the service's default decimal
 * precision, a fixed unit-of-measure class name and the calculator keypad layout.
 */
package com.ba.universalconverter.model.mapper;

import android.content.Context;

import com.ba.universalconverter.customconversion.CustomConversionService;
import com.ba.universalconverter.customconversion.vo.CustomConversionUnitVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.support.ThemeUtils;

public class CustomUnitToUnitVoMapper {

    public UnitVO map(CustomConversionUnitVO pCusUnitVo, Context context) {
        UnitVO utVo = new UnitVO();

        utVo.setCode(pCusUnitVo.getCode());
        utVo.setName(pCusUnitVo.getName());
        utVo.setSymbol(pCusUnitVo.getSymbol());
        utVo.setDecimalPrecision(CustomConversionService.DEFAULT_DECIMAL_PRECISION);
        utVo.setUnitClassName("com.ba.universalconverter.converters.custom.CustomConversionUnitOfMeasure");
        utVo.setKeypadLayoutName("numbers_keypad_with_calc");
        // The layout id is looked up from the name set just above, so the name must be set first
        // to keep the two in step.
        final int keypadLayoutId = ThemeUtils.getLayoutId(utVo.getKeypadLayoutName());
        utVo.setKeypadLayoutId(keypadLayoutId);
        // The source unit's value is carried over as the custom value.
        utVo.setCustomValue(pCusUnitVo.getValue());
        utVo.setCustom(true);
        return utVo;
    }

}
