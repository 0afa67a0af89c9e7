/*
 * A single unit within a category that resolves its display strings and its converter lazily. Name
 * and symbol resource ids start at -2, meaning unresolved, and are derived from the category code,
 * "_" and the unit code through ThemeUtils; the text is then read from resources and cached.
 * getUnitOfMeasure creates the class named by unitClassName by reflection once, applies
 * decimalPrecision and the factor string, and for custom units applies customValue on every call.
 * The category and code must therefore be set before the first id, symbol or name request.
 */
package com.ba.universalconverter.model;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeUtils;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.services.analytics.AnalyticsManager;
import com.ba.universalconverter.settings.SettingsUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class UnitVO implements Cloneable {
	/**
	 * Back-reference read by the id derivation and getDisplayedSymbol; a null category makes those
	 * calls throw NullPointerException.
	 */
	private CategoryVO category;

	private String keypadLayoutName;
	private int keypadLayoutId;
	private int logicalOrder;

	private int position;

	// Resource ids
	private int nameId = -2;
	/**
	 * -2 marks an id that has not been resolved yet, for both nameId and symbolId; the getters
	 * replace it on first use.
	 */
	private int symbolId = -2;

	// Values
	private String name;
	private String symbol;
	private String internationalSymbol;

	private String unitClassName;
	private String factor;

	private String code;
	private boolean historicalUnit = false;
	
	/**
	 * Handed to the converter only when it is first created, so later changes do not reach an
	 * existing converter.
	 */
	private int decimalPrecision = -1;
	
	private UnitOfMeasure unitOfMeasure = null;
	
	// Custom units
	private boolean custom = false;
	private String customValue;

	// Sub-units
	private List<UnitVO> subUnits;

	/**
	 * Reads the symbol text under an English locale. From API 17 on, it builds a separate
	 * configuration context and leaves the app's resources untouched; older versions change the
	 * shared Configuration in place and restore the saved locale afterwards.
	 * ThemeUtils.applyLocale is called at the end on both paths.
	 */
	private void populateInternationalSymbol(Context context) {
		String originalSymbol = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(new Locale("en"));
            Context configurationContext = context.createConfigurationContext(configuration);
            // toString keeps only the plain characters, so any styling in the resource is dropped.
            originalSymbol = configurationContext.getText(getSymbolId()).toString();
        } else {
            //deprecated way
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale savedLocale = configuration.locale;

            configuration.locale = new Locale("en");
            resources.updateConfiguration(configuration, null);
            originalSymbol = resources.getString(getSymbolId());

            // Without this restore, the app's resources would stay in English after the lookup.
            configuration.locale = savedLocale;
            resources.updateConfiguration(configuration, null);
        }
		setInternationalSymbol(originalSymbol);
		ThemeUtils.applyLocale(context);		
	}

	public UnitVO() {	
	}

	private void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
		// Assumes a non-null argument and copies the current decimalPrecision into it.
		this.unitOfMeasure.setDecimalPrecision(decimalPrecision);
	}
	
	@Override
	public UnitVO clone() {
		try {
			// Shallow copy: category, subUnits and the cached unitOfMeasure are shared, so setting
			// the factor on one copy's converter changes it for the other.
			return (UnitVO) super.clone();
		} catch (CloneNotSupportedException e) {
			return new UnitVO();
		}
	}

	public CategoryVO getCategory() {
		return category;
	}

	public String getCode() {
		return code;
	}

	public String getCustomValue() {
		return customValue;
	}

	public int getDecimalPrecision() {
		return decimalPrecision;
	}

	/**
	 * Custom categories, or a disabled international-symbol setting, use the localized symbol;
	 * otherwise the English one is used. A symbol of "?" is shown as an empty string.
	 */
	public String getDisplayedSymbol(Context context) {
		String symbol;
		if (getCategory().isCustom() || !SettingsUtils.getInstance().isUseInternationalSymbol(context)) {
			symbol = getSymbol(context);
		} else {
			symbol = getInternationalSymbol(context);
		}
		
		if ("?".equals(symbol)) {
			return "";
		}
		return symbol;
	}

	public String getInternationalSymbol(Context context) {
		// Any non-null result, even "", is cached, so the resource lookup runs at most once unless
		// a setter resets the field to null.
		if (internationalSymbol == null) {
			populateInternationalSymbol(context);
		}
		return internationalSymbol;
	}

	public int getKeypadLayoutId() {
		return keypadLayoutId;
	}

	public String getKeypadLayoutName() {
		return keypadLayoutName;
	}

	public int getLogicalOrder() {
		return logicalOrder;
	}

	public String getName(Context context) {
		// Cached after the first lookup; setName can preset the value and skip the resource read.
		if (name == null) {
			name = context.getResources().getString(getNameId());
		}
		return name;
	}

	public int getNameId() {
		if (nameId == -2) {
			// With category code "length" and unit code "m", the key is "length_m", which is
			// combined with the unit prefix and the name suffix.
			nameId = ThemeUtils.getPrefixedStringId(category.getCode() + "_"
					+ code, ThemeUtils.ResourcePrefix.UNIT,
					ThemeUtils.ResourceSuffix.NAME);

		}
		return nameId;
	}

	public int getPosition() {
		return position;
	}

	public List<UnitVO> getSubUnits() {
		return subUnits;
	}

	public String getSymbol(Context context) {
		if (symbol == null) {
			symbol = context.getResources().getString(getSymbolId());
		}
		return symbol;
	}

	public int getSymbolId() {
		if (symbolId == -2) {
			// Uses the same key as getNameId, with the symbol suffix instead.
			symbolId = ThemeUtils.getPrefixedStringId(category.getCode() + "_"
					+ code, ThemeUtils.ResourcePrefix.UNIT,
					ThemeUtils.ResourceSuffix.SYMBOL);
		}
		return symbolId;
	}

	public String getUnitClassName() {
		return unitClassName;
	}
	
	public UnitOfMeasure getUnitOfMeasure() {
		// The converter is built only once; the factor is trimmed and parsed only at that point,
		// so " 1000 " becomes 1000, and later setFactor calls do not affect an existing converter.
		if (unitOfMeasure == null) {
			try {
				setUnitOfMeasure((UnitOfMeasure) Class.forName(unitClassName)
						.newInstance());
			} catch (Exception e) {
				AnalyticsManager.registerError(e.getMessage()
						+ e.getStackTrace().toString());
			}
			if (StringUtils.isNotEmpty(factor)) {
				unitOfMeasure.setFactor(new BigDecimal(factor.trim()));
			}
		}
		// Applied on every call, so a changed customValue takes effect on the next call; text that
		// is not numeric throws NumberFormatException from BigDecimal.
		if (isCustom()) {
			unitOfMeasure.setFactor(new BigDecimal(getCustomValue()));
		}
		return unitOfMeasure;
	}

	/**
	 * True only when subUnits is non-null and non-empty.
	 */
	public boolean hasSubUnits() {
		return ((subUnits != null) && !subUnits.isEmpty());
	}

	public boolean isCustom() {
		return custom;
	}

	public boolean isHistoricalUnit() {
		return historicalUnit;
	}

	public void setCategory(CategoryVO category) {
		this.category = category;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}
	
	public void setCustomValue(String customValue) {
		this.customValue = customValue;
	}
	
	public void setDecimalPrecision(int decimalPrecision) {
		this.decimalPrecision = decimalPrecision;
	}

	public void setFactor(String factor) {
		this.factor = factor;
	}

	public void setHistoricalUnit(boolean historicalUnit) {
		this.historicalUnit = historicalUnit;
	}

	public void setInternationalSymbol(String internationalSymbol) {
		this.internationalSymbol = internationalSymbol;
	}

	public void setKeypadLayoutId(int keypadLayoutId) {
		this.keypadLayoutId = keypadLayoutId;
	}

	public void setKeypadLayoutName(String keypadLayoutName) {
		this.keypadLayoutName = keypadLayoutName;
	}

	public void setLogicalOrder(int logicalOrder) {
		this.logicalOrder = logicalOrder;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Setting -2 makes getNameId derive the id again on its next call.
	 */
	public void setNameId(int nameId) {
		this.nameId = nameId;

	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSubUnits(List<UnitVO> subUnits) {
		this.subUnits = subUnits;
	}

	/**
	 * Presets the cached symbol, which skips the resource lookup in getSymbol.
	 */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setSymbolId(int symbolId) {
		this.symbolId = symbolId;
	}

	public void setUnitClassName(String unitClassName) {
		this.unitClassName = unitClassName;
	}
}
