/*
 * Runs a converter screen where the user types a source value on a keypad, picks source and target
 * units in two spinners, and sees the converted target value. Input follows one of two paths,
 * chosen by the source unit's keypad. A calculator-enabled keypad sends keystrokes to a
 * CalculatorService and shows its expression in the source view; any other keypad edits the source
 * text view directly, under the unit's validation rules. Edits mark the target stale through the
 * conversionRequired flag, and lazyUpdateTargetValue recomputes it with the subclass's calculate
 * only while that flag is set. Units and value are set up in onActivityCreated and saved to
 * preferences and history in onStop.
 */
package com.ba.universalconverter.frontend;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.R;
import com.ba.universalconverter.UnitType;
import com.ba.universalconverter.animation.AnimationService;
import com.ba.universalconverter.support.ThemeUtils;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.KeypadUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.exception.DivisionByZeroException;
import com.ba.universalconverter.frontend.adapter.MainPageResultsListAdapter;
import com.ba.universalconverter.frontend.adapter.SpinnerUnitAdapter;
import com.ba.universalconverter.frontend.exception.ExceptionHandler;
import com.ba.universalconverter.frontend.favorites.FavoritesUtils;
import com.ba.universalconverter.frontend.listener.SourceValueTextViewChangeListener;
import com.ba.universalconverter.frontend.listener.UnitSpinnerOnItemSelectedListener;
import com.ba.universalconverter.frontend.menu.MainMenuService;
import com.ba.universalconverter.history.HistoryUtils;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.services.analytics.AnalyticsManager;
import com.ba.universalconverter.services.calculator.CalculatorService;
import com.ba.universalconverter.services.calculator.vo.Operation;

/**
 * Contains methods common to standard converter details fragments with source and target unit spinners, a keypad and an optional
 * additional units list
 */
public abstract class ConverterDetailsBasicFragment extends ConverterDetailsFragment {

    /**
     * Current source unit; null until setInitialParameters runs. Its keypad layout decides which
     * input path every key method takes.
     */
    private UnitVO sourceUnitInfo;

    private UnitVO targetUnitInfo;

    /**
     * Created in onActivityCreated, so the operator keys and pasteSourceValue need that callback
     * to have run first. Holds the typed expression while the source unit uses a calculator
     * keypad.
     */
    private CalculatorService calculatorService;

    /**
     * Gate for lazyUpdateTargetValue: true means the target text is stale. The decimal point and
     * the plain operator keys set it false, so the text change they cause does not trigger a
     * recomputation.
     */
    private boolean conversionRequired = false;

    /**
     * Optional overrides set before onActivityCreated; when null, stored preferences and then
     * category defaults are used instead.
     */
    private String initialSourceUnitCode;
    private String initialTargetUnitCode;
    private String initialSourceValue;

    /**
     * Layout id of the keypad currently inflated. The starting -1 makes the first loadKeypad call
     * always inflate.
     */
    private int currentKeypadLayoutId = -1;

    /**
     * Unit codes last applied by selectSourceUnit and selectTargetUnit. They start empty, so the
     * first selection always counts as a change, and both still being empty in onStop means
     * neither select method ever applied a unit.
     */
    private String currentSourceUnitCode = "";
    private String currentTargetUnitCode = "";

    /**
     * Set only when the layout holds the all-units list; lazyUpdateTargetValue refreshes it after
     * each successful conversion.
     */
    private MainPageResultsListAdapter mainPageResultsListAdapter;

    /**
     * On the calculator path the separator goes into the expression. Otherwise a point is added
     * only if validateDecimalAllowed passes, and blank text becomes "0." so the value never starts
     * with a bare point; for example "" gives "0." and "12" gives "12.".
     */
    public void addDecimalSymbol() {
        if (isCalculatorSupportedKeypad()) {
            calculatorService.appendDecimalSeparator();
            conversionRequired = false;
            updateSourceValueDisplayedExpression();
        } else {
            String currentSourceValue = getTextViewSourceValue().getText().toString();
            if (validateDecimalAllowed(currentSourceValue)) {
                conversionRequired = false;
                if ("".equals(currentSourceValue.trim())) {
                    getTextViewSourceValue().setText("0.");
                } else {
                    StringBuilder sb = new StringBuilder(getTextViewSourceValue().getText());
                    sb.append(".");
                    getTextViewSourceValue().setText(sb);
                }
            }
        }
    }

    /**
     * On the plain path, a lone "0" or "-0" is replaced rather than extended, so "0" plus "7"
     * gives "7" and "-0" plus "7" gives "-7". Any other text has the symbol appended, after
     * validateDigitSymbolAllowed accepts the result.
     */
    public void appendSymbol(String symbol) {
        if (isCalculatorSupportedKeypad()) {
            calculatorService.appendDigit(symbol);
            conversionRequired = true;
            updateSourceValueDisplayedExpression();
        } else {
            String newValue;
            String currentSourceValue = getTextViewSourceValue().getText().toString();
            if (validateDigitSymbolAllowed(currentSourceValue, symbol)) {
                conversionRequired = true;
                if ("0".equals(currentSourceValue)) {
                    getTextViewSourceValue().setText(symbol);
                } else if ("-0".equals(currentSourceValue)) {
                    getTextViewSourceValue().setText("-" + symbol);
                } else {
                    newValue = getTextViewSourceValue().getText() + symbol;
                    getTextViewSourceValue().setText(newValue);
                }
            }
        }
    }

    /**
     * True only while neither selectSourceUnit nor selectTargetUnit has applied a unit code.
     */
    private boolean conversionUnitsNotChangedSinceStart() {
        return StringUtils.isEmpty(currentSourceUnitCode) && StringUtils.isEmpty(currentTargetUnitCode);
    }

    /**
     * Hook run by updateSourceUnitInfo while the old source unit is still stored; does nothing by
     * default.
     */
    protected void beforeChangeSourceUnit(UnitVO newSourceUnitInfo) {
    }

    /**
     * Subclasses convert source text given in sourceUnitInfo into target text in targetUnitInfo;
     * calculateOpposite converts in the reverse direction.
     */
    protected abstract String calculate(Context context, String sourceValue) throws ApplicationException;

    protected abstract String calculateOpposite(Context context, String targetValue) throws ApplicationException;

    /**
     * On the plain path, empty text and "0" are left unchanged. Otherwise the minus is toggled,
     * for example "12" to "-12" and "-12" to "12", and the new text is kept only if the unit's
     * isValueValid accepts it.
     */
    public void changeSign() {
        if (isCalculatorSupportedKeypad()) {
            calculatorService.changeSign();
            conversionRequired = true;
            updateSourceValueDisplayedExpression();
        } else {
            String newValue;
            String currentSourceValue = getTextViewSourceValue().getText().toString();
            if (!currentSourceValue.equals("") && !currentSourceValue.equals("0")) {
                if (currentSourceValue.startsWith("-")) {
                    newValue = currentSourceValue.replace("-", "");
                } else {
                    newValue = "-" + currentSourceValue;
                }
                if (validateChangeSignAllowed(newValue)) {
                    conversionRequired = true;
                    getTextViewSourceValue().setText(newValue);
                }
            }
        }
    }

    /**
     * Same as clearSourceValue(true), so the cleared views animate.
     */
    public void clearSourceValue() {
        clearSourceValue(true);
    }

    public void clearSourceValue(boolean animate) {
        // Records the conversion with the value about to be cleared, before any view is touched.
        HistoryUtils.addToHistory(getActivity(), category, null, sourceUnitInfo.getCode(), targetUnitInfo.getCode(), getSourceValue(), false);

        conversionRequired = true;

        // The calculator path resets the expression and shows its empty form. The plain path
        // blanks both source and target views, with optional animation.
        if (isCalculatorSupportedKeypad()) {
            calculatorService.clear();
            updateSourceValueDisplayedExpression();
        } else {
            AnimationService.changeText(getTextViewSourceValue(), "", animate);
            AnimationService.changeText(getTextViewTargetValue(), "", animate);
        }
    }

    /**
     * Lets subclasses mark the target stale without editing the source.
     */
    protected void conversionRequired() {
        conversionRequired = true;
    }

    /**
     * Removes the last character of the plain value. A leftover lone "-" becomes empty and "-0"
     * becomes "0", so "-5" deleted once gives "". Null or blank values are left alone.
     */
    @Override
    public void deleteLastCharacter() {
        if (isCalculatorSupportedKeypad()) {
            calculatorService.deleteLastCharacter();
            conversionRequired = true;
            updateSourceValueDisplayedExpression();
        } else {
            if (getSourceValue() != null) {
                String currentSourceValue = getSourceValue().trim();
                if (!"".equals(currentSourceValue)) {
                    String newValue = getSourceValue().substring(0, getSourceValue().length() - 1);
                    if (newValue.equals("-")) {
                        newValue = "";
                    } else if (newValue.equals("-0")) {
                        newValue = "0";
                    }
                    conversionRequired = true;
                    getTextViewSourceValue().setText(newValue);
                }
            }
        }
    }

    /**
     * Operator keys only record the operation in the calculator and redisplay the expression; they
     * do not mark the target stale.
     */
    public void divideOperation() {
        conversionRequired = false;
        calculatorService.setOperation(Operation.DIVIDE);
        updateSourceValueDisplayedExpression();
    }

    /**
     * Evaluates the expression. Division by zero becomes a UI notification, and the expression is
     * redisplayed either way.
     */
    public void equalOperation() {
        conversionRequired = true;
        try {
            calculatorService.calculateFromEquals(getActivity().getApplicationContext());
        } catch (DivisionByZeroException e) {
            ExceptionHandler.newInstance().toUiNotification(e, getActivity().getApplicationContext());
        }
        updateSourceValueDisplayedExpression();
    }

    /**
     * Sets the flag first, so lazyUpdateTargetValue recomputes whatever the earlier state was.
     */
    public void forceUpdateTargetValue() {
        conversionRequired = true;
        lazyUpdateTargetValue(getSourceValue());
    }

    /**
     * Converts the placeholder source text into the placeholder target view, grouped with the
     * target unit's format. Nothing happens until both units exist, and any exception keeps the
     * old placeholder.
     */
    public void forceUpdateTargetValuePlaceholder() {
        if (sourceUnitInfo != null && targetUnitInfo != null) {
            try {
                String sourceAsText = getTextViewSourceValuePlaceholder().getText().toString();
                String targetValue = calculate(getActivity().getApplicationContext(), sourceAsText);
                String targetValueFormatted = ResultFormatter.groupDigits(getActivity(), targetValue, targetUnitInfo);
                getTextViewTargetValuePlaceholder().setText(targetValueFormatted);
            } catch (Exception e) {
                // the placeholder is left unchanged if the conversion fails
            }
        }
    }

    /**
     * Preference keys are scoped per category, so each category remembers its own units and value;
     * a category code "LEN" gives "uc.sourceUnit.LEN".
     */
    private String getSourceUnitKeyForPref() {
        return "uc.sourceUnit." + category.getCode();
    }

    private String getSourceValueKeyForPref() {
        return "uc.sourceValue." + category.getCode();
    }

    private String getTargetUnitKeyForPref() {
        return "uc.targetUnit." + category.getCode();
    }

    public MainPageResultsListAdapter getMainPageResultsListAdapter() {
        return mainPageResultsListAdapter;
    }

    @Override
    public UnitVO getSourceUnitInfo() {
        return sourceUnitInfo;
    }

    /**
     * The calculator path returns the calculator's intermediate value, or "" when that evaluation
     * divides by zero; the plain path returns the text view's content as is.
     */
    @Override
    public String getSourceValue() {
        String sourceValue;
        if (isCalculatorSupportedKeypad()) {
            sourceValue = "";
            try {
                sourceValue = calculatorService.getIntermediateValue(getActivity().getApplicationContext());
            } catch (DivisionByZeroException e) {
                // the source value stays empty
            }
        } else {
            sourceValue = getTextViewSourceValue().getText().toString();
        }
        return sourceValue;
    }

    @Override
    public String getSourceValueFormatted() {
        // Groups the digits of the current source value using the source unit's format.
        return ResultFormatter.groupDigits(getActivity(), getSourceValue(), sourceUnitInfo);
    }

    @Override
    public String getSubCategoryCode() {
        return null;
    }

    @Override
    public UnitVO getTargetUnitInfo() {
        return targetUnitInfo;
    }

    @Override
    public String getTargetValueAsPlainText() {
        // Turns the displayed, grouped target text back into plain form through ResultFormatter.
        return ResultFormatter.getFormattedValueAsPlainText(getActivity().getApplicationContext(), getTextViewTargetValue().getText().toString());
    }

    @Override
    public String getTargetValueFormatted() {
        return getTextViewTargetValue().getText().toString();
    }

    /**
     * Looks the list up through the activity, so it works only once the fragment view is attached;
     * the static overload below checks a given view and is used inside onCreateView.
     */
    private boolean isAllUnitsListAvailable() {
        return getActivity().findViewById(R.id.all_units_conversion_main_list) != null;
    }

    /**
     * @param fragmentView
     *         The view of the converter details fragment in which the all units list is looked up
     */
    private static boolean isAllUnitsListAvailable(final View fragmentView) {
        return fragmentView.findViewById(R.id.all_units_conversion_main_list) != null;
    }

    /**
     * Needs sourceUnitInfo to be set, because the unit's keypad layout name decides between the
     * calculator and the plain input paths.
     */
    protected boolean isCalculatorSupportedKeypad() {
        return KeypadUtils.isNumbersKeypadWithCalc(getSourceUnitInfo().getKeypadLayoutName());
    }

    /**
     * True when the stored source unit differs from the one last applied by selectSourceUnit,
     * which is always the case before the first call.
     */
    private boolean isFromUnitInfoUpdateRequired() {
        return !currentSourceUnitCode.equals(sourceUnitInfo.getCode());
    }

    private boolean isToUnitInfoUpdateRequired() {
        return !currentTargetUnitCode.equals(targetUnitInfo.getCode());
    }

    /**
     * False whenever either unit is still missing.
     */
    protected boolean isSourceAndTargetUnitsSame() {
        return sourceUnitInfo != null && targetUnitInfo != null && sourceUnitInfo.getCode().equals(targetUnitInfo.getCode());
    }

    public boolean isSupportSubcategories() {
        return false;
    }

    @Override
    public void lazyUpdateTargetValue(String sourceValue) {
        // The flag is cleared before converting, so a conversion that throws is not retried until
        // something marks the target stale again.
        if (conversionRequired) {
            try {
                conversionRequired = false;
                // On the calculator path the argument is ignored and the calculator's intermediate
                // value is converted instead.
                if (isCalculatorSupportedKeypad()) {
                    sourceValue = calculatorService.getIntermediateValue(getActivity().getApplicationContext());
                }
                String targetValue = calculate(getActivity().getApplicationContext(), sourceValue);
                String targetValueFormatted = ResultFormatter.groupDigits(getActivity(), targetValue, targetUnitInfo);
                getTextViewTargetValue().setText(targetValueFormatted);

                if (isAllUnitsListAvailable()) {
                    mainPageResultsListAdapter.notifyDataSetChanged();
                }
            } catch (ApplicationException e) {
                // A failed conversion blanks the target and shows the error instead of leaving a
                // stale result.
                getTextViewTargetValue().setText("");
                ExceptionHandler.newInstance().toUiNotification(e, getActivity().getApplicationContext());
            }
        }
    }

    /**
     * Rebuilds the keypad only when the new unit needs a different layout id; switching between
     * units that share a keypad keeps the existing views.
     */
    protected void loadKeypad(UnitVO sourceUnitInfo) {
        if (currentKeypadLayoutId == sourceUnitInfo.getKeypadLayoutId()) {
            return;
        }
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout keypadHolderLayout = (LinearLayout) getActivity().findViewById(R.id.keypad);
        keypadHolderLayout.removeAllViews();
        View keypadLayout = li.inflate(sourceUnitInfo.getKeypadLayoutId(), keypadHolderLayout, false);
        keypadHolderLayout.addView(keypadLayout);
        keypadHolderLayout.invalidate();
        // A fresh delete button is created with each inflation, so its touch listener and bundled
        // font must be attached again.
        Button delButton = (Button) getActivity().findViewById(R.id.btn_del);
        if (delButton != null) {
            ((MainConverterActivity) getActivity()).setBtnDeleteTouchListener(delButton);
            Typeface delBtnTypeface = Typeface.createFromAsset(getActivity().getAssets(), "DejaVuSans-Bold.ttf");
            delButton.setTypeface(delBtnTypeface);
        }
        // Recorded only after inflation finishes, so a failure part way leaves the next call free
        // to try again.
        currentKeypadLayoutId = sourceUnitInfo.getKeypadLayoutId();
    }

    public void minusOperation() {
        conversionRequired = false;
        calculatorService.setOperation(Operation.MINUS);
        updateSourceValueDisplayedExpression();
    }

    public void multiplyOperation() {
        conversionRequired = false;
        calculatorService.setOperation(Operation.MULTIPLY);
        updateSourceValueDisplayedExpression();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. The calculator must exist before setInitialParameters, which may
        // feed it the restored value, and the units must be chosen before the keypad is loaded and
        // the spinners are selected. Subclasses that support subcategories skip this whole setup.
        super.onActivityCreated(savedInstanceState);
        calculatorService = new CalculatorService();
        if (!isSupportSubcategories()) {
            setInitialParameters(category);
            loadKeypad(sourceUnitInfo);
            selectSourceUnitInSpinner();
            selectTargetUnitInSpinner();
            updatePageElementsOnSourceValueChange(getSourceValue());
            registerConextMenu();
            setComponentsBehaviour();
        }
    }

    /**
     * The context menu holds only the paste item, so any selection attempts a paste and always
     * reports it handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean valuePasted = pasteSourceValue();
        if (!valuePasted) {
            PreferenceUtils.showToastById(getActivity(), R.string.msg_wrong_paste_value);
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, v.getId(), 0, R.string.action_paste);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The category is resolved from its code when none was assigned. Spinners, the text
        // listener and the optional all-units list are then wired, and the fragment registers
        // itself with the activity.
        View view = inflater.inflate(R.layout.converter_details, container, false);
        if (category == null) {
            category = ConversionConfig.getInstance(getActivity()).getCategory(getCategoryCode());
        }
        initComponents(view);
        populateCategoryUnitsInSpinners(view);
        addSourceValueListener(view);
        populateCategoryUnitsInAdditionalListView(view);
        loadAds(getActivity(), view);

        ((MainConverterActivity) getActivity()).setConverterDetailsFragment(this);
        return view;
    }

    /**
     * Saves the units and value under this category's keys and adds a history entry. A conversion
     * is reported to analytics only when no unit was applied by a select method, using the title
     * for custom categories and the code otherwise.
     */
    @Override
    public void onStop() {
        super.onStop();
        String sourceValue = getSourceValue();
        PreferenceUtils.putString(getActivity(), getSourceUnitKeyForPref(), sourceUnitInfo.getCode());
        PreferenceUtils.putString(getActivity(), getTargetUnitKeyForPref(), targetUnitInfo.getCode());
        PreferenceUtils.putString(getActivity(), getSourceValueKeyForPref(), sourceValue);
        HistoryUtils.addToHistory(getActivity(), category, getSubCategoryCode(), sourceUnitInfo.getCode(), targetUnitInfo.getCode(), sourceValue, false);
        HistoryUtils.saveHistory(getActivity());
        if (conversionUnitsNotChangedSinceStart()) {
            AnalyticsManager.registerConversion(category.isCustom() ? category.getTitle() : category.getCode(), getSourceUnitInfo().getCode(), getTargetUnitInfo().getCode());
        }
    }

    /**
     * Clipboard text is trimmed and upper-cased in the app locale, then checked against the source
     * unit. A valid value becomes the calculator's number and is redisplayed. An invalid value
     * returns false without notifying the activity, while an empty clipboard still returns true.
     */
    private boolean pasteSourceValue() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        String pastedValue = null;
        if (clipboard.getText() != null) {
            pastedValue = clipboard.getText().toString().trim();
        }
        if (StringUtils.isNotEmpty(pastedValue)) {
            pastedValue = pastedValue.toUpperCase(ThemeUtils.getLocale(getActivity()));
            if (getSourceUnitInfo().getUnitOfMeasure().isValueValid(pastedValue)) {
                calculatorService.setNumber(pastedValue);
                conversionRequired = true;
                updateSourceValueDisplayedExpression();
            } else {
                return false;
            }
        }
        MainConverterActivity.sourceValueChanged();
        return true;
    }

    /**
     * Unlike the other operators, percentage changes the number itself, so the target is marked
     * stale.
     */
    public void percentageOperation() {
        conversionRequired = true;
        calculatorService.setPercentage();
        updateSourceValueDisplayedExpression();
    }

    public void plusOperation() {
        conversionRequired = false;
        calculatorService.setOperation(Operation.ADD);
        updateSourceValueDisplayedExpression();
    }

    private void addSourceValueListener(final View view) {
        // Every change to the source text view is passed to SourceValueTextViewChangeListener with
        // this fragment.
        TextView sourceValueTextView = (TextView) view.findViewById(R.id.source_value);
        sourceValueTextView.addTextChangedListener(new SourceValueTextViewChangeListener(this));
    }

    private void populateCategoryUnitsInSpinners(final View view) {
        setCategoryUnitsInSpinner(view, R.id.from_units_spinner, UnitType.SOURCE);
        setCategoryUnitsInSpinner(view, R.id.to_units_spinner, UnitType.TARGET);
    }

    /**
     * Does nothing when the layout has no all-units list, leaving mainPageResultsListAdapter null.
     */
    protected void populateCategoryUnitsInAdditionalListView(final View view) {
        if (isAllUnitsListAvailable(view)) {
            setCategoryUnitsInAdditionalListView(view, R.id.all_units_conversion_main_list);
        }
    }

    /**
     * Order of precedence: the explicit initial code, then the stored preference, then the
     * category default, and finally the first unit whenever none of these produced a unit.
     */
    protected void prepareInitialSourceUnit(CategoryVO categoryVO) {
        String initialSourceUnitCode = this.initialSourceUnitCode;
        if (initialSourceUnitCode == null) {
            initialSourceUnitCode = PreferenceUtils.getString(getActivity(), getSourceUnitKeyForPref());
            if (initialSourceUnitCode == null) {
                if (categoryVO.getDefaultSourceUnitCode() != null) {
                    initialSourceUnitCode = categoryVO.getDefaultSourceUnitCode();
                    sourceUnitInfo = categoryVO.getUnit(initialSourceUnitCode);
                }
            } else {
                sourceUnitInfo = categoryVO.getUnit(initialSourceUnitCode);
            }
        } else {
            sourceUnitInfo = categoryVO.getUnit(initialSourceUnitCode);
        }
        if (sourceUnitInfo == null) {
            sourceUnitInfo = categoryVO.getUnits().get(0);
        }
    }

    /**
     * Same precedence as for the source unit. The last resort is the second unit when there are at
     * least two, so a fresh two-unit category starts with different source and target, and the
     * first unit otherwise.
     */
    protected void prepareInitialTargetUnit(CategoryVO categoryVO) {
        String initialTargetUnitCode = this.initialTargetUnitCode;
        if (initialTargetUnitCode == null) {
            initialTargetUnitCode = PreferenceUtils.getString(getActivity(), getTargetUnitKeyForPref());
            if (initialTargetUnitCode == null) {
                if (categoryVO.getDefaultTargetUnitCode() != null) {
                    initialTargetUnitCode = categoryVO.getDefaultTargetUnitCode();
                    targetUnitInfo = categoryVO.getUnit(initialTargetUnitCode);
                }
            } else {
                targetUnitInfo = categoryVO.getUnit(initialTargetUnitCode);
            }
        } else {
            targetUnitInfo = categoryVO.getUnit(initialTargetUnitCode);
        }
        if (targetUnitInfo == null) {
            targetUnitInfo = categoryVO.getUnits().size() > 1 ? categoryVO.getUnits().get(1) : categoryVO.getUnits().get(0);
        }
    }

    /**
     * An explicit initial value wins. A stored value is restored only when neither unit code was
     * given explicitly, so opening with chosen units but no value shows an empty source.
     */
    private void prepareInitialSourceValue() {
        String sourceValue = null;
        if (!StringUtils.isBlank(initialSourceValue)) {
            conversionRequired = true;
            sourceValue = initialSourceValue;
        } else if (initialSourceUnitCode == null && initialTargetUnitCode == null) {
            // no explicit units given, so the last stored source value is restored
            conversionRequired = true;
            sourceValue = PreferenceUtils.getString(getActivity(), getSourceValueKeyForPref());
        }
        if (StringUtils.isNotEmpty(sourceValue)) {
            // Needs sourceUnitInfo already set, so this runs after both units are prepared.
            if (isCalculatorSupportedKeypad()) {
                calculatorService.setNumber(sourceValue);
                updateSourceValueDisplayedExpression();
            } else {
                getTextViewSourceValue().setText(sourceValue);
            }
        }
    }

    protected void registerConextMenu() {
        registerForContextMenu(getTextViewSourceValue());
    }

    /**
     * Acts only when the unit really changed. After refreshing the hint, legend, target and
     * placeholder, history gets the pair with the previous source code and then the new pair, and
     * the current code is updated between the two. Finally the favourites menu item is synced.
     */
    public void selectSourceUnit() {
        if (isFromUnitInfoUpdateRequired()) {
            setTextHint(R.id.text_view_source_symbol, sourceUnitInfo.getDisplayedSymbol(getActivity().getApplicationContext()));
            setDefaultConversionLegend();
            forceUpdateTargetValue();
            forceUpdateTargetValuePlaceholder();
            HistoryUtils.addToHistory(getActivity(), category, getSubCategoryCode(), currentSourceUnitCode, targetUnitInfo.getCode(), getSourceValue(), false);
            currentSourceUnitCode = sourceUnitInfo.getCode();
            HistoryUtils.addToHistory(getActivity(), category, getSubCategoryCode(), sourceUnitInfo.getCode(), targetUnitInfo.getCode(), getSourceValue(), true);
            boolean isFavorite = FavoritesUtils.isFavoriteConversion(getActivity().getApplicationContext(), getCategoryCode(), getSubCategoryCode(),
                    getSourceUnitInfo().getCode(), getTargetUnitInfo().getCode());
            MainMenuService.updateAddFavoritesMenuItem(isFavorite, getActivity().getApplicationContext());
        }
    }

    protected void selectSourceUnitInSpinner() {
        setUnitSpinner(R.id.from_units_spinner, sourceUnitInfo);
    }

    /**
     * Mirror of selectSourceUnit for the target side, using the target hint view and
     * currentTargetUnitCode.
     */
    public void selectTargetUnit() {
        if (isToUnitInfoUpdateRequired()) {
            setTextHint(R.id.target_unit_hint_text, targetUnitInfo.getDisplayedSymbol(getActivity().getApplicationContext()));
            setDefaultConversionLegend();
            forceUpdateTargetValue();
            forceUpdateTargetValuePlaceholder();
            HistoryUtils.addToHistory(getActivity(), category, getSubCategoryCode(), sourceUnitInfo.getCode(), currentTargetUnitCode, getSourceValue(), false);
            currentTargetUnitCode = targetUnitInfo.getCode();
            HistoryUtils.addToHistory(getActivity(), category, getSubCategoryCode(), sourceUnitInfo.getCode(), targetUnitInfo.getCode(), getSourceValue(), true);
            boolean isFavorite = FavoritesUtils.isFavoriteConversion(getActivity().getApplicationContext(), getCategoryCode(), getSubCategoryCode(),
                    getSourceUnitInfo().getCode(), getTargetUnitInfo().getCode());
            MainMenuService.updateAddFavoritesMenuItem(isFavorite, getActivity().getApplicationContext());
        }
    }

    protected void selectTargetUnitInSpinner() {
        setUnitSpinner(R.id.to_units_spinner, targetUnitInfo);
    }

    private void setCategoryUnitsInAdditionalListView(final View view, final int listId) {
        ListView conversionList = (ListView) view.findViewById(listId);
        // The adapter is given the fragment so its rows can read the current source value and
        // units.
        mainPageResultsListAdapter =
                new MainPageResultsListAdapter(getActivity(), android.R.layout.simple_list_item_1, category, this);
        conversionList.setAdapter(mainPageResultsListAdapter);
    }

    /**
     * @param containerView
     *         The view in which the spinner is located
     */
    private void setCategoryUnitsInSpinner(final View containerView, final int spinnerViewId, final UnitType unitType) {
        Spinner spinner = (Spinner) containerView.findViewById(spinnerViewId);
        // The listener and the adapter both receive the unit type, so one spinner setup serves the
        // source and target sides.
        spinner.setOnItemSelectedListener(new UnitSpinnerOnItemSelectedListener(this, unitType));
        SpinnerUnitAdapter adapter =
                new SpinnerUnitAdapter(getActivity(), android.R.layout.simple_spinner_item, getConverterCategory(), this, unitType);
        spinner.setAdapter(adapter);
    }

    private void setComponentsBehaviour() {
    }

    protected void setDefaultConversionLegend() {
        // no implementation here
    }

    protected void setInitialParameters(CategoryVO categoryVO) {
        // A category without units returns early and leaves both units null.
        if (categoryVO.getUnits().size() == 0) {
            return;
        }
        prepareInitialSourceUnit(categoryVO);
        prepareInitialTargetUnit(categoryVO);
        prepareInitialSourceValue();
    }

    /**
     * The three initial setters take effect only when called before onActivityCreated reads them.
     */
    public void setInitialSourceUnitCode(String initialSourceUnitCode) {
        this.initialSourceUnitCode = initialSourceUnitCode;
    }

    public void setInitialSourceValue(String initialSourceValue) {
        this.initialSourceValue = initialSourceValue;
    }

    public void setInitialTargetUnitCode(String initialTargetUnitCode) {
        this.initialTargetUnitCode = initialTargetUnitCode;
    }

    /**
     * Missing views and any exception while setting the hint are ignored.
     */
    private void setTextHint(int textViewId, String hint) {
        try {
            TextView tvHint = (TextView) getActivity().findViewById(textViewId);
            if (tvHint != null) {
                tvHint.setText(hint);
            }
        } catch (Exception e) {
            // the hint is optional, failures are ignored
        }
    }

    public void setSourceUnitInfo(UnitVO sourceUnitInfo) {
        this.sourceUnitInfo = sourceUnitInfo;
    }

    /**
     * The value is checked as if typed into an empty field, then written straight to the text
     * view; rejected values only show a toast.
     */
    public void setSourceValue(String sourceValue) {
        boolean validNextValue = validateDigitSymbolAllowed("", sourceValue);
        if (validNextValue) {
            conversionRequired = true;
            getTextViewSourceValue().setText(sourceValue);
        } else {
            PreferenceUtils.showToastById(getActivity(), R.string.msg_not_valid_value_for_category);
        }
    }

    public void setTargetUnitInfo(UnitVO targetUnitInfo) {
        this.targetUnitInfo = targetUnitInfo;
    }

    /**
     * The selection moves only when the shown unit differs from the wanted one, using the unit's
     * own position as the spinner index.
     */
    private void setUnitSpinner(int spinnerId, UnitVO unitInfo) {
        Spinner spinner = (Spinner) getActivity().findViewById(spinnerId);
        if (spinner != null) {
            UnitVO currentSelectedUnit = (UnitVO) spinner.getSelectedItem();
            if (!unitInfo.getCode().equals(currentSelectedUnit.getCode())) {
                spinner.setSelection(unitInfo.getPosition());
            }
        }
    }

    /**
     * Records the current pair, swaps the two unit fields, then moves both spinners to match the
     * swapped fields.
     */
    public void swapUnits() {
        HistoryUtils
                .addToHistory(getActivity(), category, getSubCategoryCode(), sourceUnitInfo.getCode(), targetUnitInfo.getCode(), getSourceValue(), true);
        UnitVO sourceUnitTmp = sourceUnitInfo;
        sourceUnitInfo = targetUnitInfo;
        targetUnitInfo = sourceUnitTmp;
        selectSourceUnitInSpinner();
        selectTargetUnitInSpinner();
    }

    public void updateKeyboard() {
    }

    private void updateSourceValueDisplayedExpression() {
        // The source view shows the calculator's full expression string rather than just its
        // number.
        getTextViewSourceValue().setText(calculatorService.getExpressionAsString());
    }

    @Override
    public void updatePageElementsOnSourceValueChange(String sourceValue) {
        scrollSourceValueToRight();
        Button showAllBtn = (Button) getActivity().findViewById(R.id.btn_show_all);
        if (showAllBtn != null) {
            if (showAllBtn.getVisibility() == View.VISIBLE) {
                boolean enabled = sourceValue != null && !sourceValue.equals("");
                showAllBtn.setClickable(enabled);
                showAllBtn.setEnabled(enabled);
            }
        }
        updateKeyboard();
    }

    @Override
    public void updateSourceUnitInfo(UnitVO unitVO) {
        beforeChangeSourceUnit(unitVO);
        this.sourceUnitInfo = unitVO;
        selectSourceUnit();
        loadKeypad(sourceUnitInfo);
    }

    @Override
    public void updateSubCategoryInfo(CategoryVO category) {
    }

    @Override
    public void updateTargetUnitInfo(UnitVO unitVO) {
        // A null unit is ignored and the current target kept.
        if (unitVO != null) {
            this.targetUnitInfo = unitVO;
            selectTargetUnit();
        }
    }

    /**
     * Scrolls the source value layout to its right end after a 100ms delay
     */
    private void scrollSourceValueToRight() {
        final HorizontalScrollView horizontalScrollViewSource =
                (HorizontalScrollView) getActivity().findViewById(R.id.horizontal_scroll_source_value);
        if (horizontalScrollViewSource != null) {
            horizontalScrollViewSource.postDelayed(new Runnable() {
                @Override
                public void run() {
                    horizontalScrollViewSource.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100L);
        }
    }

    private boolean validateChangeSignAllowed(String sourceValue) {
        return getSourceUnitInfo().getUnitOfMeasure().isValueValid(sourceValue);
    }

    private boolean validateDecimalAllowed(String currentSourceValue) {
        // A null value counts as having no point; a unit with decimal precision 0 never accepts
        // one.
        return (currentSourceValue == null || !currentSourceValue.contains(".")) && getSourceUnitInfo().getDecimalPrecision() > 0;
    }

    /**
     * Three rules must all hold. A second zero after a lone "0" is refused, and digits after the
     * point must stay below the precision, so with precision 2 "1.25" refuses another digit.
     * Finally the combined text must pass the unit's isValueValid.
     */
    private boolean validateDigitSymbolAllowed(String currentSourceValue, final String newSymbol) {
        return (!"0".equals(currentSourceValue) || !"0".equals(newSymbol)) && (!currentSourceValue.contains(".") || currentSourceValue
                .substring(currentSourceValue.indexOf(".") + 1).length() < getSourceUnitInfo().getDecimalPrecision())
                && getSourceUnitInfo().getUnitOfMeasure().isValueValid(currentSourceValue + newSymbol);
    }
}
