/*
 * Edits one unit of a custom conversion category and hands the result back to the calling screen
 * as an activity result, saving nothing itself. readIntentParams chooses create or edit mode and,
 * in edit mode, fills the fields from the intent. Text-change listeners are then attached, and
 * unitNameChanged and unitValueChanged re-check isSaveAllowed to toggle the OK button and the
 * confirm item. Confirming returns name, value and symbol, plus the unit code when editing. The
 * delete dialog returns the code with a delete flag.
 */
package com.ba.universalconverter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.support.ThemeUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.frontend.custom.CustomConversionPageStatus;
import com.ba.universalconverter.frontend.custom.manager.CustomConversionUnitNameTextChangeListener;
import com.ba.universalconverter.frontend.custom.manager.CustomConversionUnitValueTextChangeListener;
import com.ba.universalconverter.frontend.menu.MainMenuService;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Screen to update or create a new custom conversion unit
 */
public class CustomConversionsManagerUnitDetailsActivity extends AppCompatActivity {
    /**
     * Set only in edit mode and used only as the action bar title.
     */
    private String unitName;
    private CustomConversionPageStatus pageStatus;
    /**
     * Set only in edit mode; its presence in the result makes the caller update the unit instead
     * of adding one.
     */
    private String unitCode;
    private MenuItem menuItemConfirm;
    private MenuItem menuItemDelete;
    private EditText editTextName;
    private EditText editTextValue;
    private EditText editTextSymbol;
    private Button btnOk;
    /**
     * Wraps the value field and shows the invalid-value error.
     */
    private TextInputLayout tilValue;

    private void confirmAndReturn() {
        Intent returnIntent = new Intent();
        // The field text is returned as typed, without trimming.
        returnIntent.putExtra("customUnitName",editTextName.getText().toString());
        returnIntent.putExtra("customUnitValue",editTextValue.getText().toString());
        returnIntent.putExtra("customUnitSymbol",editTextSymbol.getText().toString());
        // A new unit returns no code, which the category screen takes as a request to add.
        if ( !pageStatus.isCreate() ) {
            returnIntent.putExtra("customUnitCode",unitCode);
        }
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    private boolean isSaveAllowed() {
        // For example, name "Mile" with value "" is refused, and a blank name is refused too.
        // Since blank is excluded here, the value must also pass ResultFormatter.isNumber.
        boolean nameEmpty = StringUtils.isBlank(editTextName.getText().toString());
        boolean valueNotBlank = !StringUtils.isBlank(editTextValue.getText().toString());

        return !nameEmpty && valueNotBlank && this.unitValueIsValid(editTextValue.getText().toString());
    }

    private void readIntentParams() {
        if (getIntent().getBooleanExtra("isNewConversionUnit",false)) {
            pageStatus = CustomConversionPageStatus.CREATE;
        }
        else {
            pageStatus = CustomConversionPageStatus.EDIT;
            // The crossed keys match how openDetails in the category screen fills them:
            // customConversionUnitValue holds the name and customConversionUnitName holds the
            // value.
            unitName = getIntent().getStringExtra("customConversionUnitValue");
            // The fields are filled before onCreate attaches the text listeners, so these setText
            // calls reach none of them.
            editTextName.setText(unitName);
            editTextValue.setText(getIntent().getStringExtra("customConversionUnitName"));
            editTextSymbol.setText(getIntent().getStringExtra("customConversionUnitSymbol"));
            unitCode = getIntent().getStringExtra("customConversionUnitCode");
        }
    }

    /**
     * This is reachable only from the delete item, which updateMenu shows only in edit mode, where
     * unitCode was read from the intent.
     */
    private void requestDeleteUnit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.custom_conversion_delete_message_unit)
                .setTitle(R.string.custom_conversion_delete_unit_title)
                .setIcon(ThemeResourceUtils.getThemeResourceId(getApplicationContext(), R.attr.alertWarningImage));
        builder.setNegativeButton(R.string.custom_conversion_delete_action_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // nothing to do here
            }
        });
        builder.setPositiveButton(R.string.custom_conversion_delete_action_delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent returnIntent = new Intent();
                // The category screen sees customUnitDelete and removes the unit with this code;
                // name, value and symbol are not sent.
                returnIntent.putExtra("customUnitCode",unitCode);
                returnIntent.putExtra("customUnitDelete",true);
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private boolean unitValueIsValid(String value) {
        // Blank counts as valid, so an empty value field shows no error, while isSaveAllowed still
        // refuses blank on its own.
        return StringUtils.isBlank(value) || ResultFormatter.isNumber(value);
    }

    private void updateMenu() {
        // This runs from onCreateOptionsMenu, once the items exist, and on each name or value
        // change.
        if (pageStatus.isCreate()) {
            MainMenuService.hideMenuItem(menuItemDelete);
        }
        else {
            MainMenuService.showMenuItem(menuItemDelete);
        }
        if (isSaveAllowed()) {
            MainMenuService.showMenuItem(menuItemConfirm);
        }
        else {
            MainMenuService.hideMenuItem(menuItemConfirm);
        }
    }

    private void updateUiComponents() {
        // The OK button follows the same rule as the confirm menu item.
        btnOk.setEnabled(this.isSaveAllowed());
    }

    private void updateUiComponentsOnActivityLaunch() {
        // getSupportActionBar returns null when the theme provides no action bar, hence the checks
        // here and in onCreate.
        if (getSupportActionBar() != null ) {
            if (pageStatus.isCreate()) {
                getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_custom_conversions_unit_details_manager_new));
            }
            else {
                getSupportActionBar().setTitle(unitName);
            }
        }

        this.updateUiComponents();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.Companion.wrap(newBase));
    }

    public void btnClickCancel(View v) {
        // Leaves without calling setResult, so the caller receives RESULT_CANCELED and keeps its
        // category unchanged.
        super.onBackPressed();
    }

    public void btnClickOK(View v) {
        this.confirmAndReturn();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_conversions_unit_details_manager);
        editTextName = findViewById(R.id.edit_custom_conversion_unit_dtls_name);
        editTextSymbol = findViewById(R.id.edit_custom_conversion_unit_dtls_symbol);
        editTextValue = findViewById(R.id.edit_custom_conversion_unit_dtls_value);
        btnOk = findViewById(R.id.btn_unit_dtls_ok);
        tilValue = findViewById(R.id.text_input_layout_unit_value);

        // readIntentParams needs the views found above, and the launch update then reads
        // pageStatus, which it sets.
        this.readIntentParams();
        this.updateUiComponentsOnActivityLaunch();

        // The listeners are attached last so the initial field values set above fire no callbacks.
        editTextValue.addTextChangedListener(new CustomConversionUnitValueTextChangeListener(this));
        editTextName.addTextChangedListener(new CustomConversionUnitNameTextChangeListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_custom_conversions_unit, menu);
        menuItemConfirm = menu.findItem(R.id.action_confirm_custom_unit);
        menuItemDelete = menu.findItem(R.id.action_delete_custom_unit);
        this.updateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up closes without a result, like Cancel, so edits are discarded.
                finish();
                return true;
            case R.id.action_confirm_custom_unit:
                this.confirmAndReturn();
                return true;
            case R.id.action_delete_custom_unit:
                this.requestDeleteUnit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void unitNameChanged() {
        this.updateMenu();
        this.updateUiComponents();
    }

    public void unitValueChanged(String value) {
        // For example, text that is not a number shows the error, while blank clears it but still
        // leaves OK disabled through isSaveAllowed.
        if (this.unitValueIsValid(value)) {
            tilValue.setErrorEnabled(false);
        }
        else {
            tilValue.setErrorEnabled(true);
            tilValue.setError(getString(R.string.msg_invalid_custom_unit_value));
        }
        this.updateMenu();
        this.updateUiComponents();
    }

}
