/*
 * Lets the user create or edit one custom conversion category and its units, then persists the
 * change through CustomConversionService. onCreate loads the category from the launching intent,
 * either a new empty one or one looked up by code. It binds the category's units to a list and
 * sets the title, button and menu state. Each unit is added or edited in a separate unit screen
 * started with request code 10. onActivityResult applies the returned add, update or delete to
 * customCategoryVO and redraws the list. Back, Up, the confirm item and the OK button all end in
 * saveAndReturn, while the delete item removes the whole category after a confirmation dialog.
 */
package com.ba.universalconverter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.support.ThemeUtils;
import com.ba.universalconverter.customconversion.CustomConversionService;
import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;
import com.ba.universalconverter.customconversion.vo.CustomConversionUnitVO;
import com.ba.universalconverter.frontend.custom.CustomConversionPageStatus;
import com.ba.universalconverter.frontend.custom.manager.CustomConversionCategoryNameTextChangeListener;
import com.ba.universalconverter.frontend.custom.manager.CustomConversionCategoryOnItemClickListener;
import com.ba.universalconverter.frontend.menu.MainMenuService;
import com.ba.universalconverter.pro.CustomConversionsManagerUnitDetailsActivityPro;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

import java.util.List;

import org.json.JSONException;

/**
 * Screen to update categories and units of custom conversions
 */
public class CustomConversionsManagerDetailsActivity extends AppCompatActivity {

    /**
     * CREATE when launched with isNewConversion true, otherwise EDIT. It decides whether saving
     * adds the category, whether the delete item is shown and which title is used.
     */
    private CustomConversionPageStatus pageStatus;
    /**
     * The category being edited: unit results from the unit screen are applied to it, and the list
     * adapter is built from its unit list.
     */
    private CustomConversionCategoryVO customCategoryVO;
    private ListView listViewUnits;
    private TextView textViewUnitsTitle;
    private EditText editTextCategoryName;
    /**
     * Both menu items stay null until onCreateOptionsMenu assigns them.
     */
    private MenuItem menuItemConfirm;
    private MenuItem menuItemDelete;
    private UnitAdapter unitAdapter;
    private Button btnOk;

    /**
     * Add and edit both use this, so they always open the same variant of the unit screen, chosen
     * by PreferenceUtils.isFreeVersion.
     */
    private Intent getDetailsIntent() {
        if (PreferenceUtils.isFreeVersion()) {
            return new Intent(this, CustomConversionsManagerUnitDetailsActivity.class);
        }
        else {
            return new Intent(this, CustomConversionsManagerUnitDetailsActivityPro.class);
        }
    }

    private boolean isCreateNewConversion(Intent intent) {
        // A missing extra counts as false, so an intent without it opens an existing category.
        return intent.getBooleanExtra("isNewConversion", false);
    }

    private void loadData() {
        if (isCreateNewConversion(getIntent())) {
            pageStatus = CustomConversionPageStatus.CREATE;
            customCategoryVO = new CustomConversionCategoryVO();
        }
        else {
            pageStatus = CustomConversionPageStatus.EDIT;
            // The category found for customConversionCategoryCode is used directly by
            // setCategoryFields, setUnitsListView and updateUiComponents.
            customCategoryVO = CustomConversionService.getInstance(getApplicationContext()).getCustomConversions()
                    .getCategoryForCode(getIntent().getStringExtra("customConversionCategoryCode"));
        }
    }

    /**
     * The whole category is removed only after the user confirms, and Cancel just dismisses the
     * dialog.
     */
    private void requestDeleteCategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.custom_conversion_delete_message)
                .setTitle(R.string.custom_conversion_delete_title)
                .setIcon(ThemeResourceUtils.getThemeResourceId(getApplicationContext(), R.attr.alertWarningImage));
        builder.setNegativeButton(R.string.custom_conversion_delete_action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // nothing to do here
            }
        });
        builder.setPositiveButton(R.string.custom_conversion_delete_action_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The code is read once so that the deletion and the preference clean-up below use
                // the same value.
                String catergoryCode = customCategoryVO.getCode();

                // remove category
                CustomConversionService.getInstance(getApplicationContext()).getCustomConversions().deleteByCode(catergoryCode);
                // A failed save shows a toast but does not stop the clean-up or the return, and
                // the category is already gone from the in-memory collection.
                try {
                    // persist
                    CustomConversionService.getInstance(getApplicationContext()).saveCustomConversions(getApplicationContext());
                } catch (JSONException e) {
                    PreferenceUtils.showToastById(getApplicationContext(), R.string.msg_custom_conversion_save_failed);
                }

                // clean up other data
                PreferenceUtils.remove(getApplicationContext(), "uc.sourceUnit." + catergoryCode);
                // Stored state for this category is keyed as prefix plus code; for code X the four
                // calls here remove uc.sourceUnit.X, uc.targetUnit.X, uc.sourceValue.X and
                // uc.subCategory.X.
                PreferenceUtils.remove(getApplicationContext(), "uc.targetUnit." + catergoryCode);
                PreferenceUtils.remove(getApplicationContext(), "uc.sourceValue." + catergoryCode);
                PreferenceUtils.remove(getApplicationContext(), "uc.subCategory." + catergoryCode);

                // Finishes with RESULT_OK and an empty intent, the same result that saveAndReturn
                // gives.
                Intent returnIntent = new Intent();
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean returnRequestDelete(Intent callingDetailsIntent) {
        // True only when the unit screen returns from its delete dialog, which sets this flag
        // together with the unit code.
        return callingDetailsIntent.getBooleanExtra("customUnitDelete", false);
    }

    /**
     * An update is signalled by a non-empty customUnitCode. The unit screen puts that code only in
     * edit mode, so a new unit comes back without it and is added instead.
     */
    private boolean returnRequestUpdate(Intent callingDetailsIntent) {
        String customUnitCodeStr = callingDetailsIntent.getStringExtra("customUnitCode");
        return StringUtils.isNotEmpty(customUnitCodeStr);
    }

    /**
     * This is the common exit for Back, Up, the confirm menu item and the OK button.
     */
    private void saveAndReturn() {
        // add category (if new)
        if (pageStatus.isCreate() && customCategoryVO.isValid()) {
            // In CREATE mode the category is added only when valid. An invalid new category is
            // dropped, yet the service is still saved and RESULT_OK is still returned. In EDIT
            // mode nothing is added because the category came from the service.
            CustomConversionService.getInstance(getApplicationContext()).getCustomConversions()
                    .addCategory(customCategoryVO);
        }

        try {
            // persist
            CustomConversionService.getInstance(getApplicationContext()).saveCustomConversions(getApplicationContext());
        } catch (JSONException e) {
            PreferenceUtils.showToastById(getApplicationContext(), R.string.msg_custom_conversion_save_failed);
        }

        // Set to true on every exit through here, even when nothing changed or the save failed.
        PreferenceUtils.putBoolean(this, "uc.customConversionsUpdated", true);

        // return to parent activity
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void setCategoryFields() {
        // A new category starts with an empty name field.
        if (!pageStatus.isCreate()) {
            editTextCategoryName.setText(customCategoryVO.getName());
        }
    }

    private void setUnitsListView() {
        // The adapter gets the list returned by getUnits and reads its size and items from that
        // list on every redraw.
        unitAdapter = new UnitAdapter(this, android.R.layout.simple_list_item_1, customCategoryVO.getUnits());
        listViewUnits.setAdapter(unitAdapter);
        listViewUnits.setOnItemClickListener(new CustomConversionCategoryOnItemClickListener(this));
        listViewUnits.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    private void updateApplicationTitle() {
        ActionBar actionBar;
        // A new category gets fixed text and an existing one gets the name it was loaded with.
        // This runs only from onCreate, so the title does not follow later edits of the name
        // field.
        if (pageStatus.isCreate()) {
            actionBar = getSupportActionBar();
            actionBar.setTitle(getResources().getString(R.string.title_activity_custom_conversions_details_manager_new));
        }
        else {
            actionBar = getSupportActionBar();
            actionBar.setTitle(customCategoryVO.getName());
        }
    }

    private void updateMenu() {
        // This runs once from onCreate before the menu items exist, again from
        // onCreateOptionsMenu, and after each name or unit change. The confirm item is visible
        // only while customCategoryVO.isValid() holds.
        if (pageStatus.isCreate()) {
            MainMenuService.hideMenuItem(menuItemDelete);
        }
        else {
            MainMenuService.showMenuItem(menuItemDelete);
        }
        if (customCategoryVO.isValid()) {
            MainMenuService.showMenuItem(menuItemConfirm);
        }
        else {
            MainMenuService.hideMenuItem(menuItemConfirm);
        }
    }

    private void updateUiComponents() {
        // The heading and OK button depend only on the unit count: zero units hide the heading and
        // disable OK, and one or more show it and enable OK. The confirm menu item follows isValid
        // instead.
        if (customCategoryVO.getUnits().size() > 0) {
            textViewUnitsTitle.setVisibility(View.VISIBLE);
            btnOk.setEnabled(true);
        }
        else {
            textViewUnitsTitle.setVisibility(View.GONE);
            btnOk.setEnabled(false);
        }

        updateMenu();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.Companion.wrap(newBase));
    }

    public void btnClickAddUnit(View v) {
        Intent intent = getDetailsIntent();
        intent.putExtra("isNewConversionUnit",true);
        // Request code 10 is the only code onActivityResult acts on, and isNewConversionUnit true
        // opens the unit screen in CREATE mode.
        startActivityForResult(intent,10);
    }

    public void btnClickCustomConversionDetailsConfirm(View v) {
        saveAndReturn();
    }

    public void categoryNameChanged(String name) {
        // Input that StringUtils.isEmpty rejects is ignored and keeps the previous name. Other
        // input is stored trimmed, so "  Speed " becomes "Speed". The menu is refreshed either
        // way.
        if (!StringUtils.isEmpty(name)) {
            customCategoryVO.setName(name.trim());
        }
        updateMenu();
    }

    /**
     * {@inheritDoc}
     *
     * Return from {@link CustomConversionsManagerUnitDetailsActivity}: add/update/remove a unit
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent callingDetailsIntent) {
        super.onActivityResult(requestCode, resultCode, callingDetailsIntent);
        // Only a RESULT_OK from the unit screen changes the category. Cancel or Up there finish
        // without setResult, so the result is RESULT_CANCELED and the category is left alone.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                if (returnRequestDelete(callingDetailsIntent)) {
                    // delete unit from local copy of category
                    customCategoryVO.deleteUnitByCode(callingDetailsIntent.getStringExtra("customUnitCode"));
                }
                else {
                    // add/uppdate unit to local copy of category
                    String name = callingDetailsIntent.getStringExtra("customUnitName");
                    // Name, value and symbol arrive as the raw, untrimmed text of the unit
                    // screen's fields.
                    String value = callingDetailsIntent.getStringExtra("customUnitValue");
                    String symbol = callingDetailsIntent.getStringExtra("customUnitSymbol");

                    // For example, a returned code "u1" updates that unit in place, while no code
                    // adds a new unit built from these three strings.
                    if (returnRequestUpdate(callingDetailsIntent)) {
                        String code = callingDetailsIntent.getStringExtra("customUnitCode");
                        customCategoryVO.updateUnit(code, name, value, symbol);
                    }
                    else {
                        customCategoryVO.addUnit(name, value, symbol);
                    }
                }

                // refresh screen with added unit
                unitAdapter.notifyDataSetChanged();

                // The unit count may have crossed zero, so the heading, OK button and menu are
                // refreshed.
                updateUiComponents();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not discard edits, because it saves through the same path as the confirm
        // action.
        saveAndReturn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the layout inflated below picks it up.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        AnalyticsManager.registerScreen(this, "CustomConversionsDetailsManagerActivity");

        setContentView(R.layout.activity_custom_conversions_details_manager);
        // The views are looked up before the setup calls below, which write into them.
        editTextCategoryName = findViewById(R.id.edit_custom_conversion_category_name);
        listViewUnits = findViewById(R.id.list_custom_units_manager);
        textViewUnitsTitle = findViewById(R.id.text_view_units_list_title);
        btnOk = findViewById(R.id.btn_custom_conversion_details_ok);

        // Order matters: loadData sets pageStatus and customCategoryVO, and every following call
        // reads them.
        this.loadData();
        this.setCategoryFields();
        this.setUnitsListView();
        this.updateUiComponents();
        this.updateApplicationTitle();

        // The listener is attached after setCategoryFields, so filling in the existing name does
        // not reach it.
        editTextCategoryName.addTextChangedListener(new CustomConversionCategoryNameTextChangeListener(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_custom_conversions_category, menu);
        // The items are kept for updateMenu, and the call below applies their visibility now that
        // they exist.
        menuItemConfirm = menu.findItem(R.id.action_confirm_custom_category);
        menuItemDelete = menu.findItem(R.id.action_delete_custom_category);
        this.updateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up saves and closes, just like confirm.
                saveAndReturn();
                return true;

            case R.id.action_confirm_custom_category:
                saveAndReturn();
                return true;

            case R.id.action_delete_custom_category:
                // Nothing is changed until the dialog's Delete button is pressed.
                this.requestDeleteCategory();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Open a new screen to modify the selected unit
     */
    public void openDetails(CustomConversionUnitVO customConversionUnitVO) {
        // Opens the unit screen for an existing unit, and its result returns to onActivityResult
        // under request code 10.
        Intent intent = getDetailsIntent();
        intent.putExtra("isNewConversion",false);
        intent.putExtra("customConversionUnitCode", customConversionUnitVO.getCode());
        // The keys are crossed: customConversionUnitValue carries the name and
        // customConversionUnitName carries the value. readIntentParams in the unit screen reads
        // them with the same crossing, so both sides must change together.
        intent.putExtra("customConversionUnitValue", customConversionUnitVO.getName());
        intent.putExtra("customConversionUnitName", customConversionUnitVO.getValue());
        intent.putExtra("customConversionUnitSymbol", customConversionUnitVO.getSymbol());
        startActivityForResult(intent,10);
    }

    /**
     * Custom adapter to show a list of custom units
     */
    private class UnitAdapter extends ArrayAdapter<CustomConversionUnitVO> {

        /**
         * Used only to get the inflater for each row.
         */
        private final Context context;
        /**
         * This is the same list given to super; getCount and getView read from it.
         */
        private final List<CustomConversionUnitVO> unitVOs;

        public UnitAdapter(Context context, int resource, List<CustomConversionUnitVO> customConversionUnitVOs) {
            super(context, resource, customConversionUnitVOs);
            this.context = context;
            this.unitVOs = customConversionUnitVOs;
        }

        @Override
        public int getCount() {
            // The count comes straight from the list, so added or removed units show after
            // notifyDataSetChanged.
            return unitVOs.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call, and convertView is not reused.
            View rowView = inflater.inflate(R.layout.custom_conversions_manager_units_single_line, parent, false);
            // Rows alternate colours by position: 0, 2, 4 use the list background and 1, 3, 5 use
            // the other colour.
            if (position % 2 == 0) {
                rowView.findViewById(R.id.custom_conversions_manager_units_single_line).setBackgroundColor(ThemeResourceUtils.getListBackgroundColor(context));
            } else {
                rowView.findViewById(R.id.custom_conversions_manager_units_single_line).setBackgroundColor(ThemeResourceUtils.getListBindBackgroundColor(context));
            }
            TextView textViewName = rowView.findViewById(R.id.custom_conversion_manager_single_unit_name);
            TextView textViewValue = rowView.findViewById(R.id.custom_conversion_manager_single_unit_value);
            // Each row shows the unit's name and value, but not its symbol.
            textViewName.setText(unitVOs.get(position).getName());
            textViewValue.setText(unitVOs.get(position).getValue());
            return rowView;
        }

    }

}
