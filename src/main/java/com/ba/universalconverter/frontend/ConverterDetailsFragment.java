package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ba.universalconverter.R;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.services.ads.AdsManager;

/**
 * Fragment for the Converter details screen
 */
public abstract class ConverterDetailsFragment extends Fragment {

	protected CategoryVO category;

	/** Code of the category */
	protected static String CODE;

	// UI elements
	private TextView textViewSourceValue;
	private TextView textViewTargetValue;
	private TextView textViewSourceValuePlaceholder;
	private TextView textViewTargetValuePlaceholder;

	static void loadAds(Context context, View rootView) {
		// only load ad for the FREE version
		if (PreferenceUtils.isFreeVersion()) {
			AdsManager.loadBannerAds(context, rootView.findViewById(R.id.containerAdView),
					rootView.findViewById(R.id.adView));
		}
	}

	public abstract void deleteLastCharacter();

	/**
	 * Returns the code of the category
	 */
	public String getCategoryCode() {
		return CODE;
	}

	/**
	 * Loads the category lazily from the configuration on first use and caches it in the field
	 * after that.
	 */
	public CategoryVO getConverterCategory() {
		if (category == null)
			category = ConversionConfig.getInstance(getActivity()).getCategory(getCategoryCode());

		return category;
	}

	/**
	 * Returns source unit info (e.g. Meter, Radian, Kilogram etc)
	 */
	public abstract UnitVO getSourceUnitInfo();

	/**
	 * Returns text for the source value (original numbers from the text field)
	 */
	public abstract String getSourceValue();

	public abstract String getSourceValueFormatted();

	/**
	 * Returns sub-category code. If there is no such code, returns null.
	 */
	public abstract String getSubCategoryCode();

	/**
	 * Returns target unit info (e.g. Meter, Radian, Kilogram etc)
	 */
	public abstract UnitVO getTargetUnitInfo();

	/**
	 * Returns the result of the conversion as plain text
	 */
	public abstract String getTargetValueAsPlainText();

	public abstract String getTargetValueFormatted();

	public TextView getTextViewSourceValue() {
		return textViewSourceValue;
	}

	public TextView getTextViewSourceValuePlaceholder() {
		return textViewSourceValuePlaceholder;
	}

	public TextView getTextViewTargetValue() {
		return textViewTargetValue;
	}

	public TextView getTextViewTargetValuePlaceholder() {
		return textViewTargetValuePlaceholder;
	}

	/**
	 * Initialize UI components
	 */
	void initComponents(View rootView) {
		if (rootView != null) {
			textViewSourceValue = (TextView) rootView.findViewById(R.id.source_value);
			textViewTargetValue = (TextView) rootView.findViewById(R.id.target_value);
			textViewSourceValuePlaceholder = (TextView) rootView.findViewById(R.id.source_value_placeholder);
			textViewTargetValuePlaceholder = (TextView) rootView.findViewById(R.id.target_value_placeholder);

			// The default placeholder "1" is set only after the placeholder views are found. With
			// a null rootView, nothing happens and the fields stay unset.
			setPlaceholderValue("1");
		}
	}

	/**
	 * Updates target value from the source value
	 */
	public abstract void lazyUpdateTargetValue(String sourceValue);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Set code for the category
	 */
	protected abstract void setCategoryCode(String code);

	/**
	 * Set value for the 'placeholder' field (which appears when there are no input values)
	 */
	void setPlaceholderValue(String val) {
		// Does nothing until initComponents has bound the placeholder view.
		if (textViewSourceValuePlaceholder != null) {
			textViewSourceValuePlaceholder.setText(val);
		}
	}

	public void setTextViewSourceValue(TextView textViewSourceValue) {
		this.textViewSourceValue = textViewSourceValue;
	}

	public void setTextViewSourceValuePlaceholder(TextView textViewSourceValuePlaceholder) {
		this.textViewSourceValuePlaceholder = textViewSourceValuePlaceholder;
	}

	public void setTextViewTargetValue(TextView textViewTargetValue) {
		this.textViewTargetValue = textViewTargetValue;
	}

	public void setTextViewTargetValuePlaceholder(TextView textViewTargetValuePlaceholder) {
		this.textViewTargetValuePlaceholder = textViewTargetValuePlaceholder;
	}

	/**
	 * The target value is recomputed first. An empty value shows the placeholders instead of the
	 * real fields, and a non-empty one does the reverse. initComponents must have run first, or
	 * the view fields are null.
	 */
	public void sourceValueChanged(String value) {
		lazyUpdateTargetValue(value);

		if (StringUtils.isNotEmpty(value)) {
			textViewSourceValue.setVisibility(View.VISIBLE);
			textViewTargetValue.setVisibility(View.VISIBLE);
			textViewSourceValuePlaceholder.setVisibility(View.GONE);
			textViewTargetValuePlaceholder.setVisibility(View.GONE);
		} else {
			textViewSourceValue.setVisibility(View.GONE);
			textViewTargetValue.setVisibility(View.GONE);
			textViewSourceValuePlaceholder.setVisibility(View.VISIBLE);
			textViewTargetValuePlaceholder.setVisibility(View.VISIBLE);
		}
	}

	public abstract void updatePageElementsOnSourceValueChange(String value);

	public abstract void updateSourceUnitInfo(UnitVO unitInfo);

	public abstract void updateSubCategoryInfo(CategoryVO subCategoryInfo);

	public abstract void updateTargetUnitInfo(UnitVO unitInfo);
}
